// The stand-in host: the game's part and no more. Loads the mods through fabric.mod.json (mixin configs, then each
// "main" and "client" entrypoint once per process), starts the server on a world folder, joins a player with its
// client, ticks at 20 per second and runs the lines typed as that player's chat commands; "stop" or the end of input
// stops the server, which saves.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.spongepowered.asm.mixin.Mixins;

public final class Host {
    private static boolean modsLoaded;

    public final MinecraftServer server;
    public class_310 client;

    public Host(Path worldDir) {
        loadMods();
        server = new MinecraftServer(worldDir);
        server.start();
    }

    private static synchronized void loadMods() {
        if (modsLoaded) return;
        modsLoaded = true;
        try {
            for (URL url : Collections.list(Host.class.getClassLoader().getResources("fabric.mod.json"))) {
                JsonObject mod;
                try (var in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mod = JsonParser.parseReader(in).getAsJsonObject();
                }
                if (mod.has("mixins")) mod.getAsJsonArray("mixins").forEach(c -> Mixins.addConfiguration(c.getAsString()));
                // A mod with no "entrypoints", "main" or "client" fails here, while Fabric Loader
                // takes each as optional.
                JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
                // Each mod's main and client entrypoints run together, mod by mod, unlike Fabric
                // Loader, which runs every main entrypoint before any client one.
                for (JsonElement e : entrypoints.getAsJsonArray("main")) {
                    ((ModInitializer) Class.forName(e.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
                }
                for (JsonElement e : entrypoints.getAsJsonArray("client")) {
                    ((ClientModInitializer) Class.forName(e.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not load the mods", e);
        }
    }

    /** Joins a player (offline UUID from the name) with its client; the first to join owns the world and is an operator. */
    public class_3222 join(String name) {
        class_3222 player = new class_3222(server, server.method_30002(), name);
        if (server.method_3760().method_14571().isEmpty()) server.method_3760().operators.add(player.method_5667());
        server.method_3760().method_14570(player);
        client = new class_310(player);
        return player;
    }

    public void leave(class_3222 player) { server.method_3760().method_14611(player); }

    /** Runs a chat command as the player (null: the console); the source keeps the feedback and errors. */
    public class_2168 command(class_3222 player, String line) {
        class_2168 source = new class_2168(server, player);
        server.method_3734().method_44252(source, line);
        return source;
    }

    /** Uses the item in the player's main hand: on the client world, then on the server world. */
    public class_1271<class_1799> use(class_3222 player) {
        player.method_6047().method_7909().method_7836(client.field_1687, client.field_1724, class_1268.field_5808);
        return player.method_6047().method_7909().method_7836(player.method_37908(), player, class_1268.field_5808);
    }

    public boolean breakBlock(class_3222 player, class_2338 pos) { return player.field_13974.method_14266(pos); }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
            if (client != null) client.tick();
        }
    }

    public void stop() { server.stop(); }

    /** Arguments: the world folder (default run/world) and the player's name (default Steve). */
    public static void main(String[] args) throws Exception {
        Host host = new Host(Path.of(args.length > 0 ? args[0] : "run/world"));
        class_3222 player = host.join(args.length > 1 ? args[1] : "Steve");
        System.out.println("[host] " + player.method_5477().getString() + " joined; type commands such as /spell learn leviosa, or stop");
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (Exception ignored) {
                // input closed
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        while (true) {
            String line = lines.poll(50, TimeUnit.MILLISECONDS);
            if (line != null && line.trim().equals("stop")) break;
            if (line != null && !line.isBlank()) host.command(player, line.trim());
            host.tick(1);
        }
        host.leave(player);
        host.stop();
        System.out.println("[host] server stopped, world saved");
    }
}
