/*
 * Item that, when used, opens the Flitwick book screen on the client and reports success with the
 * unchanged held stack on both client and server.
 */
package com.example.item;

import com.example.screen.FlitwickBookScreen;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_310;

public class FlitwickBookItem extends class_1792 {

    public FlitwickBookItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // The server has no screen to show, so only the client world opens it.
        if (world.field_9236) {
            class_310.method_1551().method_1507(new FlitwickBookScreen());
        }
        return class_1271.method_22427(user.method_5998(hand));
    }
}
