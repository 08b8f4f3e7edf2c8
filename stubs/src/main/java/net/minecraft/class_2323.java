// Stand-in for Minecraft 1.20.1's DoorBlock (class_2323): one block with an OPEN property.
package net.minecraft;

public class class_2323 extends class_2248 {
    public static final class_2746 field_10945 = class_2746.method_11825("open");

    public class_2323(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_10945, false));
    }

    public void method_10033(class_1297 entity, class_1937 world, class_2680 state, class_2338 pos, boolean open) {
        if (state.method_26204() == this && state.method_11654(field_10945) != open) {
            // Minecraft also plays the door sound and emits a game event.
            world.method_8501(pos, state.method_11657(field_10945, open));
        }
    }
}
