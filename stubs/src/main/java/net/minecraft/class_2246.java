// Stand-in for Minecraft 1.20.1's Blocks (class_2246): air, water and fire have no collision.
package net.minecraft;

public class class_2246 {
    /**
     * Besides noCollision these blocks get default settings, while Minecraft also sets hardness,
     * sounds and more.
     */
    public static final class_2248 field_10124 = register("air", new class_2248(class_4970.class_2251.method_9637().method_9634()));
    public static final class_2248 field_10340 = register("stone", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10382 = register("water", new class_2248(class_4970.class_2251.method_9637().method_9634()));
    public static final class_2248 field_10295 = register("ice", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10036 = register("fire", new class_2248(class_4970.class_2251.method_9637().method_9634()));
    public static final class_2248 field_10149 = register("oak_door", new class_2323(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10137 = register("oak_trapdoor", new class_2533(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10181 = register("furnace", new class_2363(class_4970.class_2251.method_9637()));

    private static class_2248 register(String name, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, new class_2960("minecraft", name), block);
    }
}
