// Stand-in for net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent (Forge 47), which no registry here serves.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class FMLCommonSetupEvent extends Event implements IModBusEvent {
	private final List<Runnable> queue = new ArrayList<>();

	public FMLCommonSetupEvent() {
	}

	public CompletableFuture<Void> enqueueWork(Runnable work) {
		CompletableFuture<Void> future = new CompletableFuture<>();
		queue.add(() -> {
			work.run();
			future.complete(null);
		});
		return future;
	}

	// Stand-in glue: the loader runs the queued work after the event, on the loading thread.
	public void runEnqueuedWork() {
		for (Runnable r : List.copyOf(queue))
			r.run();
		queue.clear();
	}
}
