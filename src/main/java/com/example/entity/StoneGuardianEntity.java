/*
 * A player-bound golem whose mode is re-read from PlayerDataManager on each server tick and turned
 * into movement and target changes. The mode string selects follow, follow_wait, position, attack
 * or wait, and switching modes clears the remembered guard spot. Choosing an enemy always passes
 * through isEnemy. It exempts the owner, itself, the owner's other guardians, every Patronus and
 * the owner's teammates, then applies the owner's player and category preferences. Only the owner
 * UUID is saved.
 */
package com.example.entity;

import com.example.spell.PlayerDataManager;

import java.util.UUID;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1429;
import net.minecraft.class_1439;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_268;
import net.minecraft.class_269;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class StoneGuardianEntity extends class_1439 {
    
    private UUID ownerUuid;
    /**
     * Starts as "follow" and is not saved, so after a load the first tick adopts whatever mode the
     * owner has set.
     */
    private String currentBehavior = "follow";
    /**
     * Anchor for "position" mode, taken from the guardian's location on its first tick in that
     * mode.
     */
    private class_243 savedPosition = null;

    public StoneGuardianEntity(class_1299<? extends class_1439> entityType, class_1937 world) {
        super(entityType, world);
    }

    /**
     * Speed 0.35 and attack damage 15, layered on the golem attribute set.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1439.method_26886()
            .method_26868(class_5134.field_23719, 0.35)
            .method_26868(class_5134.field_23721, 15.0);
    }

    @Override
    protected void method_5959() {
        // The melee goal attacks whatever target the tick code sets. The revenge goal lets it
        // respond to attackers, subject to the canTarget override below.
        this.field_6201.method_6277(1, new class_1366(this, 1.0, true));
        this.field_6201.method_6277(2, new class_1394(this, 0.8));
        this.field_6201.method_6277(3, new class_1376(this));
        
        // Hedef seçici: saldırana karşılık ver
        this.field_6185.method_6277(1, new class_1399(this)); 
    }

    /**
     * Only the UUID is kept. The player is looked up by it on every tick, so an owner who is not
     * in this world counts as absent.
     */
    public void setOwner(class_1657 player) {
        this.ownerUuid = player.method_5667();
    }

    @Override
    public void method_5773() {
        super.method_5773();
        
        // Nothing below runs on the client or for an unowned guardian, though the goals registered
        // above still run in both cases.
        if (!this.method_37908().field_9236 && ownerUuid != null) {
            // equals is called on the result, so the manager must return a non-null mode for this
            // owner.
            String newBehavior = PlayerDataManager.getGuardianBehavior(ownerUuid);
            
            if (!newBehavior.equals(currentBehavior)) {
                currentBehavior = newBehavior;
                // Clearing the anchor means a later switch into "position" guards the spot the
                // guardian is on at that point, not an old one.
                savedPosition = null; 
            }

            class_1657 owner = this.method_37908().method_18470(ownerUuid);

            // A mode that matches no case leaves both movement and target untouched.
            switch (currentBehavior) {
                case "follow":
                    if (owner != null) {
                        // Squared distances: 64 is 8 blocks and 900 is 30 blocks. At 31 blocks
                        // (961) both checks fire, and the teleport places it beside the owner.
                        if (this.method_5858(owner) > 64.0) this.method_5942().method_6335(owner, 1.2);
                        if (this.method_5858(owner) > 900.0) this.method_20620(owner.method_23317(), owner.method_23318(), owner.method_23321());
                    }
                    // Sets the nearest enemy when one exists but does not clear an earlier target
                    // when none is found.
                    setTargetIfEnemy(ownerUuid);
                    break;

                case "follow_wait":
                    if (owner != null) {
                        // Takip Et
                        if (this.method_5858(owner) > 64.0) this.method_5942().method_6335(owner, 1.2);
                        if (this.method_5858(owner) > 900.0) this.method_20620(owner.method_23317(), owner.method_23318(), owner.method_23321());

                        // Saldır (Sahibinin vurduğunu vur)
                        class_1309 ownerAttacking = owner.method_6052();
                        // Copies whatever the owner last attacked, or clears the target, so in
                        // this mode it fights only alongside the owner. With the owner absent, the
                        // target is left as it was.
                        if (ownerAttacking != null) {
                            this.method_5980(ownerAttacking);
                        } else {
                            this.method_5980(null); // Etrafta kimseye saldırma
                        }
                    }
                    break;

                case "position":
                    if (savedPosition == null) savedPosition = this.method_19538();
                    class_1309 nearbyEnemy = findClosestEnemy(ownerUuid);
                    
                    if (nearbyEnemy != null) {
                        this.method_5980(nearbyEnemy);
                        this.method_5942().method_6335(nearbyEnemy, 1.2);
                    } else {
                        this.method_5980(null);
                        // 4.0 is a squared distance, so it walks back only when more than 2 blocks
                        // from the anchor and otherwise stops its path.
                        if (this.method_5649(savedPosition.field_1352, savedPosition.field_1351, savedPosition.field_1350) > 4.0) {
                            this.method_5942().method_6337(savedPosition.field_1352, savedPosition.field_1351, savedPosition.field_1350, 1.2);
                        } else {
                            this.method_5942().method_6340();
                        }
                    }
                    break;

                case "attack":
                    // Same targeting as follow, but with no movement toward the owner.
                    setTargetIfEnemy(ownerUuid);
                    break;

                case "wait":
                    this.method_5942().method_6340();
                    this.method_5980(null);
                    break;
            }
        }
    }

    private void setTargetIfEnemy(UUID ownerId) {
        class_1309 closest = findClosestEnemy(ownerId);
        if (closest != null) this.method_5980(closest);
    }

    // 16 blok içindeki en yakın düşmanı ara
    private class_1309 findClosestEnemy(UUID ownerId) {
        // The search area is the bounding box grown by 16 blocks on every side, a cube rather than
        // a sphere. The match with the smallest squared distance wins, or null when nothing passes
        // isEnemy.
        return this.method_37908().method_8390(class_1309.class, this.method_5829().method_1014(16.0),
            e -> isEnemy(ownerId, e)
        ).stream().min((e1, e2) -> Double.compare(this.method_5858(e1), this.method_5858(e2))).orElse(null);
    }

    // DÜŞMANLIK KONTROLÜ
    private boolean isEnemy(UUID ownerId, class_1309 entity) {
        // With no owner there are no preferences to read, so nothing is an enemy.
        if (entity == null || ownerId == null) return false;

        // 1. SAHİBİ (Dokunulmaz)
        if (entity.method_5667().equals(ownerId)) return false;

        // 2. KENDİSİ (Dokunulmaz)
        if (entity.method_5667().equals(this.method_5667())) return false;

        // 3. DOSTLAR (Dokunulmaz)
        if (entity instanceof StoneGuardianEntity other) {
            // A guardian whose owner is null does not match here, so it goes on to the checks
            // below.
            if (ownerId.equals(other.ownerUuid)) return false;
        }

        // Every Patronus is spared, whoever owns it.
        if (entity instanceof PatronusEntity) return false;

        // 4. TAKIM KONTROLÜ
        class_269 scoreboard = this.method_37908().method_8428();
        class_268 ownerTeam = null;
        // With the owner not in this world, ownerTeam stays null and the team exemption cannot
        // apply.
        class_1657 ownerPlayer = this.method_37908().method_18470(ownerId);
        if (ownerPlayer != null) {
            ownerTeam = scoreboard.method_1164(ownerPlayer.method_5477().getString());
        }
        // Players are team members by name, other entities by UUID string, as getEntityName gives them.
        class_268 entityTeam = scoreboard.method_1164(entity.method_5820());

        // Eğer ikisinin de takımı varsa VE aynı isimdelerse -> DOKUNMA
        if (ownerTeam != null && entityTeam != null && ownerTeam.method_1197().equals(entityTeam.method_1197())) {
            return false; 
        }

        // 5. KULLANICI TERCİHLERİ
        if (entity instanceof class_1657 targetPlayer) {
            // A player is an enemy if the owner's list holds its name or if the whole "player"
            // category is marked.
            return PlayerDataManager.isEnemyPlayer(ownerId, targetPlayer.method_5477().getString()) || 
                   PlayerDataManager.isEnemyCategory(ownerId, "player");
        }

        // Hostile mobs are checked before animals, and anything matching neither, other owners'
        // guardians included, falls to "neutral".
        if (entity instanceof class_1588) {
            return PlayerDataManager.isEnemyCategory(ownerId, "monster");
        }
        
        if (entity instanceof class_1429) {
            return PlayerDataManager.isEnemyCategory(ownerId, "passive");
        }

        return PlayerDataManager.isEnemyCategory(ownerId, "neutral");
    }
    
    @Override
    public boolean method_18395(class_1309 target) {
        // Holds targets chosen by the base class and its goals to the same rules, using this
        // guardian's own owner.
        return isEnemy(this.ownerUuid, target);
    }
    
    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // The mode and anchor are not written, so only the owner link survives a reload.
        if (this.ownerUuid != null) nbt.method_25927("ownerUuid", this.ownerUuid);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_25928("ownerUuid")) this.ownerUuid = nbt.method_25926("ownerUuid");
    }
}
