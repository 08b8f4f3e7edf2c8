// Stand-in for Minecraft 1.20.1's NbtCompound (class_2487): named values; a missing key reads as 0, "" or empty.
package net.minecraft;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_2487 implements class_2520 {
    private final Map<String, Serializable> values = new LinkedHashMap<>();

    @Override public byte method_10711() { return 10; }

    public boolean method_10545(String key) { return values.containsKey(key); }
    public void method_10551(String key) { values.remove(key); }

    /**
     * Returns the stored element; Minecraft returns the one replaced, or null.
     */
    public class_2520 method_10566(String key, class_2520 element) { values.put(key, element); return element; }
    public void method_10569(String key, int v) { values.put(key, v); }
    public void method_10548(String key, float v) { values.put(key, v); }
    public void method_10549(String key, double v) { values.put(key, v); }
    public void method_10582(String key, String v) { values.put(key, class_2519.method_23256(v)); }
    /**
     * Kept as a UUID object; Minecraft stores an array of four ints.
     */
    public void method_25927(String key, UUID v) { values.put(key, v); }

    public int method_10550(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
    public float method_10583(String key) { return values.get(key) instanceof Number n ? n.floatValue() : 0f; }
    public double method_10574(String key) { return values.get(key) instanceof Number n ? n.doubleValue() : 0d; }
    public String method_10558(String key) { return values.get(key) instanceof class_2519 s ? s.method_10714() : ""; }
    public boolean method_25928(String key) { return values.get(key) instanceof UUID; }
    public UUID method_25926(String key) { return (UUID) values.get(key); }

    /**
     * Numbers and UUIDs give null here, not being kept as elements; Minecraft returns their
     * element.
     */
    public class_2520 method_10580(String key) { return values.get(key) instanceof class_2520 e ? e : null; }

    public class_2487 method_10562(String key) {
        return values.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    /** The list under the key when it holds elements of the given type (or none yet), else a new empty list. */
    public class_2499 method_10554(String key, int type) {
        if (values.get(key) instanceof class_2499 l && (l.isEmpty() || l.method_10601() == type)) return l;
        return new class_2499();
    }
}
