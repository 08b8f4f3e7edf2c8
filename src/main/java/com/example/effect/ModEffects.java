package com.example.effect;

import com.example.HogwartsCraft;

import net.minecraft.class_1291;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Registration runs in the static initializer of PATRONUS, so it happens the first time this class
 * is loaded; calling register() from mod init forces that load.
 */
public class ModEffects {
    // Patronus efekti
    public static final class_1291 PATRONUS =
        class_2378.method_10230(
            class_7923.field_41174,
            new class_2960("hogwartscraft", "patronus"),
            new PatronusEffect()
        );

    // Bu method yazmasan bile, bu sınıfın AKTİF edilmesi için boş da olsa bir kere çağrılması yeterli.
    public static void register() {
        HogwartsCraft.LOGGER.info("Efektler kaydediliyor...");
    }
}
