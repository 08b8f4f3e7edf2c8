// Stand-in for Minecraft 1.20.1's StatusEffects (class_1294): the effects the mod names, without their game effect.
package net.minecraft;

public class class_1294 {
    public static final class_1291 field_5902 = register("levitation", class_4081.field_18272, 0xCEFFFF);
    public static final class_1291 field_5909 = register("slowness", class_4081.field_18272, 0x5A6C81);
    public static final class_1291 field_5901 = register("mining_fatigue", class_4081.field_18272, 0x4A4217);
    public static final class_1291 field_5911 = register("weakness", class_4081.field_18272, 0x484D48);
    public static final class_1291 field_5912 = register("glowing", class_4081.field_18273, 0x94A061);
    public static final class_1291 field_5920 = register("wither", class_4081.field_18272, 0x352A27);

    private static class_1291 register(String name, class_4081 category, int color) {
        return class_2378.method_10230(class_7923.field_41174, new class_2960("minecraft", name), new class_1291(category, color));
    }
}
