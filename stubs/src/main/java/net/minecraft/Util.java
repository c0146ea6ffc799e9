// Stand-in for net.minecraft.Util (Minecraft 1.20.1), which no registry here serves.
package net.minecraft;

public class Util {
	public static long m_137550_() {
		return System.nanoTime() / 1000000L;
	}
}
