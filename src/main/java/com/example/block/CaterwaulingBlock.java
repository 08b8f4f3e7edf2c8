/*
 * Links a block to its block entity: placing it creates a CaterwaulingBlockEntity for that
 * position and state. When the world asks method_31645 for a ticker, it gets one that runs
 * CaterwaulingBlockEntity.tick.
 */
package com.example.block;

import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

/**
 * Places a CaterwaulingBlockEntity and hands the world its static tick; drawn as a normal block model.
 */
public class CaterwaulingBlock extends class_2237 {

    public CaterwaulingBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new CaterwaulingBlockEntity(pos, state);
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // The ticker goes through the inherited method_31618 check against
        // ModBlockEntities.CATERWAULING_BE, so a block entity of any other type gets no tick from
        // this block.
        return method_31618(type, ModBlockEntities.CATERWAULING_BE, CaterwaulingBlockEntity::tick);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }
}
