/*
 * Registers three blocks, each with a matching block item under the same hogwartscraft id. The
 * registration happens in the static field initialisers, which run in declaration order when the
 * class first loads.
 */
package com.example.block;

import com.example.HogwartsCraft;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1747;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModBlocks {
    // Özel bloklar
    public static final ProtegoMaximaBlock PROTEGO_MAXIMA = register("protego_maxima",
            new ProtegoMaximaBlock(
                    FabricBlockSettings.create()
                            .strength(0.5f, 100.0f)
                            .noCollision()
                            .nonOpaque()
                            .luminance(0) // Işıksız
            ));

    /**
     * The settings match PROTEGO_MAXIMA except for the second strength value, which is 0.5 instead
     * of 100.
     */
    public static final CaterwaulingBlock CATERWAULING = register("caterwauling",
            new CaterwaulingBlock(
                    FabricBlockSettings.create()
                            .strength(0.5f, 0.5f)
                            .noCollision()
                            .nonOpaque()
                            .luminance(0)
            ));

    // Genel blok kayıt metodu
    private static <T extends class_2248> T register(String name, T block) {
        // Adds the block to one registry and a class_1747 wrapping it to another, both under the
        // same id. It then returns the block so the typed field can hold it.
        class_2378.method_10230(class_7923.field_41175,
                new class_2960("hogwartscraft", name), block);
        class_2378.method_10230(class_7923.field_41178,
                new class_2960("hogwartscraft", name),
                new class_1747(block, new FabricItemSettings()));
        return block;
    }

    /**
     * This method only logs. Calling it is what makes the JVM initialise the class, which runs
     * every register call above, including STONE_GUARDIAN_BLOCK declared after this method.
     */
    public static void registerModBlocks() {
        HogwartsCraft.LOGGER.info("Bloklar kaydediliyor...");
    }
    public static final StoneGuardianBlock STONE_GUARDIAN_BLOCK = register("stone_guardian_block",
            new StoneGuardianBlock(
                    FabricBlockSettings.create()
                            .strength(1.5f, 6.0f)
                            .requiresTool()
            ));
}
