// Stand-in for net.minecraft.client.gui.components.BossHealthOverlay (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.client.gui.components;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;

// No boss-event packets reach the stand-in client, so the map stays as the game leaves it with no vanilla bars.
public class BossHealthOverlay {
	private final Minecraft minecraft;
	private final Map<UUID, LerpingBossEvent> events = new LinkedHashMap<>();

	public BossHealthOverlay(Minecraft minecraft) {
		this.minecraft = minecraft;
	}
}
