/*
 * Keeps a 12-slot spell wheel and an active slot index in a player's own data, under one compound
 * key. Each read fills a fresh class_2487 through method_5647 and reads the KEY sub-compound from
 * it, which is empty when nothing was saved. Each write does the same, changes the sub-compound,
 * puts it back and passes the whole compound to method_5651. getActiveSpell combines the two
 * reads.
 */
package com.example.spell;

import net.minecraft.class_1657;
import net.minecraft.class_2487;

public class SpellWheelData {
    private static final String KEY = "hogwartscraft_spell_wheel";
    private static final int SLOT_COUNT = 12;

    // Çark slotlarını al (büyü id dizisi, boş slot null)
    public static String[] getSlots(class_1657 player) {
        // Slots missing from the data stay null, so a player with no saved wheel gets 12 nulls.
        String[] slots = new String[SLOT_COUNT];
        class_2487 nbt = player.method_5647(new class_2487());
        class_2487 data = nbt.method_10562(KEY);
        for (int i = 0; i < SLOT_COUNT; i++) {
            if (data.method_10545("slot_" + i)) {
                slots[i] = data.method_10558("slot_" + i);
            }
        }
        return slots;
    }

    // Slotu ayarla (null = temizle)
    public static void setSlot(class_1657 player, int slotIndex, String spellId) {
        // slotIndex is not range-checked. A value outside 0..11 is stored but getSlots never reads
        // it back.
        class_2487 nbt = player.method_5647(new class_2487());
        class_2487 data = nbt.method_10562(KEY);
        if (spellId == null) {
            data.method_10551("slot_" + slotIndex);
        } else {
            data.method_10582("slot_" + slotIndex, spellId);
        }
        // The sub-compound is put back under KEY first, so the change is part of what method_5651
        // receives.
        nbt.method_10566(KEY, data);
        // Oyuncuya geri yaz
        player.method_5651(nbt);
    }

    // Aktif slot
    public static int getActiveSlot(class_1657 player) {
        class_2487 nbt = player.method_5647(new class_2487());
        class_2487 data = nbt.method_10562(KEY);
        // The active slot is 0 when none was stored.
        return data.method_10545("active_slot") ? data.method_10550("active_slot") : 0;
    }

    public static void setActiveSlot(class_1657 player, int slotIndex) {
        class_2487 nbt = player.method_5647(new class_2487());
        class_2487 data = nbt.method_10562(KEY);
        // This value is not range-checked either. A stored value outside 0..11 makes
        // getActiveSpell index past the array and throw.
        data.method_10569("active_slot", slotIndex);
        nbt.method_10566(KEY, data);
        player.method_5651(nbt);
    }

    public static String getActiveSpell(class_1657 player) {
        String[] slots = getSlots(player);
        int active = getActiveSlot(player);
        // The result is null when the active slot is empty.
        return slots[active];
    }
}
