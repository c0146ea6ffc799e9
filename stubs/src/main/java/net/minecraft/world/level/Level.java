// Stand-in for net.minecraft.world.level.Level (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level implements LevelAccessor {
	public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));

	public final boolean f_46443_;
	public final boolean isClientSide;
	public final RandomSource f_46441_ = RandomSource.m_216327_();
	public final RandomSource random = f_46441_;
	private final ResourceKey<Level> dimension;
	private final DimensionType dimensionType;
	private final RegistryAccess registryAccess;
	private final DamageSources damageSources;
	protected final List<Entity> entities = new ArrayList<>();
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	protected long gameTime;

	/** What happened in this level, for the example and the tests to read. */
	public final List<PlayedSound> playedSounds = new ArrayList<>();
	public final List<Entity> addedEntities = new ArrayList<>();
	public final List<Entity> removedEntities = new ArrayList<>();

	public record PlayedSound(SoundEvent sound, SoundSource source, double x, double y, double z, float volume, float pitch) {
	}

	protected Level(boolean clientSide, ResourceKey<Level> dimension, DimensionType dimensionType, RegistryAccess registryAccess) {
		this.f_46443_ = this.isClientSide = clientSide;
		this.dimension = dimension;
		this.dimensionType = dimensionType;
		this.registryAccess = registryAccess;
		this.damageSources = new DamageSources(registryAccess);
	}

	public abstract GameRules m_46469_();

	public ResourceKey<Level> m_46472_() {
		return dimension;
	}

	public ResourceKey<Level> dimension() {
		return m_46472_();
	}

	public DimensionType m_6042_() {
		return dimensionType;
	}

	@Override
	public boolean m_5776_() {
		return f_46443_;
	}

	public boolean isClientSide() {
		return m_5776_();
	}

	@Override
	public RandomSource m_213780_() {
		return f_46441_;
	}

	public RandomSource getRandom() {
		return m_213780_();
	}

	@Override
	public RegistryAccess m_9598_() {
		return registryAccess;
	}

	public RegistryAccess registryAccess() {
		return m_9598_();
	}

	public DamageSources m_269111_() {
		return damageSources;
	}

	public long m_46467_() {
		return gameTime;
	}

	public long getGameTime() {
		return m_46467_();
	}

	/**
	 * Day time is the game time in this stub, while the game keeps day time apart, so the two can
	 * differ.
	 */
	public long m_46468_() {
		return gameTime;
	}

	/**
	 * Gives a fresh default instance whatever the position, while the game works it out from
	 * difficulty, time and local chunk data.
	 */
	@Override
	public DifficultyInstance m_6436_(BlockPos pos) {
		return new DifficultyInstance();
	}

	// ---- entities

	public List<Entity> entities() {
		return entities;
	}

	@Override
	public boolean m_7967_(Entity entity) {
		if (entity.m_213877_() || entities.contains(entity))
			return false;
		entity.setLevel(this);
		if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)))
			return false;
		entities.add(entity);
		addedEntities.add(entity);
		return true;
	}

	public boolean addFreshEntity(Entity entity) {
		return m_7967_(entity);
	}

	/** Called when an entity of this level is removed. */
	public void onEntityRemoved(Entity entity) {
		if (entities.remove(entity))
			removedEntities.add(entity);
	}

	/** Takes a player out of this level as it changes dimension, without removing it. */
	public void removeForTransfer(Entity entity) {
		entities.remove(entity);
	}

	/** One tick of every entity, as the game's entity ticking does it. */
	public void tickEntities() {
		for (Entity e : new ArrayList<>(entities)) {
			if (e.m_213877_() || e.m_9236_() != this)
				continue;
			e.m_146867_();
			e.tickCount = ++e.f_19797_;
			e.m_8119_();
		}
	}

	public Entity m_6815_(int id) {
		for (Entity e : entities)
			if (e.m_19879_() == id)
				return e;
		return null;
	}

	@Override
	public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> predicate) {
		return m_6443_(Entity.class, box, e -> e != except && predicate.test(e));
	}

	public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> predicate) {
		return m_6249_(except, box, predicate);
	}

	public List<Entity> getEntities(Entity except, AABB box) {
		return m_45933_(except, box);
	}

	@Override
	public <T extends Entity> List<T> m_6443_(Class<T> clazz, AABB box, Predicate<? super T> predicate) {
		List<T> list = new ArrayList<>();
		for (Entity e : entities)
			if (clazz.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box) && predicate.test(clazz.cast(e)))
				list.add(clazz.cast(e));
		return list;
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> clazz, AABB box) {
		return m_45976_(clazz, box);
	}

	// ---- blocks, light and height

	@Override
	public BlockState m_8055_(BlockPos pos) {
		BlockState state = blocks.get(pos);
		if (state != null)
			return state;
		// Any height the layers don't cover gives plain air here, while the game gives void air
		// outside the build height.
		int i = pos.m_123342_() - dimensionType.minY();
		return i >= 0 && i < dimensionType.layers().size() ? dimensionType.layers().get(i) : Blocks.f_50016_.m_49966_();
	}

	public BlockState getBlockState(BlockPos pos) {
		return m_8055_(pos);
	}

	public boolean m_46859_(BlockPos pos) {
		return m_8055_(pos).m_60795_();
	}

	public boolean isEmptyBlock(BlockPos pos) {
		return m_46859_(pos);
	}

	/**
	 * Every position is fluid-free here, unlike the game, which returns the fluid at the position.
	 */
	@Override
	public FluidState m_6425_(BlockPos pos) {
		return FluidState.EMPTY;
	}

	/**
	 * The flags are ignored and the result is always true here, while the game returns false
	 * outside the build height or when nothing changes, and uses the flags to drive neighbour
	 * updates and client sync.
	 */
	public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
		blocks.put(pos.m_7949_(), state);
		return true;
	}

	public boolean m_46597_(BlockPos pos, BlockState state) {
		return m_7731_(pos, state, 3);
	}

	private int layerTop() {
		return dimensionType.minY() + dimensionType.layers().size();
	}

	@Override
	public int m_141937_() {
		return dimensionType.minY();
	}

	@Override
	public int m_151558_() {
		return dimensionType.minY() + dimensionType.height();
	}

	/** Full sky light reaches the position: a dimension with sky light and nothing solid above. */
	@Override
	public boolean m_45527_(BlockPos pos) {
		if (!dimensionType.hasSkyLight() || pos.m_123342_() < layerTop())
			return false;
		for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
			BlockPos p = e.getKey();
			if (p.m_123341_() == pos.m_123341_() && p.m_123343_() == pos.m_123343_() && p.m_123342_() > pos.m_123342_() && !e.getValue().m_60795_())
				return false;
		}
		return true;
	}

	/** Sky light where the sky is seen, else none; block light falls off by one a block from each light source. */
	@Override
	public int m_46803_(BlockPos pos) {
		int light = m_45527_(pos) ? 15 : 0;
		for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet())
			light = Math.max(light, e.getValue().m_60791_() - distance(e.getKey(), pos));
		int top = layerTop() - 1;
		if (top >= dimensionType.minY()) {
			BlockState floor = dimensionType.layers().get(top - dimensionType.minY());
			light = Math.max(light, floor.m_60791_() - Math.abs(pos.m_123342_() - Math.min(pos.m_123342_(), top)));
		}
		return Math.max(0, light);
	}

	private static int distance(BlockPos a, BlockPos b) {
		return Math.abs(a.m_123341_() - b.m_123341_()) + Math.abs(a.m_123342_() - b.m_123342_()) + Math.abs(a.m_123343_() - b.m_123343_());
	}

	/**
	 * The heightmap type is ignored here, while the game keeps a separate heightmap per type.
	 */
	@Override
	public int m_6924_(Heightmap.Types type, int x, int z) {
		int top = dimensionType.layers().isEmpty() ? dimensionType.minY() : layerTop();
		for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
			BlockPos p = e.getKey();
			if (p.m_123341_() == x && p.m_123343_() == z && !e.getValue().m_60795_())
				top = Math.max(top, p.m_123342_() + 1);
		}
		return top;
	}

	/** The top of the highest solid block under (x, z) between the two heights, or -infinity. */
	public double collisionTopBelow(double x, double z, double fromY, double toY) {
		int bx = (int) Math.floor(x), bz = (int) Math.floor(z);
		for (int y = (int) Math.floor(fromY); y >= (int) Math.floor(toY); y--)
			if (!m_8055_(new BlockPos(bx, y, bz)).m_60812_(this, null).m_83281_())
				return y + 1;
		return Double.NEGATIVE_INFINITY;
	}

	// ---- sounds and particles

	public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		// This stub only records the sound in playedSounds and ignores except, while the game
		// sends it to the players nearby other than that one.
		playedSounds.add(new PlayedSound(sound, source, x, y, z, volume, pitch));
	}

	public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		m_6263_(except, x, y, z, sound, source, volume, pitch);
	}

	@Override
	public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
	}

	public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		m_5594_(except, pos, sound, source, volume, pitch);
	}

	public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
	}

	@Override
	public void m_7106_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
	}
}
