// Stand-in for Minecraft 1.20.1's Explosion (class_1927): where and how strong; it breaks nothing here.
package net.minecraft;

public class class_1927 {
    public final class_1297 entity;
    public final double x, y, z;
    public final float power;

    /**
     * The world argument is not kept here, unlike Minecraft's Explosion.
     */
    public class_1927(class_1937 world, class_1297 entity, double x, double y, double z, float power) {
        this.entity = entity;
        this.x = x;
        this.y = y;
        this.z = z;
        this.power = power;
    }
}
