// Stand-in for net.minecraft.client.multiplayer.ClientLevel (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.PlayMessages;

/**
 * The client's level: a copy of each entity of the server level around the local player, made from
 * the entity's spawn packet and kept in step with it every tick, as the game's packets do.
 */
public class ClientLevel extends Level {
	private final GameRules gameRules = new GameRules();
	private final Map<Entity, Entity> copies = new IdentityHashMap<>();
	private final Map<Integer, ItemStack> sentSlots = new java.util.HashMap<>();
	private final ServerLevel mirrored;
	private ServerPlayer serverPlayer;
	private LocalPlayer localPlayer;

	public ClientLevel(ServerLevel mirrored) {
		super(true, mirrored.m_46472_(), mirrored.m_6042_(), mirrored.m_9598_());
		this.mirrored = mirrored;
	}

	// Blocks, sky and light are the server level's, as the chunks the server sends give them.
	@Override
	public BlockState m_8055_(BlockPos pos) {
		return mirrored.m_8055_(pos);
	}

	@Override
	public boolean m_45527_(BlockPos pos) {
		return mirrored.m_45527_(pos);
	}

	@Override
	public int m_46803_(BlockPos pos) {
		return mirrored.m_46803_(pos);
	}

	@Override
	public GameRules m_46469_() {
		return gameRules;
	}

	@Override
	public MinecraftServer m_7654_() {
		return null;
	}

	@Override
	public List<Player> m_6907_() {
		List<Player> list = new ArrayList<>();
		for (Entity e : entities)
			if (e instanceof Player p)
				list.add(p);
		return list;
	}

	public Iterable<Entity> m_104735_() {
		return new ArrayList<>(entities);
	}

	/** Puts the local player into this level as the copy of its server player. */
	public void bind(ServerPlayer serverPlayer, LocalPlayer localPlayer) {
		this.serverPlayer = serverPlayer;
		this.localPlayer = localPlayer;
		sentSlots.clear();
		localPlayer.setLevel(this);
		localPlayer.m_20234_(serverPlayer.m_19879_());
		localPlayer.m_20084_(serverPlayer.m_20148_());
		localPlayer.m_7678_(serverPlayer.m_20185_(), serverPlayer.m_20186_(), serverPlayer.m_20189_(), serverPlayer.m_146908_(), serverPlayer.m_146909_());
		copies.put(serverPlayer, localPlayer);
		m_7967_(localPlayer);
	}

	/** Brings this level in step with the server's after a server tick. */
	public void syncFrom(ServerLevel server) {
		gameTime = server.m_46467_();
		if (serverPlayer.rotationPushed) {
			localPlayer.m_146922_(serverPlayer.m_146908_());
			localPlayer.m_146926_(serverPlayer.m_146909_());
			serverPlayer.rotationPushed = false;
		} else {
			serverPlayer.m_146922_(localPlayer.m_146908_());
			serverPlayer.m_146926_(localPlayer.m_146909_());
		}
		localPlayer.m_143403_(serverPlayer.gameMode());
		for (int i = 0; i < serverPlayer.m_150109_().m_6643_(); i++) {
			ItemStack now = serverPlayer.m_150109_().m_8020_(i);
			if (!ItemStack.m_41728_(now, sentSlots.getOrDefault(i, ItemStack.f_41583_))) {
				sentSlots.put(i, now.m_41777_());
				localPlayer.m_150109_().m_6836_(i, now.m_41777_());
			}
		}
		localPlayer.m_150109_().f_35977_ = serverPlayer.m_150109_().f_35977_;
		for (Entity se : new ArrayList<>(server.entities())) {
			if (copies.containsKey(se) || se.m_213877_())
				continue;
			Entity ce = spawnCopy(se);
			if (ce != null) {
				copies.put(se, ce);
				m_7967_(ce);
			}
		}
		copies.entrySet().removeIf(e -> {
			Entity se = e.getKey(), ce = e.getValue();
			if (ce == localPlayer)
				return false;
			if (se.m_213877_() || se.m_9236_() != server) {
				ce.m_146912_(se.m_146911_() == null ? Entity.RemovalReason.DISCARDED : se.m_146911_());
				return true;
			}
			return false;
		});
	}

