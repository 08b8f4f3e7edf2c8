/*
 * A glowing companion tied to one player. On each server tick it draws an animal outline out of
 * dust particles around its own position, and it removes itself once the owner dies or loses the
 * Patronus effect. The owner is held both as a live player object and as a UUID. setOwner fills
 * both, but loading from NBT restores only the UUID and the type, so the tick looks the player up
 * again from the UUID while the reference is empty. The animal type string selects one of the
 * shape routines and falls back to the cat shape. A private goal walks it toward an owner more
 * than 4 blocks away, and the tick teleports it to the owner beyond 20 blocks.
 */
package com.example.entity;

import com.example.effect.ModEffects;

import java.util.UUID;

import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1379;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2390;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import org.joml.Vector3f;

/**
 * Built on a pathfinding mob base, which gives it the goal selector and navigation used by the
 * follow goal and wandering. The constructor and every tick mark it invulnerable and silent.
 */
public class PatronusEntity extends class_1314 {
    
    /**
     * Held as a live player reference; after a reload it is found again by ownerUuid, which is
     * written to NBT.
     */
    private class_1657 owner;
    /**
     * Persisted under "ownerUuid". It is null until setOwner or a load supplies it, and while it
     * is null the tick runs no owner checks at all.
     */
    private UUID ownerUuid;
    /**
     * Free-form key matched against the switch in the tick. Null or any unmatched value draws the
     * cat.
     */
    private String animalType;

    public PatronusEntity(class_1299<? extends class_1314> type, class_1937 world) {
        super(type, world);
        this.method_5684(true); // Ölümsüz
        this.method_5803(true); // Sessiz
    }

    /**
     * Maximum health 1000 and movement speed 0.4, layered on the base mob attribute set.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1314.method_26828()
                .method_26868(class_5134.field_23716, 1000.0)
                .method_26868(class_5134.field_23719, 0.4);
    }

    /**
     * The player must be non-null. Its UUID is taken at once, so the owner can be found again
     * after a save even though the player object itself is never written.
     */
    public void setOwner(class_1657 player) {
        this.owner = player;
        this.ownerUuid = player.method_5667();
    }

    public UUID getOwnerUuid() {
        return this.ownerUuid;
    }

    public void setAnimalType(String type) {
        this.animalType = type;
    }

    public String getAnimalType() {
        return this.animalType;
    }

    @Override
    protected void method_5959() {
        // Lower numbers win, so following the owner pre-empts wandering at speed 0.6 and looking
        // at players within 8 blocks.
        this.field_6201.method_6277(1, new FollowOwnerGoal(this));
        this.field_6201.method_6277(2, new class_1379(this, 0.6));
        this.field_6201.method_6277(3, new class_1361(this, class_1657.class, 8f));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Both flags are reapplied after the base tick every time, so anything that clears them
        // holds only until the next tick.
        this.method_5684(true);
        this.method_5803(true);

        // Re-resolves the owner after a reload. If the player is not in this world the reference
        // stays null, every owner check below is skipped, and the shape is still drawn.
        if (owner == null && ownerUuid != null) owner = this.method_37908().method_18470(ownerUuid);
        // Sahibi öldüyse veya iksir bittiyse yok ol
        if (owner != null) {
            // Discards and returns straight away, so no particles appear on the tick the owner is
            // found dead.
            if (!owner.method_5805()) {
                this.method_31472();
                return;
            }
            // Patronus iksiri kontrolü
            if (!owner.method_6059(ModEffects.PATRONUS)) {
                // Only the presence of the effect matters here, because PatronusEffect's own tick
                // does nothing. Once the effect expires or is removed, the companion goes on that
                // same tick.
                this.method_31472();
                return;
            }
            // Mesafe çok açıldıysa sahibinin yanına ışınlan
            if (this.method_5858(owner) > 400.0) { // 20 blok
                // Uses squared distance, and 400 is 20 blocks squared. An owner 21 blocks away
                // (441) makes it jump to the owner's exact coordinates.
                this.method_20620(owner.method_23317(), owner.method_23318(), owner.method_23321());
            }
        }

        // Particles are spawned through the server world, so the client-side copy of the entity
        // skips this block, and the cast below only runs where the world is a server world.
        if (!this.method_37908().field_9236) {
            class_3218 serverWorld = (class_3218) this.method_37908();
            // For example, a loaded type of "fox" matches no case and reaches the default cat
            // branch, just as a null type does.
            String type = (animalType != null) ? animalType : "cat";

            // HAYVAN FORMLARI
            switch (type) {
                case "wolf": spawnWolfShape(serverWorld); break;
                case "polar_bear": spawnBearShape(serverWorld); break;
                case "horse": spawnHorseShape(serverWorld); break;
                case "rabbit": spawnRabbitShape(serverWorld); break;
                case "spider": spawnSpiderShape(serverWorld); break;
                case "silverfish": spawnSilverfishShape(serverWorld); break;
                case "sniffer": spawnSnifferShape(serverWorld); break;
                default: spawnCatShape(serverWorld); break; // Varsayılan Kedi
            }
        }
    }

