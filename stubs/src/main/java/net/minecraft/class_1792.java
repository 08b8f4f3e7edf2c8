// Stand-in for Minecraft 1.20.1's Item (class_1792).
package net.minecraft;

public class class_1792 implements class_1935 {
    private final int maxDamage;

    /**
     * Only the maximum damage is kept from the settings; the stack size set by method_7889 is
     * dropped, unlike Minecraft's item.
     */
    public class_1792(class_1793 settings) {
        this.maxDamage = settings.maxDamage;
    }

    @Override public class_1792 method_8389() { return this; }
    public int method_7841() { return maxDamage; }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.method_22430(user.method_5998(hand));
    }

    @Override public String toString() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id == null ? "item" : id.method_12832();
    }

    /** Stand-in for Item.Settings. */
    public static class class_1793 {
        int maxCount = 64;
        int maxDamage;

        public class_1793 method_7889(int count) { maxCount = count; return this; }
        public class_1793 method_7895(int damage) { maxDamage = damage; maxCount = 1; return this; }
    }
}
