/*
 * Provides a client-only sprite particle that keeps its drawn size at 0.8 for its first 20 ticks,
 * then shrinks it in a straight line to zero by tick 40. The nested provider holds the SpriteSet
 * and builds one particle for each spawn request from a position and a velocity. The particle
 * copies the velocity unchanged and sets a 40-tick limit in f_107225_. It then recomputes
 * f_107663_ on every m_5989_ call from the tick count in f_107224_.
 */
package net.mcreator.roaring.client.particle;

import java.util.Objects;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class SwoonParticle extends TextureSheetParticle {

    private final SpriteSet spriteSet;

    // Provider do rejestracji czasteczki
    public static SwoonParticleProvider provider(SpriteSet spriteSet) {
        return new SwoonParticleProvider(spriteSet);
    }

    // Provider zgodny z Particle SpriteSet
    public static class SwoonParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public SwoonParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            // Ignores typeIn, so every spawn shares the one SpriteSet captured when this provider
            // was built.
            return new SwoonParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
        }
    }

    // normalny rozmiar przez większość życia
    private final float startSize = 0.8F;
    // od którego ticku zacząć zmniejszać (20 = 1 sekunda)
    private final int shrinkStartTick = 20;

    protected SwoonParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;
        this.m_107250_(0.2F, 0.2F);
        this.f_107663_ *= startSize;
        this.f_107225_ = 40;
        this.f_107226_ = 0F;
        this.f_107219_ = false;
        this.f_107215_ = vx * 1.0D;
        this.f_107216_ = vy * 1.0D;
        this.f_107217_ = vz * 1.0D;
        this.m_108335_(spriteSet);
    }

    @Override
    public int m_6355_(float partialTick) {
        return 0xF000F0;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107432_;
    }

    @Override
    public void m_5989_() {
        // The superclass step runs first, so the value written below replaces whatever that step
        // left in f_107663_ for this tick.
        super.m_5989_();
        // animacja: zmniejszanie pod koniec życia
        if (this.f_107224_ < shrinkStartTick) {
            this.f_107663_ = startSize;
        } else {
            // Math.max keeps the divisor at 1 or more if f_107225_ is ever 20 or less. With the 40
            // set in the constructor, the duration is 20, so at f_107224_ = 30, t = 0.5 and
            // f_107663_ = 0.8 × 0.5 = 0.4.
            int shrinkDuration = Math.max(1, this.f_107225_ - shrinkStartTick);
            float t = (float)(this.f_107224_ - shrinkStartTick) / shrinkDuration; // 0 .. 1
            if (t > 1F) t = 1F;
            this.f_107663_ = startSize * (1F - t);
        }
    }
}
