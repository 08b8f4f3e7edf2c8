/*
 * Checks the server side: that loading registers every entity, block, item, trade, command and
 * packet receiver, and how the /spell subcommands read and change player data. It also checks that
 * this data persists across a restart. Commands run through host.command, either as a player or
 * with null as the console. Each test reads the returned feedback and errors or asks
 * PlayerDataManager directly.
 */
package com.example;

import com.example.book.FlitwickBook;
import com.example.book.SpellAtlasBook;
import com.example.item.ModItems;
import com.example.item.WandItem;
import com.example.screen.TeamHogwartsScreen;
import com.example.spell.PlayerDataManager;
import com.example.spell.SpellRegistry;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.Host;
import net.minecraft.class_2168;
import net.minecraft.class_3222;
import net.minecraft.class_3852;
import net.minecraft.class_3853;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ServerJobsTest extends HostFixture {

    @Test
    void loadRegistersEverything() {
        // Each id is looked up in the registry and must not be missing.
        for (String e : List.of("spell_projectile", "stone_guardian", "patronus")) assertNotNull(class_7923.field_41177.method_10223(id(e)), e);
        for (String b : List.of("protego_maxima", "caterwauling", "stone_guardian_block")) {
            assertNotNull(class_7923.field_41175.method_10223(id(b)), b);
            // Each block is also registered as an item under the same id.
            assertNotNull(class_7923.field_41178.method_10223(id(b)), b + " item");
        }
        assertNotNull(class_7923.field_41181.method_10223(id("protego_maxima_be")));
        assertNotNull(class_7923.field_41181.method_10223(id("caterwauling_be")));
        // The patronus id is also registered in the registry that ModEffects.PATRONUS belongs to.
        assertNotNull(class_7923.field_41174.method_10223(id("patronus")));
        // Counts registered items that are WandItem instances, whatever their ids.
        long wands = class_7923.field_41178.entries().values().stream().filter(i -> i instanceof WandItem).count();
        assertEquals(8, wands);
        for (String i : List.of("wand_core", "basic_spell_atlas", "flitwick_book")) assertNotNull(class_7923.field_41178.method_10223(id(i)), i);
        assertEquals(17, SpellRegistry.SPELLS.size());
        assertEquals(7, SpellAtlasBook.PAGES.size());
        assertEquals(7, FlitwickBook.PAGES.size());
        assertEquals(1, class_3853.trades(class_3852.field_17060, 2).size());
        assertEquals(1, class_3853.trades(class_3852.field_17060, 4).size());
        // Only the top-level command names are compared; their subcommands are checked by the
        // tests below.
        var commands = host.server.method_3734().method_9235().getRoot().getChildren().stream().map(n -> n.getName()).toList();
        assertTrue(commands.containsAll(List.of("spell", "team-hogwarts")));
        // These receivers handle packets that the client sends.
        for (String r : List.of("cast_basic", "request_player_spell_data", "update_wheel_slot", "select_active_spell_slot",
                "set_patronus", "research_spell", "toggle_enemy_category", "add_enemy_player", "remove_enemy_player",
                "set_guardian_behavior", "request_team_data")) assertTrue(ServerPlayNetworking.hasReceiver(id(r)), r);
        // These receivers handle packets that the server sends.
        for (String r : List.of("open_team_menu", "team_data_sync", "sync_player_spell_data", "sync_hud_data", "open_patronus_select")) {
            assertTrue(ClientPlayNetworking.hasReceiver(id(r)), r);
        }
    }

    @Test
    void spellLearnTeachesAndRefuses() throws Exception {
        class_2168 ok = host.command(player, "/spell learn leviosa");
        assertEquals(List.of("§a✓ §eSteve §abüyüyü öğrendi: §fLeviosa"), ok.feedback);
        assertTrue(PlayerDataManager.hasSpell(player, "leviosa"));
        var dispatcher = host.server.method_3734().method_9235();
        // The completion for the prefix lev offers only leviosa out of all registered spells.
        assertEquals(List.of("leviosa"), dispatcher.getCompletionSuggestions("spell learn lev", ok));
        assertEquals(List.of("Büyü bulunamadı: nox"), host.command(player, "/spell learn nox").errors);
        assertEquals(List.of("Steve bu büyüyü zaten biliyor!"), host.command(player, "/spell learn leviosa").errors);
        // Alex has not joined yet, so the target argument finds no player.
        assertEquals(List.of("No player was found"), host.command(player, "/spell learn accio Alex").errors);
        class_3222 alex = host.join("Alex");
        // A null source runs the command as the console, which may teach another player.
        host.command(null, "/spell learn accio Alex");
        assertTrue(PlayerDataManager.hasSpell(alex, "accio"));
        for (String admin : List.of("learn leviosa", "mana set 500", "regeneration set 99", "xp set 500 Steve")) {
            // For a player without operator rights, the admin subcommands fail as bad arguments,
            // and the checks below show none of them took effect.
            assertEquals(List.of("Incorrect argument for command"), host.command(alex, "/spell " + admin).errors, "not an operator: " + admin);
        }
        assertFalse(PlayerDataManager.hasSpell(alex, "leviosa"));
        // Alex keeps the default maximum mana of 50, and Steve's XP stays 0, so the xp command
        // aimed at Steve did nothing either.
        assertEquals(50f, PlayerDataManager.getMaxMana(alex));
        assertEquals(0f, PlayerDataManager.getCurrentXP(player));
        assertEquals(1, host.command(alex, "/spell list").feedback.size(), "listing stays open to everyone");
        assertEquals(0, host.command(null, "/spell learn accio").feedback.size(), "the console has no player of its own");
    }

    @Test
    void spellListShowsLearnedOrNone() {
        assertEquals(List.of("§cSteve henüz hiç büyü öğrenmedi!"), host.command(player, "/spell list").feedback);
        host.command(player, "/spell learn leviosa");
        host.command(player, "/spell learn accio");
        assertEquals(List.of("§eSteve büyüleri: §fleviosa, accio"), host.command(null, "/spell list Steve").feedback);
    }

    @Test
    void manaSetLowersCurrentAndRefusesNegative() {
        host.command(player, "/spell mana set 80");
        // Raising the maximum to 80 leaves current mana at 50.
        assertEquals(80f, PlayerDataManager.getMaxMana(player));
        assertEquals(50f, PlayerDataManager.getCurrentMana(player));
        host.command(player, "/spell mana set 30");
        // Lowering the maximum to 30 brings current mana down to 30 as well.
        assertEquals(30f, PlayerDataManager.getCurrentMana(player));
        class_2168 refused = host.command(player, "/spell mana set -1");
        // The argument's lower bound of 0 rejects the value before the command runs, so the
        // maximum stays 30.
        assertEquals(List.of("Float must not be less than 0.0, found -1.0"), refused.errors);
        assertEquals(30f, PlayerDataManager.getMaxMana(player));
    }

    @Test
    void regenerationSetAddAndRemove() {
        host.command(player, "/spell regeneration set 4");
        host.command(player, "/spell regeneration add_total 2.5");
        // Worked sum: 4 + 2.5 = 6.5. Removing 10 afterwards clamps at 0.
        assertEquals(6.5f, PlayerDataManager.getManaRegen(player));
        host.command(player, "/spell regeneration delete_remove 10");
        assertEquals(0f, PlayerDataManager.getManaRegen(player), "regeneration never goes below zero");
    }

    @Test
    void xpAddTotalLevelsUp() {
        host.command(player, "/spell xp set 100");
        host.command(player, "/spell xp add_total 500");
        // Worked count: 100 + 500 = 600 XP. Reaching level 2 takes 150, leaving 450, and reaching
        // level 3 takes 300, leaving 150.
        assertEquals(3, PlayerDataManager.getLevel(player), "150 for level 1, 300 for level 2");
        assertEquals(150f, PlayerDataManager.getCurrentXP(player));
        // Two level-ups give one focus point each.
        assertEquals(2, PlayerDataManager.getFocusPoints(player));
        assertEquals("§6✦ Seviye atladın! §eYeni seviye: §f3 §7(§a+1 Odak Puanı§7)", lastMessage());
    }

    @Test
    void teamHogwartsOpensTheTeamMenuOnTheClient() {
        assertTrue(host.command(player, "/team-hogwarts").errors.isEmpty());
        assertInstanceOf(TeamHogwartsScreen.class, host.client.field_1755);
    }

    @Test
    void manaRegeneratesEveryTickAndReachesTheHud() {
        host.command(player, "/spell regeneration set 20");
        PlayerDataManager.setCurrentMana(player, 10);
        host.tick(3);
        // Worked count: a regeneration of 20 raised mana from 10 to 13 over 3 ticks, one point per
        // tick.
        assertEquals(13f, PlayerDataManager.getCurrentMana(player), 0.001);
        hold(ModItems.MESE_ASA);
        select("leviosa");
        PlayerDataManager.addXP(player, 40);
        host.tick(2);
        String hud = frame().text();
        // With leviosa in the active slot, the HUD shows the name cut to Levio, followed by the
        // slot S:1.
        assertTrue(hud.contains("Levio\nS:1\n"), hud);
        assertTrue(hud.contains("14/50\n"), "the last sync was on tick 4: " + hud);
        // 40 XP is short of the 150 needed for level 2, so the level stays 1.
        assertTrue(hud.contains("Lv.1\n"), hud);
    }

    @Test
    void playerDataSurvivesARestart() {
        host.command(player, "/spell learn leviosa");
        class_3222 alex = host.join("Alex");
        host.command(player, "/spell mana set 80 Alex");
        // Saving through the world's persistent state manager clears the dirty flag that the check
        // below reads.
        world.method_17983().method_125();
        assertFalse(PlayerDataManager.getInstance().method_79());
        host.leave(alex);
        assertTrue(PlayerDataManager.getInstance().method_79(), "a player leaving marks the data for the next save");
        host.stop();

        // A second host on the same world directory loads what the first one saved.
        Host second = new Host(worldDir);
        class_3222 steve = second.join("Steve");
        assertEquals(List.of("§eSteve büyüleri: §fleviosa"), second.command(steve, "/spell list").feedback);
        // Alex's entry holds only a changed maximum mana, no spells, and is still kept.
        assertEquals(80f, PlayerDataManager.getMaxMana(second.join("Alex")), "a player with only mana keeps it");
    }
}
