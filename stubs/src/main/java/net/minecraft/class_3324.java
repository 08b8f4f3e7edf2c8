// Stand-in for Minecraft 1.20.1's PlayerManager (class_3324): the online players and the operators (level 4);
// a player leaving fires DISCONNECT.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();
    public final Set<UUID> operators = new HashSet<>();

    public class_3324(MinecraftServer server) { this.server = server; }

    public List<class_3222> method_14571() { return players; }

    public int operatorLevel(class_3222 player) { return operators.contains(player.method_5667()) ? 4 : 0; }

    public class_3222 method_14566(String name) {
        // Matches names exactly, unlike Minecraft, which ignores case.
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
