/*
 * Checks the behaviour of the mod's entities in the fresh world that HostFixture builds. Most
 * tests tick the server and then read a stone guardian's path target (method_5942().method_6355())
 * and attack target (method_5968()). Those values depend on the owner's enemy categories and
 * guardian behaviour stored in PlayerDataManager. Further tests cover the patronus cast, its NBT
 * round trip, how it follows and when it leaves, the dust shapes it draws, the renderers the
 * client builds and the librarian trades.
 */
package com.example;

import com.example.effect.ModEffects;
import com.example.entity.PatronusEntity;
import com.example.entity.StoneGuardianEntity;
import com.example.item.ModItems;
import com.example.render.PatronusRenderer;
import com.example.render.StoneGuardianRenderer;
import com.example.screen.PatronusSelectScreen;
import com.example.spell.PlayerDataManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1588;
import net.minecraft.class_1802;
import net.minecraft.class_1914;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_2487;
import net.minecraft.class_268;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3852;
import net.minecraft.class_3853;
import net.minecraft.class_5134;
import net.minecraft.class_5602;
import net.minecraft.class_6344;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class EntitiesTest extends HostFixture {

    private StoneGuardianEntity guardian(double x, double z) {
        // Guardians are spawned at height 64 and owned by Steve; test guardianEnemyRules shows
        // that a guardian without an owner has no enemies at all.
        StoneGuardianEntity guardian = spawn(HogwartsCraft.STONE_GUARDIAN, x, 64, z);
        guardian.setOwner(player);
        return guardian;
    }

    private List<PatronusEntity> patronuses() {
        // A box 1000 blocks out in every horizontal direction, so any patronus that teleported is
        // still found.
        return world.method_8390(PatronusEntity.class, new class_238(-1000, 0, -1000, 1000, 200, 1000), e -> true);
    }

    @Test
    void guardianFollowsWalkingTeleportingAndTargeting() {
        // toggleEnemyCategory flips a category, and a new player starts with none enabled, so this
        // call turns monsters on.
        PlayerDataManager.toggleEnemyCategory(player, "monster");
        StoneGuardianEntity guardian = guardian(10, 0);
        host.tick(1);
        // Ten blocks away is beyond the follow distance, so after one tick the path leads to the
        // owner's block.
        assertEquals(player.method_24515(), guardian.method_5942().method_6355(), "walks to the owner beyond 8 blocks");
        guardian.method_5814(40, 64, 0);
        host.tick(1);
        assertTrue(guardian.method_5858(player) < 4, "teleports beyond 30 blocks");
        class_1588 near = spawn(MONSTER, 6, 64, 0);
        // Monsters at 6 and 12 blocks from the guardian, which now stands next to the owner; the
        // closer one must become the target.
        spawn(MONSTER, 12, 64, 0);
        host.tick(1);
        assertSame(near, guardian.method_5968());
    }

    @Test
    void guardianFollowWaitTargetsWhatTheOwnerAttacks() {
        PlayerDataManager.toggleEnemyCategory(player, "monster");
        PlayerDataManager.setGuardianBehavior(player, "follow_wait");
        StoneGuardianEntity guardian = guardian(3, 0);
        class_1588 zombie = spawn(MONSTER, 5, 64, 0);
        // Only monsters are enabled, yet the cow becomes the target once Steve hits it. In
        // follow_wait mode the owner's attack decides the target, not the categories.
        var cow = spawn(ANIMAL, 6, 64, 0);
        host.tick(1);
        assertNull(guardian.method_5968(), "no fights of its own");
        // The damage source names Steve as the attacker, which is what the guardian reacts to.
        cow.method_5643(world.method_48963().method_48802(player), 1f);
        host.tick(1);
        assertSame(cow, guardian.method_5968());
        // The zombie is still alive, since the guardian never picked it.
        assertFalse(zombie.method_31481());
    }

    @Test
    void guardianHoldsItsPositionAndReturns() {
        PlayerDataManager.toggleEnemyCategory(player, "monster");
        PlayerDataManager.setGuardianBehavior(player, "position");
        StoneGuardianEntity guardian = guardian(0, 10);
        // The first tick records where the guardian stands, and that spot becomes the point it
        // holds.
        host.tick(1);
        // Five blocks from the held spot is more than the allowed 2, so the next path leads back
        // to (0, 64, 10).
        guardian.method_5814(5, 64, 10);
        host.tick(1);
        assertEquals(new net.minecraft.class_2338(0, 64, 10), guardian.method_5942().method_6355(), "returns when more than 2 blocks away");
        // A monster 3 blocks from the guardian is still attacked in position mode, and the path
        // then leads to it.
        class_1588 zombie = spawn(MONSTER, 8, 64, 10);
        host.tick(1);
        assertSame(zombie, guardian.method_5968());
        assertEquals(zombie.method_24515(), guardian.method_5942().method_6355());
    }

    @Test
    void guardianAttackAndWaitModes() {
        PlayerDataManager.toggleEnemyCategory(player, "passive");
        PlayerDataManager.setGuardianBehavior(player, "attack");
        StoneGuardianEntity guardian = guardian(20, 20);
        var cow = spawn(ANIMAL, 25, 64, 20);
        host.tick(1);
        assertSame(cow, guardian.method_5968());
        PlayerDataManager.setGuardianBehavior(player, "wait");
        // A path is started here on purpose so that the wait mode has something to stop.
        guardian.method_5942().method_6335(player, 1.0);
        host.tick(1);
        assertNull(guardian.method_5968());
        // Wait mode drops the target and leaves the navigation idle.
        assertTrue(guardian.method_5942().method_6357());
    }

    @Test
    void guardianEnemyRules() {
        StoneGuardianEntity guardian = guardian(0, 5);
        StoneGuardianEntity friend = guardian(1, 5);
        StoneGuardianEntity stranger = spawn(HogwartsCraft.STONE_GUARDIAN, 2, 64, 5);
        stranger.setOwner(host.join("Bob"));
        class_3222 alex = host.join("Alex");
        PatronusEntity patronus = spawn(HogwartsCraft.PATRONUS, 1, 64, 1);
        // Enables all four categories; the same loop below flips them off again.
        for (String c : List.of("player", "monster", "passive", "neutral")) PlayerDataManager.toggleEnemyCategory(player, c);

        assertFalse(guardian.method_18395(player) || guardian.method_18395(guardian) || guardian.method_18395(friend)
                || guardian.method_18395(patronus), "never its owner, itself, its owner's guardians or a patronus");
        StoneGuardianEntity ownerless = spawn(HogwartsCraft.STONE_GUARDIAN, 3, 64, 5);
        assertFalse(ownerless.method_18395(guardian) || ownerless.method_18395(alex), "no owner, no enemies");
        assertTrue(guardian.method_18395(stranger) && guardian.method_18395(alex)
                && guardian.method_18395(spawn(MONSTER, 0, 64, 0)) && guardian.method_18395(spawn(ANIMAL, 0, 64, 0)));
        // Putting Steve and Alex on one scoreboard team excludes Alex even though the player
        // category is on.
        class_268 team = world.method_8428().method_1171("gryffindor");
        world.method_8428().method_1172("Steve", team);
        world.method_8428().method_1172("Alex", team);
        assertFalse(guardian.method_18395(alex), "one of the owner's team");

        for (String c : List.of("player", "monster", "passive", "neutral")) PlayerDataManager.toggleEnemyCategory(player, c);
        class_3222 bob = host.server.method_3760().method_14566("Bob");
        // With every category off, neither a player, a monster nor a stranger's guardian counts.
        // The stranger's guardian must therefore fall under one of the categories.
        assertFalse(guardian.method_18395(bob) || guardian.method_18395(spawn(MONSTER, 0, 64, 0)) || guardian.method_18395(stranger));
        // A player named in the enemy list counts with every category off.
        PlayerDataManager.addEnemyPlayer(player, "Bob");
        assertTrue(guardian.method_18395(bob), "a named player");

        // The copy is never spawned, yet it still finds its owner after the NBT round trip and
        // reads the owner's enemy list.
        StoneGuardianEntity copy = HogwartsCraft.STONE_GUARDIAN.method_5883(world);
        copy.method_5651(guardian.method_5647(new class_2487()));
        assertFalse(copy.method_18395(player), "the owner survives writeNbt / readNbt");
        assertTrue(copy.method_18395(bob));
    }

    @Test
    void attributesAreRegisteredAndUsed() {
        StoneGuardianEntity guardian = guardian(0, 5);
        // The health and attribute values read back show that the registered defaults are applied
        // to spawned entities.
        assertEquals(100f, guardian.method_6032());
        assertEquals(15.0, guardian.method_26825(class_5134.field_23721));
        assertEquals(0.35, guardian.method_26825(class_5134.field_23719));
        PatronusEntity patronus = spawn(HogwartsCraft.PATRONUS, 0, 64, 5);
        assertEquals(1000f, patronus.method_6032());
        assertEquals(0.4, patronus.method_26825(class_5134.field_23719));
    }

    @Test
    void patronusCastAsksForAnAnimalThenSummonsIt() {
        cast("patronus");
        assertInstanceOf(PatronusSelectScreen.class, host.client.field_1755);
        // Full mana of 50 minus the cost leaves about 30. The 0.6 tolerance covers any change
        // during the ten ticks that cast() waits.
        assertEquals(30f, PlayerDataManager.getCurrentMana(player), 0.6, "the mana is already spent");
        // With no animal chosen yet, the cast asks for one and summons nothing.
        assertTrue(patronuses().isEmpty());

        class_3222 alex = host.join("Alex");
        alex.method_6092(new class_1293(ModEffects.PATRONUS, 3600, 0, false, false));
        // Alex owns a patronus and has the effect, which must not block Steve's own cast.
        spawn(HogwartsCraft.PATRONUS, 2, 64, 2).setOwner(alex);
        PlayerDataManager.setPatronusAnimal(player, "wolf");
        cast("patronus");
        // The list then holds Alex's patronus and the new one, and the test takes the second.
        PatronusEntity patronus = patronuses().get(1);
        assertEquals("wolf", patronus.getAnimalType(), "another player's patronus does not stop this one");
        // The effect was given 3600 ticks at the cast, and cast() waits 10 ticks, which leaves
        // 3590.
        assertEquals(3600 - 10, player.method_6112(ModEffects.PATRONUS).method_5584());
        assertTrue(player.messages.contains("§b✦ Patronus çağrıldı!"));
        cast("patronus");
        assertEquals("§bPatronusun zaten aktif!", lastMessage());
        assertEquals(2, patronuses().size());
        // cast() refills mana to the maximum before using the wand. The refused summon refunds its
        // cost, so mana ends at 50.
        assertEquals(50f, PlayerDataManager.getCurrentMana(player), "the mana comes back when nothing is summoned");

        PatronusEntity copy = HogwartsCraft.PATRONUS.method_5883(world);
        copy.method_5651(patronus.method_5647(new class_2487()));
        assertEquals("wolf", copy.getAnimalType());
    }

    @Test
    void patronusReadBackFromNbtFollowsTeleportsAndLeavesWithTheEffect() {
        PlayerDataManager.setPatronusAnimal(player, "horse");
        cast("patronus");
        PatronusEntity cast = patronuses().get(0);
        PatronusEntity patronus = HogwartsCraft.PATRONUS.method_5883(world);
        // The cast patronus is copied through NBT and the original is removed, so the checks below
        // run on an entity built from saved data.
        patronus.method_5651(cast.method_5647(new class_2487()));
        cast.method_31472();
        world.method_8649(patronus);
        host.tick(1);
        player.method_5814(10, 64, 0);
        host.tick(1);
        // Moving the player 10 blocks away is beyond the 4-block follow distance.
        assertEquals(player.method_24515(), patronus.method_5942().method_6355(), "follows beyond 4 blocks");
        player.method_5814(50, 64, 0);
        // A move to 50 blocks passes the 20-block limit, so the patronus teleports instead of
        // walking.
        host.tick(1);
        assertTrue(patronus.method_5858(player) < 4, "teleports beyond 20 blocks");

        player.method_6092(new class_1293(ModEffects.PATRONUS, 1, 0, false, false));
        // After the effect is given with a one-tick duration, two ticks are enough for the
        // patronus to disappear.
        host.tick(2);
        assertTrue(patronus.method_31481(), "gone with the effect");
        PlayerDataManager.setCurrentMana(player, 50);
        cast("patronus");
        // 100 damage from a source without a type kills the player, and the patronus goes with its
        // owner.
        player.method_5643(new class_1282(null), 100f);
        host.tick(1);
        assertTrue(patronuses().isEmpty(), "gone when the owner dies");
    }

    @Test
    void patronusDrawsItsAnimalInDust() {
        PatronusEntity patronus = spawn(HogwartsCraft.PATRONUS, 0, 64, 5);
        Set<Long> counts = new HashSet<>();
        long cat = 0;
        for (String animal : List.of("cat", "wolf", "polar_bear", "horse", "rabbit", "spider", "silverfish", "sniffer", "dragon")) {
            patronus.setAnimalType(animal);
            // Particles are cleared before each tick, so each count belongs to one animal alone.
            world.particles.clear();
            host.tick(1);
            // Only particles whose effect is a class_2390 are counted.
            long dust = world.particles.stream().filter(p -> p.effect() instanceof class_2390).count();
            if (animal.equals("cat")) cat = dust;
            // The cat comes first in the list, so its count is known by the time the last entry,
            // dragon, has to match it.
            if (animal.equals("dragon")) assertEquals(cat, dust, "any other animal is the cat");
            else counts.add(dust);
        }
        // A set collapses equal counts, so two animals with the same number of dust particles
        // would leave fewer than 8.
        assertEquals(8, counts.size(), "eight different shapes: " + counts);
    }

    @Test
    void clientMakesTheEntityRenderers() {
        var renderers = host.client.entityRenderers;
        PatronusRenderer patronus = (PatronusRenderer) renderers.get(HogwartsCraft.PATRONUS);
        // The patronus renderer uses the game's own ice block texture for every patronus.
        assertEquals(new class_2960("minecraft", "textures/block/ice.png"), patronus.method_3931(null));
        StoneGuardianRenderer guardian = (StoneGuardianRenderer) renderers.get(HogwartsCraft.STONE_GUARDIAN);
        assertSame(class_5602.field_27608, guardian.method_4038().method_32008().layer);
        class_2960 texture = guardian.method_3931(null);
        // The guardian's texture id must resolve to a real file on the class path under
        // assets/namespace/path.
        assertNotNull(getClass().getClassLoader().getResource("assets/" + texture.method_12836() + "/" + texture.method_12832()));
        // The projectile needs no renderer of its own and uses a class_6344.
        assertInstanceOf(class_6344.class, renderers.get(HogwartsCraft.SPELL_PROJECTILE));
    }

    @Test
    void librarianSellsTheBooks() {
        // Trades are looked up by profession and level. create gets null for both arguments, so
        // the factory must not use them.
        class_1914 atlas = class_3853.trades(class_3852.field_17060, 2).get(0).create(null, null);
        // The list holds the first price item and its count, the item sold, and the two numbers
        // that method_8248 and method_19279 return.
        assertEquals(List.of(class_1802.field_8687, 16, ModItems.BASIC_SPELL_ATLAS, 5, 10),
                List.of(atlas.method_8246().method_7909(), atlas.method_8246().method_7947(), atlas.method_8250().method_7909(),
                        atlas.method_8248(), atlas.method_19279()));
        class_1914 flitwick = class_3853.trades(class_3852.field_17060, 4).get(0).create(null, null);
        assertEquals(List.of(class_1802.field_8687, 32, ModItems.FLITWICK_BOOK, 3, 15),
                List.of(flitwick.method_8246().method_7909(), flitwick.method_8246().method_7947(), flitwick.method_8250().method_7909(),
                        flitwick.method_8248(), flitwick.method_19279()));
    }
}
