// Stand-in for Minecraft 1.20.1's SoundEvents (class_3417).
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_14873 = new class_3414(new class_2960("entity.snowball.throw"));
    public static final class_3414 field_14559 = new class_3414(new class_2960("block.anvil.use"));
    public static final class_3414 field_17265 = new class_3414(new class_2960("block.bell.use"));
}
