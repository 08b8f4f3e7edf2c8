// Stand-in for Minecraft 1.20.1's ItemCooldownManager (class_1796): per-item cooldowns counted in the player's ticks.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {
    private final Map<class_1792, Integer> ends = new HashMap<>();
    private int tick;

    public void method_7906(class_1792 item, int ticks) { ends.put(item, tick + ticks); }
    public boolean method_7904(class_1792 item) { return ends.getOrDefault(item, 0) > tick; }
    public void method_7903() { tick++; }
}
