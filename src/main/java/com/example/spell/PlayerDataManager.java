/*
 * Holds each player's magic progress in one world-level data object, in maps keyed by player UUID:
 * learned spells, a twelve-slot spell wheel with an active index, mana, level and XP, focus points
 * and three stats, a patronus animal, and guardian enemy settings. get loads or creates the object
 * through the server's state manager, using fromNbt or the constructor, and stores it in a static
 * field. Every static helper reads that field and falls back to defaults while it is null.
 * Mutators end with method_80, and method_75 and fromNbt write and read the same per-player keys.
 * Arrest timers live only in memory.
 */
package com.example.spell;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_18;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2561;
import net.minecraft.class_26;
import net.minecraft.server.MinecraftServer;

/**
 * Oyuncu verilerini Server World NBT'sinde saklar.
 * Çark slotları, mana, büyüler, seviye, istatistikler, patronus,
 * düşman listesi ve muhafız davranışı bu sınıfta tutulur.
 */
public class PlayerDataManager extends class_18 {

    private static final String DATA_KEY = "hogwartscraft_player_data";

    // ── Veri alanları ─────────────────────────────────────
    private final Map<UUID, List<String>> learnedSpells = new HashMap<>();
    /**
     * Each array has twelve entries, one per wheel slot, and null marks an empty slot.
     */
    private final Map<UUID, String[]> wheelSlots        = new HashMap<>();
    /**
     * Index into the player's wheelSlots array, read as 0 when unset.
     */
    private final Map<UUID, Integer> activeSlots        = new HashMap<>();
    /**
     * Missing entries read as DEFAULT_MAX_MANA, so a player with no entry starts with a full
     * default bar.
     */
    private final Map<UUID, Float> currentMana          = new HashMap<>();
    private final Map<UUID, Float> maxMana              = new HashMap<>();
    /**
     * tickMana divides this by 20 and adds the result on each call.
     */
    private final Map<UUID, Float> manaRegen            = new HashMap<>();
    private final Map<UUID, Integer> playerLevels       = new HashMap<>();
    private final Map<UUID, Float> playerXP             = new HashMap<>();
    /**
     * Unspent points, one earned per level-up in addXP and one spent per upgradeStat.
     */
    private final Map<UUID, Integer> focusPoints        = new HashMap<>();
    private final Map<UUID, Integer> focusStat          = new HashMap<>();
    private final Map<UUID, Integer> powerStat          = new HashMap<>();
    /**
     * Only counted and saved here; the effect of a mana upgrade is applied to maxMana instead.
     */
    private final Map<UUID, Integer> manaStat           = new HashMap<>();

    // patronus hayvanı
    private final Map<UUID, String> patronusAnimals     = new HashMap<>();

    // muhafız ayarları (kategori listesi + oyuncu adı listesi)
    private final Map<UUID, Set<String>> enemyCategories = new HashMap<>();
    /**
     * Holds player names, not UUIDs, so matching is by name.
     */
    private final Map<UUID, Set<String>> enemyPlayers    = new HashMap<>();
    /**
     * Free-form behavior string; reads default to "follow".
     */
    private final Map<UUID, String> guardianBehavior     = new HashMap<>();

    // tutuklama verileri (NBT'ye yazılmaz)
    private final Map<UUID, class_243> arrestedPositions = new HashMap<>();
    /**
     * Remaining hold ticks keyed by an entity's UUID; any living entity can be keyed here, not
     * only players.
     */
    private final Map<UUID, Integer> arrestedTicks = new HashMap<>();

    /**
     * Starting maximum mana, also used as the default current mana.
     */
    private static final float DEFAULT_MAX_MANA  = 50.0f;
    private static final float DEFAULT_MANA_REGEN = 1.0f;

    // Static singleton instance
    private static PlayerDataManager instance;

