/*
 * Mutable record of one beam: its world endpoints, an RGB color, an alpha the renderer recomputes
 * each frame, and a tick countdown.
 */
package com.example.render;

import net.minecraft.class_243;

public class SpellBeam {
    public class_243 start;
    public class_243 end;
    public float red, green, blue, alpha;
    public int ticksLeft;

    public SpellBeam(class_243 start, class_243 end,
                     float r, float g, float b, int ticks) {
        this.start = start;
        this.end = end;
        this.red = r;
        this.green = g;
        this.blue = b;
        this.alpha = 1.0f;
        this.ticksLeft = ticks;
    }
}
