/*
 * Block entity that, once an owner UUID is set, checks on the server every 20 ticks for living
 * entities near the block that HogwartsCraft.isEnemyByUuid counts as the owner's enemies, and
 * plays a sound if it finds any. The owner is kept in one field and saved to and loaded from NBT
 * under "ownerUuid", so it survives reloads.
 */
package com.example.block;

import com.example.HogwartsCraft;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class CaterwaulingBlockEntity extends class_2586 {
    private UUID ownerUuid;

    public CaterwaulingBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.CATERWAULING_BE, pos, state);
    }

    public UUID getOwnerUuid() {
        return ownerUuid;
    }

    public void setOwnerUuid(UUID uuid) {
        this.ownerUuid = uuid;
        method_5431();
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, CaterwaulingBlockEntity blockEntity) {
        // The rest runs only when the world time is a multiple of 20, e.g. at 40 but not at 41, so
        // the particles and the enemy search happen once per 20 ticks.
        if (world.method_8510() % 20 != 0) return;

        UUID owner = blockEntity.getOwnerUuid();
        // An entity placed without a call to setOwnerUuid, or loaded from NBT that lacks the key,
        // stays idle.
        if (owner == null) return;

        if (world instanceof class_3218 serverWorld) {
            // The particles appear above the centre of the top face, with x and z offset by 0.5
            // and y by 1.0.
            serverWorld.method_14199(
                    class_2398.field_11224,
                    pos.method_10263() + 0.5,
                    pos.method_10264() + 1.0,
                    pos.method_10260() + 0.5,
                    3,
                    0.2, 0.2, 0.2, 0.5
            );

            // Alarm çal
            List<class_1309> nearby = serverWorld.method_8390(
                    class_1309.class,
                    new class_238(pos).method_1014(8.0), // Blok etrafı
                    entity -> HogwartsCraft.isEnemyByUuid(owner, entity, serverWorld)
            );

            // One sound plays per check, however many enemies the search box holds; that box is
            // the block grown by 8 on every side.
            if (!nearby.isEmpty()) {
                world.method_43128(
                        null,
                        pos.method_10263(),
                        pos.method_10264(),
                        pos.method_10260(),
                        class_3417.field_17265,
                        class_3419.field_15245,
                        1.0f,
                        1.0f
                );
            }
        }
    }

    // NBT Serialization
    @Override
    public void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        // The key is written only when an owner exists, and reading checks for it first, so an
        // ownerless entity is still ownerless after it reloads.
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
