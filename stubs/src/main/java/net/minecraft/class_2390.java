// Stand-in for Minecraft 1.20.1's DustParticleEffect (class_2390).
package net.minecraft;

import org.joml.Vector3f;

public class class_2390 implements class_2394 {
    /**
     * Color and scale are dropped here, unlike Minecraft's DustParticleEffect.
     */
    public class_2390(Vector3f color, float scale) {}
}
