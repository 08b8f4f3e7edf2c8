// Stand-in for Minecraft 1.20.1's Scoreboard (class_269): teams and which names belong to them.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_269 {
    private final Map<String, class_268> teams = new HashMap<>();
    private final Map<String, class_268> teamOf = new HashMap<>();

    /**
     * Returns a team that already exists; the game throws on a duplicate name.
     */
    public class_268 method_1171(String name) {
        return teams.computeIfAbsent(name, n -> new class_268(this, n));
    }

    public boolean method_1172(String member, class_268 team) {
        teamOf.put(member, team);
        return true;
    }

    public class_268 method_1164(String member) { return teamOf.get(member); }
}
