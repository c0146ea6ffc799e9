/*
 * A music-disc item whose sound event is looked up by id in the Forge sound registry only when the
 * supplier runs, so the sound need not be registered when the item is built.
 */
package net.mcreator.roaring.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.RecordItem;
import net.minecraftforge.registries.ForgeRegistries;

public class BlackKnifeItem extends RecordItem {
	public BlackKnifeItem() {
		// RecordItem takes a comparator output, here 10, and a length in ticks, here 2360, which
		// is 118 seconds at 20 ticks per second.
		super(10, () -> ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("roaring:music.black_knife_boss")),
				new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON), 2360);
	}
}
