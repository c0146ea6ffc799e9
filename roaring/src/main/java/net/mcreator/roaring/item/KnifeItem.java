/*
 * A knife that, held in use while standing in a dark enclosed spot, charges for about two seconds
 * and then spawns a FountainEntity owned by the user. The use handler validates the spot and
 * writes a state record into the stack's tag: a tick counter, flags, a sweep step and target
 * coordinates. The per-tick handler reads and advances that record on one side, cueing sound and
 * particles at tick 20 and spawning at tick 42. The release handler clears the record and picks
 * the cooldown. Private helpers test a 5x5 platform and a roof and wall enclosure. Two GeckoLib
 * controllers share the animationprocedure field to switch between idle and one-shot animations.
 */
package net.mcreator.roaring.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.function.Consumer;

import net.mcreator.roaring.entity.FountainEntity;
import net.mcreator.roaring.init.RoaringModEntities;
import net.mcreator.roaring.init.RoaringModParticleTypes;
import net.mcreator.roaring.item.renderer.KnifeItemRenderer;
import net.mcreator.roaring.procedures.KnifeAnimationPlayerProcedure;
import net.mcreator.roaring.procedures.KnifeStopAnimationProcedure;
import net.mcreator.roaring.procedures.PlayerKnifeAnimationPlayerProcedure;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class KnifeItem extends Item implements GeoItem {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Name of the one-shot animation to play. "empty" means none is pending, which lets the idle
	 * controller run. procedurePredicate sets it back to "empty" once the animation has stopped.
	 */
	public String animationprocedure = "empty";
	/**
	 * Use timeline in ticks, counted by rk_useTicks. At 20 the charge sound, player animation and
	 * particle sweep begin. At 40 the use counts as successful, and at 42 the fountain spawns. At
	 * 20 ticks per second these are 1, 2 and 2.1 seconds.
	 */
	private static final int CHARGE_CUE_TICKS = 20;
	private static final int SUCCESS_TICKS = 40;
	private static final int CREATE_SFX_TICKS = 42;
	/**
	 * Cooldowns in ticks applied on release: 100 (5 s) when released before success, 400 (20 s)
	 * after it.
	 */
	private static final int CD_EARLY = 100;
	private static final int CD_SUCCESS = 400;

	/**
	 * One sweep particle is spawned per tick, 16 in all, from an origin 1.4 blocks ahead of the
	 * player.
	 */
	private static final int SWEEP_STEPS = 16;
	private static final double SWEEP_RIGHT = 0.4;
	private static final double SWEEP_LEFT = -1.5;
	private static final double SWEEP_BASE_FORWARD = 1.4;

	/**
	 * The light value from m_46803_ must be at most 3 and m_45527_ must be false, at both the feet
	 * and the target. Enclosure needs 2 open blocks before each roof or wall, and that roof or
	 * wall must appear within 64 blocks.
	 */
	private static final int MAX_ALLOWED_BRIGHTNESS = 3;
	private static final int ENCLOSE_MIN_CLEARANCE = 2;
	private static final int ENCLOSE_MAX_SEARCH = 64;

	private static final ResourceLocation LET_THERE_BE_DARK_ADV = new ResourceLocation("roaring", "let_there_be_dark");

	/**
	 * Each action costs 1 of the 50 durability passed in the constructor.
	 */
	private static final int DURABILITY_COST_CREATE = 1;
	private static final int DURABILITY_COST_HIT = 1;
	private static final int DURABILITY_COST_MINE = 1;

	public KnifeItem() {
		super(new Item.Properties().m_41503_(50).m_41497_(Rarity.COMMON));
	}

	@Override
	public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot equipmentSlot) {
		// In the main hand the map is super's modifiers plus additions of 3 and -2.4 under the
		// fixed ids. Every other slot gets only super's map.
		if (equipmentSlot == EquipmentSlot.MAINHAND) {
			ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
			builder.putAll(super.m_7167_(equipmentSlot));
			builder.put(Attributes.f_22281_,
					new AttributeModifier(f_41374_, "Item modifier", 3, AttributeModifier.Operation.ADDITION));
			builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Item modifier", -2.4, AttributeModifier.Operation.ADDITION));
			return builder.build();
		}
		return super.m_7167_(equipmentSlot);
	}

	/**
	 * Returning false suppresses the re-equip motion. The stack's tag is rewritten every use tick,
	 * so without this the held item could keep replaying that motion while charging.
	 */
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		return false;
	}

	@Override
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		super.initializeClient(consumer);
		consumer.accept(new IClientItemExtensions() {
			// A single renderer instance is created per registration and returned on every call.
			private final BlockEntityWithoutLevelRenderer renderer = new KnifeItemRenderer();

			public BlockEntityWithoutLevelRenderer getCustomRenderer() {
				return renderer;
			}
		});
	}

	/**
	 * Loops the idle animation only while no one-shot animation is pending. Otherwise it stops, so
	 * it does not compete with procedureController.
	 */
	private PlayState idlePredicate(AnimationState<?> event) {
		if (animationprocedure.equals("empty")) {
			event.getController().setAnimation(RawAnimation.begin().thenLoop("animation.knife.idle"));
			return PlayState.CONTINUE;
		}
		return PlayState.STOP;
	}

	/**
	 * The animation name seen on the previous procedurePredicate call, used to spot a newly
	 * requested animation.
	 */
	String prevAnim = "empty";

	private PlayState procedurePredicate(AnimationState<?> event) {
		// Plays when a requested animation's controller has stopped, or when the requested name
		// differs from the previous one. A changed name forces a reset, so the new animation
		// starts from its first frame. If the controller still reports stopped after the animation
		// is set, the request is cleared back to "empty".
		if ((!animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED)
				|| (!animationprocedure.equals(prevAnim) && !animationprocedure.equals("empty"))) {
			if (!animationprocedure.equals(prevAnim))
				event.getController().forceAnimationReset();
			event.getController().setAnimation(RawAnimation.begin().thenPlay(animationprocedure));
			if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
				animationprocedure = "empty";
				event.getController().forceAnimationReset();
			}
		} else if (animationprocedure.equals("empty")) {
			// Remembering "empty" makes the next request count as new even if it repeats the last
			// name.
			prevAnim = "empty";
			return PlayState.STOP;
		}
		prevAnim = animationprocedure;
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// Both controllers use 0 transition ticks and are driven by the same animationprocedure
		// field.
		data.add(new AnimationController(this, "procedureController", 0, this::procedurePredicate));
		data.add(new AnimationController(this, "idleController", 0, this::idlePredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	@Override
	public float m_8102_(ItemStack par1ItemStack, BlockState par2Block) {
		// Returns the same value for every block state.
		return 0.5F;
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
		super.m_7373_(itemstack, level, list, flag);
		// The § codes colour each literal line, and the empty literal adds a blank line between
		// the description and the usage hints.
		list.add(Component.m_237113_("§7Pierce the ground with unwavering resolve to call forth the Dark"));
		list.add(Component.m_237113_(""));
		list.add(Component.m_237113_("§9[Hold Right Click to open a Dark Fountain]"));
		list.add(Component.m_237113_("§3[To close: hit the Dark Fountain with this Knife]"));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		// The checks run in order. Each failure sends a message and returns m_19100_ with the
		// stack, so use never starts.
		ItemStack stack = player.m_21120_(hand);

		if (!player.m_20096_()) {
			player.m_5661_(Component.m_237113_("You must be grounded to call forth the Dark."), true);
			return InteractionResultHolder.m_19100_(stack);
		}

		BlockPos checkPos = player.m_20183_();
		// Rejected when the value exceeds 3 or m_45527_ is true: a value of 4 fails and 3 passes.
		int rawHere = level.m_46803_(checkPos);
		if (rawHere > MAX_ALLOWED_BRIGHTNESS || level.m_45527_(checkPos)) {
			player.m_5661_(Component.m_237113_("It is too bright here."), true);
			return InteractionResultHolder.m_19100_(stack);
		}

		BlockPos targetTop = getPlatformCenter(level, player);
		if (targetTop == null) {
			player.m_5661_(Component.m_237113_("you cannot open a dark fountain here"), true);
			return InteractionResultHolder.m_19100_(stack);
		}

		// The target can lie up to two blocks below the feet, so its light is checked on its own.
		int rawTarget = level.m_46803_(targetTop);
		if (rawTarget > MAX_ALLOWED_BRIGHTNESS || level.m_45527_(targetTop)) {
			player.m_5661_(Component.m_237113_("It is too bright here."), true);
			return InteractionResultHolder.m_19100_(stack);
		}

		if (!isDarkEnclosed(level, targetTop)) {
			player.m_5661_(Component.m_237113_("you cannot open a dark fountain here"), true);
			return InteractionResultHolder.m_19100_(stack);
		}

		// Use starts only after every check passes. Resetting the counter, flags and sweep step
		// clears leftovers from a previous use, including rk_fired, which release does not remove.
		player.m_6672_(hand);
		stack.m_41784_().m_128405_("rk_useTicks", 0);
		stack.m_41783_().m_128379_("rk_fired", false);
		stack.m_41783_().m_128379_("rk_chargeCue", false);
		stack.m_41783_().m_128405_("rk_sweepStep", 0);

		// The target is stored as three ints, so the tick handler can rebuild the position at tick
		// 42 without searching again.
		stack.m_41783_().m_128405_("rk_tx", targetTop.m_123341_());
		stack.m_41783_().m_128405_("rk_ty", targetTop.m_123342_());
		stack.m_41783_().m_128405_("rk_tz", targetTop.m_123343_());

		// The knife's own animation starts only in this branch; sound, particles and spawning come
		// from the tick handler.
		if (level.f_46443_) {
			Minecraft mc = Minecraft.m_91087_();
			// the knife's own animation only plays in first person
			if (mc != null && mc.f_91066_ != null && mc.f_91066_.m_92176_().m_90612_()) {
				KnifeAnimationPlayerProcedure.execute(stack);
			}
		}
		return InteractionResultHolder.m_19096_(stack);
	}

	@Override
	public int m_8105_(ItemStack stack) {
		// 72000 ticks is an hour, long enough that use does not run out while held. How long it
		// has been held is counted in rk_useTicks instead.
		return 72000;
	}

	@Override
	public UseAnim m_6164_(ItemStack stack) {
		// No vanilla use pose is applied, so the GeckoLib animations are the only use visuals.
		return UseAnim.NONE;
	}

	@Override
	public void m_5929_(Level level, LivingEntity living, ItemStack stack, int remainingUseDuration) {
		if (living instanceof Player p) {
			// Runs every tick before the side check: horizontal velocity is zeroed and vertical
			// velocity kept, holding the player in place while charging.
			p.m_20334_(0.0, p.m_20184_().f_82480_, 0.0);
			p.f_19864_ = true;
			p.m_6862_(false);
			p.m_6858_(false);
		}
		// Everything below runs only when m_5776_ is false, so the counter advances once per tick
		// on one side.
		if (level.m_5776_())
			return;

		// The counter is incremented before any comparison, so the first tick gives 1 and the 20th
		// call equals CHARGE_CUE_TICKS.
		int elapsed = stack.m_41783_().m_128451_("rk_useTicks") + 1;
		stack.m_41783_().m_128405_("rk_useTicks", elapsed);
		// The rk_chargeCue flag keeps the sound and player animation from firing twice in one use.
		if (elapsed == CHARGE_CUE_TICKS && !stack.m_41783_().m_128471_("rk_chargeCue")) {
			stack.m_41783_().m_128379_("rk_chargeCue", true);
			level.m_5594_(null, living.m_20183_(), SoundEvent.m_262824_(new ResourceLocation("roaring:item.knife.charge")), SoundSource.PLAYERS, 2.0F, 1.0F);
			PlayerKnifeAnimationPlayerProcedure.execute(level, living);
		}

		// rk_sweepStep runs from 0 to 16 and then stops growing, so particles appear on ticks 20
		// to 35.
		if (elapsed >= CHARGE_CUE_TICKS && level instanceof ServerLevel serverLevel && living instanceof Player p) {
			int step = stack.m_41783_().m_128451_("rk_sweepStep");
			if (step < SWEEP_STEPS) {
				spawnSweepParticleStep(serverLevel, p, step);
				stack.m_41783_().m_128405_("rk_sweepStep", step + 1);
			}
		}

		// Success is marked at tick 40 and read both at tick 42 and on release.
		if (elapsed == SUCCESS_TICKS) {
			stack.m_41783_().m_128379_("rk_fired", true);
		}

		if (elapsed == CREATE_SFX_TICKS && stack.m_41783_().m_128471_("rk_fired")) {
			level.m_5594_(null, living.m_20183_(), SoundEvent.m_262824_(new ResourceLocation("roaring:misc.dark_fountain.create")), SoundSource.PLAYERS, 2.0F, 1.0F);
			if (level instanceof ServerLevel serverLevel && living instanceof Player p) {
				float yaw = p.m_146908_();
				double rad = Math.toRadians(yaw);
				// The facing vector comes from yaw: yaw 0 gives x,z of (0, 1) and yaw 90 gives
				// (-1, 0). At yaw 45, fx≈-0.71 and fz≈0.71, which round to the diagonal offset
				// (-1, 1).
				double fx = -Math.sin(rad);
				double fz = Math.cos(rad);

				BlockPos baseTop = new BlockPos(stack.m_41783_().m_128451_("rk_tx"), stack.m_41783_().m_128451_("rk_ty"), stack.m_41783_().m_128451_("rk_tz"));
				int ox = (int) Math.round(fx * 1.0);
				int oz = (int) Math.round(fz * 1.0);
				BlockPos spawnTop = baseTop.m_7918_(ox, 0, oz);
				// Falls back to the stored target when the block one step ahead fails m_60795_.
				if (!serverLevel.m_8055_(spawnTop).m_60795_())
					spawnTop = baseTop;

				FountainEntity fountain = RoaringModEntities.FOUNTAIN.get().m_20615_(serverLevel);
				// If creation returns null, no durability is taken and no advancement is awarded.
				if (fountain != null) {
					fountain.setOwnerUUID(p.m_20148_());
					// The fountain is centred in the block column and turned to the player's yaw.
					fountain.m_7678_(spawnTop.m_123341_() + 0.5, spawnTop.m_123342_(), spawnTop.m_123343_() + 0.5, yaw, 0f);
					serverLevel.m_7967_(fountain);

					// Skipped when m_7500_ is true, as in the hit and mine handlers.
					if (!p.m_7500_())
						damageKnife(stack, p, DURABILITY_COST_CREATE);
					if (p instanceof ServerPlayer sp)
						awardAdvancement(sp, LET_THERE_BE_DARK_ADV);
				}
			}
		}
	}

	@Override
	public void m_5551_(ItemStack stack, Level level, LivingEntity living, int timeLeft) {
		// Both values are read before the keys are removed. rk_fired stays in the tag until the
		// next use resets it.
		int elapsed = stack.m_41783_().m_128451_("rk_useTicks");
		boolean fired = stack.m_41783_().m_128471_("rk_fired");

		stack.m_41783_().m_128473_("rk_useTicks");
		stack.m_41783_().m_128473_("rk_sweepStep");
		stack.m_41783_().m_128473_("rk_chargeCue");
		stack.m_41783_().m_128473_("rk_tx");
		stack.m_41783_().m_128473_("rk_ty");
		stack.m_41783_().m_128473_("rk_tz");

		if (living instanceof Player p){
			// A release on tick 40 or 41 takes this branch, because the flag or counter is already
			// set before the spawn at 42.
			if (fired || elapsed >= SUCCESS_TICKS){
				p.m_36335_().m_41524_(this, CD_SUCCESS);
			} else {
				// An early release stops the knife animation and applies the short cooldown.
				KnifeStopAnimationProcedure.execute(stack);
				p.m_36335_().m_41524_(this, CD_EARLY);
			}
		}
	}

	@Override
	public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
		// Each hit costs durability unless m_7500_ is true.
		if (attacker instanceof Player p && !p.m_7500_())
			damageKnife(stack, p, DURABILITY_COST_HIT);
		return super.m_7579_(stack, target, attacker);
	}

	@Override
	public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
		if (entity instanceof Player p && !p.m_7500_())
			damageKnife(stack, p, DURABILITY_COST_MINE);
		return super.m_6813_(stack, level, state, pos, entity);
	}

	private static void damageKnife(ItemStack stack, Player player, int amount) {
		// A null stack or player, or a cost of zero or less, does nothing.
		if (stack == null || player == null || amount <= 0) return;
		// This compares object references, not contents: if the exact main-hand stack is this one
		// the main hand is used, otherwise the off hand. The slot goes to the callback given to
		// m_41622_.
		EquipmentSlot slot = (player.m_21205_() == stack) ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
		stack.m_41622_(amount, player, (LivingEntity p) -> p.m_21166_(slot));
	}

	private void spawnSweepParticleStep(ServerLevel serverLevel, Player p, int step) {
		float yaw = p.m_146908_();
		double rad = Math.toRadians(yaw);
		double fx = -Math.sin(rad), fz = Math.cos(rad);
		// (fz, 0, -fx) is perpendicular to the facing vector: yaw 0 faces (0, 0, 1) and gives (1,
		// 0, 0).
		Vec3 right = new Vec3(fz, 0, -fx).m_82541_();
		// The origin is 1.4 blocks ahead of the player and 2 blocks above the feet.
		Vec3 origin = new Vec3(p.m_20185_() + fx * SWEEP_BASE_FORWARD, p.m_20186_() + 2.0, p.m_20189_() + fz * SWEEP_BASE_FORWARD);

		// t is step/15, so step 0 gives 0 and step 15 gives 1. Math.max keeps the divisor at least
		// 1.
		double t = (double) step / Math.max(1, SWEEP_STEPS - 1);
		double along = Mth.m_14139_(t, 1.04, -3.9000000000000004);
		// along + 1.1 scales the sideways vector, so each step moves the particle further across
		// in front of the player.
		Vec3 pos = origin.m_82549_(right.m_82490_(along + 1.1));
		// Odd steps are raised 0.32, making the sweep zigzag.
		double yOffset = (step % 2 == 0) ? 0.0 : 0.32;
		pos = new Vec3(pos.f_82479_, pos.f_82480_ + yOffset, pos.f_82481_);
		// The vector passed is 0.12 against the sideways direction plus 0.01 upward.
		Vec3 vel = right.m_82490_(-0.12).m_82520_(0, 0.01, 0);

		serverLevel.m_8767_(RoaringModParticleTypes.KNIFE_CHARGE.get(), pos.f_82479_, pos.f_82480_, pos.f_82481_, 1, vel.f_82479_, vel.f_82480_, vel.f_82481_, 0.0);
	}

	private static void awardAdvancement(ServerPlayer sp, ResourceLocation advId) {
		// Returns quietly when the advancement is missing or already done, so repeated spawns
		// award it once.
		if (sp == null || sp.f_8924_ == null)
			return;
		Advancement adv = sp.f_8924_.m_129889_().m_136041_(advId);
		if (adv == null)
			return;
		AdvancementProgress prog = sp.m_8960_().m_135996_(adv);
		if (prog.m_8193_())
			return;
		// Awards each criterion m_8219_ returns, completing the advancement whatever its own
		// triggers are.
		for (String criterion : prog.m_8219_()) {
			sp.m_8960_().m_135988_(adv, criterion);
		}
	}

	private BlockPos getPlatformCenter(Level level, Player player) {
		BlockPos feet = player.m_20183_();
		// Scans 1 to 3 blocks below the feet, and the first match wins. Standing on a flat floor
		// with feet at y 64, the surface is y 63 and the returned top is y 64.
		for (int dy = 1; dy <= 3; dy++) {
			BlockPos surface = feet.m_6625_(dy);
			if (isSolid(level, surface) && checkFlatPlatform(level, surface)) {
				BlockPos top = surface.m_7494_();
				// If the block above the surface fails m_60795_, the scan moves one block lower.
				if (level.m_8055_(top).m_60795_())
					return top;
			}
		}
		return null;
	}

	private boolean checkFlatPlatform(Level level, BlockPos surfaceCenter) {
		// A 5x5 area, 25 columns, around the centre. Each base must be solid with a block passing
		// m_60795_ above it, and the first failure returns false.
		for (int dx = -2; dx <= 2; dx++) {
			for (int dz = -2; dz <= 2; dz++) {
				BlockPos base = surfaceCenter.m_7918_(dx, 0, dz);
				if (!isSolid(level, base))
					return false;
				if (!level.m_8055_(base.m_7494_()).m_60795_())
					return false;
			}
		}
		return true;
	}

	private boolean isSolid(Level level, BlockPos pos) {
		BlockState st = level.m_8055_(pos);
		// isNonBlocking is the exact negation of this test.
		return !st.m_60795_() && !st.m_60812_(level, pos).m_83281_();
	}

	private boolean isNonBlocking(Level level, BlockPos pos) {
		BlockState st = level.m_8055_(pos);
		return st.m_60795_() || st.m_60812_(level, pos).m_83281_();
	}

	private boolean isDarkEnclosed(Level level, BlockPos topOfSurface) {
		// Checks the roof, then the walls to the north, south, east and west; the first direction
		// that fails ends the check.
		if (!hasRoofWithMinClearance(level, topOfSurface, ENCLOSE_MIN_CLEARANCE, ENCLOSE_MAX_SEARCH))
			return false;
		if (!hasWallWithMinClearance(level, topOfSurface, Direction.NORTH, ENCLOSE_MIN_CLEARANCE, ENCLOSE_MAX_SEARCH))
			return false;
		if (!hasWallWithMinClearance(level, topOfSurface, Direction.SOUTH, ENCLOSE_MIN_CLEARANCE, ENCLOSE_MAX_SEARCH))
			return false;
		if (!hasWallWithMinClearance(level, topOfSurface, Direction.EAST, ENCLOSE_MIN_CLEARANCE, ENCLOSE_MAX_SEARCH))
			return false;
		if (!hasWallWithMinClearance(level, topOfSurface, Direction.WEST, ENCLOSE_MIN_CLEARANCE, ENCLOSE_MAX_SEARCH))
			return false;
		return true;
	}

	private boolean hasRoofWithMinClearance(Level level, BlockPos pos, int minClear, int maxSearch) {
		// With the top at y 64, blocks 65 and 66 must be non-blocking and some block from 67 to
		// 128 must block. A ceiling at 66 fails, and open sky up to 128 also fails.
		for (int dy = 1; dy <= minClear; dy++) {
			BlockPos check = pos.m_6630_(dy);
			if (!isNonBlocking(level, check))
				return false;
		}
		for (int dy = minClear + 1; dy <= maxSearch; dy++) {
			BlockPos check = pos.m_6630_(dy);
			if (!isNonBlocking(level, check))
				return true;
		}
		return false;
	}

	private boolean hasWallWithMinClearance(Level level, BlockPos pos, Direction dir, int minClear, int maxSearch) {
		// The same rule applied horizontally, with the cursor moving one block per iteration, so a
		// wall must stand 3 to 64 blocks away.
		BlockPos cursor = pos;
		for (int i = 1; i <= minClear; i++) {
			cursor = cursor.m_121945_(dir);
			if (!isNonBlocking(level, cursor))
				return false;
		}
		for (int i = minClear + 1; i <= maxSearch; i++) {
			cursor = cursor.m_121945_(dir);
			if (!isNonBlocking(level, cursor))
				return true;
		}
		return false;
	}
}
