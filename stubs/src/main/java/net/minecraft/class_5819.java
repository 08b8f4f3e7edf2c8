// Stand-in for Minecraft 1.20.1's Random (class_5819).
package net.minecraft;

public interface class_5819 {
    double method_43058();
    double method_43059();

    static class_5819 method_43047() {
        // Uses java.util.Random, not the game's.
        java.util.Random r = new java.util.Random();
        return new class_5819() {
            public double method_43058() { return r.nextDouble(); }
            public double method_43059() { return r.nextGaussian(); }
        };
    }
}
