// Stand-in for Minecraft 1.20.1's NbtElement (class_2520); the stand-in saves NBT with Java serialization.
package net.minecraft;

public interface class_2520 extends java.io.Serializable {
    byte method_10711();
}