    /**
     * Reassigns the static instance on every call, so the static helpers act on whatever object
     * the last call returned; until it runs they return defaults and drop writes.
     */
    public static PlayerDataManager get(MinecraftServer server) {
        class_26 manager = server.method_30002().method_17983();
        instance = manager.method_17924(
                PlayerDataManager::fromNbt,
                PlayerDataManager::new,
                DATA_KEY
        );
        return instance;
    }

    /**
     * Null until get has run at least once.
     */
    public static PlayerDataManager getInstance() {
        return instance;
    }

    // ━━━━━━━━━━━━━━━━━━━━ NBT Serialization ━━━━━━━━━━━━━━━━━━━━

    @Override
    public class_2487 method_75(class_2487 nbt) {
        // Writes a "players" list with one compound per player; every field is written even when
        // unset, using the same defaults the getters use, so a reload gives back the values the
        // getters reported.
        class_2499 playerList = new class_2499();

        // Every player that any saved map holds is written, so slots, mana, stats or enemy settings
        // alone also survive a restart.
        Set<UUID> allPlayers = new HashSet<>();
        allPlayers.addAll(learnedSpells.keySet());
        allPlayers.addAll(wheelSlots.keySet());
        allPlayers.addAll(activeSlots.keySet());
        allPlayers.addAll(currentMana.keySet());
        allPlayers.addAll(maxMana.keySet());
        allPlayers.addAll(manaRegen.keySet());
        allPlayers.addAll(playerLevels.keySet());
        allPlayers.addAll(playerXP.keySet());
        allPlayers.addAll(focusPoints.keySet());
        allPlayers.addAll(focusStat.keySet());
        allPlayers.addAll(powerStat.keySet());
        allPlayers.addAll(manaStat.keySet());
        allPlayers.addAll(patronusAnimals.keySet());
        allPlayers.addAll(enemyCategories.keySet());
        allPlayers.addAll(enemyPlayers.keySet());
        allPlayers.addAll(guardianBehavior.keySet());

        for (UUID uuid : allPlayers) {
            class_2487 playerNbt = new class_2487();
            // The UUID is what fromNbt uses as the key for every map when rebuilding.
            playerNbt.method_25927("uuid", uuid);

            // Büyüler
            class_2499 spellList = new class_2499();
            // A missing entry is written as an empty list, so each player compound carries the
            // same keys.
            List<String> spells = learnedSpells.getOrDefault(uuid, new ArrayList<>());
            for (String s : spells) spellList.add(class_2519.method_23256(s));
            playerNbt.method_10566("spells", spellList);

            // Çark slotları
            String[] slots = wheelSlots.getOrDefault(uuid, new String[12]);
            // A missing slot array is written as twelve empty strings; null slots also become
            // empty strings, which fromNbt turns back into null.
            class_2499 slotList = new class_2499();
            for (String s : slots) slotList.add(class_2519.method_23256(s != null ? s : ""));
            playerNbt.method_10566("slots", slotList);

            // Aktif slot
            playerNbt.method_10569("activeSlot", activeSlots.getOrDefault(uuid, 0));

            // Mana
            playerNbt.method_10548("currentMana", currentMana.getOrDefault(uuid, DEFAULT_MAX_MANA));
            playerNbt.method_10548("maxMana", maxMana.getOrDefault(uuid, DEFAULT_MAX_MANA));
            playerNbt.method_10548("manaRegen", manaRegen.getOrDefault(uuid, DEFAULT_MANA_REGEN));

            // Seviye & XP
            playerNbt.method_10569("level", playerLevels.getOrDefault(uuid, 1));
            playerNbt.method_10548("xp", playerXP.getOrDefault(uuid, 0f));

            // Odak puanları & istatistikleri
            playerNbt.method_10569("focusPoints", focusPoints.getOrDefault(uuid, 0));
            playerNbt.method_10569("focusStat", focusStat.getOrDefault(uuid, 0));
            playerNbt.method_10569("powerStat", powerStat.getOrDefault(uuid, 0));
            playerNbt.method_10569("manaStat", manaStat.getOrDefault(uuid, 0));

            // Patronus hayvanı (varsa)
            if (patronusAnimals.containsKey(uuid)) {
                // Written only when set, so hasPatronusAnimal stays false after a reload for
                // players who never chose an animal.
                playerNbt.method_10582("patronus", patronusAnimals.get(uuid));
            }

            // Düşman listesi
            class_2499 catList = new class_2499();
            Set<String> cats = enemyCategories.getOrDefault(uuid, new HashSet<>());
            for (String c : cats) catList.add(class_2519.method_23256(c));
            playerNbt.method_10566("enemyCats", catList);

            // Düşman oyuncuları
            class_2499 epList = new class_2499();
            Set<String> eps = enemyPlayers.getOrDefault(uuid, new HashSet<>());
            for (String e : eps) epList.add(class_2519.method_23256(e));
            playerNbt.method_10566("enemyPlayers", epList);

            // Davranış
            playerNbt.method_10582("behavior", guardianBehavior.getOrDefault(uuid, "follow"));

            playerList.add(playerNbt);
        }

        nbt.method_10566("players", playerList);
        return nbt;
    }

