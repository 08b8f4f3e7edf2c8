/*
 * Server-side block entity for a protective sphere of radius 6 around its block, active only once
 * an owner UUID is set. Each tick it removes every projectile inside the sphere and gives a status
 * effect to every enemy of the owner inside it. Every 10 ticks it also outlines the sphere with 24
 * blue dust particles. The owner is stored in NBT under "ownerUuid", the same way the Caterwauling
 * entity stores it.
 */
package com.example.block;

import com.example.HogwartsCraft;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.joml.Vector3f;

public class ProtegoMaximaBlockEntity extends class_2586 {
    private UUID ownerUuid;

    public ProtegoMaximaBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.PROTEGO_MAXIMA_BE, pos, state);
    }

    public UUID getOwnerUuid() {
        return ownerUuid;
    }

    public void setOwnerUuid(UUID uuid) {
        this.ownerUuid = uuid;
        method_5431();
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, ProtegoMaximaBlockEntity blockEntity) {
        // Unlike the Caterwauling entity, this tick is not throttled; only the particle drawing
        // below waits for every 10th tick.
        if (world == null || world.method_8608()) return;

        UUID owner = blockEntity.getOwnerUuid();
        if (owner == null) return;

        if (world instanceof class_3218 serverWorld) {
            // This one radius drives the particle sphere, both search boxes and the
            // squared-distance checks.
            double radius = 6.0;

            // 1. Kubbe parçacıklarını oluştur (mavi renk)
            if (world.method_8510() % 10 == 0) {
                int points = 24;
                double goldenRatio = (1.0 + Math.sqrt(5.0)) / 2.0;

                for (int i = 0; i < points; i++) {
                    // Fibonacci-sphere layout: cos(theta) steps evenly, so yOff = 6 × (1 − (i +
                    // 0.5)/12) runs from 5.75 at i = 0 down to −5.75 at i = 23 in 0.5 steps.
                    // Meanwhile phi advances about 222.5° per point, so neighbouring points do not
                    // line up.
                    double theta = Math.acos(1.0 - 2.0 * (i + 0.5) / points);
                    double phi = 2.0 * Math.PI * i / goldenRatio;

                    double xOff = radius * Math.sin(theta) * Math.cos(phi);
                    double yOff = radius * Math.cos(theta);
                    double zOff = radius * Math.sin(theta) * Math.sin(phi);

                    // Mavi parçacık oluştur
                    serverWorld.method_14199(
                            new class_2390(new Vector3f(0.6f, 0.8f, 1.0f), 1.0f),
                            pos.method_10263() + 0.5 + xOff,
                            pos.method_10264() + 0.5 + yOff,
                            pos.method_10260() + 0.5 + zOff,
                            1, 0, 0, 0, 0
                    );
                }
            }

            // 2. Projeleri durdur (ok, kar topu vb.)
            List<class_1676> projectiles = serverWorld.method_8390(
                    class_1676.class,
                    new class_238(pos).method_1014(radius),
                    entity -> true
            );

            // The filter accepts every projectile, so shots fired by the owner are removed too.
            for (class_1676 projectile : projectiles) {
                // The search boxes are cubes, so this check trims them to a sphere by comparing
                // the value with radius squared (36). For example, a projectile at block offset
                // (4, 4, 1) gives 33 and is removed, while one at (4, 4, 3) gives 41 and is kept
                // even though it is inside the box.
                double distance = projectile.method_24515().method_10262(pos);
                if (distance <= radius * radius) {
                    // Parçacık efekti oluştur
                    serverWorld.method_14199(
                            class_2398.field_11248,
                            projectile.method_23317(),
                            projectile.method_23318(),
                            projectile.method_23321(),
                            5, 0.1, 0.1, 0.1, 0.05
                    );

                    // Projeyi yok et
                    projectile.method_31472();
                }
            }

            // 3. Düşman moblara efekt uygula
            List<class_1309> nearbyEnemies = serverWorld.method_8390(
                    class_1309.class,
                    new class_238(pos).method_1014(radius),
                    entity -> HogwartsCraft.isEnemyByUuid(owner, entity, serverWorld)
            );

            for (class_1309 enemy : nearbyEnemies) {
                double distance = enemy.method_24515().method_10262(pos);
                if (distance <= radius * radius) {
                    // The effect lasts 80 ticks at amplifier 1, with ambient off and particles
                    // shown. Because this runs every tick, an enemy that stays inside keeps
                    // receiving it again.
                    enemy.method_6092(new class_1293(class_1294.field_5920, 80, 1, false, true));
                }
            }
        }
    }

    // NBT Serialization
    @Override
    public void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        if (ownerUuid != null) {
            nbt.method_25927("ownerUuid", ownerUuid);
        }
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        if (nbt.method_25928("ownerUuid")) {
            ownerUuid = nbt.method_25926("ownerUuid");
        }
    }
}