    // PARÇACIK ÇİZME YARDIMCISI (basit)
    private void spawnParticle(class_3218 world, double offsetX, double offsetY, double offsetZ) {
        // Each shape point emits two dust particles at the same spot: a near-white one of size 0.8
        // with 0.02 spread and a bluer one of size 1.2 with 0.05 spread. Offsets are added to the
        // position without rotation, so every shape stays aligned to the world axes whichever way
        // the entity faces.
        world.method_14199(new class_2390(new Vector3f(0.9f, 0.95f, 1.0f), 0.8f),
                this.method_23317() + offsetX, this.method_23318() + offsetY, this.method_23321() + offsetZ,
                1, 0.02, 0.02, 0.02, 0.0);
        
        world.method_14199(new class_2390(new Vector3f(0.4f, 0.7f, 1.0f), 1.2f),
                this.method_23317() + offsetX, this.method_23318() + offsetY, this.method_23321() + offsetZ,
                1, 0.05, 0.05, 0.05, 0.0);
    }

    // --- 1. KEDİ ---
    private void spawnCatShape(class_3218 world) {
        // Body row along x at height 0.4, head toward +z at 0.3 and tail toward -z. Most of the
        // shapes below use this +z-forward layout.
        for (double i = -0.3; i <= 0.3; i += 0.15) { spawnParticle(world, i, 0.4, 0.0); }
        spawnParticle(world, 0.0, 0.8, 0.3);
        spawnParticle(world, 0.1, 0.9, 0.3); spawnParticle(world, -0.1, 0.9, 0.3);
        spawnParticle(world, 0.2, 1.1, 0.3); spawnParticle(world, -0.2, 1.1, 0.3);
        spawnParticle(world, 0.4, 0.3, -0.3); spawnParticle(world, 0.5, 0.5, -0.3);
        spawnParticle(world, 0.2, 0.1, 0.2); spawnParticle(world, -0.2, 0.1, 0.2);
        spawnParticle(world, 0.2, 0.1, -0.2); spawnParticle(world, -0.2, 0.1, -0.2);
    }

    // --- 2. KURT (Geniş vücut, uzun kuyruk, sivri kafa) ---
    private void spawnWolfShape(class_3218 world) {
        // Same layout as the cat but wider (x up to ±0.4) and higher (0.5), with the head points
        // raised to 1.2 for a pointed look.
        for (double i = -0.4; i <= 0.4; i += 0.15) { spawnParticle(world, i, 0.5, 0.0); }
        spawnParticle(world, 0.0, 0.9, 0.4); // Boyun
        spawnParticle(world, 0.15, 0.95, 0.4); spawnParticle(world, -0.15, 0.95, 0.4);
        spawnParticle(world, 0.2, 1.2, 0.4); spawnParticle(world, -0.2, 1.2, 0.4); // Kafa (Sivri)
        spawnParticle(world, 0.0, 0.85, 0.6); 
        spawnParticle(world, 0.5, 0.7, -0.4); spawnParticle(world, 0.6, 0.9, -0.5); // Kuyruk
        // Bacakları uzun
        spawnParticle(world, 0.25, 0.1, 0.3); spawnParticle(world, -0.25, 0.1, 0.3);
        spawnParticle(world, 0.25, 0.1, -0.3); spawnParticle(world, -0.25, 0.1, -0.3);
    }

