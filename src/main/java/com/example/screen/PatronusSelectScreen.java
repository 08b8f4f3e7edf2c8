/*
 * Shows a fixed grid of patronus animals, sends the clicked one's id to the server, then closes.
 * Rendering both draws the boxes and records which box is under the cursor. The click handler uses
 * that recorded index instead of repeating the hit test, so a click acts on the box highlighted in
 * the most recent frame.
 */
package com.example.screen;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;

public class PatronusSelectScreen extends class_437 {

    /**
     * Each entry pairs the id sent to the server with the label shown in its box.
     */
    private static final List<String[]> ANIMALS = List.of(
            new String[]{"cat",        "🐱 Kedi"},
            new String[]{"wolf",       "🐺 Kurt"},
            new String[]{"polar_bear", "🐻 Kutup Ayısı"},
            new String[]{"sniffer",    "🦕 Sniffer"},
            new String[]{"horse",      "🐴 At"},
            new String[]{"rabbit",     "🐰 Tavşan"},
            new String[]{"silverfish", "🪲 Silverfish"},
            new String[]{"spider",     "🕷️ Örümcek"}
    );

    /**
     * Starts at -1, so a click before the first frame does nothing; it is reset to -1 at the start
     * of every frame.
     */
    private int hoveredIndex = -1;

    public PatronusSelectScreen() {
        super(class_2561.method_43470("Patronus Hayvanını Seç"));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);
        super.method_25394(context, mouseX, mouseY, delta);

        int centerX = this.field_22789 / 2;
        context.method_25300(this.field_22793, "§6✦ Patronus Hayvanını Seç ✦",
                centerX, 20, 0xFFD700);
        context.method_25300(this.field_22793,
                "§7Bu seçim kalıcıdır ve değiştirilemez.", centerX, 35, 0xAAAAAA);

        int cols = 4;
        int boxW = 80;
        int boxH = 40;
        int padding = 10;
        // Four 80 px boxes with 10 px gaps between them give 4 * 90 - 10 = 350 px, so startX
        // centers the grid by subtracting 175.
        int totalW = cols * (boxW + padding) - padding;
        int startX = centerX - totalW / 2;
        int startY = 70;

        hoveredIndex = -1;

        for (int i = 0; i < ANIMALS.size(); i++) {
            // Fills rows left to right; index 5 lands in column 1, row 1, at startX + 90 and y =
            // 70 + 50 = 120.
            int col = i % cols;
            int row = i / cols;
            int x = startX + col * (boxW + padding);
            int y = startY + row * (boxH + padding);

            boolean hovered = mouseX >= x && mouseX <= x + boxW && mouseY >= y && mouseY <= y + boxH;
            // Boxes do not overlap, so at most one index is recorded per frame.
            if (hovered) hoveredIndex = i;

            int bg     = hovered ? 0xCCFFD700 : 0xCC222222;
            int border = hovered ? 0xFFFFD700 : 0xFF555555;
            int textColor = hovered ? 0x000000 : 0xFFFFFF;

            context.method_25294(x, y, x + boxW, y + boxH, bg);
            context.method_49601(x, y, boxW, boxH, border);
            context.method_25300(this.field_22793, ANIMALS.get(i)[1],
                    x + boxW / 2, y + boxH / 2 - 4, textColor);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only a left click with a box under the cursor sends the choice.
        if (hoveredIndex >= 0 && button == 0) {
            String animalId = ANIMALS.get(hoveredIndex)[0];
            class_2540 buf = PacketByteBufs.create();
            buf.method_10814(animalId);
            ClientPlayNetworking
                    .send(new class_2960("hogwartscraft", "set_patronus"), buf);
            // Closes the screen right after the choice is sent.
            this.method_25419();
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override public boolean method_25421() { return false; }
    @Override public boolean method_25422() { return false; } // Seçim yapılmadan kapatılamaz
}
