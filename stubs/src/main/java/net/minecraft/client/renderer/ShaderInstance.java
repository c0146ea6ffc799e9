// Stand-in for net.minecraft.client.renderer.ShaderInstance (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.client.renderer;

public class ShaderInstance {
}
