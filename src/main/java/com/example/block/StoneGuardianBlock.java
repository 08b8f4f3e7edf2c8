package com.example.block;

import net.minecraft.class_2248;
import net.minecraft.class_4970;

/**
 * A plain block; a piertotum_locomotor hit turns it into a StoneGuardianEntity.
 */
public class StoneGuardianBlock extends class_2248 {

    /**
     * No block entity or ticker; the block holds no state of its own.
     */
    public StoneGuardianBlock(class_4970.class_2251 settings) {
        super(settings);
    }
}
