// Stand-in for Minecraft 1.20.1's BlockState (class_2680).
package net.minecraft;

import java.util.Map;

public class class_2680 extends class_4970.class_4971 {
    public class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) { super(block, values); }

    @Override protected class_2680 with(Map<class_2769<?>, Comparable<?>> values) {
        return new class_2680(field_24739, values);
    }

    /**
     * Gives only the block id, unlike Minecraft, which also lists property values.
     */
    @Override public String toString() { return String.valueOf(class_7923.field_41175.method_10221(field_24739)); }
}
