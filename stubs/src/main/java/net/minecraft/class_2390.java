// Stand-in for Minecraft 1.20.1's DustParticleEffect (class_2390).
package net.minecraft;

import org.joml.Vector3f;

public class class_2390 implements class_2394 {
    private final Vector3f color;
    private final float scale;

    public class_2390(Vector3f color, float scale) {
        this.color = color;
        this.scale = scale;
    }

    public Vector3f method_33283() { return color; }
    public float method_33284() { return scale; }
}
