/*
 * Makes a held item open DumbledoresDiaryScreen when used. The screen is set on the client reached
 * through class_310.method_1551, and only where world.field_9236 holds.
 */
package com.example.item;

import com.example.screen.DumbledoresDiaryScreen;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_310;

public class DumbledoresDiaryItem extends class_1792 {

    public DumbledoresDiaryItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Günlük yalnızca istemcide açılır; sunucu da aynı yığınla başarı döner.
        if (world.field_9236) {
            class_310.method_1551().method_1507(new DumbledoresDiaryScreen());
        }
        // The success result wraps the stack from the used hand, so using the diary never consumes
        // or changes it.
        return class_1271.method_22427(user.method_5998(hand));
    }
}
