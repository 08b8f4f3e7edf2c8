/*
 * Casts the player's selected spell when a wand is used. On the server it reads the active spell,
 * charges its mana cost through PlayerDataManager, and then picks a branch by spell id. The
 * branches summon a Patronus or ask the client to pick an animal, fire a SpellProjectile for the
 * listed combat spells, repair the off-hand item, or report an unknown spell. Both sides then put
 * the wand on a short cooldown and report success.
 */
package com.example.item;

import com.example.HogwartsCraft;
import com.example.effect.ModEffects;
import com.example.entity.PatronusEntity;
import com.example.spell.PlayerDataManager;
import com.example.spell.PlayerSpellData;
import com.example.spell.SpellProjectile;
import com.example.spell.SpellRegistry;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class WandItem extends class_1792 {
    /**
     * Wood name given at registration, such as "oak"; it is only returned by getWandType here.
     */
    private final String wandType;

    public WandItem(class_1792.class_1793 settings, String wandType) {
        super(settings);
        this.wandType = wandType;
    }

    public String getWandType() {
        return wandType;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        // Spell logic runs only on the server; the client skips straight to the cooldown and the
        // success result.
        if (!world.field_9236) {
            // ═══════ AKTİF BÜYÜYÜ AL ═══════
            String activeSpell = PlayerDataManager.getActiveSpell(player);
            // With no spell selected, the use fails before any mana is charged and before the
            // cooldown is set.
            if (activeSpell == null) {
                player.method_7353(class_2561.method_43470("§cSeçili büyü yok! J ile çarkı düzenle."), true);
                return class_1271.method_22431(player.method_5998(hand));
            }

            // Mana kontrol
            SpellRegistry.SpellEntry spellEntry = SpellRegistry.getSpell(activeSpell);
            // A spell id missing from the registry skips the mana check entirely and still reaches
            // the switch below.
            if (spellEntry != null && !PlayerDataManager.useMana(player, spellEntry.manaCost)) {
                player.method_7353(class_2561.method_43470("§cYetersiz mana!"), true);
                return class_1271.method_22431(player.method_5998(hand));
            }

            // Branches below run only after useMana has accepted the cost.
            switch (activeSpell) {
                case "patronus" -> {
                    // Önce sihirli hayvan seçilmiş mi?
                    if (!PlayerDataManager.hasPatronusAnimal(player)) {
                        // Hayvan seç ekranını göster
                        ServerPlayNetworking.send(
                            (class_3222) player,
                            new class_2960("hogwartscraft", "open_patronus_select"),
                            PacketByteBufs.empty()
                        );
                        // The client is sent an empty open_patronus_select packet, and nothing is
                        // spawned on this use.
                        break;
                    }
                    // Zaten var mı?
                    boolean alreadyExists = !world.method_18023(HogwartsCraft.PATRONUS,
                            class_238.method_30048(player.method_19538(), 100, 100, 100),
                            e -> player.method_5667().equals(e.getOwnerUuid())).isEmpty();
                    // The search box is 100 blocks on each side and centered on the player, so a
                    // Patronus owned by this player within about 50 blocks in any direction counts
                    // as active.
                    if (alreadyExists) {
                        // Nothing is summoned, so the mana spent above is given back.
                        PlayerDataManager.setCurrentMana(player, PlayerDataManager.getCurrentMana(player) + spellEntry.manaCost);
                        player.method_7353(class_2561.method_43470("§bPatronusun zaten aktif!"), true);
                        return class_1271.method_22431(player.method_5998(hand));
                    }
                    // Yeni Patronus entity spawn et
                    PatronusEntity patronus = new PatronusEntity(HogwartsCraft.PATRONUS, world);
                    patronus.setOwner(player);
                    String patronusAnimal = PlayerDataManager.getPatronusAnimal(player);
                    patronus.setAnimalType(patronusAnimal);
                    patronus.method_5808(player.method_23317(), player.method_23318(), player.method_23321(),
                            player.method_36454(), player.method_36455());
                    world.method_8649(patronus);

                    // 3 dakikalık efekt ver
                    player.method_6092(new class_1293(ModEffects.PATRONUS, 3600, 0, false, false));
                    // 3600 ticks at 20 ticks per second gives the three minutes; amplifier 0 is
                    // the first level, the effect is not ambient, and its particles are hidden.
                    player.method_7353(class_2561.method_43470("§b✦ Patronus çağrıldı!"), true);
                }
                case "leviosa", "expelliarmus", "bombarda", "alowhomora",
                     "glacius", "arresto_momentum", "incendio",
                     "petrificus_totalus", "revelio", "accio",
                     "depulso", "caterwauling", "piertotum_locomotor",
                     "protego_maxima", "basic_cast" -> {

                    // Projectile power is the player's basic cast power scaled by their
                    // multiplier, for example 4 × 1.5 = 6; the spell id is handed to the
                    // projectile along with it.
                    float power = PlayerSpellData.getBasicCastPower(player)
                            * PlayerDataManager.getPowerMultiplier(player);

                    SpellProjectile projectile = new SpellProjectile(world, player, activeSpell, power);
                    class_243 direction = player.method_5720().method_1021(2.5);
                    // The velocity call normalizes the direction, so the speed 2.5 is passed with it,
                    // with zero divergence.
                    projectile.method_7485(direction.field_1352, direction.field_1351, direction.field_1350, 2.5f, 0.0f);
                    world.method_8649(projectile);
                    // A null player argument plays the sound for everyone nearby, the caster
                    // included, at half volume and normal pitch.
                    world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                            class_3417.field_14873, class_3419.field_15254, 0.5f, 1.0f);
                }
                case "reparo" -> {
                    // sol eldeki eşyayı tamir et
                    class_1799 offhand = player.method_6079();
                    // Both checks are needed: the item must be able to take damage and must
                    // currently have some.
                    if (offhand.method_7963() && offhand.method_7986()) {
                        // Damage 0 restores full durability in one cast.
                        offhand.method_7974(0);
                        player.method_7353(class_2561.method_43470("§a✦ §f" + offhand.method_7964().getString() + " §atamir edildi!"), true);
                        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                                class_3417.field_14559, class_3419.field_15248, 0.5f, 1.5f);
                    } else {
                        player.method_7353(class_2561.method_43470("§cSol elde tamir edilebilir hasarlı bir eşya yok!"), true);
                    }
                }
                // Reached by any id not listed above, including one the registry does not know.
                default -> {
                    player.method_7353(class_2561.method_43470("§eHenüz uygulanmamış büyü: " + activeSpell), true);
                }
            }
        }
        // Short cooldown (2 ticks) after every cast
        player.method_7357().method_7906(this, 2);

        // Failures above return before this point, so only casts that got this far receive the
        // cooldown.
        return class_1271.method_22427(player.method_5998(hand));
    }
}