    public static PlayerDataManager fromNbt(class_2487 nbt) {
        PlayerDataManager data = new PlayerDataManager();
        // Tag type 10 is the NBT compound type, matching the per-player compounds method_75
        // writes.
        class_2499 playerList = nbt.method_10554("players", 10);

        for (int i = 0; i < playerList.size(); i++) {
            class_2487 playerNbt = playerList.method_10602(i);
            // This UUID becomes the key for every map filled below.
            UUID uuid = playerNbt.method_25926("uuid");

            // Büyüler
            class_2499 spellList = playerNbt.method_10554("spells", 8);
            List<String> spells = new ArrayList<>();
            for (int j = 0; j < spellList.size(); j++) spells.add(spellList.method_10608(j));
            // Each loaded player gets an entry in every saved map here, even an empty one, except
            // patronusAnimals, which is filled only when its key exists.
            data.learnedSpells.put(uuid, spells);

            // Çark slotları
            class_2499 slotList = playerNbt.method_10554("slots", 8);
            String[] slots = new String[12];
            // Entries past twelve are dropped, and a shorter list leaves the rest null; a
            // five-entry list fills slots 0 to 4 and leaves 5 to 11 empty.
            for (int j = 0; j < slotList.size() && j < 12; j++) {
                String s = slotList.method_10608(j);
                slots[j] = s.isEmpty() ? null : s;
            }
            data.wheelSlots.put(uuid, slots);

            // Aktif slot
            data.activeSlots.put(uuid, playerNbt.method_10550("activeSlot"));

            // Mana
            data.currentMana.put(uuid, playerNbt.method_10583("currentMana"));
            data.maxMana.put(uuid, playerNbt.method_10583("maxMana"));
            data.manaRegen.put(uuid, playerNbt.method_10583("manaRegen"));

            // Seviye & XP
            data.playerLevels.put(uuid, playerNbt.method_10550("level"));
            data.playerXP.put(uuid, playerNbt.method_10583("xp"));

            // İstatistikler
            data.focusPoints.put(uuid, playerNbt.method_10550("focusPoints"));
            data.focusStat.put(uuid, playerNbt.method_10550("focusStat"));
            data.powerStat.put(uuid, playerNbt.method_10550("powerStat"));
            data.manaStat.put(uuid, playerNbt.method_10550("manaStat"));

            // Patronus
            if (playerNbt.method_10545("patronus")) {
                data.patronusAnimals.put(uuid, playerNbt.method_10558("patronus"));
            }

            // Düşman listesi
            class_2499 catList = playerNbt.method_10554("enemyCats", 8);
            Set<String> cats = new HashSet<>();
            for (int j = 0; j < catList.size(); j++) cats.add(catList.method_10608(j));
            data.enemyCategories.put(uuid, cats);

            // Düşman oyuncuları
            class_2499 epList = playerNbt.method_10554("enemyPlayers", 8);
            Set<String> eps = new HashSet<>();
            for (int j = 0; j < epList.size(); j++) eps.add(epList.method_10608(j));
            data.enemyPlayers.put(uuid, eps);

            // Davranış
            data.guardianBehavior.put(uuid, playerNbt.method_10558("behavior"));
        }

        return data;
    }

