// Stand-in for Minecraft 1.20.1's VillagerProfession (class_3852).
package net.minecraft;

public class class_3852 {
    public static final class_3852 field_17060 = new class_3852("librarian");
    private final String id;

    public class_3852(String id) { this.id = id; }

    @Override public String toString() { return id; }
}
