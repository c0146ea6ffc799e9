// Stand-in for net.minecraft.client.renderer.texture.TextureManager (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.client.renderer.texture;

// Loads no textures.
public class TextureManager {
}
