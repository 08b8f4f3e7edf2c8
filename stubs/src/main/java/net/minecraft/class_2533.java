// Stand-in for Minecraft 1.20.1's TrapdoorBlock (class_2533).
package net.minecraft;

public class class_2533 extends class_2248 {
    /**
     * Sole property; Minecraft's trapdoor has more.
     */
    public static final class_2746 field_11631 = class_2746.method_11825("open");

    public class_2533(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_11631, false));
    }
}
