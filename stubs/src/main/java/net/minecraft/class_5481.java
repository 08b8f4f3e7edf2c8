// Stand-in for Minecraft 1.20.1's OrderedText (class_5481): here a line of plain text.
package net.minecraft;

public interface class_5481 {
    String text();
}
