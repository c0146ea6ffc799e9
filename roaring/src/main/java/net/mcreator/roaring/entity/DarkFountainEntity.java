/*
 * Implements a mob that acts as a portal to the roaring:dark_world dimension and removes other
 * fountains in range whenever one is constructed on a non-client level. It ignores damage except
 * for two DamageTypes and the "kill" message id. A player hit with a knife from the owner starts a
 * 10-tick close sequence, which ends in a sound, particle rings and removal. On server ticks it
 * counts down a shade-spawn cooldown kept in persistent data and tracks how long each player
 * stands within 2 blocks, teleporting them after 60 ticks. On the client it writes a
 * distance-based darkness factor to the local player and replays a hum.
 */
package net.mcreator.roaring.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.mcreator.roaring.init.RoaringModEntities;
import net.mcreator.roaring.procedures.DarkFountainOnEntityTickUpdateProcedure;
import net.mcreator.roaring.procedures.ShadeSpawningProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

public class DarkFountainEntity extends PathfinderMob {
   /**
    * When the value read by m_46803_ at the fountain's block exceeds this, the tick removes the
    * fountain.
    */
   private static final int MAX_ALLOWED_BRIGHTNESS = 4;
   /**
    * Cache of the owner; it starts null and is filled by setOwner or lazily from persistent data
    * by getOwner.
    */
   private UUID ownerUUID = null;

   /**
    * Darkness is full inside 2 blocks and fades to zero at 18; teleport needs 60 consecutive ticks
    * within 2 blocks.
    */
   private static final double DARK_RADIUS = 18.0D;
   private static final double FULL_DARK_RADIUS = 2.0D;
   private static final double TELEPORT_RADIUS = 2.0D;
   private static final int TELEPORT_TICKS = 60;

   /**
    * The hum's volume is the darkness factor times this value.
    */
   private static final float HUM_MAX_VOLUME = 2.6F;

   public void setOwnerUUID(UUID uuid) {
      this.setOwner(uuid);
   }

   public UUID getOwnerUUID() {
      return this.getOwner();
   }

   /**
    * The field and the persistent tag are kept in step; a null owner removes the tag so getOwner
    * cannot reload an old UUID.
    */
   public void setOwner(UUID uuid) {
      this.ownerUUID = uuid;
      if (uuid != null) {
         this.getPersistentData().m_128362_("roaring_owner_uuid", uuid);
      } else {
         this.getPersistentData().m_128473_("roaring_owner_uuid");
      }
   }

   /**
    * The field is only filled from the tag while it is null, so after a reload the first call
    * restores the owner from persistent data.
    */
   public UUID getOwner() {
      if (this.ownerUUID == null && this.getPersistentData().m_128403_("roaring_owner_uuid")) {
         this.ownerUUID = this.getPersistentData().m_128342_("roaring_owner_uuid");
      }
      return this.ownerUUID;
   }

   /**
    * Consecutive ticks each player has spent within TELEPORT_RADIUS, keyed by player UUID; it is
    * only in memory and empties when the entity is recreated.
    */
   private final Map<UUID, Integer> proximityTicks = new HashMap<>();

   /**
    * Client-side countdown between hum replays, in ticks.
    */
   private int humCooldown = 0;

