// Stand-in for com.mojang.blaze3d.vertex.VertexFormat (Minecraft 1.20.1), which no registry here serves.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
	VertexFormat() {
	}

	public enum Mode {
		QUADS
	}
}
