/*
 * Stores one float, the basic cast power, in a "hogwartscraft" compound inside the player's NBT,
 * with a default of 1.0 for players who never set it.
 */
package com.example.spell;

import net.minecraft.class_1657;
import net.minecraft.class_2487;

public class PlayerSpellData {
    private static final String BASIC_CAST_POWER_KEY = "basic_cast_power";
    
    public static float getBasicCastPower(class_1657 player) {
        class_2487 nbt = player.method_5647(new class_2487());
        class_2487 hogwartsData = nbt.method_10562("hogwartscraft");
        if (hogwartsData.method_10545(BASIC_CAST_POWER_KEY)) {
            return hogwartsData.method_10583(BASIC_CAST_POWER_KEY);
        }
        return 1.0f; // Default power level
    }
    
    public static void setBasicCastPower(class_1657 player, float power) {
        class_2487 nbt = player.method_5647(new class_2487());
        class_2487 hogwartsData = nbt.method_10562("hogwartscraft");
        hogwartsData.method_10548(BASIC_CAST_POWER_KEY, power);
        // The edited compound is put back under the same key before the whole snapshot goes to
        // method_5651; any other entries in that compound are left as they were.
        nbt.method_10566("hogwartscraft", hogwartsData);
        player.method_5651(nbt);
    }
}
