/*
 * Draws a 12-slot spell wheel at the screen centre and picks a slot from the mouse direction on
 * every frame. Init requests player spell data, and updateSlotsFromPack replaces the slot ids
 * shown. On any mouse button release the slot picked in the last render is sent on
 * select_active_spell_slot and the screen closes.
 */
package com.example.screen;

import com.example.spell.SpellRegistry;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * Büyü çarkı GUI'sı.
 * Fare bırakıldığında seçilen slot sunucuya bildirilir ve ekran kapanır.
 */
public class SpellWheelScreen extends class_437 {

    /**
     * Recomputed every frame from the mouse angle; -1 while the cursor is within 30 px of the
     * centre.
     */
    private int selectedSlot = -1;
    private static final int SLOT_COUNT = 12;
    private static final int RADIUS = 80;
    private static final int SLOT_SIZE = 24;

    /**
     * All null until updateSlotsFromPack runs, so the wheel first shows plain slot numbers.
     */
    private String[] slots = new String[SLOT_COUNT]; // Senkronize edilmiş yuvalar

    public SpellWheelScreen() {
        super(class_2561.method_43470("Büyü Çarkı"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 != null) {
            ClientPlayNetworking.send(new class_2960("hogwartscraft", "request_player_spell_data"), PacketByteBufs.create());
        }
    }


    public void updateSlotsFromPack(String[] serverSlots) {
        this.slots = serverSlots;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        // Fare konumuna göre seçili slotu belirle
        double angle = Math.atan2(mouseY - centerY, mouseX - centerX);
        // atan2 on screen coordinates grows clockwise from the right, and adding 90 makes 0
        // degrees point up, where slot 0 is drawn. A cursor straight right of centre gives 90
        // degrees, (90 + 15) / 30 = 3.5, so slot 3, which is drawn at the right.
        double degrees = Math.toDegrees(angle) + 90;
        if (degrees < 0) degrees += 360;
        // Each sector is centred on its slot, so slot 0 covers -15 to 15 degrees; the modulo folds
        // the last half sector back into slot 0.
        selectedSlot = (int)((degrees + 180.0 / SLOT_COUNT) / (360.0 / SLOT_COUNT)) % SLOT_COUNT;

        // Mesafe → merkeze yakınsa seçim yok
        double dist = Math.sqrt(Math.pow(mouseX - centerX, 2) + Math.pow(mouseY - centerY, 2));
        // The 30 px dead zone lets the player release near the centre without choosing a slot.
        if (dist < 30) selectedSlot = -1;

        // Slotları çiz
        for (int i = 0; i < SLOT_COUNT; i++) {
            double slotAngle = Math.toRadians((360.0 / SLOT_COUNT) * i - 90);
            int x = (int)(centerX + Math.cos(slotAngle) * RADIUS);
            int y = (int)(centerY + Math.sin(slotAngle) * RADIUS);

            boolean isSelected = (i == selectedSlot);
            int bgColor = isSelected ? 0xCCFFD700 : 0x99000000;
            int borderColor = isSelected ? 0xFFFFD700 : 0xFF444444;

            context.method_25294(x - SLOT_SIZE / 2, y - SLOT_SIZE / 2,
                    x + SLOT_SIZE / 2, y + SLOT_SIZE / 2, bgColor);
            context.method_49601(x - SLOT_SIZE / 2, y - SLOT_SIZE / 2,
                    SLOT_SIZE, SLOT_SIZE, borderColor);

            // Büyü ismi veya numara
            if (slots[i] != null && !slots[i].isEmpty()) {
                var entry = SpellRegistry.getSpell(slots[i]);
                if (entry != null) {
                    // Labels keep the first six characters; a slot with an unknown id draws no
                    // label.
                    String shortName = entry.displayName.length() > 6
                            ? entry.displayName.substring(0, 6) : entry.displayName;
                    context.method_25300(field_22793, shortName,
                            x, y - 4, isSelected ? 0x000000 : 0xFFFFFF);
                }
            } else {
                context.method_25300(field_22793, String.valueOf(i + 1),
                        x, y - 4, 0x888888);
            }
        }

        // Merkez: seçili büyünün ismi
        if (selectedSlot >= 0 && slots[selectedSlot] != null && !slots[selectedSlot].isEmpty()) {
            var entry = SpellRegistry.getSpell(slots[selectedSlot]);
            if (entry != null) {
                context.method_25300(field_22793, entry.displayName,
                        centerX, centerY - 6, 0xFFFFD700);
            }
        } else {
            context.method_25300(field_22793, "Büyü Seç",
                    centerX, centerY - 6, 0x888888);
        }
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Releasing in the dead zone or without a player sends nothing, yet the screen still
        // closes below.
        if (selectedSlot >= 0 && class_310.method_1551().field_1724 != null) {
            class_2540 outBuf = PacketByteBufs.create();
            outBuf.writeInt(selectedSlot);
            ClientPlayNetworking.send(new class_2960("hogwartscraft", "select_active_spell_slot"), outBuf);
        }
        this.method_25419();
        return true;
    }

    /**
     * Returning false keeps the game running while the wheel is open.
     */
    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * Escape closes the screen without sending a selection, since only a button release sends one.
     */
    @Override
    public boolean method_25422() {
        return true;
    }
}
