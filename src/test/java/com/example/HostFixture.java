package com.example;

import com.example.item.ModItems;
import com.example.spell.PlayerDataManager;

import java.nio.file.Path;

import net.fabricmc.loader.Host;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1314;
import net.minecraft.class_1429;
import net.minecraft.class_1588;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertNotNull;

/** Starts the stand-in host on a fresh world with Steve at (0, 64, 0) looking along +z. */
abstract class HostFixture {
    /**
     * Anonymous subclasses because these base classes are abstract; only the Java base class
     * differs between the three.
     */
    static final class_1299<class_1588> MONSTER = type((t, w) -> new class_1588(t, w) {});
    static final class_1299<class_1429> ANIMAL = type((t, w) -> new class_1429(t, w) {});
    static final class_1299<class_1314> NEUTRAL = type((t, w) -> new class_1314(t, w) {});

    @TempDir Path worldDir;
    Host host;
    class_3222 player;
    class_3218 world;

    static class_2960 id(String path) {
        return new class_2960(HogwartsCraft.MOD_ID, path);
    }

    private static <T extends class_1297> class_1299<T> type(class_1299.class_4049<T> factory) {
        // All three share one size and spawn group, so targeting rules depend only on the base
        // class.
        return class_1299.class_1300.method_5903(factory, class_1311.field_17715).method_17687(0.6f, 1.95f).method_5905("mob");
    }

    @BeforeEach
    void startHost() {
        host = new Host(worldDir);
        player = host.join("Steve");
        // Yaw 0 and pitch 0 give the +z view the class comment states.
        player.method_5808(0, 64, 0, 0, 0);
        world = host.server.method_30002();
    }

    <T extends class_1297> T spawn(class_1299<T> type, double x, double y, double z) {
        T entity = type.method_5883(world);
        // Placed before it is added, so it enters the world at this spot.
        entity.method_5814(x, y, z);
        world.method_8649(entity);
        return entity;
    }

    void hold(class_1792 item) {
        player.method_6122(class_1268.field_5808, new class_1799(item));
    }

    /** Teaches the spell, puts it in slot 0 and makes that slot active. */
    void select(String spell) {
        PlayerDataManager.learnSpell(player, spell);
        PlayerDataManager.setSlot(player, 0, spell);
        PlayerDataManager.setActiveSlot(player, 0);
    }

    /** Casts the spell with a wand and full mana as the player would, then lets the projectile fly. */
    void cast(String spell) {
        hold(ModItems.MESE_ASA);
        select(spell);
        // Full mana, so the spell's cost never blocks the cast.
        PlayerDataManager.setCurrentMana(player, PlayerDataManager.getMaxMana(player));
        host.use(player);
        // Ten ticks of flight; checks on effect time and mana take these ten ticks into account.
        host.tick(10);
    }

    String lastMessage() {
        // An empty string when nothing was sent, so comparisons fail instead of throwing.
        return player.messages.isEmpty() ? "" : player.messages.get(player.messages.size() - 1);
    }

    class_332 frame() {
        return host.client.renderFrame();
    }

    /**
     * Clicks on the middle of the first string on screen that contains the text; the frame before
     * lets widgets that a frame shows or hides settle, as a player's eye would.
     */
    void click(String text, int button) {
        frame();
        class_332.Drawn drawn = frame().find(text);
        assertNotNull(drawn, "not on screen: " + text);
        // Half the drawn text width finds its middle; 4 pixels down lands inside the text line.
        host.client.click(drawn.x() + host.client.field_1772.method_1727(drawn.text()) / 2, drawn.y() + 4, button);
    }
}