	private Entity spawnCopy(Entity se) {
		Packet<?> packet = se.m_5654_();
		Entity ce = packet instanceof PlayMessages.SpawnEntity spawn ? se.m_6095_().customClientSpawn(spawn, this) : se.m_6095_().m_20615_(this);
		if (ce == null)
			return null;
		ce.m_20234_(se.m_19879_());
		ce.m_20084_(se.m_20148_());
		ce.m_7678_(se.m_20185_(), se.m_20186_(), se.m_20189_(), se.m_146908_(), se.m_146909_());
		return ce;
	}

	/** Each copy takes its server entity's state, then ticks as the client ticks entities. */
	@Override
	public void tickEntities() {
		for (Map.Entry<Entity, Entity> e : new ArrayList<>(copies.entrySet())) {
			Entity se = e.getKey(), ce = e.getValue();
			if (ce.m_213877_())
				continue;
			ce.m_146867_();
			// Position is copied from the server entity every tick with no interpolation, and so
			// is the local player's; the game's client lerps other entities over three ticks from
			// move packets and moves its own player itself.
			ce.m_6034_(se.m_20185_(), se.m_20186_(), se.m_20189_());
			if (ce != localPlayer) {
				ce.m_146922_(se.m_146908_());
				ce.m_146926_(se.m_146909_());
				ce.m_5616_(se.m_6080_());
				if (se instanceof LivingEntity ls && ce instanceof LivingEntity lc) {
					lc.m_5618_(ls.f_20883_);
					for (EquipmentSlot slot : EquipmentSlot.values())
						if (!ItemStack.m_41728_(ls.m_6844_(slot), lc.m_6844_(slot)))
							lc.m_8061_(slot, ls.m_6844_(slot).m_41777_());
				}
			}
			ce.m_20256_(se.m_20184_());
			ce.m_6853_(se.m_20096_());
			ce.m_20088_().copyFrom(se.m_20088_());
			if (se instanceof LivingEntity ls && ce instanceof LivingEntity lc)
				lc.copyEffectsFrom(ls);
			ce.tickCount = ++ce.f_19797_;
			ce.m_8119_();
		}
	}

	/** What the server sends this client. */
	public void handle(Packet<?> packet) {
		if (packet instanceof ClientboundSoundPacket p) {
			this.m_7785_(p.x(), p.y(), p.z(), p.sound(), p.source(), p.volume(), p.pitch(), false);
		} else if (packet instanceof ClientboundLevelParticlesPacket p) {
			if (p.count() == 0) {
				double s = p.maxSpeed();
				this.m_7106_(p.particle(), p.x(), p.y(), p.z(), s * p.xDist(), s * p.yDist(), s * p.zDist());
			} else {
				for (int i = 0; i < p.count(); i++) {
					double ox = f_46441_.m_188583_() * p.xDist(), oy = f_46441_.m_188583_() * p.yDist(), oz = f_46441_.m_188583_() * p.zDist();
					double vx = f_46441_.m_188583_() * p.maxSpeed(), vy = f_46441_.m_188583_() * p.maxSpeed(), vz = f_46441_.m_188583_() * p.maxSpeed();
					this.m_7106_(p.particle(), p.x() + ox, p.y() + oy, p.z() + oz, vx, vy, vz);
				}
			}
		} else if (packet instanceof net.minecraft.network.protocol.game.ClientboundStopSoundPacket p) {
			Minecraft.getInstance().m_91106_().m_120386_(p.name(), p.source());
		}
	}

	@Override
	public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
		// The distanceDelay flag is ignored and the sound always plays at once; the game's client
		// delays a sound farther than ten blocks from the camera by distance over 40 seconds, so
		// at 40 blocks it waits 20 ticks.
		playedSounds.add(new PlayedSound(sound, source, x, y, z, volume, pitch));
		Minecraft.getInstance().m_91106_().m_120367_(new net.minecraft.client.resources.sounds.SimpleSoundInstance(sound, source, volume, pitch, f_46441_, x, y, z));
	}

	@Override
	public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		if (except == localPlayer)
			this.m_7785_(x, y, z, sound, source, volume, pitch, false);
	}

	@Override
	public void m_7106_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
		// Goes straight to the particle engine; the game's client goes through the level renderer,
		// which drops particles more than 32 blocks from the camera and thins them by the particle
		// setting.
		Minecraft.getInstance().f_91061_.m_107370_(options, x, y, z, dx, dy, dz);
	}
}
