// Stand-in for Minecraft 1.20.1's ServerCommandSource (class_2168): a player or the console (no player);
// feedback and errors are kept and printed; the console has permission level 4, a player its operator level.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final class_3222 player;
    public final List<String> feedback = new ArrayList<>();
    public final List<String> errors = new ArrayList<>();

    public class_2168(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.player = player;
    }

    public MinecraftServer method_9211() { return server; }
    public class_3222 method_44023() { return player; }

    public boolean method_9259(int level) {
        return (player == null ? 4 : server.method_3760().operatorLevel(player)) >= level;
    }

    /**
     * broadcastToOps is ignored here; Minecraft also sends the feedback to operators when it is
     * true.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        String text = feedback.get().getString();
        this.feedback.add(text);
        System.out.println("[feedback] " + text);
    }

    public void method_9213(class_2561 message) {
        errors.add(message.getString());
        System.out.println("[error] " + message.getString());
    }
}
