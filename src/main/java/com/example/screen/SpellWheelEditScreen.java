/*
 * Lets the player assign learned spells to a 12-slot wheel, with a scrollable list of learned
 * spells on the left and the wheel on the right. Init requests player spell data, and
 * updateDataFromPack then replaces the level, focus points, learned ids and slot array. Render
 * works out which wheel slot is under the mouse and stores it in hoveredWheelSlot for the click
 * handler, so slot clicks act on the last frame's hover. A left click on a slot with a spell
 * selected writes that id, a right click clears it; both update the local array and send index and
 * id on update_wheel_slot.
 */
package com.example.screen;

import com.example.spell.SpellRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_437;

/**
 * Büyü Çarkı Düzenleyici Ekranı.
 * Öğrenilen büyüleri listeler ve seçilen büyünün çark slotlarına
 * atanmasını sağlar.
 */
public class SpellWheelEditScreen extends class_437 {

    /**
     * Slot i sits at 30 * i - 90 degrees around the wheel centre, so slot 0 is at the top and
     * numbering runs clockwise.
     */
    private static final int SLOT_COUNT = 12;
    private static final int RADIUS = 90;
    /**
     * With RADIUS 90, neighbouring slot centres are about 46.6 px apart, so the 28 px squares
     * never overlap and at most one is hovered.
     */
    private static final int SLOT_SIZE = 28;

    /**
     * Index into the list from getLearnedSpellEntries, not into syncLearnedSpells; -1 means
     * nothing is selected.
     */
    private int selectedListIndex = -1;
    /**
     * Written by render each frame and read by the click handler; -1 when the mouse is over no
     * slot.
     */
    private int hoveredWheelSlot = -1;

    // Sunucudan gelen veriler
    private int syncLevel = 0;
    private int syncFocusPoints = 0;
    private List<String> syncLearnedSpells = new ArrayList<>();
    /**
     * One spell id per slot, where null or an empty string means empty; updateDataFromPack
     * replaces the whole array.
     */
    private String[] slots = new String[SLOT_COUNT];

    public SpellWheelEditScreen() {
        super(class_2561.method_43470("Büyü Çarkı Düzenle"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 != null) {
            ClientPlayNetworking.send(new class_2960("hogwartscraft", "request_player_spell_data"), PacketByteBufs.create());
        }
    }

    public void updateDataFromPack(int level, int fp, List<String> learnedSpells,
                                    String[] serverSlots) {
        this.syncLevel = level;
        this.syncFocusPoints = fp;
        this.syncLearnedSpells = learnedSpells;
        this.slots = serverSlots;
    }

    /** Öğrenilmiş büyülerin girişleri */
    private List<SpellRegistry.SpellEntry> getLearnedSpellEntries() {
        // Maps each learned id through the registry and drops unknown ids, keeping the received
        // order. The list is rebuilt on every call, so scrolling, rendering and clicking all see
        // the current data.
        return syncLearnedSpells.stream()
                .map(SpellRegistry::getSpell)
                .filter(s -> s != null)
                .collect(Collectors.toList());
    }

    private double scrollAmount = 0.0;
    private static final int LIST_ITEM_HEIGHT = 22;

    @Override
    public boolean method_25401(double mouseX, double mouseY, double verticalAmount) {
        List<SpellRegistry.SpellEntry> spells = getLearnedSpellEntries();
        // The first visible item can move at most to size - 8: with 11 spells maxScroll is 3, and
        // 8 or fewer spells cannot scroll at all.
        int maxScroll = Math.max(0, spells.size() - VISIBLE_ITEMS);
        // Positive wheel amounts move the list back toward index 0; the value may be fractional
        // and is floored where it is used.
        scrollAmount = class_3532.method_15350(scrollAmount - verticalAmount, 0, maxScroll);
        return true;
    }

    private static final int VISIBLE_ITEMS = 8;

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);

        context.method_25303(field_22793,
                "§eSeviye: §f" + syncLevel + "  §aOdak Puanı: §f" + syncFocusPoints,
                10, 10, 0xFFFFFF);

        super.method_25394(context, mouseX, mouseY, delta);

        int screenW = this.field_22789;
        int screenH = this.field_22790;
        int wheelCenterX = (int)(screenW * 0.65);
        int wheelCenterY = screenH / 2;

        // ===== SOL: Büyü Listesi =====
        int listX = 20;
        int listY = 40;
        int listW = (int)(screenW * 0.25);
        
        List<SpellRegistry.SpellEntry> spells = getLearnedSpellEntries();

        // Başlık
        context.method_25294(listX, listY, listX + listW, listY + 20, 0xCC222222);
        context.method_25300(field_22793, "Öğrenilen Büyüler", listX + listW / 2, listY + 6, 0xFFD700);

        if (spells.isEmpty()) {
            context.method_25300(field_22793, "Büyü bilgisi yükleniyor veya", listX + listW / 2, listY + 35, 0x888888);
            context.method_25300(field_22793, "henüz büyü öğrenilmemiş.", listX + listW / 2, listY + 47, 0x888888);
        }

        // Render and click both floor the value, so a scrollAmount of 2.6 starts the visible
        // window at spell index 2.
        int startIndex = (int) Math.floor(scrollAmount);
        
