// Stand-in for Minecraft 1.20.1's Team (class_268).
package net.minecraft;

public class class_268 extends class_270 {
    private final String name;

    /**
     * The scoreboard is not kept here, unlike the game's Team.
     */
    public class_268(class_269 scoreboard, String name) { this.name = name; }

    @Override public String method_1197() { return name; }
}
