// Stand-in for Minecraft 1.20.1's StringVisitable (class_5348).
package net.minecraft;

public interface class_5348 {
    String getString();
}
