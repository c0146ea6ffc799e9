package net.mcreator.roaring.procedures;

import net.mcreator.roaring.init.RoaringModSounds;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Only living entities get anything: the first call, the sound and, for players only, the step
 * with 150. A null entity returns early.
 */
public class ButterscotchPiePlayerFinishesUsingItemProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// When this check is true, nothing in the method runs.
		if (entity.m_9236_().m_5776_())
			return;
		if (entity instanceof LivingEntity _entity) {
			_entity.m_21153_(_entity.m_21233_());
			_entity.m_9236_().m_6263_(null, _entity.m_20185_(), _entity.m_20186_(), _entity.m_20189_(), (SoundEvent) RoaringModSounds.ITEM_PIE_HEAL.get(), SoundSource.PLAYERS, 0.9f, 1);
			if (_entity instanceof Player _player)
				_player.m_36335_().m_41524_(_player.m_21205_().m_41720_(), 150);
		}
	}
}
