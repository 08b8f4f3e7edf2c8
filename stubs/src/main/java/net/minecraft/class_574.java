// Stand-in for Minecraft 1.20.1's IronGolemEntityModel (class_574).
package net.minecraft;

public class class_574<T extends class_1439> extends class_583<T> {
    private final class_630 root;

    public class_574(class_630 root) { this.root = root; }

    public class_630 method_32008() { return root; }
}
