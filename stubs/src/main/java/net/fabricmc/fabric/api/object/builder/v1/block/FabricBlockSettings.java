// Stand-in for Fabric API's FabricBlockSettings.
package net.fabricmc.fabric.api.object.builder.v1.block;

import net.minecraft.class_4970;

public class FabricBlockSettings extends class_4970.class_2251 {
    /**
     * Unlike Fabric API, these four setters only fill private fields nothing reads; noCollision
     * alone reaches the parent.
     */
    private float hardness, resistance;
    private int luminance;
    private boolean opaque = true, toolRequired;

    public static FabricBlockSettings create() { return new FabricBlockSettings(); }

    public FabricBlockSettings strength(float hardness, float resistance) {
        this.hardness = hardness;
        this.resistance = resistance;
        return this;
    }

    public FabricBlockSettings noCollision() {
        method_9634();
        return this;
    }

    public FabricBlockSettings nonOpaque() {
        opaque = false;
        return this;
    }

    public FabricBlockSettings luminance(int luminance) {
        this.luminance = luminance;
        return this;
    }

    public FabricBlockSettings requiresTool() {
        toolRequired = true;
        return this;
    }
}
