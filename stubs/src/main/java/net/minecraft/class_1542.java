// Stand-in for Minecraft 1.20.1's ItemEntity (class_1542): a dropped stack that a player touching it picks up once its
// pickup delay has run out.
package net.minecraft;

public class class_1542 extends class_1297 {
    private final class_1799 stack;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(class_1299.field_6052, world);
        this.stack = stack;
        method_5814(x, y, z);
    }

    private int pickupDelay;

    public class_1799 method_6983() { return stack; }
    public void method_6982(int ticks) { pickupDelay = ticks; }

    @Override public void method_5773() {
        super.method_5773();
        if (pickupDelay > 0) pickupDelay--;
    }

    void method_5694(class_1657 player) {
        // The stack is taken whole or not at all, unlike Minecraft, which may take only part of
        // it.
        if (pickupDelay == 0 && !method_31481() && player.method_31548().method_7394(stack)) method_31472();
    }
}