    // --- 3. AYI (Büyük, yuvarlak) ---
    private void spawnBearShape(class_3218 world) {
        // A filled grid in the x–y plane at z 0, with columns every 0.2 from -0.5 and rows every
        // 0.2 from 0.3, giving a solid block rather than a single body line.
        for (double x = -0.5; x <= 0.5; x += 0.2) {
            for (double y = 0.3; y <= 0.9; y += 0.2) { spawnParticle(world, x, y, 0.0); }
        }
        spawnParticle(world, 0.0, 1.2, 0.2); // Kafa
        spawnParticle(world, 0.2, 1.3, 0.2); spawnParticle(world, -0.2, 1.3, 0.2); // Kulaklar
        spawnParticle(world, 0.3, 1.5, 0.2); spawnParticle(world, -0.3, 1.5, 0.2); // Kulak ucu
        spawnParticle(world, 0.3, 0.1, 0.3); spawnParticle(world, -0.3, 0.1, 0.3);
        spawnParticle(world, 0.3, 0.1, -0.3); spawnParticle(world, -0.3, 0.1, -0.3);
    }

    // --- 4. AT (Uzun boyun, baş, 4 bacak) ---
    private void spawnHorseShape(class_3218 world) {
        // Longest body row, x from -0.6 to 0.6 at height 0.7. The neck then climbs along +z to the
        // head at 1.3, with the nose at z 0.9.
        for (double i = -0.6; i <= 0.6; i += 0.15) { spawnParticle(world, i, 0.7, 0.0); }
        spawnParticle(world, 0.0, 1.0, 0.4); // Boyun Arkası
        spawnParticle(world, 0.0, 1.2, 0.5); 
        spawnParticle(world, 0.0, 1.3, 0.7); // Kafa
        spawnParticle(world, 0.0, 1.2, 0.9); // Burun
        spawnParticle(world, 0.15, 1.1, 0.4); spawnParticle(world, -0.15, 1.1, 0.4); // Yele
        spawnParticle(world, 0.25, 0.4, 0.4); spawnParticle(world, 0.25, 0.1, 0.4); // Ön Yanı
        spawnParticle(world, -0.25, 0.4, 0.4); spawnParticle(world, -0.25, 0.1, 0.4);
        spawnParticle(world, 0.25, 0.4, -0.4); spawnParticle(world, 0.25, 0.1, -0.4); // Arka Yanı
        spawnParticle(world, -0.25, 0.4, -0.4); spawnParticle(world, -0.25, 0.1, -0.4);
        spawnParticle(world, 0.0, 0.8, -0.7); spawnParticle(world, 0.0, 0.6, -0.8); // Kuyruk
    }

    // --- 5. TAVŞAN (Küçük, kulaklı) ---
    private void spawnRabbitShape(class_3218 world) {
        // Smallest shape, with a finer 0.1 step across x ±0.2 and ears stacked at 0.7 and 0.9.
        for (double i = -0.2; i <= 0.2; i += 0.1) { spawnParticle(world, i, 0.3, 0.0); }
        spawnParticle(world, 0.0, 0.55, 0.1); // Boyun
        spawnParticle(world, 0.1, 0.7, 0.1); spawnParticle(world, 0.1, 0.9, 0.1); // Kulaklar
        spawnParticle(world, -0.1, 0.7, 0.1); spawnParticle(world, -0.1, 0.9, 0.1);
        spawnParticle(world, 0.15, 0.1, 0.1); spawnParticle(world, -0.15, 0.1, 0.1); // Ayaklar
        spawnParticle(world, 0.0, 0.3, -0.2); // Arka (Kuyruk)
    }

    // --- 6. ÖRÜMCEK (Geniş ve Alçak) ---
    private void spawnSpiderShape(class_3218 world) {
        // Built from fixed points only. Each leg is two points stepping outward and downward,
        // ending at x ±0.7 and height 0.1.
        spawnParticle(world, 0.3, 0.3, 0.0); spawnParticle(world, -0.3, 0.3, 0.0); // Gövde
        spawnParticle(world, 0.0, 0.3, 0.4); // Kafa
        // Bacaklar
        spawnParticle(world, 0.5, 0.2, 0.3); spawnParticle(world, 0.7, 0.1, 0.2); // Ön Sol
        spawnParticle(world, -0.5, 0.2, 0.3); spawnParticle(world, -0.7, 0.1, 0.2); // Ön Sağ
        spawnParticle(world, 0.5, 0.2, -0.1); spawnParticle(world, 0.7, 0.1, -0.2); // Arka Sol
        spawnParticle(world, -0.5, 0.2, -0.1); spawnParticle(world, -0.7, 0.1, -0.2); // Arka Sağ
    }

