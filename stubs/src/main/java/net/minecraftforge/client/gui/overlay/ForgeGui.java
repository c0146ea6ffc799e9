// Stand-in for net.minecraftforge.client.gui.overlay.ForgeGui (Forge 47), which no registry here serves.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;

public class ForgeGui extends Gui {
	public ForgeGui(Minecraft minecraft) {
		super(minecraft);
	}
}
