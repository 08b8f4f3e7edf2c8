// Stand-in for Minecraft 1.20.1's PlayerInventory (class_1661): 36 main slots, then the off hand.
package net.minecraft;

import java.util.Arrays;

public class class_1661 implements class_1263 {
    /**
     * Minecraft's inventory has four armor slots after the main ones, so its off hand is at index
     * 40.
     */
    public static final int OFF_HAND = 36;
    private final class_1799[] stacks = new class_1799[37];
    public int field_7545;

    public class_1661() { Arrays.fill(stacks, class_1799.field_8037); }

    @Override public int method_5439() { return stacks.length; }
    @Override public class_1799 method_5438(int slot) { return stacks[slot].method_7960() ? class_1799.field_8037 : stacks[slot]; }
    @Override public void method_5447(int slot, class_1799 stack) { stacks[slot] = stack; }
    @Override public void method_5431() {}

    public boolean method_7394(class_1799 stack) {
        for (int i = 0; i < OFF_HAND; i++) {
            if (stacks[i].method_7960()) {
                stacks[i] = stack;
                return true;
            }
        }
        return false;
    }
}