    // --- 7. GÜMÜŞBALIK (Uzun ve İnce) ---
    private void spawnSilverfishShape(class_3218 world) {
        // A dense spine at height 0.15 with legs on both sides at z ±0.15. Unlike the other
        // shapes, its head sits at +x 0.4 rather than toward +z.
        for (double i = -0.4; i <= 0.4; i += 0.1) { spawnParticle(world, i, 0.15, 0.0); }
        // Yanlardan Bacaklar
        for (double i = -0.3; i <= 0.3; i += 0.15) {
            spawnParticle(world, i, 0.05, 0.15);
            spawnParticle(world, i, 0.05, -0.15);
        }
        // Antenli Kafa
        spawnParticle(world, 0.4, 0.2, 0.1); spawnParticle(world, 0.4, 0.2, -0.1);
    }

    // --- 8. SNIFFER (Gövde, büyük gaga) ---
    private void spawnSnifferShape(class_3218 world) {
        // Gövde
        for (double x = -0.5; x <= 0.5; x += 0.2) {
            // Two stacked rows at heights 0.6 and 0.8 form the body, and the snout then extends
            // along +z out to 0.9.
            spawnParticle(world, x, 0.6, 0.0);
            spawnParticle(world, x, 0.8, 0.0);
        }
        // Gaga
        spawnParticle(world, 0.0, 1.0, 0.4);
        spawnParticle(world, 0.2, 1.0, 0.5);
        spawnParticle(world, -0.2, 1.0, 0.5);
        spawnParticle(world, 0.0, 0.9, 0.7); // Burun ucu
        spawnParticle(world, 0.0, 0.85, 0.9);
        // 4 Ayağı
        spawnParticle(world, 0.3, 0.3, 0.3); spawnParticle(world, 0.3, 0.1, 0.3);
        spawnParticle(world, -0.3, 0.3, 0.3); spawnParticle(world, -0.3, 0.1, 0.3);
        spawnParticle(world, 0.3, 0.3, -0.3); spawnParticle(world, 0.3, 0.1, -0.3);
        spawnParticle(world, -0.3, 0.3, -0.3); spawnParticle(world, -0.3, 0.1, -0.3);
    }

    // Sahibini takip etme hedefi
    private static class FollowOwnerGoal extends class_1352 {
        /**
         * Reads the outer entity's private owner field directly, so it sees whatever setOwner or
         * the UUID lookup in the tick has filled in.
         */
        private final PatronusEntity entity;
        
        public FollowOwnerGoal(PatronusEntity entity) {
            this.entity = entity;
        }
        
        @Override
        public boolean method_6264() {
            // Squared distance 16 means the goal starts only beyond 4 blocks. With no owner
            // resolved it never starts, which leaves wandering in charge.
            return entity.owner != null && entity.method_5858(entity.owner) > 16.0;
        }
        
        @Override
        public void method_6268() {
            if (entity.owner != null) {
                // Renews the path to the owner's current position on each goal tick at speed
                // multiplier 1.0, so it keeps up with an owner who keeps moving.
                entity.method_5942().method_6335(entity.owner, 1.0);
            }
        }
    }

    /**
     * Refusing pushes and leads means neither other entities nor a lead can drag it away from the
     * owner.
     */
    @Override
    public boolean method_5810() { return false; } // İtilemesin
    @Override
    public boolean method_5931(class_1657 player) { return false; } // Tasmayla bağlanamasın

    // VERİ KAYDETME İŞLEMLERİ
    
    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Only the UUID and the animal type are written, and each only when set. On reading, a
        // missing key leaves the matching field unchanged.
        if (this.ownerUuid != null) nbt.method_25927("ownerUuid", this.ownerUuid);
        if (this.animalType != null) {
            nbt.method_10582("animalType", this.animalType);
        }
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // The UUID comes back but owner stays null until the next tick resolves it from this
        // value.
        if (nbt.method_25928("ownerUuid")) this.ownerUuid = nbt.method_25926("ownerUuid");
        if (nbt.method_10545("animalType")) {
            this.animalType = nbt.method_10558("animalType");
        }
    }
}