    // ━━━━━━━━━━━━━━━━━━━━ Büyü Methodları ━━━━━━━━━━━━━━━━━━━━

    public static List<String> getLearnedSpells(class_1657 player) {
        // Returns the stored list itself when one exists, so later changes show through it; a
        // player without one gets a new list that is never stored, so edits to it are lost.
        if (instance == null) return new ArrayList<>();
        return instance.learnedSpells.getOrDefault(player.method_5667(), new ArrayList<>());
    }

    public static void learnSpell(class_1657 player, String spellId) {
        if (instance == null) return;
        // computeIfAbsent stores a list on first use, so the added spell is kept; a duplicate
        // spell ID adds nothing and skips method_80.
        List<String> spells = instance.learnedSpells.computeIfAbsent(player.method_5667(), k -> new ArrayList<>());
        if (!spells.contains(spellId)) {
            spells.add(spellId);
            instance.method_80();
        }
    }

    public static boolean hasSpell(class_1657 player, String spellId) {
        return getLearnedSpells(player).contains(spellId);
    }

    // ━━━━━━━━━━━━━━━━━━━━ Çark Slot Methodları ━━━━━━━━━━━━━━━━━━━━

    public static String[] getSlots(class_1657 player) {
        // Same rule as getLearnedSpells: a stored array is returned directly, and a missing one
        // comes back as an unstored array of twelve nulls.
        if (instance == null) return new String[12];
        return instance.wheelSlots.getOrDefault(player.method_5667(), new String[12]);
    }

    /**
     * index must be 0 to 11, or the array write throws ArrayIndexOutOfBoundsException; a null
     * spellId empties the slot.
     */
    public static void setSlot(class_1657 player, int index, String spellId) {
        if (instance == null) return;
        String[] slots = instance.wheelSlots.computeIfAbsent(player.method_5667(), k -> new String[12]);
        slots[index] = spellId;
        instance.method_80();
    }

    public static int getActiveSlot(class_1657 player) {
        if (instance == null) return 0;
        return instance.activeSlots.getOrDefault(player.method_5667(), 0);
    }

    public static void setActiveSlot(class_1657 player, int index) {
        if (instance == null) return;
        // Stored unchecked; getActiveSpell copes with indices past the end.
        instance.activeSlots.put(player.method_5667(), index);
        instance.method_80();
    }

    public static String getActiveSpell(class_1657 player) {
        String[] slots = getSlots(player);
        int active = getActiveSlot(player);
        // An active index of 12 or more yields null instead of reading past the array, and an
        // empty slot also yields null.
        if (slots != null && active < slots.length) return slots[active];
        return null;
    }

    // ━━━━━━━━━━━━━━━━━━━━ Mana Methodları ━━━━━━━━━━━━━━━━━━━━

    public static float getCurrentMana(class_1657 player) {
        if (instance == null) return DEFAULT_MAX_MANA;
        return instance.currentMana.getOrDefault(player.method_5667(), DEFAULT_MAX_MANA);
    }

    public static float getMaxMana(class_1657 player) {
        if (instance == null) return DEFAULT_MAX_MANA;
        return instance.maxMana.getOrDefault(player.method_5667(), DEFAULT_MAX_MANA);
    }

    public static float getManaRegen(class_1657 player) {
        if (instance == null) return DEFAULT_MANA_REGEN;
        return instance.manaRegen.getOrDefault(player.method_5667(), DEFAULT_MANA_REGEN);
    }

