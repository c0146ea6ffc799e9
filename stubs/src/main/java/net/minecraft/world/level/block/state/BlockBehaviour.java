// Stand-in for net.minecraft.world.level.block.state.BlockBehaviour (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
	protected final Properties f_60439_;

	protected BlockBehaviour(Properties properties) {
		this.f_60439_ = properties;
	}

	/**
	 * Only 0 or 15 here, by collision alone, while the game gives 15 for solid-rendering states, 0
	 * where sky light passes down, and 1 otherwise.
	 */
	public int m_7753_(BlockState state, BlockGetter level, BlockPos pos) {
		return properties().air || !properties().hasCollision ? 0 : 15;
	}

	public Properties properties() {
		return f_60439_;
	}

	public static class Properties {
		boolean air;
		boolean hasCollision = true;
		float destroyTime;
		float explosionResistance;
		float speedFactor = 1.0F;
		float jumpFactor = 1.0F;
		SoundType soundType = SoundType.f_56742_;
		ToIntFunction<BlockState> lightEmission = s -> 0;

		public static Properties m_284310_() {
			return new Properties();
		}

		public Properties m_60913_(float destroyTime, float explosionResistance) {
			this.destroyTime = destroyTime;
			this.explosionResistance = explosionResistance;
			return this;
		}

		public Properties m_60918_(SoundType sound) {
			this.soundType = sound;
			return this;
		}

		public Properties m_60953_(ToIntFunction<BlockState> lightEmission) {
			this.lightEmission = lightEmission;
			return this;
		}

		public Properties m_60956_(float factor) {
			this.speedFactor = factor;
			return this;
		}

		public Properties m_60967_(float factor) {
			this.jumpFactor = factor;
			return this;
		}

		public Properties air() {
			this.air = true;
			this.hasCollision = false;
			return this;
		}
	}

	public abstract static class BlockStateBase {
		private final Block block;

		protected BlockStateBase(Block block) {
			this.block = block;
		}

		public Block m_60734_() {
			return block;
		}

		public boolean m_60795_() {
			return block.properties().air;
		}

		public boolean m_280296_() {
			return block.properties().hasCollision;
		}

		public boolean isSolid() {
			return m_280296_();
		}

		/**
		 * Only a full cube or nothing here, while the game asks the block, so slabs and other
		 * partial blocks get their own shapes.
		 */
		public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
			return block.properties().hasCollision ? VoxelShape.BLOCK : VoxelShape.EMPTY;
		}

		public int m_60791_() {
			return block.properties().lightEmission.applyAsInt((BlockState) this);
		}

		public float m_60800_(BlockGetter level, BlockPos pos) {
			return block.properties().destroyTime;
		}
	}
}
