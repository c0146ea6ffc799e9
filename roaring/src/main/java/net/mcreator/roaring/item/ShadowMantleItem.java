/*
 * Builds the shadow mantle armor on an inline material whose per-slot values come from small
 * tables. A chestplate subclass swaps in a humanoid model made of the mantle's body and arm parts
 * with empty head and leg parts, and returns a fixed armor texture.
 */
package net.mcreator.roaring.item;

import java.util.Collections;
import java.util.Map;
import java.util.function.Consumer;

import net.mcreator.roaring.client.model.Modelshadow_mantle_layer_1;
import net.mcreator.roaring.init.RoaringModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Its effects (less dark damage, the shade trail) live in ShadowMantleBonusProcedure, which
 * recognises the worn chestplate by its registry object.
 */
public abstract class ShadowMantleItem extends ArmorItem {
	public ShadowMantleItem(ArmorItem.Type type, Item.Properties properties) {
		super(new ArmorMaterial() {
			@Override
			public int m_266425_(ArmorItem.Type type) {
				// The index picks one of four entries, so it must stay from 0 to 3. For example,
				// index 2 gives 16 * 25 = 400.
				return new int[]{13, 15, 16, 11}[type.m_266308_().m_20749_()] * 25;
			}

			@Override
			public int m_7366_(ArmorItem.Type type) {
				// The same index picks from this table, so index 2 gives 6 and index 0 gives 2.
				return new int[]{2, 5, 6, 2}[type.m_266308_().m_20749_()];
			}

			@Override
			public int m_6646_() {
				return 15;
			}

			@Override
			public SoundEvent m_7344_() {
				// The sound is looked up by id in Forge's sound registry on each call.
				return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.armor.equip_leather"));
			}

			@Override
			public Ingredient m_6230_() {
				// Only SHADOW_CRYSTAL matches this ingredient.
				return Ingredient.m_43929_(RoaringModItems.SHADOW_CRYSTAL.get());
			}

			@Override
			public String m_6082_() {
				return "shadow_mantle";
			}

			@Override
			public float m_6651_() {
				return 1f;
			}

			@Override
			public float m_6649_() {
				return 0f;
			}
		}, type, properties);
	}

	public static class Chestplate extends ShadowMantleItem {
		public Chestplate() {
			// The chestplate is the only concrete subclass in this file, so the model and texture
			// overrides apply only to it.
			super(ArmorItem.Type.CHESTPLATE, new Item.Properties());
		}

		@Override
		public void initializeClient(Consumer<IClientItemExtensions> consumer) {
			consumer.accept(new IClientItemExtensions() {
				@Override
				public HumanoidModel<?> getHumanoidArmorModel(LivingEntity living, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> defaultModel) {
					// The mantle model is rebuilt from its baked layer on every call, not cached.
					Modelshadow_mantle_layer_1<LivingEntity> mantle = new Modelshadow_mantle_layer_1<>(Minecraft.m_91087_().m_167973_().m_171103_(Modelshadow_mantle_layer_1.LAYER_LOCATION));
					// HumanoidModel's constructor looks up all seven named children, so head, hat
					// and both legs get empty parts that draw nothing.
					HumanoidModel<LivingEntity> armorModel = new HumanoidModel<>(new ModelPart(Collections.emptyList(),
							Map.of("body", mantle.body, "left_arm", mantle.left_arm, "right_arm", mantle.right_arm, "head", new ModelPart(Collections.emptyList(), Collections.emptyMap()), "hat",
									new ModelPart(Collections.emptyList(), Collections.emptyMap()), "right_leg", new ModelPart(Collections.emptyList(), Collections.emptyMap()), "left_leg",
									new ModelPart(Collections.emptyList(), Collections.emptyMap()))));
					// Three state fields are copied from the default model the caller passes in,
					// so the mantle follows the wearer's current model state.
					armorModel.f_102817_ = defaultModel.f_102817_;
					armorModel.f_102609_ = defaultModel.f_102609_;
					armorModel.f_102610_ = defaultModel.f_102610_;
					return armorModel;
				}
			});
		}

		@Override
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			// The same file is returned whatever the slot or the type argument.
			return "roaring:textures/models/armor/shadow_mantle_layer_1.png";
		}
	}
}