    public static void setCurrentMana(class_1657 player, float value) {
        if (instance == null) return;
        float max = getMaxMana(player);
        // Clamps into 0..max: with max 50, a value of 60 stores 50 and -5 stores 0.
        instance.currentMana.put(player.method_5667(), Math.max(0, Math.min(value, max)));
        instance.method_80();
    }

    public static void setMaxMana(class_1657 player, float value) {
        if (instance == null) return;
        // The new max is stored before current is checked, so setCurrentMana clamps against it:
        // current 50 with a new max of 30 leaves current at 30. Raising the max leaves current
        // where it was.
        instance.maxMana.put(player.method_5667(), Math.max(0, value));
        float current = getCurrentMana(player);
        if (current > value) setCurrentMana(player, value);
        instance.method_80();
    }

    public static void setManaRegen(class_1657 player, float value) {
        if (instance == null) return;
        instance.manaRegen.put(player.method_5667(), Math.max(0, value));
        instance.method_80();
    }

    public static void addManaRegen(class_1657 player, float value) {
        if (instance == null) return;
        float current = getManaRegen(player);
        // Adding a negative amount lowers regen, but not below zero.
        instance.manaRegen.put(player.method_5667(), Math.max(0, current + value));
        instance.method_80();
    }

    public static boolean useMana(class_1657 player, float amount) {
        float current = getCurrentMana(player);
        // Too little mana leaves the value unchanged, and spending exactly all of it leaves 0.
        // With no instance, the default 50 is read and setCurrentMana drops the write, so this
        // returns true for amounts up to 50 without spending anything.
        if (current < amount) return false;
        setCurrentMana(player, current - amount);
        return true;
    }

    public static void tickMana(class_1657 player) {
        float current = getCurrentMana(player);
        float max = getMaxMana(player);
        // A full bar is left alone.
        if (current >= max) return;
        // Regen is divided by 20, the game's ticks per second: a regen of 1.0 adds 0.05 per call,
        // and setCurrentMana clamps any overshoot past max.
        float regen = getManaRegen(player) / 20.0f;
        setCurrentMana(player, current + regen);
    }

    // ━━━━━━━━━━━━━━━━━━━━ Seviye & XP ━━━━━━━━━━━━━━━━━━━━

    public static int getLevel(class_1657 player) {
        if (instance == null) return 1;
        return instance.playerLevels.getOrDefault(player.method_5667(), 1);
    }

    public static float getCurrentXP(class_1657 player) {
        if (instance == null) return 0f;
        return instance.playerXP.getOrDefault(player.method_5667(), 0f);
    }

    public static float getXPForLevel(int level) {
        // Cost grows linearly at 150 XP per level: level 1 needs 150, level 2 needs 300 and level
        // 5 needs 750.
        return 100f * level * 1.5f;
    }

    public static int getFocusPoints(class_1657 player) {
        if (instance == null) return 0;
        return instance.focusPoints.getOrDefault(player.method_5667(), 0);
    }

    public static void setXP(class_1657 player, float value) {
        if (instance == null) return;
        instance.playerXP.put(player.method_5667(), value);
        // Sets XP directly with no threshold check, so a value past the requirement only levels up
        // on the next addXP.
        instance.method_80();
    }

    public static void addXP(class_1657 player, float amount) {
        if (instance == null) return;
        float current = getCurrentXP(player);
        int level = getLevel(player);
        float needed = getXPForLevel(level);
        current += amount;

        // Handles several level-ups in one call, each granting one focus point and a chat message.
        // Example: level 1 with 100 XP gaining 400 reaches 500, pays 150 for level 2, pays 300 for
        // level 3 with 50 left, then stops because level 3 needs 450.
        while (current >= needed) {
            current -= needed;
            level++;
            needed = getXPForLevel(level);
            int fp = instance.focusPoints.getOrDefault(player.method_5667(), 0);
            instance.focusPoints.put(player.method_5667(), fp + 1);
            player.method_7353(class_2561.method_43470(
                    "§6✦ Seviye atladın! §eYeni seviye: §f" + level + " §7(§a+1 Odak Puanı§7)"), false);
        }

        // XP is stored as the remainder after level-ups; a negative amount can push it below zero
        // without lowering the level.
        instance.playerXP.put(player.method_5667(), current);
        instance.playerLevels.put(player.method_5667(), level);
        instance.method_80();
    }

