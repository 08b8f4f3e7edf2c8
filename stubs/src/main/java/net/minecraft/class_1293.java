// Stand-in for Minecraft 1.20.1's StatusEffectInstance (class_1293).
package net.minecraft;

public class class_1293 {
    private final class_1291 type;
    private final int amplifier;
    private int duration;

    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public class_1291 method_5579() { return type; }
    public int method_5584() { return duration; }
    public int method_5578() { return amplifier; }

    /** Applies the effect when it asks to, counts one tick down; false once it has run out. */
    boolean tick(class_1309 entity) {
        if (type.method_5552(duration, amplifier)) type.method_5572(entity, amplifier);
        // An infinite -1 ends here; Minecraft keeps it.
        return --duration > 0;
    }
}
