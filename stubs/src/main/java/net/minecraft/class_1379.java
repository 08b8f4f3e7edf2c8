// Stand-in for Minecraft 1.20.1's WanderAroundGoal (class_1379): a game goal that never starts here.
package net.minecraft;

public class class_1379 extends class_1352 {
    public class_1379(class_1314 mob, double speed) {}

    @Override public boolean method_6264() { return false; }
}
