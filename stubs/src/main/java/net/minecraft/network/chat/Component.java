// Stand-in for net.minecraft.network.chat.Component (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.network.chat;

public interface Component {
	/** The text this component shows: a literal's own text, or a translatable's key. */
	String getString();

	static MutableComponent m_237113_(String text) {
		return new MutableComponent(text, false);
	}

	static MutableComponent literal(String text) {
		return m_237113_(text);
	}

	static MutableComponent m_237119_() {
		return new MutableComponent("", false);
	}

	static MutableComponent m_237115_(String key) {
		return new MutableComponent(key, true);
	}
}
