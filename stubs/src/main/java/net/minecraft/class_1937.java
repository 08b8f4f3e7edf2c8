// Stand-in for Minecraft 1.20.1's World (class_1937): block states in a map (absent = air), block entities and their
// tickers, entities, time; particles, sounds and explosions are kept in lists that can be read (no effect on blocks).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public abstract class class_1937 {
    public record Particle(class_2394 effect, double x, double y, double z, int count) {}
    public record Sound(class_3414 sound, class_3419 category, double x, double y, double z) {}

    public final boolean field_9236;
    public final class_5819 field_9229 = class_5819.method_43047();
    private final Map<class_2338, class_2680> states = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    private final Map<class_2338, class_5558<class_2586>> tickers = new LinkedHashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    private final class_8109 damageSources = new class_8109();
    private final class_269 scoreboard;
    private long time;
    public final List<Particle> particles = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    public final List<class_1927> explosions = new ArrayList<>();

    protected class_1937(boolean isClient, class_269 scoreboard) {
        this.field_9236 = isClient;
        this.scoreboard = scoreboard;
    }

    public boolean method_8608() { return field_9236; }
    public long method_8510() { return time; }
    public class_269 method_8428() { return scoreboard; }
    public class_8109 method_48963() { return damageSources; }

    /**
     * Unset positions, even outside the build height, read as plain air; Minecraft gives void air
     * beyond the height limit.
     */
    public class_2680 method_8320(class_2338 pos) { return states.getOrDefault(pos, class_2246.field_10124.method_9564()); }
    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }
    public boolean method_22347(class_2338 pos) { return method_8320(pos).method_26215(); }

    /** Sets the state; a new block that is a block entity provider gets its block entity and ticker. */
    @SuppressWarnings("unchecked")
    public boolean method_8501(class_2338 pos, class_2680 state) {
        // Only the maps change here, with no neighbour updates, block callbacks or client sync as
        // in Minecraft.
        class_2680 old = method_8320(pos);
        if (state.method_26215()) states.remove(pos);
        else states.put(pos, state);
        if (old.method_26204() != state.method_26204()) {
            blockEntities.remove(pos);
            tickers.remove(pos);
            if (state.method_26204() instanceof class_2343 provider) {
                class_2586 be = provider.method_10123(pos, state);
                if (be != null) {
                    be.method_31662(this);
                    blockEntities.put(pos, be);
                    class_5558<?> ticker = provider.method_31645(this, state, (class_2591<class_2586>) be.method_11017());
                    if (ticker != null) tickers.put(pos, (class_5558<class_2586>) ticker);
                }
            }
        }
        // Always true here; Minecraft returns false when the state is unchanged.
        return true;
    }

    /**
     * The move flag is ignored and air is always placed; Minecraft leaves the block's fluid, such
     * as water, in its place.
     */
    public boolean method_8650(class_2338 pos, boolean move) { return method_8501(pos, class_2246.field_10124.method_9564()); }

    public boolean method_22352(class_2338 pos, boolean drop) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) return false;
        class_1792 item = state.method_26204().method_8389();
        // Drops one stack of the block's own item, where Minecraft rolls its loot table and plays
        // break effects.
        if (drop && !field_9236 && item != class_1802.field_8162) {
            method_8649(new class_1542(this, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, new class_1799(item)));
        }
        return method_8650(pos, false);
    }

    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        return true;
    }

    /** Every entity in the world that is not removed. */
    public List<class_1297> entities() {
        return entities.stream().filter(e -> !e.method_31481()).toList();
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : entities()) {
            if (type.isInstance(e) && e.method_5829().method_994(box) && predicate.test(type.cast(e))) found.add(type.cast(e));
        }
        return found;
    }

    public <T extends class_1297> List<T> method_18023(class_5575<class_1297, T> filter, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : entities()) {
            T t = filter.method_31796(e);
            if (t != null && e.method_5829().method_994(box) && predicate.test(t)) found.add(t);
        }
        return found;
    }

    public class_1657 method_18470(UUID uuid) {
        for (class_1297 e : entities()) if (e instanceof class_1657 p && p.method_5667().equals(uuid)) return p;
        return null;
    }

    public class_1927 method_8437(class_1297 entity, double x, double y, double z, float power, class_7867 type) {
        // Ignores the type and damages no entity, unlike Minecraft's explosion.
        class_1927 explosion = new class_1927(this, entity, x, y, z, power);
        record(explosions, explosion);
        return explosion;
    }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        record(sounds, new Sound(sound, category, x, y, z));
    }

    /** Keeps the newest 10 000 entries of a record list. */
    protected static <T> void record(List<T> list, T entry) {
        if (list.size() >= 20000) list.subList(0, 10000).clear();
        list.add(entry);
    }

    /** One game tick: time, block entity tickers, then the entities; removed ones leave. */
    public void tick() {
        time++;
        for (Map.Entry<class_2338, class_5558<class_2586>> e : new ArrayList<>(tickers.entrySet())) {
            class_2586 be = blockEntities.get(e.getKey());
            if (be != null) e.getValue().tick(this, e.getKey(), method_8320(e.getKey()), be);
        }
        for (class_1297 entity : entities()) entity.method_5773();
        entities.removeIf(class_1297::method_31481);
    }

    /** Stand-in for World.ExplosionSourceType. */
    public enum class_7867 {
        field_40891
    }
}
