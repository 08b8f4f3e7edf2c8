/*
 * Registers the two block entity types under hogwartscraft ids and ties each one to its block from
 * ModBlocks.
 */
package com.example.block;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModBlockEntities {
    public static class_2591<ProtegoMaximaBlockEntity> PROTEGO_MAXIMA_BE;
    public static class_2591<CaterwaulingBlockEntity> CATERWAULING_BE;

    /**
     * This must run before either block entity is created, because their constructors read these
     * fields. Referencing ModBlocks here also loads that class, which registers its blocks first.
     */
    public static void registerAll() {
        PROTEGO_MAXIMA_BE = class_2378.method_10230(
                class_7923.field_41181,
                new class_2960("hogwartscraft", "protego_maxima_be"),
                FabricBlockEntityTypeBuilder.create(ProtegoMaximaBlockEntity::new, ModBlocks.PROTEGO_MAXIMA)
                        .build(null)
        );
        CATERWAULING_BE = class_2378.method_10230(
                class_7923.field_41181,
                new class_2960("hogwartscraft", "caterwauling_be"),
                FabricBlockEntityTypeBuilder.create(CaterwaulingBlockEntity::new, ModBlocks.CATERWAULING)
                        .build(null)
        );
    }
}
