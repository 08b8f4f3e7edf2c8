// Stand-in for Minecraft 1.20.1's NbtString (class_2519).
package net.minecraft;

public class class_2519 implements class_2520 {
    private final String value;

    private class_2519(String value) { this.value = value; }

    public static class_2519 method_23256(String value) { return new class_2519(value); }

    public String method_10714() { return value; }
    @Override public byte method_10711() { return 8; }
}
