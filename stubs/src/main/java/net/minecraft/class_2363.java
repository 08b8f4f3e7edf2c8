// Stand-in for Minecraft 1.20.1's AbstractFurnaceBlock (class_2363): a block with a furnace block entity.
package net.minecraft;

public class class_2363 extends class_2237 {
    public class_2363(class_4970.class_2251 settings) { super(settings); }

    /**
     * No ticker is given here, so the furnace never ticks, unlike Minecraft's server furnace.
     */
    @Override public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new class_2609(class_2591.field_11903, pos, state);
    }

    @Override public class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }
}
