/*
 * Renders stone guardians as mobs using the iron golem model and its model layer, a 0.7 shadow
 * radius and the mod's own stone guardian texture.
 */
package com.example.render;

import com.example.entity.StoneGuardianEntity;

import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_574;
import net.minecraft.class_927;

public class StoneGuardianRenderer extends class_927<StoneGuardianEntity, class_574<StoneGuardianEntity>> {
    /**
     * Created once and returned for every entity, so all guardians share one texture.
     */
    private static final class_2960 TEXTURE =
            new class_2960("hogwartscraft", "textures/entity/stone_guardian.png");

    public StoneGuardianRenderer(class_5617.class_5618 ctx) {
        super(ctx, new class_574<>(ctx.method_32167(class_5602.field_27608)), 0.7F);
    }

    @Override
    public class_2960 method_3931(StoneGuardianEntity entity) {
        return TEXTURE;
    }
}
