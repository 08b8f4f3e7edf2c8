/*
 * Runs the spell system end to end in HostFixture's world: tests place blocks or mobs, cast
 * through the wand, the cast_basic packet or the cast helper, advance ticks, and assert on mana,
 * XP, messages, positions, blocks and the sounds, particles and explosions the world records.
 * Spell state is set through PlayerDataManager, PlayerSpellData, LearnedSpells and SpellWheelData,
 * and one test shows that state survives a round trip through class_2487 into a new player. The
 * owned blocks pick their targets from their owner UUID and the owner's toggled enemy categories.
 */
package com.example;

import com.example.block.CaterwaulingBlockEntity;
import com.example.block.ModBlocks;
import com.example.block.ProtegoMaximaBlockEntity;
import com.example.entity.StoneGuardianEntity;
import com.example.item.ModItems;
import com.example.spell.LearnedSpells;
import com.example.spell.PlayerDataManager;
import com.example.spell.PlayerSpellData;
import com.example.spell.SpellProjectile;
import com.example.spell.SpellWheelData;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1588;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2246;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2533;
import net.minecraft.class_2609;
import net.minecraft.class_3222;
import net.minecraft.class_3417;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SpellWorldTest extends HostFixture {
    private static final class_2338 AHEAD = new class_2338(0, 65, 5);

    /**
     * Collects every entity of the given type inside a box reaching 1000 blocks from the origin on
     * each axis, with no further filter.
     */
    private <T extends class_1297> List<T> all(Class<T> type) {
        return world.method_8390(type, new class_238(-1000, -1000, -1000, 1000, 1000, 1000), e -> true);
    }

    /**
     * Puts a MONSTER at (0.5, 64, 5.5), in AHEAD's column one block lower; other tests move Alex
     * or items to this same spot so that casts reach them.
     */
    private class_1588 target() {
        return spawn(MONSTER, 0.5, 64, 5.5);
    }

    /**
     * No spell and too little mana both give the same refused result without charging anything: 10
     * mana stays 10. With 50 mana the cast succeeds and leaves 35, so bombarda costs 15.
     */
    @Test
    void wandUseChecksTheSpellAndManaThenLaunchesAProjectile() {
        hold(ModItems.MESE_ASA);
        assertEquals(class_1269.field_5814, host.use(player).method_5467());
        assertEquals("§cSeçili büyü yok! J ile çarkı düzenle.", lastMessage());

        select("bombarda");
        PlayerDataManager.setCurrentMana(player, 10);
        assertEquals(class_1269.field_5814, host.use(player).method_5467());
        assertEquals("§cYetersiz mana!", lastMessage());
        assertEquals(10f, PlayerDataManager.getCurrentMana(player));

        PlayerDataManager.setCurrentMana(player, 50);
        assertEquals(class_1269.field_5812, host.use(player).method_5467());
        assertEquals(35f, PlayerDataManager.getCurrentMana(player));
        SpellProjectile projectile = all(SpellProjectile.class).get(0);
        // The projectile is launched at z 1.5 at eye height with z velocity 2.5; two ticks later z
        // is 1.5 + 2 × 2.5 = 6.5, so the velocity is kept unchanged in flight.
        assertEquals(1.5 + 0.0, projectile.method_23321(), 1e-6);
        assertEquals(player.method_33571().field_1351, projectile.method_23318(), 1e-6);
        assertEquals(2.5, projectile.method_18798().field_1350, 1e-6);
        assertSame(class_3417.field_14873, world.sounds.get(0).sound());
        assertTrue(player.method_7357().method_7904(ModItems.MESE_ASA));
        host.tick(2);
        assertEquals(6.5, projectile.method_23321(), 1e-6, "2.5 blocks a tick");
    }

    /**
     * Reparo looks only at the class_1268.field_5810 hand and sets method_7919 back to 0. Slot 0
     * is then written straight to nox, which produces a not-implemented message instead of a cast.
     */
    @Test
    void reparoAndUnknownSpells() {
        hold(ModItems.MESE_ASA);
        select("reparo");
        host.use(player);
        assertEquals("§cSol elde tamir edilebilir hasarlı bir eşya yok!", lastMessage());
        class_1799 sword = new class_1799(class_1802.field_8371);
        sword.method_7974(100);
        player.method_6122(class_1268.field_5810, sword);
        host.use(player);
        assertEquals(0, sword.method_7919());
        assertEquals("§a✦ §firon_sword §atamir edildi!", lastMessage());

        PlayerDataManager.setSlot(player, 0, "nox");
        host.use(player);
        assertEquals("§eHenüz uygulanmamış büyü: nox", lastMessage());
    }

    /**
     * The packet casts with no spell selected and no mana set, unlike the wand use above. One hit
     * gives 5 XP and takes the projectile out of the world.
     */
    @Test
    void basicCastHitsForFourTimesPowerAndGivesXp() {
        class_1588 zombie = target();
        hold(ModItems.MESE_ASA);
        ClientPlayNetworking.send(id("cast_basic"), PacketByteBufs.empty());
        host.tick(10);
        assertEquals(16f, zombie.method_6032());
        assertEquals(5f, PlayerDataManager.getCurrentXP(player));
        assertTrue(all(SpellProjectile.class).isEmpty(), "removed after the hit");
    }

    /**
     * The assertion message says power 1.5 deals 6, which is why the result here is 14 against 16
     * in the basic-cast test. The later checks read a second player that gets its data only from
     * player written into a fresh class_2487. That means the power, the learned spell and wheel
     * slot 2 must all be saved and loaded.
     */
    @Test
    void spellDataKeptInThePlayerNbtSetsThePowerAndIsSaved() {
        PlayerSpellData.setBasicCastPower(player, 1.5f);
        LearnedSpells.learnSpell(player, "leviosa");
        SpellWheelData.setSlot(player, 2, "leviosa");
        class_1588 zombie = target();
        hold(ModItems.MESE_ASA);
        ClientPlayNetworking.send(id("cast_basic"), PacketByteBufs.empty());
        host.tick(10);
        assertEquals(14f, zombie.method_6032(), "power 1.5 deals 6");

        class_3222 loaded = new class_3222(host.server, world, "Steve");
        loaded.method_5651(player.method_5647(new class_2487()));
        assertEquals(1.5f, PlayerSpellData.getBasicCastPower(loaded));
        assertTrue(LearnedSpells.hasSpell(loaded, "leviosa"));
        assertEquals("leviosa", SpellWheelData.getSlots(loaded)[2]);
    }

    /**
     * Effects stack on one target across six casts. The final XP is their sum: 8 + 10 + 10 + 12 +
     * 6 + 15 = 61.
     */
    @Test
    void entityHitsApplyTheirSpells() {
        class_1588 target = target();
        cast("leviosa");
        assertEquals(1, target.method_6112(class_1294.field_5902).method_5578());
        assertEquals(2, target.method_6112(class_1294.field_5909).method_5578());

        target.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8477, 3));
        cast("expelliarmus");
        assertTrue(target.method_6047().method_7960());
        assertEquals(3, all(class_1542.class).get(0).method_6983().method_7947());

        cast("incendio");
        // Fire counts down in ticks, and 5 seconds is 100 ticks at 20 a second. Some ticks pass
        // before the check, which is why the value must be above 90 and at most 100.
        assertTrue(target.method_20802() > 90 && target.method_20802() <= 100, "5 seconds of fire, counting down");
        assertEquals(18f, target.method_6032());

        cast("petrificus_totalus");
        assertEquals(255, target.method_6112(class_1294.field_5901).method_5578());
        assertEquals(255, target.method_6112(class_1294.field_5911).method_5578());
        cast("revelio");
        assertTrue(target.method_6059(class_1294.field_5912));

        cast("bombarda");
        assertEquals(3f, world.explosions.get(0).power);
        // The explosion is at z 4.0, not at the target's 5.5. If the projectile starts at 1.5 as
        // in the wand test, one 2.5 step brings it to 4.0, the tick on which its path reaches the
        // target.
        assertEquals(4.0, world.explosions.get(0).z, 1e-6, "at the projectile, on the tick its path meets the target");
        assertEquals(8f + 10 + 10 + 12 + 6 + 15, PlayerDataManager.getCurrentXP(player), "each spell gives its XP");
    }

    /**
     * Right after the cast Alex's hand is empty and one item lies on the ground. Within 40 ticks
     * Alex picks all 3 back up, so the pickup is only delayed, not blocked.
     */
    @Test
    void expelliarmusDisarmsAPlayerWhoCannotSnatchItBackAtOnce() {
        class_3222 alex = host.join("Alex");
        alex.method_5814(0.5, 64, 5.5);
        alex.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8477, 3));
        cast("expelliarmus");
        assertTrue(alex.method_6047().method_7960());
        assertEquals(1, all(class_1542.class).size());
        host.tick(40);
        assertEquals(3, alex.method_6047().method_7947(), "picked up once the delay is over");
    }

    /**
     * Accio must carry the mob past the caster to negative z, and depulso must throw it past z 10
     * and above y 66. Between the two casts the mob is reset to the target spot at rest, so
     * depulso starts from zero velocity. An item on the same column then gets a z velocity of −2.0
     * ± 0.3.
     */
    @Test
    void accioAndDepulsoMoveEntitiesAndItems() {
        class_1588 target = target();
        cast("accio");
        assertTrue(target.method_23321() < 0, "pulled past the caster: " + target.method_19538());
        target.method_5814(0.5, 64, 5.5);
        target.method_18800(0, 0, 0);
        cast("depulso");
        assertTrue(target.method_23321() > 10 && target.method_23318() > 66, "pushed away and up: " + target.method_19538());
        target.method_31472();

        class_1542 item = new class_1542(world, 0, 65.4, 5.5, new class_1799(class_1802.field_8477));
        world.method_8649(item);
        cast("accio");
        assertEquals(-2.0, item.method_18798().field_1350, 0.3, "items get the same pull");
    }

    /**
     * Water two blocks along x freezes while water three blocks along does not, so the freeze
     * reaches 2 blocks on that axis.
     */
    @Test
    void glaciusFreezesTheFeetAndNearbyWater() {
        class_1588 target = target();
        class_2338 feet = target.method_24515();
        world.method_8501(feet.method_10069(2, 0, 0), class_2246.field_10382.method_9564());
        world.method_8501(feet.method_10069(3, 0, 0), class_2246.field_10382.method_9564());
        cast("glacius");
        assertSame(class_2246.field_10295, world.method_8320(feet).method_26204());
        assertSame(class_2246.field_10295, world.method_8320(feet.method_10069(2, 0, 0)).method_26204());
        assertSame(class_2246.field_10382, world.method_8320(feet.method_10069(3, 0, 0)).method_26204());
    }

    /**
     * The mob is moved to (9, 64, 9) so that the second cast holds Alex on the target spot. After
     * 20 ticks both stay at y 66.0 despite an upward push. After 620 ticks the mob rises again, so
     * its hold ended somewhere between those two marks.
     */
    @Test
    void arrestoMomentumHoldsMobsAndPlayersFor600Ticks() {
        class_1588 mob = target();
        cast("arresto_momentum");
        assertEquals(66.0, mob.method_23318(), 1e-6);
        class_3222 alex = host.join("Alex");
        alex.method_5814(0.5, 64, 5.5);
        mob.method_5814(9, 64, 9);
        cast("arresto_momentum");
        alex.method_18800(0, 1, 0);
        mob.method_18800(0, 1, 0);
        host.tick(20);
        assertEquals(66.0, alex.method_23318(), 1e-6);
        assertEquals(66.0, mob.method_23318(), 1e-6);
        host.tick(600);
        mob.method_18800(0, 1, 0);
        host.tick(1);
        assertTrue(mob.method_23318() > 66.5, "free again");
    }

    /**
     * The projectile is still present at 60 ticks and gone 20 ticks later, which brackets the
     * 80-tick lifetime.
     */
    @Test
    void projectileExpiresAfter80Ticks() {
        cast("leviosa");
        host.tick(60);
        assertFalse(all(SpellProjectile.class).isEmpty());
        host.tick(20);
        assertTrue(all(SpellProjectile.class).isEmpty());
    }

    /**
     * AHEAD is reset before each cast. In the glacius part, the block above AHEAD that incendio
     * just changed is first overwritten with water. Both it and the water two blocks along x then
     * freeze.
     */
    @Test
    void blockHitsOpenBurnAndFreeze() {
        world.method_8501(AHEAD, class_2246.field_10149.method_9564());
        cast("alowhomora");
        assertTrue(world.method_8320(AHEAD).method_11654(class_2323.field_10945));
        world.method_8501(AHEAD, class_2246.field_10137.method_9564());
        cast("alowhomora");
        assertTrue(world.method_8320(AHEAD).method_11654(class_2533.field_11631));

        world.method_8501(AHEAD, class_2246.field_10181.method_9564());
        cast("incendio");
        assertEquals(4, ((class_2609) world.method_8321(AHEAD)).method_5438(1).method_7947());
        world.method_8501(AHEAD, class_2246.field_10340.method_9564());
        cast("incendio");
        assertSame(class_2246.field_10036, world.method_8320(AHEAD.method_10084()).method_26204());

        world.method_8501(AHEAD.method_10084(), class_2246.field_10382.method_9564());
        world.method_8501(AHEAD.method_10069(2, 0, 0), class_2246.field_10382.method_9564());
        cast("glacius");
        assertSame(class_2246.field_10295, world.method_8320(AHEAD.method_10084()).method_26204());
        assertSame(class_2246.field_10295, world.method_8320(AHEAD.method_10069(2, 0, 0)).method_26204());

        cast("bombarda");
        assertEquals(3f, world.explosions.get(0).power);
    }

    /**
     * The guardian keeps the caster's UUID in its saved ownerUuid tag. Protego and Caterwauling
     * are placed on top of the hit block and report the UUID through getOwnerUuid. The spot above
     * is reset to class_2246.field_10124 between those two casts, so the caterwauling check reads
     * a new block entity.
     */
    @Test
    void blockHitsPlaceOwnedSpellBlocksAndWakeTheGuardian() {
        world.method_8501(AHEAD, ModBlocks.STONE_GUARDIAN_BLOCK.method_9564());
        cast("piertotum_locomotor");
        assertTrue(world.method_22347(AHEAD));
        StoneGuardianEntity guardian = all(StoneGuardianEntity.class).get(0);
        assertEquals(player.method_5667(), guardian.method_5647(new class_2487()).method_25926("ownerUuid"));
        guardian.method_31472();

        world.method_8501(AHEAD, class_2246.field_10340.method_9564());
        cast("protego_maxima");
        assertEquals(player.method_5667(), ((ProtegoMaximaBlockEntity) world.method_8321(AHEAD.method_10084())).getOwnerUuid());
        world.method_8501(AHEAD.method_10084(), class_2246.field_10124.method_9564());
        cast("caterwauling");
        assertEquals(player.method_5667(), ((CaterwaulingBlockEntity) world.method_8321(AHEAD.method_10084())).getOwnerUuid());
    }

    /**
     * A zombie three blocks along x and an unowned SpellProjectile at (0, 66, 8) sit near the
     * block. Without an owner UUID nothing happens, even with monster toggled on. Once the block
     * is owned, 10 ticks give 24 class_2390 particles, class_1294.field_5920 with method_5578 1 on
     * the zombie, removal of the projectile and nothing on the owner.
     */
    @Test
    void protegoMaximaShieldsItsOwner() {
        world.method_8501(AHEAD, ModBlocks.PROTEGO_MAXIMA.method_9564());
        class_1588 zombie = spawn(MONSTER, 3, 65, 5);
        SpellProjectile arrow = new SpellProjectile(HogwartsCraft.SPELL_PROJECTILE, world);
        arrow.method_5814(0, 66, 8);
        world.method_8649(arrow);
        PlayerDataManager.toggleEnemyCategory(player, "monster");
        host.tick(10);
        assertFalse(arrow.method_31481() || zombie.method_6059(class_1294.field_5920), "no owner, nothing");

        ((ProtegoMaximaBlockEntity) world.method_8321(AHEAD)).setOwnerUuid(player.method_5667());
        world.particles.clear();
        host.tick(10);
        assertEquals(24, world.particles.stream().filter(p -> p.effect() instanceof class_2390).count());
        assertEquals(1, zombie.method_6112(class_1294.field_5920).method_5578());
        assertTrue(arrow.method_31481());
        assertFalse(player.method_6059(class_1294.field_5920));
    }

    /**
     * world.sounds is never cleared, so the final size of 1 means one bell during the owned 20
     * ticks and none after monster is toggled off again.
     */
    @Test
    void caterwaulingRingsForEnemiesOfItsOwner() {
        world.method_8501(AHEAD, ModBlocks.CATERWAULING.method_9564());
        spawn(MONSTER, 4, 65, 5);
        PlayerDataManager.toggleEnemyCategory(player, "monster");
        host.tick(20);
        assertTrue(world.particles.isEmpty() && world.sounds.isEmpty(), "no owner, silent");

        ((CaterwaulingBlockEntity) world.method_8321(AHEAD)).setOwnerUuid(player.method_5667());
        host.tick(20);
        assertSame(class_2398.field_11224, world.particles.get(0).effect());
        assertSame(class_3417.field_17265, world.sounds.get(0).sound());
        PlayerDataManager.toggleEnemyCategory(player, "monster");
        host.tick(20);
        assertEquals(1, world.sounds.size(), "no enemy, no bell");
    }

    /**
     * One toggle of the four categories makes every kind an enemy, and a second toggle makes none.
     * The owner never counts, and a player named with addEnemyPlayer counts even with all
     * categories off.
     */
    @Test
    void enemyRules() {
        class_3222 alex = host.join("Alex");
        class_1588 zombie = spawn(MONSTER, 5, 64, 5);
        var cow = spawn(ANIMAL, 5, 64, 5);
        var golem = spawn(NEUTRAL, 5, 64, 5);
        java.util.UUID owner = player.method_5667();
        for (String category : List.of("player", "monster", "passive", "neutral")) PlayerDataManager.toggleEnemyCategory(player, category);
        assertFalse(HogwartsCraft.isEnemyByUuid(owner, player, world), "never the owner");
        assertTrue(HogwartsCraft.isEnemyByUuid(owner, alex, world) && HogwartsCraft.isEnemyByUuid(owner, zombie, world)
                && HogwartsCraft.isEnemyByUuid(owner, cow, world) && HogwartsCraft.isEnemyByUuid(owner, golem, world));
        for (String category : List.of("player", "monster", "passive", "neutral")) PlayerDataManager.toggleEnemyCategory(player, category);
        assertFalse(HogwartsCraft.isEnemyByUuid(owner, alex, world) || HogwartsCraft.isEnemyByUuid(owner, zombie, world)
                || HogwartsCraft.isEnemyByUuid(owner, cow, world) || HogwartsCraft.isEnemyByUuid(owner, golem, world));
        PlayerDataManager.addEnemyPlayer(player, "Alex");
        assertTrue(HogwartsCraft.isEnemyByUuid(owner, alex, world), "a named enemy always");
    }

    /**
     * With the wand in hand the alarm breaks and drops nothing; with class_1802.field_8477 in hand
     * it drops its own item.
     */
    @Test
    void aWandBreaksTheAlarmWithoutADrop() {
        world.method_8501(AHEAD, ModBlocks.CATERWAULING.method_9564());
        hold(ModItems.MESE_ASA);
        host.breakBlock(player, AHEAD);
        assertTrue(world.method_22347(AHEAD));
        assertTrue(all(class_1542.class).isEmpty());

        world.method_8501(AHEAD, ModBlocks.CATERWAULING.method_9564());
        hold(class_1802.field_8477);
        host.breakBlock(player, AHEAD);
        assertTrue(world.method_22347(AHEAD));
        assertSame(ModBlocks.CATERWAULING.method_8389(), all(class_1542.class).get(0).method_6983().method_7909());
    }
}