    // ━━━━━━━━━━━━━━━━━━━━ İstatistik Methodları ━━━━━━━━━━━━━━━━━━━━

    public static int getFocusStat(class_1657 player) {
        if (instance == null) return 0;
        return instance.focusStat.getOrDefault(player.method_5667(), 0);
    }

    public static int getPowerStat(class_1657 player) {
        if (instance == null) return 0;
        return instance.powerStat.getOrDefault(player.method_5667(), 0);
    }

    public static float getFocusMultiplier(class_1657 player) {
        // Each point adds 3%, capped at 30%: a stat of 4 gives 1.12, and any stat of 10 or more
        // gives 1.30.
        return 1.0f + Math.min(getFocusStat(player) * 0.03f, 0.30f);
    }

    public static float getPowerMultiplier(class_1657 player) {
        // Same curve as the focus multiplier, driven by powerStat.
        return 1.0f + Math.min(getPowerStat(player) * 0.03f, 0.30f);
    }

    public static boolean upgradeStat(class_1657 player, String stat) {
        if (instance == null) return false;
        int fp = getFocusPoints(player);
        // Needs at least one unspent point; nothing changes otherwise.
        if (fp <= 0) return false;

        switch (stat) {
            case "focus" -> instance.focusStat.merge(player.method_5667(), 1, Integer::sum);
            case "power" -> instance.powerStat.merge(player.method_5667(), 1, Integer::sum);
            case "mana" -> {
                instance.manaStat.merge(player.method_5667(), 1, Integer::sum);
                // A mana upgrade also raises the maximum by 10, but current mana is not raised,
                // because setMaxMana only ever lowers it.
                setMaxMana(player, getMaxMana(player) + 10);
            }
            // An unknown stat name returns false before any point is spent.
            default -> { return false; }
        }

        instance.focusPoints.put(player.method_5667(), fp - 1);
        instance.method_80();
        return true;
    }

    // ━━━━━━━━━━━━━━━━━━━━ Patronus Methodları ━━━━━━━━━━━━━━━━━━━━

    public static String getPatronusAnimal(class_1657 player) {
        if (instance == null) return null;
        // Null when no animal has been chosen.
        return instance.patronusAnimals.get(player.method_5667());
    }

    public static void setPatronusAnimal(class_1657 player, String animal) {
        if (instance == null) return;
        instance.patronusAnimals.put(player.method_5667(), animal);
        instance.method_80();
    }

    public static boolean hasPatronusAnimal(class_1657 player) {
        if (instance == null) return false;
        return instance.patronusAnimals.containsKey(player.method_5667());
    }

    // ━━━━━━━━━━━━━━━━━━━━ Muhafız Methodları ━━━━━━━━━━━━━━━━━━━━

    /** Tanımlı düşman kategorileri */
    public static Set<String> getEnemyCategories(class_1657 player) {
        if (instance == null) return new HashSet<>();
        return instance.enemyCategories.getOrDefault(player.method_5667(), new HashSet<>());
    }

    public static void toggleEnemyCategory(class_1657 player, String category) {
        if (instance == null) return;
        Set<String> cats = instance.enemyCategories.computeIfAbsent(player.method_5667(), k -> new HashSet<>());
        // Calling twice with the same category restores the previous state.
        if (cats.contains(category)) cats.remove(category); else cats.add(category);
        instance.method_80();
    }

    public static boolean isEnemyCategory(class_1657 player, String category) {
        return getEnemyCategories(player).contains(category);
    }

