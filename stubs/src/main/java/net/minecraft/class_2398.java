// Stand-in for Minecraft 1.20.1's ParticleTypes (class_2398).
package net.minecraft;

public class class_2398 {
    public static final class_2400 field_11224 = new class_2400("note");
    public static final class_2400 field_11248 = new class_2400("firework");
}
