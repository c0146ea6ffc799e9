package net.mcreator.roaring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.mcreator.roaring.init.RoaringModEntities;
import net.mcreator.roaring.init.RoaringModGameRules;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.registries.ForgeRegistries;

class StartTest {
	@Test
	void loadingTheModFillsEveryRegistry() {
		TestGame game = TestGame.start();
		assertEquals(2, count(ForgeRegistries.BLOCKS.getKeys()));
		assertEquals(41, count(ForgeRegistries.SOUND_EVENTS.getKeys()));
		assertEquals(33, count(ForgeRegistries.ENTITY_TYPES.getKeys()));
		assertEquals(21, count(ForgeRegistries.PARTICLE_TYPES.getKeys()));
		assertEquals(2, count(ForgeRegistries.MOB_EFFECTS.getKeys()));
		assertTrue(DefaultAttributes.m_22301_(RoaringModEntities.ROARING_KNIGHT.get()));
		assertTrue(game.level().m_46469_().m_46207_(RoaringModGameRules.SCREEN_SHAKE));
	}

	private static long count(java.util.Collection<ResourceLocation> keys) {
		return keys.stream().filter(k -> k.m_135827_().equals("roaring")).count();
	}
}
