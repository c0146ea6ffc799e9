// Stand-in for net.minecraftforge.network.NetworkDirection (Forge 47), which no registry here serves.
package net.minecraftforge.network;

import net.minecraftforge.fml.LogicalSide;

public enum NetworkDirection {
	PLAY_TO_SERVER(LogicalSide.CLIENT), PLAY_TO_CLIENT(LogicalSide.SERVER);

	private final LogicalSide originationSide;

	NetworkDirection(LogicalSide originationSide) {
		this.originationSide = originationSide;
	}
}
