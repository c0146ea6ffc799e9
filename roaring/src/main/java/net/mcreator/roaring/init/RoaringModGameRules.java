package net.mcreator.roaring.init;

import net.minecraft.world.level.GameRules;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the MOD bus so the class loads while the mod loads, before any world's rules are
 * made; a rule registered later is missing from those worlds.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class RoaringModGameRules {
	public static final GameRules.Key<GameRules.BooleanValue> SCREEN_SHAKE = GameRules.m_46189_("screenShake", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(true));
	public static final GameRules.Key<GameRules.BooleanValue> ROARING_KNIGHT_MUSIC = GameRules.m_46189_("roaringKnightMusic", GameRules.Category.MISC, GameRules.BooleanValue.m_46250_(true));
	public static final GameRules.Key<GameRules.BooleanValue> ROARING_KNIGHT_RANDOM_ATTACK_PATTERN = GameRules.m_46189_("roaringKnightRandomAttackPattern", GameRules.Category.MOBS, GameRules.BooleanValue.m_46250_(false));
}
