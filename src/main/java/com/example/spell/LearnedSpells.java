/*
 * Keeps a player's learned spell IDs as a string list under "spells", inside a compound stored at
 * KEY in the player's own NBT. Reads copy that list out of a fresh snapshot. learnSpell edits a
 * second snapshot and hands it back to the player.
 */
package com.example.spell;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;

/**
 * Per-player learned spell list, kept under a key in the player's NBT.
 */
public class LearnedSpells {
    private static final String KEY = "hogwartscraft_learned_spells";

    public static List<String> getLearnedSpells(class_1657 player) {
        List<String> spells = new ArrayList<>();
        class_2487 nbt = player.method_5647(new class_2487());
        class_2487 data = nbt.method_10562(KEY);
        // Tag type 8 is the NBT string type, so the list is read as strings.
        class_2499 list = data.method_10554("spells", 8);
        for (int i = 0; i < list.size(); i++) {
            spells.add(list.method_10608(i));
        }
        return spells;
    }

    public static void learnSpell(class_1657 player, String spellId) {
        List<String> spells = getLearnedSpells(player);
        // A spell that is already known returns here, before any snapshot is taken.
        if (spells.contains(spellId)) return;
        
        class_2487 nbt = player.method_5647(new class_2487());
        class_2487 data = nbt.method_10562(KEY);
        class_2499 list = data.method_10554("spells", 8);
        list.add(class_2519.method_23256(spellId));
        data.method_10566("spells", list);
        nbt.method_10566(KEY, data);
        // The spell was added only to a freshly built local snapshot, so it is kept only once the
        // whole compound is passed back through method_5651.
        player.method_5651(nbt);
    }

    public static boolean hasSpell(class_1657 player, String spellId) {
        return getLearnedSpells(player).contains(spellId);
    }
}
