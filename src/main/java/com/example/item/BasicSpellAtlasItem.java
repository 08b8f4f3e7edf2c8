/*
 * Item that opens the spell atlas screen when used. The screen opens only on the client side, and
 * both sides report success while keeping the held stack.
 */
package com.example.item;

import com.example.screen.SpellAtlasScreen;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_310;

public class BasicSpellAtlasItem extends class_1792 {

    public BasicSpellAtlasItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Screens exist only on the client, so the server skips this step.
        if (world.field_9236) {
            class_310.method_1551().method_1507(new SpellAtlasScreen());
        }
        return class_1271.method_22427(user.method_5998(hand));
    }
}
