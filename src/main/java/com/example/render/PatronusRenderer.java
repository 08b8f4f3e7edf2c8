/*
 * Renderer for Patronus entities that points at the vanilla ice texture but draws nothing, so the
 * entity is invisible in the world.
 */
package com.example.render;

import com.example.entity.PatronusEntity;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_897;

public class PatronusRenderer extends class_897<PatronusEntity> {

    public PatronusRenderer(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public class_2960 method_3931(PatronusEntity entity) {
        // Şimdilik basit bir texture
        return new class_2960("minecraft", "textures/block/ice.png");
    }

    /**
     * The body is empty and never calls the parent, so not even the parent renderer's default
     * drawing runs.
     */
    @Override
    public void method_3936(PatronusEntity entity, float yaw, float tickDelta,
                       class_4587 matrices, class_4597 vertexConsumers, int light) {
        // Şimdilik hiçbir şey çizilmiyor
    }
}
