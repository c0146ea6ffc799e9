// Stand-in for net.minecraft.world.level.LevelAccessor (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world.level;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public interface LevelAccessor extends BlockGetter {
	RandomSource m_213780_();

	MinecraftServer m_7654_();

	RegistryAccess m_9598_();

	boolean m_5776_();

	DifficultyInstance m_6436_(BlockPos pos);

	void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);

	void m_7106_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz);

	boolean m_7967_(Entity entity);

	List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> predicate);

	default List<Entity> m_45933_(Entity except, AABB box) {
		// This stub matches every entity, while the game's two-argument form passes a filter that
		// leaves spectators out.
		return m_6249_(except, box, e -> true);
	}

	<T extends Entity> List<T> m_6443_(Class<T> clazz, AABB box, Predicate<? super T> predicate);

	default <T extends Entity> List<T> m_45976_(Class<T> clazz, AABB box) {
		// Spectators are included here, while the game's form without a predicate leaves them out.
		return m_6443_(clazz, box, e -> true);
	}

	List<? extends Player> m_6907_();

	default Player m_46003_(UUID uuid) {
		for (Player p : m_6907_())
			if (p.m_20148_().equals(uuid))
				return p;
		return null;
	}

	int m_46803_(BlockPos pos);

	boolean m_45527_(BlockPos pos);

	int m_6924_(Heightmap.Types type, int x, int z);

	default BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
		return new BlockPos(pos.m_123341_(), m_6924_(type, pos.m_123341_(), pos.m_123343_()), pos.m_123343_());
	}

	int m_141937_();

	int m_151558_();
}
