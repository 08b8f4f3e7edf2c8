// Stand-in for Minecraft 1.20.1's IronGolemEntity (class_1439); GolemEntity is skipped.
package net.minecraft;

public class class_1439 extends class_1314 {
    public class_1439(class_1299<? extends class_1439> type, class_1937 world) { super(type, world); }

    public static class_5132.class_5133 method_26886() {
        return method_26828().method_26868(class_5134.field_23716, 100.0)
            .method_26868(class_5134.field_23719, 0.25).method_26868(class_5134.field_23721, 15.0);
    }
}
