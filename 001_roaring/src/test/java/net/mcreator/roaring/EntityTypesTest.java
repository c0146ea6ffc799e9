package net.mcreator.roaring;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.registries.ForgeRegistries;

class EntityTypesTest {
	@Test
	void allButTheStarShardOfThe33EntityTypesHaveAttributesAndAreFireImmune() {
		TestGame.start();
		List<EntityType<?>> types = ForgeRegistries.ENTITY_TYPES.getKeys().stream().filter(k -> k.m_135827_().equals("roaring")).<EntityType<?>>map(ForgeRegistries.ENTITY_TYPES::getValue).toList();
		assertEquals(33, types.size());
		assertEquals(List.of("roaring:star_shard"), ids(types.stream().filter(t -> !DefaultAttributes.m_22301_(t)).toList()));
		assertEquals(List.of("roaring:star_shard"), ids(types.stream().filter(t -> !t.m_20672_()).toList()));
	}

	private static List<String> ids(List<EntityType<?>> types) {
		return types.stream().map(t -> ForgeRegistries.ENTITY_TYPES.getKey(t).toString()).toList();
	}
}
