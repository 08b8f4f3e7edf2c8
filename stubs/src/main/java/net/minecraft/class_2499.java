// Stand-in for Minecraft 1.20.1's NbtList (class_2499): a list of NBT elements of one type.
package net.minecraft;

import java.util.ArrayList;

/**
 * Mixed element types are accepted here; Minecraft's NbtList refuses an element whose type differs
 * from the rest.
 */
public class class_2499 extends ArrayList<class_2520> implements class_2520 {
    @Override public byte method_10711() { return 9; }

    /** The type of the elements, 0 while empty. */
    public byte method_10601() { return isEmpty() ? 0 : get(0).method_10711(); }

    public class_2487 method_10602(int i) {
        return i < size() && get(i) instanceof class_2487 c ? c : new class_2487();
    }

    public String method_10608(int i) {
        return i < size() && get(i) instanceof class_2519 s ? s.method_10714() : "";
    }
}
