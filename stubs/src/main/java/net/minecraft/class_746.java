// Stand-in for Minecraft 1.20.1's ClientPlayerEntity (class_746): the client's copy of a server player, sharing its inventory.
package net.minecraft;

public class class_746 extends class_742 {
    public class_746(class_638 world, class_3222 serverPlayer) {
        super(world, serverPlayer.method_5477().getString(), serverPlayer.method_5667(), serverPlayer.method_31548());
    }
}