        // Liste elemanları (Scrollable)
        for (int vi = 0; vi < VISIBLE_ITEMS; vi++) {
            int i = startIndex + vi;
            // Stops early when fewer than VISIBLE_ITEMS spells remain after the start index.
            if (i >= spells.size()) break;
            
            SpellRegistry.SpellEntry spell = spells.get(i);
            
            // Rows are placed by visible position vi, not list index, so the first visible item
            // always sits 25 px under the header.
            int py = listY + 25 + vi * LIST_ITEM_HEIGHT;
            boolean hov = mouseX >= listX && mouseX <= listX + listW
                    && mouseY >= py && mouseY <= py + 20;
            boolean sel = (i == selectedListIndex);

            int bg = sel ? 0xCCFFD700 : (hov ? 0xCC444444 : 0xCC222222);
            int textCol = sel ? 0x000000 : 0xFFFFFF;
            context.method_25294(listX, py, listX + listW, py + 20, bg);
            context.method_49601(listX, py, listW, 20, 0xFF555555);
            context.method_25303(field_22793, spell.displayName, listX + 6, py + 6, textCol);
        }

        // ===== SAĞ: Büyü Çarkı =====
        context.method_25300(field_22793, "Çark Slotları", wheelCenterX,
                wheelCenterY - RADIUS - 20, 0xFFD700);

        // Reset before the loop so that moving off the wheel clears the hover the click handler
        // reads.
        hoveredWheelSlot = -1;
        for (int i = 0; i < SLOT_COUNT; i++) {
            double angle = Math.toRadians((360.0 / SLOT_COUNT) * i - 90);
            int x = (int)(wheelCenterX + Math.cos(angle) * RADIUS);
            int y = (int)(wheelCenterY + Math.sin(angle) * RADIUS);

            boolean hov = mouseX >= x - SLOT_SIZE / 2 && mouseX <= x + SLOT_SIZE / 2
                    && mouseY >= y - SLOT_SIZE / 2 && mouseY <= y + SLOT_SIZE / 2;
            if (hov) hoveredWheelSlot = i;

            int bg = hov ? 0xCCFFD700 : 0xCC111111;
            int border = hov ? 0xFFFFD700 : 0xFF555555;
            context.method_25294(x - SLOT_SIZE / 2, y - SLOT_SIZE / 2, x + SLOT_SIZE / 2, y + SLOT_SIZE / 2, bg);
            context.method_49601(x - SLOT_SIZE / 2, y - SLOT_SIZE / 2, SLOT_SIZE, SLOT_SIZE, border);

            if (slots[i] != null && !slots[i].isEmpty()) {
                SpellRegistry.SpellEntry spell = SpellRegistry.getSpell(slots[i]);
                if (spell != null) {
                    // Labels keep the first five characters; a slot whose id the registry does not
                    // know draws no label.
                    String shortName = spell.displayName.length() > 5
                            ? spell.displayName.substring(0, 5)
                            : spell.displayName;
                    context.method_25300(field_22793, shortName, x, y - 4, hov ? 0x000000 : 0xFFFFFF);
                }
            } else {
                // Empty slots show their 1-based number.
                context.method_25300(field_22793, String.valueOf(i + 1), x, y - 4, 0x666666);
            }
        }

        // The bounds check keeps the hint from indexing past the end of the learned list.
        if (selectedListIndex >= 0 && selectedListIndex < spells.size()) {
            String selName = spells.get(selectedListIndex).displayName;
            context.method_25300(field_22793, "Slota tıkla → " + selName,
                    wheelCenterX, wheelCenterY - 6, 0xAAFFAA);
        } else {
            context.method_25300(field_22793, "Büyü seç → Slota ata",
                    wheelCenterX, wheelCenterY - 6, 0x888888);
        }

        context.method_25300(field_22793, "Sağ tık: Slotu temizle",
                screenW / 2, screenH - 20, 0x888888);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        List<SpellRegistry.SpellEntry> spells = getLearnedSpellEntries();
        int listX = 20;
        int listY = 40;
        int listW = (int)(this.field_22789 * 0.25);

        // Must match the render loop's start index and row geometry so a click hits the row drawn
        // under the cursor.
        int startIndex = (int) Math.floor(scrollAmount);
        for (int vi = 0; vi < VISIBLE_ITEMS; vi++) {
            int i = startIndex + vi;
            if (i >= spells.size()) break;
            
            int py = listY + 25 + vi * LIST_ITEM_HEIGHT;
            if (mouseX >= listX && mouseX <= listX + listW
                    && mouseY >= py && mouseY <= py + 20) {
                selectedListIndex = i;
                return true;
            }
        }

        // The hovered slot comes from the last render, not from this click's coordinates.
        if (hoveredWheelSlot >= 0) {
            // A left click with no valid selection falls through to the base handler instead of
            // changing the slot.
            if (button == 0 && selectedListIndex >= 0 && selectedListIndex < spells.size()) {
                String spellId = spells.get(selectedListIndex).id;
                // The local array changes at once, so the wheel shows the new spell before any
                // fresh server data arrives.
                slots[hoveredWheelSlot] = spellId;
                class_2540 outBuf = PacketByteBufs.create();
                outBuf.writeInt(hoveredWheelSlot);
                outBuf.method_10814(spellId);
                ClientPlayNetworking.send(new class_2960("hogwartscraft", "update_wheel_slot"), outBuf);
                return true;
            } else if (button == 1) {
                slots[hoveredWheelSlot] = null;
                class_2540 outBuf = PacketByteBufs.create();
                outBuf.writeInt(hoveredWheelSlot);
                // Clearing sends an empty string as the id, matching the empty-slot test used when
                // drawing.
                outBuf.method_10814("");
                ClientPlayNetworking.send(new class_2960("hogwartscraft", "update_wheel_slot"), outBuf);
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
