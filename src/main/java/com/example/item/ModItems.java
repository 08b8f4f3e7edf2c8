/*
 * Creates the mod's items as static fields and registers each one under the "hogwartscraft"
 * namespace. Registration therefore runs when the class is first loaded, in the order the fields
 * are declared. Every item stacks to one except the wand core, which stacks to sixteen, and each
 * wand carries a wood-type string.
 */
package com.example.item;

import com.example.HogwartsCraft;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModItems {
    /**
     * Registers the item in the game's item registry under the given path and hands the same
     * instance back, so each field is declared and registered in one expression.
     */
    private static <T extends class_1792> T register(String name, T item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("hogwartscraft", name), item);
    }

    // Flitwick'in Kitabı
    public static final FlitwickBookItem FLITWICK_BOOK = register(
            "flitwick_book",
            new FlitwickBookItem(new FabricItemSettings().maxCount(1))
    );

    // Ham değnek çekirdeği
    public static final WandCoreItem WAND_CORE = register(
            "wand_core",
            new WandCoreItem(new FabricItemSettings().maxCount(16))
    );

    // === VANILLA AĞAÇLARI ===
    public static final WandItem MESE_ASA = register("mese_asa", new WandItem(new FabricItemSettings().maxCount(1), "oak"));
    /**
     * Each wand's last argument is a vanilla wood name, kept as that wand's type.
     */
    public static final WandItem HUS_ASA = register("hus_asa", new WandItem(new FabricItemSettings().maxCount(1), "birch"));
    public static final WandItem LADIN_ASA = register("ladin_asa", new WandItem(new FabricItemSettings().maxCount(1), "spruce"));
    public static final WandItem AKASYA_ASA = register("akasya_asa", new WandItem(new FabricItemSettings().maxCount(1), "acacia"));
    public static final WandItem KIRAZ_ASA = register("kiraz_asa", new WandItem(new FabricItemSettings().maxCount(1), "cherry"));
    public static final WandItem ORMAN_ASA = register("orman_asa", new WandItem(new FabricItemSettings().maxCount(1), "jungle"));
    public static final WandItem MANGROV_ASA = register("mangrov_asa", new WandItem(new FabricItemSettings().maxCount(1), "mangrove"));
    public static final WandItem KOYU_MESE_ASA = register("koyu_mese_asa", new WandItem(new FabricItemSettings().maxCount(1), "dark_oak"));

    /**
     * Only logs, but calling it forces the class to load, which runs every static registration
     * above and below it.
     */
    public static void registerModItems() {
        HogwartsCraft.LOGGER.info("Asalar kaydediliyor...");
    }

    // Basic Spell Atlas
    public static final BasicSpellAtlasItem BASIC_SPELL_ATLAS = register(
            "basic_spell_atlas",
            new BasicSpellAtlasItem(new FabricItemSettings().maxCount(1))
    );

    // Dumbledore'un Günlüğü
    public static final DumbledoresDiaryItem DUMBLEDORES_DIARY = register(
            "dumbledores_diary",
            new DumbledoresDiaryItem(new FabricItemSettings().maxCount(1))
    );
}
