// Stand-in for Minecraft 1.20.1's ItemStack (class_1799): an item, a count and damage.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1935) null, 0);
    private final class_1792 item;
    private int count;
    private int damage;

    public class_1799(class_1935 item) { this(item, 1); }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public boolean method_7960() { return item == null || item == class_1802.field_8162 || count <= 0; }
    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }
    public int method_7947() { return method_7960() ? 0 : count; }
    public void method_7934(int amount) { count -= amount; }

    public class_1799 method_7972() {
        class_1799 copy = new class_1799(item, count);
        copy.damage = damage;
        return copy;
    }

    public boolean method_7963() { return !method_7960() && item.method_7841() > 0; }
    public boolean method_7986() { return method_7963() && damage > 0; }
    public int method_7919() { return damage; }
    public void method_7974(int damage) { this.damage = Math.max(0, damage); }

    /**
     * Gives the item's registry path as literal text, where Minecraft's gives the item's
     * translated name.
     */
    public class_2561 method_7964() { return class_2561.method_43470(method_7909().toString()); }

    @Override public String toString() { return method_7947() + " " + method_7909(); }
}