   private static final ResourceKey<Level> DARK_WORLD_KEY =
           ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("roaring:dark_world"));

   /**
    * Items and entity types are matched by registry ID, not by object reference.
    */
   private static final ResourceLocation KNIFE_ITEM_ID =
           new ResourceLocation("roaring", "knife");

   private static final ResourceLocation ROARING_KNIGHT_ID =
           new ResourceLocation("roaring", "roaring_knight");

   private static final ResourceLocation CLOSE_SFX_ID =
           new ResourceLocation("roaring", "misc.dark_fountain.close");

   private static final ResourceLocation PARTICLE_TRAIL_ID =
           new ResourceLocation("roaring", "trail");
   private static final ResourceLocation PARTICLE_CHARGE_ID =
           new ResourceLocation("roaring", "charge");

   /**
    * The close runs 10 ticks after it is triggered; rings are drawn on 11 levels (0 through 10
    * inclusive), with 32 points at radius 1.35.
    */
   private static final int CLOSE_DELAY_TICKS = 10;
   private static final int RING_STACK_HEIGHT = 10;
   private static final int RING_POINTS = 32;
   private static final double RING_RADIUS = 1.35D;

   /**
    * Close state lives only in memory, so a pending close is lost if the entity is reloaded.
    */
   private boolean closePending = false;
   private int closeTimer = 0;
   private UUID closeRequester = null;

   /**
    * The cooldown and its init flag sit in persistent data, so the countdown carries across saves
    * instead of restarting.
    */
   private static final String KEY_SHADE_SPAWN_CD   = "roaring_shade_spawn_cd";
   private static final String KEY_SHADE_SPAWN_INIT = "roaring_shade_spawn_init";

   /**
    * While true, the first shade spawn uses the 600–960 range instead of the 1200–2400 one.
    */
   private static final boolean SHADE_SPAWN_TESTING_FAST = true;

   private static final int SHADE_SPAWN_MIN_TICKS_RELEASE = 1200;
   private static final int SHADE_SPAWN_MAX_TICKS_RELEASE = 2400;

   private static final int SHADE_FIRST_MIN_TEST = 600;
   private static final int SHADE_FIRST_MAX_TEST = 960;

   public DarkFountainEntity(PlayMessages.SpawnEntity packet, Level world) {
      // The client spawn packet path delegates to the type-based constructor with the registered
      // fountain type.
      this(RoaringModEntities.DARK_FOUNTAIN.get(), world);
   }

   public DarkFountainEntity(EntityType<? extends DarkFountainEntity> type, Level world) {
      super(type, world);
      this.m_20242_(true);
      this.m_21530_();
      this.f_19811_ = true;
      this.f_21342_ = new FlyingMoveControl(this, 10, true);


      // On non-client levels every other fountain inside a box grown by 999999 blocks gets
      // m_146870_, which leaves this one as the only fountain in reach.
      if (!world.f_46443_) {
         for (DarkFountainEntity other : world.m_45976_(
                 DarkFountainEntity.class,
                 this.m_20191_().m_82400_(999999.0D)
         )) {
            if (other != this) {
               other.m_146870_();
            }
         }
      }
   }


   public Packet<ClientGamePacketListener> m_5654_() {
      return NetworkHooks.getEntitySpawningPacket(this);
   }

   protected PathNavigation m_6037_(Level world) {
      return new FlyingPathNavigation(this, world);
   }

   public boolean m_6087_() {
      return true;
   }

   public boolean m_6094_() {
      return false;
   }

   /**
    * The empty bodies make these two hooks do nothing rather than run the superclass behavior.
    */
   protected void m_7324_(Entity e) {
   }

   protected void m_6138_() {
   }

   public boolean m_5829_() {
      return false;
   }

   public boolean m_7313_(Entity entity) {
      return false;
   }

   public boolean m_6785_(double distance) {
      return false;
   }

   /**
    * Either hand counts; items are compared by registry ID against roaring:knife, and a null
    * player never counts.
    */
   private static boolean isKnifeInHand(Player p) {
      if (p == null) return false;

      Item main = p.m_21205_().m_41720_();
      Item off = p.m_21206_().m_41720_();

      ResourceLocation mainId = ForgeRegistries.ITEMS.getKey(main);
      ResourceLocation offId = ForgeRegistries.ITEMS.getKey(off);

      return KNIFE_ITEM_ID.equals(mainId) || KNIFE_ITEM_ID.equals(offId);
   }

   /**
    * A missing level or server counts as occupied, so closing is refused. A dark world that is not
    * loaded counts as empty. Otherwise any player, or any entity whose type ID is
    * roaring:roaring_knight, blocks closing.
    */
   private static boolean darkWorldHasPlayersOrKnight(ServerLevel overworldLevel) {
      if (overworldLevel == null || overworldLevel.m_7654_() == null) return true;

      ServerLevel dark = overworldLevel.m_7654_().m_129880_(DARK_WORLD_KEY);
      if (dark == null) return false;

      if (!dark.m_6907_().isEmpty()) return true;

      return !dark.m_143280_(EntityTypeTest.m_156916_(Entity.class),
              e -> {
                 ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_());
                 return id != null && id.equals(ROARING_KNIGHT_ID);
              }
      ).isEmpty();
   }

   /**
    * Returns null when the ID is unregistered or not a SimpleParticleType; every caller then skips
    * that particle.
    */
   private static SimpleParticleType getSimpleParticle(ResourceLocation id) {
      ParticleType<?> t = ForgeRegistries.PARTICLE_TYPES.getValue(id);
      return (t instanceof SimpleParticleType s) ? s : null;
   }

   /**
    * The effect has three parts: one burst of each particle 0.6 above the base, ring layers from
    * 0.5 to 10.5 blocks above the fountain's y, and a central column of 10 puffs rising in 0.18
    * steps.
    */
   private void spawnCloseEffects(ServerLevel serverLevel) {
      SimpleParticleType trail = getSimpleParticle(PARTICLE_TRAIL_ID);
      SimpleParticleType charge = getSimpleParticle(PARTICLE_CHARGE_ID);

      double x = this.m_20185_();
      double y = this.m_20186_() + 0.25D;
      double z = this.m_20189_();

      if (charge != null) serverLevel.m_8767_(charge, x, y + 0.6, z, 40, 0.35, 0.55, 0.35, 0.02);
      if (trail != null)  serverLevel.m_8767_(trail,  x, y + 0.6, z, 55, 0.45, 0.65, 0.45, 0.03);

      // stacked rings of particles around the fountain
      for (int h = 0; h <= RING_STACK_HEIGHT; h++) {
         double ry = y + 0.25D + h;

         for (int i = 0; i < RING_POINTS; i++) {
            // With 32 points each step is 11.25 degrees; i=8 gives a=π/2, which puts the point at
            // (x, z+1.35).
            double a = 2.0D * Math.PI * (i / (double) RING_POINTS);
            double px = x + Math.cos(a) * RING_RADIUS;
            double pz = z + Math.sin(a) * RING_RADIUS;

            // Even-index points are raised 0.1 so each ring zigzags slightly.
            double jitterY = (i % 2 == 0) ? 0.10D : 0.0D;

            if (charge != null) serverLevel.m_8767_(charge, px, ry + jitterY, pz, 1, 0.01, 0.02, 0.01, 0.0);
            if (trail  != null) serverLevel.m_8767_(trail,  px, ry + jitterY, pz, 1, 0.02, 0.03, 0.02, 0.0);
         }
      }

      for (int i = 0; i < 10; i++) {
         double py = y + 0.20D + i * 0.18D;
         if (trail != null)  serverLevel.m_8767_(trail,  x, py, z, 6, 0.12, 0.02, 0.12, 0.01);
         if (charge != null) serverLevel.m_8767_(charge, x, py, z, 3, 0.08, 0.01, 0.08, 0.01);
      }
   }

   /**
    * A second trigger while a close is pending is ignored, so the timer is not restarted by
    * repeated hits.
    */
   private void beginCloseSequence(ServerLevel serverLevel, Player player) {
      if (closePending) return;

      closePending = true;
      closeTimer = 0;
      closeRequester = (player != null) ? player.m_20148_() : null;
   }

   /**
    * The owner check comes first, so a fountain with no recorded owner can never be closed. Only
    * after that is the dark world checked for occupants; each refusal sends the player a message.
    */
   private void tryCloseFountainServer(Player player) {
      if (player == null) return;
      if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;

      UUID owner = getOwner();
      if (owner == null || !owner.equals(player.m_20148_())) {
         player.m_5661_(Component.m_237113_("You are not the creator of this Fountain."), true);
         return;
      }

      if (darkWorldHasPlayersOrKnight(serverLevel)) {
         player.m_5661_(Component.m_237113_("you cannot close this Foutnain now..."), true);
         return;
      }

      beginCloseSequence(serverLevel, player);
   }

   @Override
   public boolean m_6469_(DamageSource src, float amount) {
      // Only these three sources reach the superclass; every other hit returns false, and a knife
      // hit by a player also tries to close the fountain when the level is not client-side.
      if (src.m_276093_(DamageTypes.f_286979_) ||
              src.m_276093_(DamageTypes.f_268724_) ||
              "kill".equals(src.m_19385_())) {
         return super.m_6469_(src, amount);
      }

      Entity attacker = src.m_7639_();
      if (attacker instanceof Player p && isKnifeInHand(p)) {
         if (!this.m_9236_().f_46443_) {
            tryCloseFountainServer(p);
         }
         return false;
      }

      return false;
   }

   private int pickFirstCd(ServerLevel serverLevel) {
      // In test mode the first cooldown is 600 plus a random value drawn with bound 361; otherwise
      // it is 1200 plus one drawn with bound 1201.
      if (SHADE_SPAWN_TESTING_FAST) return SHADE_FIRST_MIN_TEST + serverLevel.f_46441_.m_188503_((SHADE_FIRST_MAX_TEST - SHADE_FIRST_MIN_TEST) + 1);
      return SHADE_SPAWN_MIN_TICKS_RELEASE + serverLevel.f_46441_.m_188503_((SHADE_SPAWN_MAX_TICKS_RELEASE - SHADE_SPAWN_MIN_TICKS_RELEASE) + 1);
   }

   private int pickNextCd(ServerLevel serverLevel) {
      // The test branch uses the same numbers as the release constants, so later cooldowns follow
      // the 1200–2400 spread either way.
      if (SHADE_SPAWN_TESTING_FAST) return 1200 + serverLevel.f_46441_.m_188503_(1201);
      return SHADE_SPAWN_MIN_TICKS_RELEASE + serverLevel.f_46441_.m_188503_((SHADE_SPAWN_MAX_TICKS_RELEASE - SHADE_SPAWN_MIN_TICKS_RELEASE) + 1);
   }

   @Override
   public void m_6075_() {
      super.m_6075_();

      // The tick procedure runs first on both sides, before the light check can remove the
      // fountain.
      DarkFountainOnEntityTickUpdateProcedure.execute(this.m_9236_(), this);

      if (!this.m_9236_().f_46443_) {
         BlockPos pos = this.m_20183_();
         int raw = this.m_9236_().m_46803_(pos);
         // Removal returns at once, so that tick does no shade countdown, close step or teleport
         // tracking.
         if (raw > MAX_ALLOWED_BRIGHTNESS || this.m_9236_().m_45527_(pos)) {
            this.m_146870_();
            return;
         }
      }

      if (!this.m_9236_().f_46443_ && this.m_9236_() instanceof ServerLevel serverLevel) {
         // The init flag makes sure the first cooldown is rolled only once per fountain, even
         // across reloads.
         if (!this.getPersistentData().m_128471_(KEY_SHADE_SPAWN_INIT)) {
            this.getPersistentData().m_128379_(KEY_SHADE_SPAWN_INIT, true);
            this.getPersistentData().m_128405_(KEY_SHADE_SPAWN_CD, pickFirstCd(serverLevel));
         }

         // The counter drops by one each server tick; with a first roll of 600 the shade spawn
         // fires on the 600th tick and a new cooldown is rolled.
         int cd = this.getPersistentData().m_128451_(KEY_SHADE_SPAWN_CD) - 1;
         this.getPersistentData().m_128405_(KEY_SHADE_SPAWN_CD, cd);

         if (cd <= 0) {
            ShadeSpawningProcedure.execute(serverLevel, this);
            this.getPersistentData().m_128405_(KEY_SHADE_SPAWN_CD, pickNextCd(serverLevel));
         }
      }

      if (!this.m_9236_().f_46443_ && closePending && this.m_9236_() instanceof ServerLevel closingLevel) {
         // The timer counts ticks from the accepted knife hit; on the tenth it plays the close
         // sound and particles, then removes the fountain and returns.
         closeTimer++;

         if (closeTimer >= CLOSE_DELAY_TICKS) {
            closingLevel.m_5594_(
                    null,
                    this.m_20183_(),
                    SoundEvent.m_262824_(CLOSE_SFX_ID),
                    SoundSource.PLAYERS,
                    2.0F,
                    1.0F
            );

            spawnCloseEffects(closingLevel);

            this.m_146870_();
            return;
         }
      }

      if (this.m_9236_().f_46443_) {
         LocalPlayer p = Minecraft.m_91087_().f_91074_;
         if (p == null) return;

         // m_20280_ gives a squared distance, so the root is taken here to get blocks for the
         // fade.
         double dist = Math.sqrt(this.m_20280_(p));

         float factor;
         if (dist <= FULL_DARK_RADIUS) {
            factor = 1.0F;
         } else {
            // The cube makes the falloff steep: at 10 blocks, d = 1 - 8/16 = 0.5 and the factor is
            // 0.125; from 18 blocks on it is 0.
            double d = Mth.m_14008_(1.0D - ((dist - FULL_DARK_RADIUS) / (DARK_RADIUS - FULL_DARK_RADIUS)), 0.0D, 1.0D);
            factor = (float) Math.pow(d, 3.0D);
         }

         // The value is written every client tick, including 0 when far away, so it drops as the
         // player walks off.
         p.getPersistentData().m_128350_("roaring_dark_fountain_darkness", factor);

         // While the factor is above 0.01 the hum replays every 60 ticks at factor × 2.6 volume
         // (0.325 at 10 blocks). Resetting the countdown to 0 outside range makes it play at once
         // on re-entry.
         if (factor > 0.01F) {
            humCooldown--;
            if (humCooldown <= 0) {
               humCooldown = TELEPORT_TICKS;

               SoundEvent hum = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("roaring:generic.dark_fountain.loop"));
               p.m_9236_().m_7785_(
                       this.m_20185_(), this.m_20186_(), this.m_20189_(),
                       hum,
                       SoundSource.AMBIENT,
                       factor * HUM_MAX_VOLUME, 1.0F, false
               );
            }
         } else {
            humCooldown = 0;
         }
         // The client returns here, so the teleport tracking below only runs on the server, where
         // the level is a ServerLevel.
         return;
      }

      ServerLevel serverLevel = (ServerLevel) this.m_9236_();
      // Only players inside a box 18 blocks out horizontally and 4 vertically are visited.
      AABB box = this.m_20191_().m_82377_(DARK_RADIUS, 4.0D, DARK_RADIUS);

      List<ServerPlayer> near = serverLevel.m_45976_(ServerPlayer.class, box);

      for (ServerPlayer sp : near) {
         double distSq = this.m_20280_(sp);
         UUID id = sp.m_20148_();

         // Inside 2 blocks (distSq ≤ 4) the counter rises by one per tick and portal_build reports
         // progress; t=30 gives 0.5.
         if (distSq <= TELEPORT_RADIUS * TELEPORT_RADIUS) {
            int t = proximityTicks.getOrDefault(id, 0) + 1;
            proximityTicks.put(id, t);

            sp.getPersistentData().m_128350_("roaring_portal_build", t / (float) TELEPORT_TICKS);

            if (t >= TELEPORT_TICKS) {
               // Progress is cleared before the teleport, so a returning player starts from zero;
               // if the dark world is absent, the player stays but progress is still reset.
               proximityTicks.remove(id);
               sp.getPersistentData().m_128350_("roaring_portal_build", 0.0F);

               ServerLevel target = serverLevel.m_7654_().m_129880_(DARK_WORLD_KEY);
               if (target != null) {
                  // The player's persistent data records the fountain's UUID, position, dimension
                  // and owner (if known) at entry.
                  sp.getPersistentData().m_128362_("roaring_entry_fountain_uuid", this.m_20148_());
                  sp.getPersistentData().m_128347_("roaring_entry_fountain_x", this.m_20185_());
                  sp.getPersistentData().m_128347_("roaring_entry_fountain_y", this.m_20186_());
                  sp.getPersistentData().m_128347_("roaring_entry_fountain_z", this.m_20189_());

                  ResourceLocation dimId = serverLevel.m_46472_().m_135782_();
                  sp.getPersistentData().m_128359_("roaring_entry_fountain_dim", dimId.toString());

                  UUID owner = getOwner();
                  if (owner != null) {
                     sp.getPersistentData().m_128362_("roaring_entry_fountain_owner", owner);
                  }

                  // The player lands at the fountain's x and z, with y fixed at 3.0 in the dark
                  // world.
                  sp.m_8999_(
                          target,
                          this.m_20185_(),
                          3.0D,
                          this.m_20189_(),
                          sp.m_146908_(),
                          sp.m_146909_()
                  );
               }
            }
         } else {
            // Stepping beyond 2 blocks while still in the box drops all progress at once rather
            // than letting it decay.
            proximityTicks.remove(id);
            sp.getPersistentData().m_128350_("roaring_portal_build", 0.0F);
         }
      }
   }

   public static void init() {
   }

   public static AttributeSupplier.Builder createAttributes() {
      return Mob.m_21552_()
              .m_22268_(Attributes.f_22276_, 9999.0D)
              .m_22268_(Attributes.f_22280_, 0.1D)
              .m_22268_(Attributes.f_22279_, 0.1D)
              .m_22268_(Attributes.f_22277_, 32.0D);
   }
}
