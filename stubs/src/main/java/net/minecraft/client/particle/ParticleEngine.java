// Stand-in for net.minecraft.client.particle.ParticleEngine (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.client.particle;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleEngine {
	protected ClientLevel f_107287_;
	private final TextureManager textureManager;
	private final Map<ParticleType<?>, ParticleProvider<?>> providers = new IdentityHashMap<>();
	/**
	 * One list with no size limit; the game keeps a queue per render type, each capped at 16384,
	 * and drops the oldest particles when one is full.
	 */
	private final List<Particle> particles = new ArrayList<>();
	private final Queue<Particle> particlesToAdd = new ArrayDeque<>();
	// Stand-in glue: every particle made, in order, kept after it is removed.
	public final List<Particle> created = new ArrayList<>();

	public ParticleEngine(ClientLevel level, TextureManager textureManager) {
		this.f_107287_ = level;
		this.textureManager = textureManager;
	}

	public void m_107342_(ClientLevel level) {
		this.f_107287_ = level;
		particles.clear();
		particlesToAdd.clear();
	}

	public <T extends ParticleOptions> void m_107378_(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
		providers.put(type, registration.m_107419_(new TypeSpriteSet(type)));
	}

	public Particle m_107370_(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		Particle particle = makeParticle(options, x, y, z, xSpeed, ySpeed, zSpeed);
		if (particle != null)
			m_107344_(particle);
		return particle;
	}

	@SuppressWarnings("unchecked")
	private <T extends ParticleOptions> Particle makeParticle(T options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		ParticleProvider<T> provider = (ParticleProvider<T>) providers.get(options.m_6012_());
		return provider == null ? null : provider.m_6966_(options, f_107287_, x, y, z, xSpeed, ySpeed, zSpeed);
	}

	public void m_107344_(Particle particle) {
		particlesToAdd.add(particle);
		created.add(particle);
	}

	// Stand-in glue: one client tick of every live particle; removed ones are dropped, new ones join afterwards.
	// A particle's tick only flags its removal and queues new ones in particlesToAdd, so the list holds still.
	public void tick() {
		for (Particle particle : particles)
			particle.m_5989_();
		particles.removeIf(particle -> !particle.m_107276_());
		while (!particlesToAdd.isEmpty())
			particles.add(particlesToAdd.poll());
	}

	// Stand-in for the frame's particle pass: each render type's begin and end, and each particle's quad.
	public void render(PoseStack poseStack, MultiBufferSource.BufferSource bufferSource, Camera camera, float partialTick) {
		// Render types are drawn in the order their first particle appears in the list; the game
		// draws them in a fixed render order.
		Set<ParticleRenderType> types = new LinkedHashSet<>();
		for (Particle particle : particles)
			types.add(particle.m_7556_());
		Tesselator tesselator = Tesselator.m_85913_();
		for (ParticleRenderType type : types) {
			type.m_6505_(tesselator.m_85915_(), textureManager);
			for (Particle particle : particles)
				if (particle.m_7556_() == type)
					particle.m_5744_(tesselator.m_85915_(), camera, partialTick);
			type.m_6294_(tesselator);
		}
	}

	@FunctionalInterface
	public interface SpriteParticleRegistration<T extends ParticleOptions> {
		ParticleProvider<T> m_107419_(SpriteSet sprites);
	}

	// The sprites named by assets/<ns>/particles/<path>.json, read on first use.
	private static final class TypeSpriteSet implements SpriteSet {
		private final ParticleType<?> type;
		private List<TextureAtlasSprite> sprites;

		TypeSpriteSet(ParticleType<?> type) {
			this.type = type;
		}

		private List<TextureAtlasSprite> sprites() {
			if (sprites == null) {
				sprites = new ArrayList<>();
				ResourceLocation id = ForgeRegistries.PARTICLE_TYPES.getKey(type);
				if (id != null) {
					JsonObject json = Minecraft.readAsset(new ResourceLocation(id.m_135827_(), "particles/" + id.m_135815_() + ".json"));
					if (json != null)
						for (JsonElement texture : json.getAsJsonArray("textures"))
							sprites.add(new TextureAtlasSprite(TextureAtlas.f_118260_, new ResourceLocation(texture.getAsString())));
				}
				if (sprites.isEmpty())
					sprites.add(new TextureAtlasSprite(TextureAtlas.f_118260_, new ResourceLocation("missingno")));
			}
			return sprites;
		}

		@Override
		public TextureAtlasSprite m_5819_(int age, int lifetime) {
			List<TextureAtlasSprite> list = sprites();
			// The lifetime is floored at 1, so lifetime 0 picks the first sprite where the game's
			// sprite set divides by zero and throws; with 3 sprites, age 5 of lifetime 10 gives 5
			// * 2 / 10 = index 1.
			return list.get(age * (list.size() - 1) / Math.max(1, lifetime));
		}

		@Override
		public TextureAtlasSprite m_213979_(RandomSource random) {
			List<TextureAtlasSprite> list = sprites();
			return list.get(random.m_188503_(list.size()));
		}
	}
}
