// Stand-in for Minecraft 1.20.1's Text (class_2561): plain literal text only.
package net.minecraft;

public interface class_2561 extends class_5348 {
    static class_5250 method_43470(String string) { return new class_5250(string); }
}