    /** Düşman oyuncular (oyuncu adı) */
    public static Set<String> getEnemyPlayers(class_1657 player) {
        if (instance == null) return new HashSet<>();
        return instance.enemyPlayers.getOrDefault(player.method_5667(), new HashSet<>());
    }

    public static void addEnemyPlayer(class_1657 player, String name) {
        if (instance == null) return;
        // A name that is already present leaves the set unchanged, but method_80 still runs.
        instance.enemyPlayers.computeIfAbsent(player.method_5667(), k -> new HashSet<>()).add(name);
        instance.method_80();
    }

    public static void removeEnemyPlayer(class_1657 player, String name) {
        if (instance == null) return;
        // With no set there is nothing to remove, and method_80 is skipped.
        Set<String> set = instance.enemyPlayers.get(player.method_5667());
        if (set != null) {
            set.remove(name);
            instance.method_80();
        }
    }

    public static boolean isEnemyPlayer(class_1657 player, String targetName) {
        // Names are compared exactly, case included.
        return getEnemyPlayers(player).contains(targetName);
    }

    public static String getGuardianBehavior(class_1657 player) {
        if (instance == null) return "follow";
        // Players with no setting report "follow".
        return instance.guardianBehavior.getOrDefault(player.method_5667(), "follow");
    }

    public static void setGuardianBehavior(class_1657 player, String behavior) {
        if (instance == null) return;
        instance.guardianBehavior.put(player.method_5667(), behavior);
        instance.method_80();
    }

    // ━━━━━━━━━━━━━━━━━━━━ Tutuklama Methodları ━━━━━━━━━━━━━━━━━━━━

    public static void setArrested(class_1309 entity, class_243 pos) {
        if (instance == null) return;
        instance.arrestedPositions.put(entity.method_5667(), pos);
        // Calling again restarts the countdown and replaces the held position.
        instance.arrestedTicks.put(entity.method_5667(), 600); // 30 seconds
    }

    public static boolean isArrested(class_1309 entity) {
        if (instance == null) return false;
        // The count only drops through tickArrested, which must run every tick for the hold to
        // end.
        return instance.arrestedTicks.getOrDefault(entity.method_5667(), 0) > 0;
    }

    public static void tickArrested(class_1309 entity) {
        if (instance == null) return;
        int ticks = instance.arrestedTicks.getOrDefault(entity.method_5667(), 0);
        // Entries are never removed; a count of zero just makes this return early.
        if (ticks <= 0) return;

        class_243 pos = instance.arrestedPositions.get(entity.method_5667());
        if (pos != null) {
            // Each call puts the entity back at the held position and zeroes its velocity, which
            // pins it in place while the count lasts.
            entity.method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
            entity.method_18800(0, 0, 0);
            entity.field_6037 = true;
        }
        // Counts down even when no position is stored, so the timer still runs out.
        instance.arrestedTicks.put(entity.method_5667(), ticks - 1);
    }

    public static Set<String> getEnemyCategories(UUID playerUuid) {
        // UUID overloads serve callers that hold only an ID; a null UUID gets the same defaults as
        // an unknown player.
        if (instance == null || playerUuid == null) return new HashSet<>();
        return instance.enemyCategories.getOrDefault(playerUuid, new HashSet<>());
    }

    public static boolean isEnemyCategory(UUID playerUuid, String category) {
        return getEnemyCategories(playerUuid).contains(category);
    }

    public static Set<String> getEnemyPlayers(UUID playerUuid) {
        if (instance == null || playerUuid == null) return new HashSet<>();
        return instance.enemyPlayers.getOrDefault(playerUuid, new HashSet<>());
    }

    public static boolean isEnemyPlayer(UUID playerUuid, String targetName) {
        return getEnemyPlayers(playerUuid).contains(targetName);
    }

    public static String getGuardianBehavior(UUID playerUuid) {
        // Same "follow" default as the player overload.
        if (instance == null || playerUuid == null) return "follow";
        return instance.guardianBehavior.getOrDefault(playerUuid, "follow");
    }
}
