// Stand-in for Minecraft 1.20.1's ServerWorld (class_3218): the server's world, its saved states and particles.
package net.minecraft;

import java.nio.file.Path;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final class_26 persistentStateManager;

    public class_3218(MinecraftServer server, Path worldDir) {
        super(false, server.method_3845());
        this.persistentStateManager = new class_26(worldDir.resolve("data"));
    }

    public class_26 method_17983() { return persistentStateManager; }
    public Iterable<class_1297> method_27909() { return entities(); }

    /**
     * Returns count, unlike Minecraft, which returns how many players the particles were sent to.
     */
    public int method_14199(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        record(particles, new Particle(particle, x, y, z, count));
        return count;
    }
}
