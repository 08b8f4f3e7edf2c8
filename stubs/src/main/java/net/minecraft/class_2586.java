// Stand-in for Minecraft 1.20.1's BlockEntity (class_2586).
package net.minecraft;

public class class_2586 {
    private final class_2591<?> type;
    protected final class_2338 field_11867;
    protected class_1937 field_11863;
    private boolean dirty;

    /**
     * The state is dropped; Minecraft's BlockEntity caches it.
     */
    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.field_11867 = pos;
    }

    public class_2591<?> method_11017() { return type; }
    public void method_31662(class_1937 world) { field_11863 = world; }
    public void method_5431() { dirty = true; }

    protected void method_11007(class_2487 nbt) {}
    public void method_11014(class_2487 nbt) {}
}
