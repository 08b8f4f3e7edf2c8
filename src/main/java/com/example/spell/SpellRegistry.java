/*
 * Keeps the spell catalogue as a static list of entries, each holding an id, a display name, a hex
 * colour string and a mana cost, and looks entries up by id. register appends without checking
 * whether the id already exists, so a second registerAll doubles every entry. getSpell returns the
 * first match, so a duplicate does not change what a lookup returns.
 */
package com.example.spell;

import java.util.ArrayList;
import java.util.List;

public class SpellRegistry {

    /**
     * The list is public and mutable, and its order is the order of registration.
     */
    public static final List<SpellEntry> SPELLS = new ArrayList<>();

    public static class SpellEntry {
        public final String id;
        public final String displayName;
        public final String color;
        public final float manaCost;

        public SpellEntry(String id, String displayName, String color, float manaCost) {
            this.id = id;
            this.displayName = displayName;
            this.color = color;
            this.manaCost = manaCost;
        }
    }

    public static void register(String id, String displayName, String color, float manaCost) {
        SPELLS.add(new SpellEntry(id, displayName, color, manaCost));
    }

    public static SpellEntry getSpell(String id) {
        // This is a linear scan that returns null for an unknown id, and also for a null id, since
        // equals(null) is false.
        return SPELLS.stream().filter(s -> s.id.equals(id)).findFirst().orElse(null);
    }

    /**
     * Registers 17 spells. These ids must match the case labels in SpellProjectile exactly,
     * including the spelling alowhomora. reparo has no case in either handler, so it only gets the
     * default particle.
     */
    public static void registerAll() {
        register("basic_cast",           "Basic Cast",         "#FF0000", 5.0f);
        register("leviosa",              "Leviosa",            "#FFD700", 8.0f);
        register("expelliarmus",         "Expelliarmus",       "#0088FF", 10.0f);
        register("bombarda",             "Bombarda",           "#FF4400", 15.0f);
        register("alowhomora",           "Alowhomora",         "#888888", 6.0f);
        register("glacius",              "Glacius",            "#00FFCC", 12.0f);
        register("arresto_momentum",     "Arresto Momentum",   "#FFD700", 10.0f);
        register("incendio",             "Incendio",           "#FF3300", 8.0f);
        register("petrificus_totalus",   "Petrificus Total.",  "#888888", 15.0f);
        register("revelio",              "Revelio",            "#FFFFFF", 6.0f);
        register("accio",                "Accio",              "#AA00FF", 10.0f);
        register("depulso",              "Depulso",            "#AA00FF", 8.0f);
        register("patronus",              "Patronus",             "#AADDFF",  20.0f);
        register("caterwauling",          "Caterwauling",         "#AAAAAA",  10.0f);
        register("piertotum_locomotor",   "Piertotum Locomotor",   "#888888",  20.0f);
        register("protego_maxima",        "Protego Maxima",         "#4444FF",  15.0f);
        register("reparo",               "Reparo",               "#AAAAAA",  8.0f);
    }
}
