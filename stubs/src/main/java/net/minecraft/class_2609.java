// Stand-in for Minecraft 1.20.1's AbstractFurnaceBlockEntity (class_2609): slot 0 input, 1 fuel, 2 output.
package net.minecraft;

public class class_2609 extends class_2586 implements class_1263 {
    private final class_1799[] slots = {class_1799.field_8037, class_1799.field_8037, class_1799.field_8037};

    public class_2609(class_2591<?> type, class_2338 pos, class_2680 state) { super(type, pos, state); }

    @Override public int method_5439() { return slots.length; }
    @Override public class_1799 method_5438(int slot) { return slots[slot]; }
    /**
     * Unlike Minecraft, this stub never caps the stack count or resets cooking.
     */
    @Override public void method_5447(int slot, class_1799 stack) { slots[slot] = stack; method_5431(); }
}
