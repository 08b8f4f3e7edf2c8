// Stand-in for Minecraft 1.20.1's Block (class_2248).
package net.minecraft;

import java.util.HashMap;

public class class_2248 extends class_4970 implements class_1935 {
    private class_2680 defaultState = new class_2680(this, new HashMap<>());
    class_1792 item;

    public class_2248(class_4970.class_2251 settings) { super(settings); }

    public final class_2680 method_9564() { return defaultState; }
    protected final void method_9590(class_2680 state) { defaultState = state; }

    /** Whether entities and projectiles collide with this block. */
    public boolean hasCollision() { return field_23159; }

    @Override public class_1792 method_8389() { return item == null ? class_1802.field_8162 : item; }
}
