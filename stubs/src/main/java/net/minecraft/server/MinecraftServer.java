// Stand-in for Minecraft 1.20.1's MinecraftServer: one overworld on a world folder, the player list, commands and ticks.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Executor;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2170;
import net.minecraft.class_269;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

public class MinecraftServer implements Executor {
    private final class_269 scoreboard = new class_269();
    private final class_3218 overworld;
    private final class_3324 playerManager = new class_3324(this);
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final Thread thread = Thread.currentThread();
    private class_2170 commandManager;
    private int ticks;

    public MinecraftServer(Path worldDir) { this.overworld = new class_3218(this, worldDir); }

    /** Fills the command dispatcher (CommandRegistrationCallback), then fires SERVER_STARTED. */
    public void start() {
        commandManager = new class_2170(class_2170.class_5364.field_25421, new class_7157Impl());
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    public class_3218 method_30002() { return overworld; }
    public Iterable<class_3218> method_3738() { return List.of(overworld); }
    public class_3324 method_3760() { return playerManager; }
    public int method_3780() { return ticks; }
    public class_269 method_3845() { return scoreboard; }
    public class_2170 method_3734() { return commandManager; }

    /** Runs at once on the server thread, else queued for the next tick. */
    @Override public void execute(Runnable task) {
        if (Thread.currentThread() == thread) task.run();
        else synchronized (tasks) { tasks.add(task); }
    }

    /** One tick: queued tasks, the worlds, then END_SERVER_TICK. */
    public void tick() {
        // START_SERVER_TICK never fires here, unlike a real server.
        synchronized (tasks) {
            while (!tasks.isEmpty()) tasks.poll().run();
        }
        ticks++;
        overworld.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** Fires SERVER_STOPPING, then saves every dirty state. */
    public void stop() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        // Saves only these states; a real stop also saves players and fires SERVER_STOPPED.
        overworld.method_17983().method_125();
    }

    private static class class_7157Impl implements net.minecraft.class_7157 {}
}
