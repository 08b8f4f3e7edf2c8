package com.example.effect;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_4081;

/**
 * Does nothing per tick; its presence on the owner is what keeps a PatronusEntity alive.
 */
public class PatronusEffect extends class_1291 {
    public PatronusEffect() {
        // BENEFICIAL: Bu iyi bir efekt.
        // 0x88CCFF: Efektin ikonunun arkasındaki renk (Açık Mavi)
        super(class_4081.field_18271, 0x88CCFF);
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        // Boş bırakıyoruz.
    }

    // Her tick güncelleme yapılıp yapılmayacağını belirler
    @Override
    public boolean method_5552(int duration, int amplifier) {
        // Returning true has no visible effect while method_5572 is empty.
        return true; // Her tickte çalışsın (Ama yukarıdaki kod boş olduğu için sadece varlığını korur)
    }
}
