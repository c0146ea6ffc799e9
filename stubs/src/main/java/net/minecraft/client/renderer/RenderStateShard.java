// Stand-in for net.minecraft.client.renderer.RenderStateShard (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.client.renderer;

public abstract class RenderStateShard {
	protected final String f_110133_;

	public RenderStateShard(String name) {
		this.f_110133_ = name;
	}

	@Override
	public String toString() {
		return f_110133_;
	}
}
