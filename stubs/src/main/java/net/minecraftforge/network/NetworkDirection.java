// Stand-in for net.minecraftforge.network.NetworkDirection (Forge 47), which no registry here serves.
package net.minecraftforge.network;

import net.minecraftforge.fml.LogicalSide;

public enum NetworkDirection {
	PLAY_TO_SERVER(LogicalSide.CLIENT), PLAY_TO_CLIENT(LogicalSide.SERVER), LOGIN_TO_SERVER(LogicalSide.CLIENT), LOGIN_TO_CLIENT(LogicalSide.SERVER);

	private final LogicalSide originationSide;

	NetworkDirection(LogicalSide originationSide) {
		this.originationSide = originationSide;
	}

	public NetworkDirection reply() {
		return switch (this) {
			case PLAY_TO_SERVER -> PLAY_TO_CLIENT;
			case PLAY_TO_CLIENT -> PLAY_TO_SERVER;
			case LOGIN_TO_SERVER -> LOGIN_TO_CLIENT;
			case LOGIN_TO_CLIENT -> LOGIN_TO_SERVER;
		};
	}

	public LogicalSide getOriginationSide() {
		return originationSide;
	}

	public LogicalSide getReceptionSide() {
		return reply().originationSide;
	}
}
