// Stand-in for net.minecraft.network.syncher.EntityDataSerializer (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
	/** Values are immutable here, so a copy is the value itself. */
	default T m_7020_(T value) {
		return value;
	}
}
