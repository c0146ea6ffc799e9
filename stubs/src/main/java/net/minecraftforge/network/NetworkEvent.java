// Stand-in for net.minecraftforge.network.NetworkEvent (Forge 47), which no registry here serves.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
	public static class Context {
		// Stand-in constructor: SimpleChannel makes one per delivered message.
		public Context() {
		}

		// A message is handled as it arrives, on the thread that runs the game, so its work runs at once.
		public CompletableFuture<Void> enqueueWork(Runnable work) {
			work.run();
			return CompletableFuture.completedFuture(null);
		}

		// Nothing here reads it back: a message is handled as it arrives.
		public void setPacketHandled(boolean packetHandled) {
		}
	}
}
