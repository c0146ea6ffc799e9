package net.mcreator.roaring.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class RoaringKnightRandomTeleportTriggerProcedure {

    public static void execute(Entity entity) {
        // Si está ocupado con otra habilidad, salir inmediatamente
        if (entity.getPersistentData().m_128471_("isBusy")) return;

        if (entity instanceof Mob mob) {
            // Timer que se sube cada tick
            double timer = entity.getPersistentData().m_128459_("randomTeleportTimer") + 1;
            entity.getPersistentData().m_128347_("randomTeleportTimer", timer);

            // Cuando llega entre 8 y 10 segundos (160–200 ticks), reiniciar el timer
            if (timer >= 160 + Math.random() * 40) {
                // Reset whether or not the teleport roll succeeds.
                entity.getPersistentData().m_128347_("randomTeleportTimer", 0);

                // 33% de probabilidad de teletransportarse
                if (Math.random() < 0.33) {
                    entity.getPersistentData().m_128379_("isTeleporting", true);
                    entity.getPersistentData().m_128347_("teleportStage", 0);
                    entity.getPersistentData().m_128347_("teleportCooldown", 0);
                    RoaringKnightTeleportNearTargetProcedure.execute(entity);
                }
            }

            // Teleport aleatorio adicional (chance muy baja por tick)
            if (Math.random() < 1.0 / (20.0 * 75.0)) {
                entity.getPersistentData().m_128379_("isTeleporting", true);
                entity.getPersistentData().m_128347_("teleportStage", 0);
                RoaringKnightTeleportNearTargetProcedure.execute(entity);
            }
        }
    }
}
