// Stand-in for com.mojang.blaze3d.vertex.VertexConsumer (Minecraft 1.20.1), which no registry here serves.
package com.mojang.blaze3d.vertex;

// Takes vertices and keeps none of them.
public interface VertexConsumer {
}
