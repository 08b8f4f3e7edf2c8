// Stand-in for Minecraft 1.20.1's PlayerManager (class_3324): the online players; a player leaving fires DISCONNECT.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();

    public class_3324(MinecraftServer server) { this.server = server; }

    public List<class_3222> method_14571() { return players; }

    public class_3222 method_14566(String name) {
        for (class_3222 p : players) if (p.method_5477().getString().equals(name)) return p;
        return null;
    }

    public void method_14570(class_3222 player) {
        players.add(player);
        player.method_37908().method_8649(player);
    }

    public void method_14611(class_3222 player) {
        players.remove(player);
        player.method_31472();
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
    }
}
