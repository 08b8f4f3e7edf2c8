// Stand-in for Minecraft 1.20.1's DrawContext (class_332): keeps the strings drawn, and where; an opaque fill drawn
// later hides those that start inside it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public record Drawn(String text, int x, int y) {}

    public final List<Drawn> strings = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        if (color >>> 24 == 0xFF) strings.removeIf(d -> d.x() >= x1 && d.x() < x2 && d.y() >= y1 && d.y() < y2);
    }
    /**
     * Does nothing here; the game draws this outline.
     */
    public void method_49601(int x, int y, int width, int height, int color) {}

    public void method_25300(class_327 renderer, String text, int centerX, int y, int color) {
        strings.add(new Drawn(text, centerX - renderer.method_1727(text) / 2, y));
    }

    public int method_25303(class_327 renderer, String text, int x, int y, int color) {
        strings.add(new Drawn(text, x, y));
        return x + renderer.method_1727(text);
    }

    public int method_35720(class_327 renderer, class_5481 text, int x, int y, int color) {
        return method_25303(renderer, text.text(), x, y, color);
    }

    /** Every string drawn, one per line. */
    public String text() {
        StringBuilder sb = new StringBuilder();
        strings.forEach(d -> sb.append(d.text()).append('\n'));
        return sb.toString();
    }

    /** The first string drawn that contains the given text, or null. */
    public Drawn find(String part) {
        return strings.stream().filter(d -> d.text().contains(part)).findFirst().orElse(null);
    }
}
