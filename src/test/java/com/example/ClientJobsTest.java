/*
 * Drives the client through the host the way a player would: key presses, mouse clicks on rendered
 * text, typed input and raw packets. Each check then reads the server-side state back through
 * PlayerDataManager or the text of the next frame. Every test starts from the fresh world and
 * player that HostFixture builds, so no state carries over between tests.
 */
package com.example;

import com.example.item.ModItems;
import com.example.render.SpellBeamRenderer;
import com.example.screen.DumbledoresDiaryScreen;
import com.example.screen.FlitwickBookScreen;
import com.example.screen.PatronusSelectScreen;
import com.example.screen.SpellAtlasScreen;
import com.example.screen.SpellWheelEditScreen;
import com.example.screen.SpellWheelScreen;
import com.example.screen.TeamHogwartsScreen;
import com.example.spell.PlayerDataManager;
import com.example.spell.SpellProjectile;

import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_437;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ClientJobsTest extends HostFixture {

    private int projectiles() {
        // Counts every SpellProjectile in a box reaching 50 blocks out from the spawn point on x
        // and z and from y 0 to 200; projectiles outside that box are not counted.
        return world.method_8390(SpellProjectile.class, new class_238(-50, 0, -50, 50, 200, 50), e -> true).size();
    }

    private void press(int key) {
        // One tick after the key press gives the key handlers and any packets they send time to be
        // handled before the caller asserts.
        host.client.pressKey(key);
        host.tick(1);
    }

    @Test
    void hudShowsOnlyWithAWand() {
        host.tick(2);
        assertFalse(frame().text().contains("Aktif Büyü"));
        hold(ModItems.HUS_ASA);
        String hud = frame().text();
        // A fresh player has nothing in the active slot, so the name shows as —. Slot index 0 is
        // shown as S:1, mana is full at 50 of 50, and the level is 1.
        assertTrue(hud.contains("Aktif Büyü") && hud.contains("—\nS:1\n") && hud.contains("50/50\n") && hud.contains("Lv.1"), hud);
    }

    @Test
    void teamScreenSendsEachChangeAndShowsTheSyncedData() {
        host.command(player, "/team-hogwarts");
        click("Canavar", 0);
        // The typed name has to reach a text field, so this click must focus it. The find on the
        // next line fails if it does not.
        host.client.click(36, 184, 0);
        host.client.type("Alex");
        assertNotNull(frame().find("Alex"), "the typed name shows over the panel");
        click("+ Ekle", 0);
        // Once Alex has been added, a name of only spaces is tried next; the enemy set checked
        // below must still hold just Alex.
        host.client.type("  ");
        click("+ Ekle", 0);
        click("Saldır", 0);
        assertEquals(Set.of("monster"), PlayerDataManager.getEnemyCategories(player));
        assertEquals(Set.of("Alex"), PlayerDataManager.getEnemyPlayers(player), "a blank name sends nothing");
        assertEquals("attack", PlayerDataManager.getGuardianBehavior(player));

        // Closing the screen and opening it again means the lines below show what the server
        // synced back, not what the old widgets held.
        host.client.method_1507(null);
        host.command(player, "/team-hogwarts");
        String shown = frame().text();
        assertTrue(shown.contains("§d[✓] ✦ Canavar") && shown.contains("§7[ ] ◈ Tarafsiz") && shown.contains("§c✗ §fAlex")
                && shown.contains("§7Aktif: §eSaldır"), shown);
        // Clicking the ✗ entry sends the removal, which empties the enemy players set.
        click("§c✗ §fAlex", 0);
        assertTrue(PlayerDataManager.getEnemyPlayers(player).isEmpty());
    }

    @Test
    void wheelEditAssignsAndClearsSlotsOfLearnedSpells() {
        // The spell is learned directly on the server side. J then opens the edit screen, which
        // lists only learned spells.
        PlayerDataManager.learnSpell(player, "leviosa");
        press(GLFW.GLFW_KEY_J);
        assertInstanceOf(SpellWheelEditScreen.class, host.client.field_1755);
        click("Leviosa", 0);
        // The same point is clicked with button 0 to assign and with button 1 to clear; the
        // asserts show it lies on slot 0.
        host.client.click(277, 30, 0);
        assertEquals("leviosa", PlayerDataManager.getSlots(player)[0]);
        host.client.click(277, 30, 1);
        assertNull(PlayerDataManager.getSlots(player)[0]);

        // The buffer carries the slot index first and then the spell id. Sending it straight from
        // the client skips the screen, so only the server can refuse the unlearned spell.
        class_2540 buf = PacketByteBufs.create();
        buf.writeInt(2);
        buf.method_10814("bombarda");
        ClientPlayNetworking.send(id("update_wheel_slot"), buf);
        assertNull(PlayerDataManager.getSlots(player)[2], "bombarda is not learned");
    }

    /** Where a point at the given angle (clockwise from the top) lies on the wheel's ring. */
    private static int[] onWheel(double degrees) {
        // Subtracting 90 makes 0° point up. For example, 0° gives a = −90°, so x = 213 and y = 120
        // − 80 = 40, while 90° gives a = 0 and the point (293, 120), right of (213, 120) at radius
        // 80.
        double a = Math.toRadians(degrees - 90);
        return new int[] {(int) Math.round(213 + Math.cos(a) * 80), (int) Math.round(120 + Math.sin(a) * 80)};
    }

    @Test
    void spellWheelOpensOnceWhileHeldAndPicksTheSlotUnderTheMouse() {
        hold(ModItems.MESE_ASA);
        host.client.pressKey(GLFW.GLFW_KEY_G);
        host.tick(1);
        class_437 wheel = host.client.field_1755;
        assertInstanceOf(SpellWheelScreen.class, wheel);
        host.tick(3);
        // Three more ticks with G still down leave the same screen instance, so holding the key
        // does not reopen the wheel.
        assertSame(wheel, host.client.field_1755);

        int[] right = onWheel(90);
        host.client.release(right[0], right[1], 0);
        // The point at 90° lies on slot index 3; releasing there both picks it and closes the
        // wheel.
        assertEquals(3, PlayerDataManager.getActiveSlot(player));
        assertNull(host.client.field_1755);

        // G is released first so that the next press counts as a new one and opens the wheel
        // again.
        host.client.releaseKey(GLFW.GLFW_KEY_G);
        press(GLFW.GLFW_KEY_G);
        // (215, 121) is only about 2 pixels from (213, 120), well inside the ring. The release
        // closes the wheel but keeps slot 3 active.
        host.client.release(215, 121, 0);
        assertEquals(3, PlayerDataManager.getActiveSlot(player), "near the centre nothing is picked");
        assertNull(host.client.field_1755);
    }

    @Test
    void wheelSectorsAreCentredOnTheirSlots() {
        hold(ModItems.MESE_ASA);
        // Setting the screen directly skips the key, so only the release position decides the
        // slot.
        host.client.method_1507(new SpellWheelScreen());
        int[] leftHalfOfSlot1 = onWheel(20);
        host.client.release(leftHalfOfSlot1[0], leftHalfOfSlot1[1], 0);
        assertEquals(1, PlayerDataManager.getActiveSlot(player));
        host.client.method_1507(new SpellWheelScreen());
        // 350° sits just left of the top and is still picked as slot 0, so slot 0's sector
        // straddles the top instead of starting there.
        int[] leftHalfOfSlot0 = onWheel(350);
        host.client.release(leftHalfOfSlot0[0], leftHalfOfSlot0[1], 0);
        assertEquals(0, PlayerDataManager.getActiveSlot(player));
    }

    @Test
    void keypadSetsTheActiveSlot() {
        // Keypad 4 selects the zero-based slot index 3.
        press(GLFW.GLFW_KEY_KP_4);
        assertEquals(3, PlayerDataManager.getActiveSlot(player));
    }

    @Test
    void basicCastKeySendsOneCastPerPressWithAWand() {
        press(GLFW.GLFW_KEY_R);
        // With an empty hand the cast key sends nothing.
        assertEquals(0, projectiles());
        hold(ModItems.MESE_ASA);
        host.client.pressKey(GLFW.GLFW_KEY_R);
        host.client.pressKey(GLFW.GLFW_KEY_R);
        host.tick(1);
        // Two presses within a single tick still give two projectiles, one cast per press.
        assertEquals(2, projectiles());
    }

    @Test
    void patronusSelectStoresTheChosenAnimal() {
        // The server sends the open request with an empty buffer; the client opens the selection
        // screen at once.
        ServerPlayNetworking.send(player, id("open_patronus_select"), PacketByteBufs.empty());
        assertInstanceOf(PatronusSelectScreen.class, host.client.field_1755);
        host.client.pressKey(GLFW.GLFW_KEY_ESCAPE);
        assertInstanceOf(PatronusSelectScreen.class, host.client.field_1755, "Escape does not close it");
        // Clicking Kurt stores the id wolf, sends the chat confirmation and closes the screen.
        click("Kurt", 0);
        assertEquals("wolf", PlayerDataManager.getPatronusAnimal(player));
        assertEquals("§a✦ Patronus hayvanın §ewolf §aseçildi!", lastMessage());
        assertNull(host.client.field_1755);
    }

    @Test
    void atlasResearchTakesTheItemsAndTeachesTheSpell() {
        hold(ModItems.BASIC_SPELL_ATLAS);
        host.use(player);
        assertInstanceOf(SpellAtlasScreen.class, host.client.field_1755);
        String shown = frame().text();
        // Before any research the Leviosa entry is shown locked, next to the atlas greeting.
        assertTrue(shown.contains("§c🔒 Wingardium Leviosa") && shown.contains("Temel Büyüler Atlası'na hoş geldin"), shown);
        player.method_31548().method_7394(new class_1799(class_1802.field_8280, 5));
        player.method_31548().method_7394(new class_1799(class_1802.field_8695, 1));
        click("Revelio", 0);
        click("Araştır", 0);
        assertTrue(PlayerDataManager.hasSpell(player, "revelio"));
        // Worked count: 5 of class_1802.field_8280 minus the 3 that Revelio costs leaves 2. The
        // single class_1802.field_8695 is also taken.
        assertEquals(2, player.method_31548().method_18861(class_1802.field_8280));
        assertEquals(0, player.method_31548().method_18861(class_1802.field_8695));
        // After learning, the same page reports the spell as already learned.
        assertTrue(frame().text().contains("§a✓ Büyü zaten öğrenildi!"));
    }

    private void research(String page) {
        // Sends the research packet straight from the client with only the page id, bypassing the
        // atlas screen.
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(page);
        ClientPlayNetworking.send(id("research_spell"), buf);
    }

    @Test
    void researchRefusesMissingItemsLevelOrPrerequisite() {
        player.method_31548().method_7394(new class_1799(class_1802.field_8620, 10));
        player.method_31548().method_7394(new class_1799(class_1802.field_8153, 10));
        player.method_31548().method_7394(new class_1799(class_1802.field_8675, 3));
        research("flitwick_alowhomora");
        assertEquals("§cYetersiz malzeme!", lastMessage());
        research("accio");
        // 150 XP is what takes a new player from level 1 to level 2, as xpAddTotalLevelsUp shows.
        PlayerDataManager.addXP(player, 150);
        research("accio");
        research("flitwick_caterwauling");
        List<String> none = List.of();
        // None of the four requests teaches a spell, and the counts of 10 and 3 below show that no
        // items were taken either.
        assertEquals(none, PlayerDataManager.getLearnedSpells(player));
        assertEquals(10, player.method_31548().method_18861(class_1802.field_8620));
        assertEquals(3, player.method_31548().method_18861(class_1802.field_8675));
    }

    @Test
    void flitwickBookOpensWithItsPages() {
        hold(ModItems.FLITWICK_BOOK);
        host.use(player);
        assertInstanceOf(FlitwickBookScreen.class, host.client.field_1755);
        String shown = frame().text();
        // The book shows an open page and a locked one alongside its author line.
        assertTrue(shown.contains("§b📖 Alowhomora") && shown.contains("§c🔒 Reparo") && shown.contains("Profesör Flitwick"), shown);
    }

    @Test
    void diaryOpensAndShowsTheClickedPage() {
        hold(ModItems.DUMBLEDORES_DIARY);
        host.use(player);
        assertInstanceOf(DumbledoresDiaryScreen.class, host.client.field_1755);
        click("Sayfa 3", 0);
        // Clicking a page label replaces the shown text with that page's text.
        assertTrue(frame().text().contains("Fawkes bugün yine küllerinden doğdu."));
    }

    @Test
    void beamsAreDrawnAfterTranslucentWithAlphaAtMost255() {
        // Draws a beam along +z from z = 2 to z = 10 at height 66. The colour #FF8800 splits into
        // red 255, green 0x88 = 136 and blue 0.
        SpellBeamRenderer.addBeamHex(new class_243(0, 66, 2), new class_243(0, 66, 10), "#FF8800", 100);
        frame();
        // Every vertex written during the frame is read back from the shared tessellator's buffer.
        List<class_287.Vertex> drawn = class_289.method_1348().method_1349().drawn;
        assertEquals(3 * 3 * 4, drawn.size(), "three glow angles of three quads; the fourth side is degenerate along z");
        // The first vertex carries the hex colour unchanged together with an alpha of 38.
        assertArrayEquals(new int[] {255, 136, 0, 38}, new int[] {drawn.get(0).red(), drawn.get(0).green(), drawn.get(0).blue(), drawn.get(0).alpha()});
        assertTrue(drawn.stream().allMatch(v -> v.alpha() <= 255));
    }
}
