// Stand-in for Minecraft 1.20.1's BufferBuilder (class_287): keeps the vertices of the last draw, so what was drawn
// can be read.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;
import org.joml.Vector4f;

public class class_287 implements class_4588 {
    public record Vertex(float x, float y, float z, int red, int green, int blue, int alpha) {}

    private final List<Vertex> building = new ArrayList<>();
    /** The vertices of the last draw. */
    public final List<Vertex> drawn = new ArrayList<>();
    private Vector4f pos;
    private int[] color = {255, 255, 255, 255};

    /**
     * Mode and format are ignored; the game throws if already building.
     */
    public void method_1328(class_293.class_5596 drawMode, class_293 format) { building.clear(); }

    @Override public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        pos = matrix.transform(new Vector4f(x, y, z, 1));
        return this;
    }

    @Override public class_4588 method_1336(int red, int green, int blue, int alpha) {
        color = new int[] {red, green, blue, alpha};
        return this;
    }

    @Override public void method_1344() { building.add(new Vertex(pos.x, pos.y, pos.z, color[0], color[1], color[2], color[3])); }

    void end() {
        drawn.clear();
        drawn.addAll(building);
        building.clear();
    }
}
