// Stand-in for net.minecraftforge.fml.ModLoadingContext (Forge 47), which no registry here serves.
package net.minecraftforge.fml;

public class ModLoadingContext {
	/**
	 * One instance shared by all threads, unlike Forge, which keeps one context per thread.
	 */
	private static final ModLoadingContext INSTANCE = new ModLoadingContext();

	private Object languageExtension;

	public static ModLoadingContext get() {
		return INSTANCE;
	}

	@SuppressWarnings("unchecked")
	public <T> T extension() {
		return (T) languageExtension;
	}

	void setActive(Object extension) {
		this.languageExtension = extension;
	}
}
