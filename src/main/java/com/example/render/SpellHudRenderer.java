/*
 * Draws a wand HUD in the bottom-left corner from values cached in static fields. It shows a box
 * with the active spell's short name and slot, then mana and XP bars with labels. updateHudData
 * overwrites all cached values at once, and render reads them each frame, but only while the local
 * player holds a wand in the main hand.
 */
package com.example.render;

import com.example.item.WandItem;
import com.example.spell.SpellRegistry;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class SpellHudRenderer {

    /**
     * Defaults shown until the first update: no spell, slot 0, 0 of 100 mana, level 1 and 0 of 100
     * XP.
     */
    private static String activeSpell = null;
    private static int activeSlot = 0;
    private static float currentMana = 0;
    private static float maxMana = 100;
    private static int level = 1;
    private static float currentXP = 0;
    private static float neededXP = 100;

    public static void register() {
        HudRenderCallback.EVENT.register(SpellHudRenderer::render);
    }

    public static void updateHudData(String spell, int slot, float mana, float maxM, int lvl, float xp, float neededXp) {
        activeSpell = spell;
        activeSlot = slot;
        currentMana = mana;
        maxMana = maxM;
        level = lvl;
        currentXP = xp;
        neededXP = neededXp;
    }

    private static void render(class_332 context, float tickDelta) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;

        // Sadece değnek elde tutulduğunda göster
        class_1799 held = client.field_1724.method_6047();
        // Off-hand wands do not count; only the main-hand item is checked.
        if (!(held.method_7909() instanceof WandItem)) return;

        int screenHeight = client.method_22683().method_4502();

        // SOL ALT KÖŞEDE KUTU - RPG STYLE
        int x = 10;
        // The box sits 10 pixels from the left edge, with its top 60 pixels above the bottom of
        // the scaled screen.
        int y = screenHeight - 60;
        int boxSize = 40;
        int barWidth = boxSize;
        int barHeight = 5;

        // Ana box (yarı-saydam siyah)
        context.method_25294(x, y, x + boxSize, y + boxSize, 0xAA000000);
        context.method_49601(x, y, boxSize, boxSize, 0xFFFFD700);  // Altın border

        if (activeSpell != null) {
            SpellRegistry.SpellEntry spell = SpellRegistry.getSpell(activeSpell);

            // Kısaltılmış isim (ilk 5 harf)
            if (spell != null) {
                // Display names longer than five characters are cut, so "Expelliarmus" shows as
                // "Expel"; an id the registry does not know leaves the box without text.
                String shortName = spell.displayName.length() > 5 ? spell.displayName.substring(0, 5) : spell.displayName;
                context.method_25300(client.field_1772, shortName, x + boxSize / 2, y + 14, 0xFFFFFF);
            }
        } else {
            context.method_25300(client.field_1772, "—", x + boxSize / 2, y + 14, 0x888888);
        }

        // Slot numarası
        context.method_25300(client.field_1772, "S:" + (activeSlot + 1), x + boxSize / 2, y + 26, 0xFFD700);

        // Başlık (kutunun üstünde)
        context.method_25303(client.field_1772, "Aktif Büyü", x, y - 12, 0xFFD700);

        // MANA BAR
        int manaY = y + boxSize + 4;
        context.method_25294(x, manaY, x + barWidth, manaY + barHeight, 0xAA000000);
        context.method_49601(x, manaY, barWidth, barHeight, 0xFF444444);

        // A non-positive maximum gives an empty bar instead of dividing by it; 25 of 100 mana
        // fills 10 of the 40 pixels.
        float manaRatio = maxMana > 0 ? currentMana / maxMana : 0;
        int manaFilled = (int)(barWidth * manaRatio);
        if (manaFilled > 0) {
            // Above 30 percent the fill is bright blue, and at or below it the fill is dark blue.
            int manaColor = manaRatio > 0.3f ? 0xFF4444FF : 0xFF222299;  // Mavi
            context.method_25294(x, manaY, x + manaFilled, manaY + barHeight, manaColor);
        }

        // Mana sayısı
        String manaText = (int)currentMana + "/" + (int)maxMana;
        // Values are truncated to whole numbers for the label, so 45.7 shows as 45.
        context.method_25300(client.field_1772, manaText, x + barWidth / 2, manaY + barHeight + 2, 0x8888FF);

        // XP BAR (mana'dan aşağı)
        int xpY = manaY + barHeight + 16;
        // Same guard as the mana bar: a non-positive requirement leaves the XP bar empty.
        float xpRatio = neededXP > 0 ? currentXP / neededXP : 0;
        int xpFilled = (int)(barWidth * xpRatio);
        context.method_25294(x, xpY, x + barWidth, xpY + barHeight, 0xAA000000);
        context.method_49601(x, xpY, barWidth, barHeight, 0xFF444444);
        if (xpFilled > 0) {
            context.method_25294(x, xpY, x + xpFilled, xpY + barHeight, 0xFF00AA00);  // Yeşil
        }

        // LEVEL (XP bar'ın altında)
        context.method_25300(client.field_1772, "Lv." + level, x + barWidth / 2, xpY + barHeight + 2, 0x00FF00);
    }
}
