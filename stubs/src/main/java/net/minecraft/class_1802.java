// Stand-in for Minecraft 1.20.1's Items (class_1802): the vanilla items the mod names, registered under minecraft ids.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8162 = register("air", new class_1792.class_1793());
    public static final class_1792 field_8054 = register("gunpowder");
    public static final class_1792 field_8153 = register("feather");
    public static final class_1792 field_8276 = register("string");
    /**
     * Glass, obsidian, ice, note block, iron block and carved pumpkin are plain items here, not
     * BlockItems tied to their blocks as in Minecraft.
     */
    public static final class_1792 field_8280 = register("glass");
    public static final class_1792 field_8281 = register("obsidian");
    public static final class_1792 field_8345 = register("blue_dye");
    public static final class_1792 field_8426 = register("ice");
    public static final class_1792 field_8477 = register("diamond");
    public static final class_1792 field_8614 = register("phantom_membrane");
    public static final class_1792 field_8620 = register("iron_ingot");
    public static final class_1792 field_8643 = register("note_block");
    public static final class_1792 field_8675 = register("iron_nugget");
    public static final class_1792 field_8687 = register("emerald");
    public static final class_1792 field_8695 = register("gold_ingot");
    public static final class_1792 field_8713 = register("coal");
    public static final class_1792 field_8725 = register("redstone");
    public static final class_1792 field_8773 = register("iron_block");
    public static final class_1792 field_8814 = register("fire_charge");
    public static final class_1792 field_17519 = register("carved_pumpkin");
    public static final class_1792 field_8371 = register("iron_sword", new class_1792.class_1793().method_7895(250));

    private static class_1792 register(String name) { return register(name, new class_1792.class_1793()); }

    private static class_1792 register(String name, class_1792.class_1793 settings) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("minecraft", name), new class_1792(settings));
    }
}
