// Stand-in for Minecraft 1.20.1's GoalSelector (class_1355): starts, ticks and stops goals in priority order.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class class_1355 {
    private record Entry(int priority, class_1352 goal) {}

    private final List<Entry> goals = new ArrayList<>();
    private final Set<class_1352> running = new HashSet<>();

    public void method_6277(int priority, class_1352 goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(Entry::priority));
    }

    /**
     * Goals that share controls all run at once here; Minecraft's selector lets only one goal hold
     * each control.
     */
    public void method_6275() {
        for (Entry e : goals) {
            class_1352 goal = e.goal();
            if (running.contains(goal) && !goal.method_6266()) {
                goal.method_6270();
                running.remove(goal);
            } else if (!running.contains(goal) && goal.method_6264()) {
                goal.method_6269();
                running.add(goal);
            }
            if (running.contains(goal)) goal.method_6268();
        }
    }

}
