/*
 * Sets up the mod's server side. It registers three entity types when the class loads, and it
 * wires registries, commands and books during initialization. A per-tick loop advances mana and
 * arrest state and pushes HUD data to each player. It also answers client packets for casting,
 * spell wheel slots, research and team settings. Packet fields are decoded in each receiver, while
 * the work itself runs inside server.execute on the server thread. Each outgoing payload is
 * written field by field, so its order must match the reader in HogwartsCraftClient.
 */
package com.example;

import com.example.block.ModBlockEntities;
import com.example.block.ModBlocks;
import com.example.book.BookPage;
import com.example.book.FlitwickBook;
import com.example.book.SpellAtlasBook;
import com.example.command.SpellLearnCommand;
import com.example.command.TeamHogwartsCommand;
import com.example.effect.ModEffects;
import com.example.entity.PatronusEntity;
import com.example.entity.StoneGuardianEntity;
import com.example.item.ModItems;
import com.example.item.WandItem;
import com.example.spell.PlayerDataManager;
import com.example.spell.PlayerSpellData;
import com.example.spell.SpellProjectile;
import com.example.spell.SpellRegistry;

import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1429;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HogwartsCraft implements ModInitializer {
    public static final String MOD_ID = "hogwartscraft";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Entity types are registered in static initializers, so they exist as soon as this class
     * loads, before onInitialize runs. The client renderer registrations read these same fields.
     * Each id is MOD_ID plus the same path that is passed as the last builder string.
     */
    public static final class_1299<SpellProjectile> SPELL_PROJECTILE = class_2378.method_10230(
        class_7923.field_41177, new class_2960(MOD_ID, "spell_projectile"),
        class_1299.class_1300.<SpellProjectile>method_5903(SpellProjectile::new, class_1311.field_17715)
            .method_17687(0.25f, 0.25f).method_27299(64).method_5905("spell_projectile"));

    public static final class_1299<StoneGuardianEntity> STONE_GUARDIAN = class_2378.method_10230(
        class_7923.field_41177, new class_2960(MOD_ID, "stone_guardian"),
        class_1299.class_1300.<StoneGuardianEntity>method_5903(StoneGuardianEntity::new, class_1311.field_17715)
            .method_17687(1.4f, 2.7f).method_27299(64).method_5905("stone_guardian"));

    public static final class_1299<PatronusEntity> PATRONUS = class_2378.method_10230(
        class_7923.field_41177, new class_2960(MOD_ID, "patronus"),
        class_1299.class_1300.<PatronusEntity>method_5903(PatronusEntity::new, class_1311.field_17715)
            .method_17687(0.8f, 1.2f).method_27299(64).method_5905("patronus"));

    @Override
    public void onInitialize() {
        // method_80 on the server's PlayerDataManager runs when the server stops and again on
        // every player disconnect.
        ServerLifecycleEvents.SERVER_STOPPING.register(s -> PlayerDataManager.get(s).method_80());
        ServerPlayConnectionEvents.DISCONNECT.register((h, s) -> PlayerDataManager.get(s).method_80());

        VillagerTrades.register();
        FlitwickBook.init();
        TeamHogwartsCommand.register();
        // Only the two living entity types are paired with their createAttributes result;
        // SPELL_PROJECTILE gets no attribute registration.
        FabricDefaultAttributeRegistry.register(STONE_GUARDIAN, StoneGuardianEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(PATRONUS, PatronusEntity.createAttributes());

        ModBlocks.registerModBlocks();
        ModBlockEntities.registerAll();
        ModEffects.register();
        ModItems.registerModItems();
        SpellRegistry.registerAll();
        SpellAtlasBook.init();
        SpellLearnCommand.register();

        // Calling get when the server starts makes the manager exist before the first tick, and
        // the tick handler calls it again on every tick.
        ServerLifecycleEvents.SERVER_STARTED.register(s -> PlayerDataManager.get(s));

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            PlayerDataManager.get(server); // load ensures it's ready
            // For each player on every tick, mana is advanced and arrested players are passed to
            // tickArrested. A HUD packet is sent only when method_3780 is even.
            server.method_3760().method_14571().forEach(p -> {
                PlayerDataManager.tickMana(p);
                // Yakalanan oyuncuları hareket ettirme (sabit kal)
                if (PlayerDataManager.isArrested(p)) {
                    PlayerDataManager.tickArrested(p);
                }
                if (server.method_3780() % 2 == 0) {
                    // Field order is active spell, slot, current mana, max mana, level, current
                    // XP, then XP needed for the current level. This must match the sync_hud_data
                    // reader on the client. A null active spell is sent as an empty string, and
                    // the client turns it back into null.
                    class_2540 data = PacketByteBufs.create();
                    data.method_10814(PlayerDataManager.getActiveSpell(p) == null ? "" : PlayerDataManager.getActiveSpell(p));
                    data.writeInt(PlayerDataManager.getActiveSlot(p));
                    data.writeFloat(PlayerDataManager.getCurrentMana(p));
                    data.writeFloat(PlayerDataManager.getMaxMana(p));
                    data.writeInt(PlayerDataManager.getLevel(p));
                    data.writeFloat(PlayerDataManager.getCurrentXP(p));
                    data.writeFloat(PlayerDataManager.getXPForLevel(PlayerDataManager.getLevel(p)));
                    ServerPlayNetworking.send(p, new class_2960(MOD_ID, "sync_hud_data"), data);
                }
            });
            
            // Tüm dünyalardaki yakalanan (oyuncu olmayan) varlıkları durdur
            server.method_3738().forEach(world -> {
                world.method_27909().forEach(entity -> {
                    // class_1657 instances are skipped because players were already ticked in the
                    // per-player loop above, so each arrested entity advances once per tick.
                    if (entity instanceof class_1309 living && !(entity instanceof class_1657)) {
                        if (PlayerDataManager.isArrested(living)) {
                            PlayerDataManager.tickArrested(living);
                        }
                    }
                });
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(new class_2960(MOD_ID, "cast_basic"),
            (server, player, handler, buf, responseSender) -> server.execute(() -> {
                // A cast only happens while the main-hand item is a WandItem. Power is the
                // player's basic cast power scaled by their multiplier; for example, 4.0 × 1.5
                // gives 6.0.
                class_1799 stack = player.method_6047();
                if (!(stack.method_7909() instanceof WandItem)) return;
                float power = PlayerSpellData.getBasicCastPower(player);
                power *= PlayerDataManager.getPowerMultiplier(player);
                SpellProjectile proj = new SpellProjectile(player.method_37908(), player, "basic_cast", power);
                // The velocity call normalizes the direction, so the speed 2.5 is passed with it,
                // with no spread.
                class_243 lookDir = player.method_5720().method_1021(2.5);
                proj.method_7485(lookDir.field_1352, lookDir.field_1351, lookDir.field_1350, 2.5f, 0f);
                player.method_37908().method_8649(proj);
            }));

        ServerPlayNetworking.registerGlobalReceiver(new class_2960(MOD_ID, "request_player_spell_data"),
            (server, player, handler, buf, responseSender) -> server.execute(() -> {
                // Payload order is level, focus points, learned-spell count followed by each name,
                // then exactly 12 slot strings with empty standing for null. research_spell sends
                // the same layout, and the client reads exactly 12 slots, so getSlots must hold at
                // least 12 entries.
                class_2540 data = PacketByteBufs.create();
                int level = PlayerDataManager.getLevel(player);
                int fp = PlayerDataManager.getFocusPoints(player);
                List<String> learned = PlayerDataManager.getLearnedSpells(player);
                String[] slots = PlayerDataManager.getSlots(player);
                data.writeInt(level);
                data.writeInt(fp);
                data.writeInt(learned.size());
                for (String s : learned) data.method_10814(s);
                for (int i = 0; i < 12; i++) data.method_10814(slots[i] == null ? "" : slots[i]);
                ServerPlayNetworking.send(player, new class_2960(MOD_ID, "sync_player_spell_data"), data);
            }));

        ServerPlayNetworking.registerGlobalReceiver(new class_2960(MOD_ID, "update_wheel_slot"),
            (server, player, handler, buf, responseSender) -> {
                // The buffer is decoded here, before server.execute, and only the decoded values
                // are carried into the task. An empty id means the slot is cleared.
                int index = buf.readInt();
                String spellId = buf.method_19772();
                if (spellId.equals("")) spellId = null;
                // The copy is needed because the lambda can only capture an effectively final
                // variable.
                String finalSpellId = spellId;
                server.execute(() -> {
                    String[] slots = PlayerDataManager.getSlots(player);
                    // Out-of-range indices are ignored. A non-null spell is placed only if the
                    // player has learned it, while null clears the slot without that check.
                    if (index < 0 || index >= slots.length) return;
                    if (finalSpellId != null && !PlayerDataManager.hasSpell(player, finalSpellId)) return;
                    PlayerDataManager.setSlot(player, index, finalSpellId);
                });
            });

        ServerPlayNetworking.registerGlobalReceiver(new class_2960(MOD_ID, "select_active_spell_slot"),
            (server, player, handler, buf, responseSender) -> {
                int index = buf.readInt();
                server.execute(() -> {
                    // The index is bounded by the slot array length, so with 12 slots only 0 to 11
                    // are accepted.
                    if (index < 0 || index >= PlayerDataManager.getSlots(player).length) return;
                    PlayerDataManager.setActiveSlot(player, index);
                });
            });

        ServerPlayNetworking.registerGlobalReceiver(new class_2960(MOD_ID, "set_patronus"),
            (server, player, handler, buf, responseSender) -> {
                String animal = buf.method_19772();
                server.execute(() -> {
                    // The animal string is stored exactly as sent and echoed back in a chat
                    // message.
                    PlayerDataManager.setPatronusAnimal(player, animal);
                    player.method_7353(class_2561.method_43470("§a✦ Patronus hayvanın §e" + animal + " §aseçildi!"), false);
                });
            });

        ServerPlayNetworking.registerGlobalReceiver(new class_2960(MOD_ID, "research_spell"),
            (server, player, handler, buf, responseSender) -> {
                String pageId = buf.method_19772();
                server.execute(() -> {
                    // Hem SpellAtlasBook hem FlitwickBook'tan sayfa ara
                    BookPage page = SpellAtlasBook.PAGES.stream()
                            .filter(bp -> bp.id.equals(pageId)).findFirst().orElse(null);
                    // Atlas pages are searched first, so if both books had a page with the same
                    // id, the atlas page would win.
                    if (page == null) {
                        page = FlitwickBook.PAGES.stream()
                                .filter(bp -> bp.id.equals(pageId)).findFirst().orElse(null);
                    }
                    // Each failed precondition returns with no message: an unknown page, a page
                    // without a reward spell, a spell already known, too low a level, or a missing
                    // prerequisite spell.
                    if (page == null) return;
                    if (page.rewardSpell == null) return;
                    if (PlayerDataManager.hasSpell(player, page.rewardSpell)) return;
                    if (PlayerDataManager.getLevel(player) < page.requiredLevel) return;
                    if (page.requiredSpell != null && !PlayerDataManager.hasSpell(player, page.requiredSpell)) return;
                    // Malzeme kontrolü
                    for (class_1799 req : page.requiredItems) {
                        // Every requirement is checked before anything is removed, so a shortfall
                        // on any one item consumes nothing and only shows the error message.
                        if (player.method_31548().method_18861(req.method_7909()) < req.method_7947()) {
                            player.method_7353(class_2561.method_43470("§cYetersiz malzeme!"), false);
                            return;
                        }
                    }
                    // Malzemeleri düş
                    for (class_1799 req : page.requiredItems) {
                        // Removal walks inventory slots in order and takes up to the amount still
                        // owed from each matching stack. For example, owing 5 with stacks of 3 and
                        // 4 takes 3 and then 2, leaving 2 in the second stack.
                        int remaining = req.method_7947();
                        for (int i = 0; i < player.method_31548().method_5439(); i++) {
                            class_1799 inv = player.method_31548().method_5438(i);
                            if (inv.method_7909() == req.method_7909()) {
                                int taken = Math.min(remaining, inv.method_7947());
                                inv.method_7934(taken);
                                remaining -= taken;
                                if (remaining <= 0) break;
                            }
                        }
                    }
                    // Büyüyü öğren
                    PlayerDataManager.learnSpell(player, page.rewardSpell);
                    // The chat message uses the registry display name and falls back to the raw
                    // spell id when getSpell returns null.
                    SpellRegistry.SpellEntry entry = SpellRegistry.getSpell(page.rewardSpell);
                    String name = entry != null ? entry.displayName : page.rewardSpell;
                    player.method_7353(class_2561.method_43470("§a✦ §e" + name + " §aöğrenildi!"), false);
                    // Client'ı senkronize et
                    class_2540 sync = PacketByteBufs.create();
                    // The same sync_player_spell_data layout as request_player_spell_data is sent,
                    // so an open book or wheel screen refreshes right after the spell is learned.
                    sync.writeInt(PlayerDataManager.getLevel(player));
                    sync.writeInt(PlayerDataManager.getFocusPoints(player));
                    List<String> learned = PlayerDataManager.getLearnedSpells(player);
                    sync.writeInt(learned.size());
                    for (String s : learned) sync.method_10814(s);
                    String[] slots = PlayerDataManager.getSlots(player);
                    for (int i = 0; i < 12; i++) sync.method_10814(slots[i] == null ? "" : slots[i]);
                    ServerPlayNetworking.send(player, new class_2960(MOD_ID, "sync_player_spell_data"), sync);
                });
            });

        // Takım Hogwarts ağ işleyicileri
        ServerPlayNetworking.registerGlobalReceiver(new class_2960(MOD_ID, "toggle_enemy_category"),
            (server, player, handler, buf, sender) -> {
                String cat = buf.method_19772();
                // Team-setting changes send no reply packet, so the client gets fresh state only
                // through request_team_data.
                server.execute(() -> PlayerDataManager.toggleEnemyCategory(player, cat));
            });
        ServerPlayNetworking.registerGlobalReceiver(new class_2960(MOD_ID, "add_enemy_player"),
            (server, player, handler, buf, sender) -> {
                String name = buf.method_19772();
                server.execute(() -> PlayerDataManager.addEnemyPlayer(player, name));
            });
        ServerPlayNetworking.registerGlobalReceiver(new class_2960(MOD_ID, "remove_enemy_player"),
            (server, player, handler, buf, sender) -> {
                String name = buf.method_19772();
                server.execute(() -> PlayerDataManager.removeEnemyPlayer(player, name));
            });
        ServerPlayNetworking.registerGlobalReceiver(new class_2960(MOD_ID, "set_guardian_behavior"),
            (server, player, handler, buf, sender) -> {
                String beh = buf.method_19772();
                server.execute(() -> {
                    PlayerDataManager.setGuardianBehavior(player, beh);
                    player.method_7353(class_2561.method_43470("§aKoruyucu davranışı: §e" + beh), true);
                });
            });
        ServerPlayNetworking.registerGlobalReceiver(new class_2960(MOD_ID, "request_team_data"),
            (server, player, handler, buf, sender) -> server.execute(() -> {
                // Four booleans go first, in the fixed order monster, neutral, passive, player.
                // Then come the enemy-name count and the names, then the guardian behavior string;
                // team_data_sync on the client reads them in this order.
                class_2540 data = PacketByteBufs.create();
                Set<String> cats = PlayerDataManager.getEnemyCategories(player);
                data.writeBoolean(cats.contains("monster"));
                data.writeBoolean(cats.contains("neutral"));
                data.writeBoolean(cats.contains("passive"));
                data.writeBoolean(cats.contains("player"));
                Set<String> enemies = PlayerDataManager.getEnemyPlayers(player);
                data.writeInt(enemies.size());
                enemies.forEach(data::method_10814);
                data.method_10814(PlayerDataManager.getGuardianBehavior(player));
                ServerPlayNetworking.send(player, new class_2960(MOD_ID, "team_data_sync"), data);
            }));
    }

    /** Oyuncunun düşmanı olup olmadığını kontrol et */
    public static boolean isEnemy(class_3222 player, class_1309 target, class_3218 world) {
        // A target with the owner's own UUID is never an enemy. A player target is an enemy if it
        // is named in the owner's list or if the player category is on. Other targets map to
        // monster for class_1588, passive for class_1429, and neutral for anything else. The type
        // checks run in that order, so the first match decides.
        UUID ownerUuid = player.method_5667();
        // Sahibin kendisine saldırma — kategori kontrolünden önce
        if (target.method_5667().equals(ownerUuid)) return false;

        // Example: with only "monster" enabled, a player who is not in the name list gives false,
        // and a class_1588 target gives true.
        if (target instanceof class_3222 targetPlayer) {
            String targetName = targetPlayer.method_5477().getString();
            // Özel düşman listesindeyse kontrolsüz saldır
            if (PlayerDataManager.isEnemyPlayer(ownerUuid, targetName)) return true;
            // "player" kategorisi etkinse saldır
            if (PlayerDataManager.isEnemyCategory(ownerUuid, "player")) return true;
            return false;
        }
        if (target instanceof class_1588) return PlayerDataManager.isEnemyCategory(ownerUuid, "monster");
        if (target instanceof class_1429) return PlayerDataManager.isEnemyCategory(ownerUuid, "passive");
        // Nötr varlıklar: Golem vb. — "neutral" kategorisi
        return PlayerDataManager.isEnemyCategory(ownerUuid, "neutral");
    }


    /** Dışarıdan gelen owner UUID ile düşman kontrolü */
    public static boolean isEnemyByUuid(UUID ownerUuid, class_1309 target, class_3218 world) {
        // Sahibin kendisine saldırma
        if (target.method_5667().equals(ownerUuid)) return false;

        // This gives the same decision as isEnemy for every target type, but the owner is given
        // directly as a UUID, so no live player object is needed.
        if (target instanceof class_3222 targetPlayer) {
            String name = targetPlayer.method_5477().getString();
            if (PlayerDataManager.isEnemyPlayer(ownerUuid, name)) return true;
            return PlayerDataManager.isEnemyCategory(ownerUuid, "player");
        }
        if (target instanceof class_1588) return PlayerDataManager.isEnemyCategory(ownerUuid, "monster");
        if (target instanceof class_1429)  return PlayerDataManager.isEnemyCategory(ownerUuid, "passive");
        return PlayerDataManager.isEnemyCategory(ownerUuid, "neutral");
    }
}
