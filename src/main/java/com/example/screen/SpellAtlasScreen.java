/*
 * Shows a two-column spell book: a clickable list of SpellAtlasBook.PAGES on the left, and on the
 * right the selected page's text, prerequisite, materials and reward, plus a research button. On
 * init it asks the server for player spell data on request_player_spell_data, and
 * updateDataFromServer stores the level and learned spell ids that every render pass reads. Render
 * and the click handler each compute the same row geometry. Render also sets the button's active
 * and visible flags from the selected page, so after a click the button follows the new page from
 * the next frame. Pressing the button sends the selected page id on research_spell.
 */
package com.example.screen;

import com.example.book.BookPage;
import com.example.book.SpellAtlasBook;
import com.example.spell.SpellRegistry;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1074;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;

/**
 * Büyü Atlası Ekranı.
 * Sayfa listesi, her sayfada büyü anlatımı ve edinme sistemi.
 * Sayfanın ödül büyüsü zaten öğrenilmişse bu durum gösterilir.
 */
public class SpellAtlasScreen extends class_437 {

    /**
     * Index into SpellAtlasBook.PAGES that starts at the first page and changes only through
     * clicks on a list row. Those clicks ignore level locks, so a locked page can still be
     * selected and show its lock message.
     */
    private int selectedPageIndex = 0;
    /**
     * Created in the init override and re-flagged by render each frame; onResearchClicked reads
     * selectedPageIndex, not any state kept on the button.
     */
    private class_4185 researchButton;

    // Sync verileri (sadece istemci tarafında senkronize edilen durumlar)
    private int syncLevel = 0;
    /**
     * Empty until the first update, so every prerequisite check fails and no reward counts as
     * learned; syncLevel likewise stays 0, so every page with requiredLevel above 0 draws as
     * locked until data arrives.
     */
    private List<String> syncLearnedSpells = new ArrayList<>();

    public SpellAtlasScreen() {
        super(class_2561.method_43470("Temel Büyüler Atlası"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // Araştır butonu
        researchButton = class_4185.method_46430(
                class_2561.method_43470("§2Araştır"),
                btn -> onResearchClicked()
        ).method_46434(this.field_22789 / 2 + 20, this.field_22790 - 50, 100, 20).method_46431();

        // Registering the button lets the base screen draw it and route clicks to it; it sits 20
        // px right of the horizontal centre and 50 px above the bottom edge.
        method_37063(researchButton);

        // Sunucudan veri iste
        if (class_310.method_1551().field_1724 != null) {
            // The request carries an empty buffer and is sent only when a client player exists;
            // otherwise the screen keeps its default sync values.
            ClientPlayNetworking.send(new class_2960("hogwartscraft", "request_player_spell_data"), PacketByteBufs.create());
        }
    }


    /**
     * Replaces both cached values, keeping the list reference as given; the next render uses them
     * for locks, checklists and the button flags.
     */
    public void updateDataFromServer(int level, List<String> learnedSpells) {
        this.syncLevel = level;
        this.syncLearnedSpells = learnedSpells;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);
        // The base render draws the registered research button before the panels below are
        // painted.
        super.method_25394(context, mouseX, mouseY, delta);

        class_310 mc = class_310.method_1551();
        // Without a local player nothing past the background and button is drawn, and the button
        // flags keep their previous values.
        if (mc.field_1724 == null) return;

        List<BookPage> pages = SpellAtlasBook.PAGES;

        // Sol panel: sayfa listesi (genişliğin %28'i)
        int listX = 10;
        int listY = 10;
        // For a 400 px wide screen: listW = 112, detailX = 132 and detailW = 400 - 132 - 10 = 258,
        // leaving 10 px between the columns and at the right edge.
        int listW = (int)(this.field_22789 * 0.28);
        int detailX = listX + listW + 10;
        int detailW = this.field_22789 - detailX - 10;

        // Başlık
        context.method_25294(listX, listY, listX + listW, listY + 20, 0xCC333300);
        context.method_25300(field_22793, "§6Sayfalar", listX + listW / 2, listY + 6, 0xFFFFFF);

        // Sayfa listesi
        for (int i = 0; i < pages.size(); i++) {
            BookPage bp = pages.get(i);
            
            // Rows start 25 px below the header and repeat every 24 px with a 22 px box, so row 2
            // spans y 83 to 105; the click handler repeats this formula and must stay in step with
            // it.
            int py = listY + 25 + i * 24;
            boolean levelLocked = syncLevel < bp.requiredLevel;
            boolean selected = (i == selectedPageIndex);
            boolean hov = mouseX >= listX && mouseX <= listX + listW && mouseY >= py && mouseY <= py + 22;

            // Colour precedence is selected, then level-locked, then hovered, so a locked row
            // never shows a hover highlight; the border ignores hover entirely.
            int bg = selected ? 0xCCAA8800 : (levelLocked ? 0xCC330000 : (hov ? 0xCC555500 : 0xCC222200));
            int border = selected ? 0xFFFFD700 : (levelLocked ? 0xFF660000 : 0xFF555500);

            context.method_25294(listX, py, listX + listW, py + 22, bg);
            context.method_49601(listX, py, listW, 22, border);

            // Sol ikon (kilit veya okunabilir)
            String icon = levelLocked ? "§c🔒 " : "§a📖 ";
            // Titles pass through the translation lookup before drawing, as the page content does
            // below.
            String displayTitle = class_1074.method_4662(bp.title);
            context.method_25303(field_22793, icon + displayTitle, listX + 4, py + 7, levelLocked ? 0xFF6666 : 0xFFFFFF);

            if (levelLocked) {
                String lvText = "§7Lv." + bp.requiredLevel;
                // The level tag is placed at a fixed 30 px inset from the row's right edge,
                // whatever the title length.
                context.method_25303(field_22793, lvText, listX + listW - 30, py + 7, 0x888888);
            }
        }

        // Sağ panel: sayfa detayı
        if (selectedPageIndex >= 0 && selectedPageIndex < pages.size()) {
            BookPage bp = pages.get(selectedPageIndex);
            boolean levelLocked = syncLevel < bp.requiredLevel;
            // Only a page with a reward can count as already learned; a null rewardSpell leaves
            // this false.
            boolean alreadyLearned = bp.rewardSpell != null && syncLearnedSpells.contains(bp.rewardSpell);

            // Başlık
            context.method_25294(detailX, listY, detailX + detailW, listY + 24, 0xCC333300);
            String bpTitle = class_1074.method_4662(bp.title);
            context.method_25300(field_22793, "§6" + bpTitle, detailX + detailW / 2, listY + 8, 0xFFD700);

            // A locked page shows only the required and current level; content, requirements and
            // reward are skipped.
            if (levelLocked) {
                // Level kilidi mesajı
                context.method_25300(field_22793,
                        "§cBu sayfa için §eLv." + bp.requiredLevel + " §cgereklidir.",
                        detailX + detailW / 2, listY + 50, 0xFF6666);
                context.method_25300(field_22793,
                        "§7Mevcut seviyeniz: §fLv." + syncLevel,
                        detailX + detailW / 2, listY + 65, 0xAAAAAA);
            } else {
                int textY = listY + 30;
                String bpContent = class_1074.method_4662(bp.content);
                // İçeriği satır satır sar
                String[] lines = bpContent.split("\n");
                for (String line : lines) {
                    // Blank content lines add a 6 px gap instead of a wrapped line.
                    if (line.isEmpty()) { textY += 6; continue; }
                    // Each paragraph wraps to detailW - 15 px. Every wrapped line advances 11 px
                    // and each paragraph adds 3 px more, so a paragraph that wraps to two lines
                    // uses 25 px.
                    for (class_5481 wrappedLine : field_22793.method_1728(class_2561.method_43470(line), detailW - 15)) {
                        context.method_35720(field_22793, wrappedLine, detailX + 5, textY, 0xFFFFFF);
                        textY += 11;
                    }
                    textY += 3;
                }

                // Gereklilik: Önceki büyü
                if (bp.requiredSpell != null) {
                    boolean hasReq = syncLearnedSpells.contains(bp.requiredSpell);
                    // Falls back to the raw id when the registry has no entry for it.
                    String reqName = SpellRegistry.getSpell(bp.requiredSpell) != null
                            ? SpellRegistry.getSpell(bp.requiredSpell).displayName : bp.requiredSpell;
                    context.method_25303(field_22793,
                            hasReq ? "§aÖn koşul: ✓ " + reqName : "§cÖn koşul: ✗ " + reqName + " öğrenilmeli",
                            detailX + 5, textY + 5, 0xFFFFFF);
                    textY += 20;
                }

                // Gereklilik: Malzeme
                if (!bp.requiredItems.isEmpty()) {
                    context.method_25303(field_22793, "§eGerekli Malzemeler:", detailX + 5, textY + 5, 0xFFFFFF);
                    textY += 18;
                    for (class_1799 req : bp.requiredItems) {
                        boolean hasItem = false;
                        if (mc.field_1724 != null) {
                            // Counts every matching item in the inventory against the stack's
                            // count, so 3 required and 2 held shows a red cross.
                            hasItem = mc.field_1724.method_31548().method_18861(req.method_7909()) >= req.method_7947();
                        }
                        String itemName = req.method_7964().getString();
                        String itemLine = (hasItem ? "§a✓ " : "§c✗ ") + req.method_7947() + "x " + itemName;
                        context.method_25303(field_22793, itemLine, detailX + 10, textY, 0xFFFFFF);
                        textY += 12;
                    }
                }

                // Ödül büyü
                if (bp.rewardSpell != null) {
                    // The reward line is placed 70 px above the bottom edge, independent of textY.
                    context.method_25303(field_22793,
                            alreadyLearned ? "§a✓ Büyü zaten öğrenildi!" : "§eÖdül: §f" + (SpellRegistry.getSpell(bp.rewardSpell) != null ? SpellRegistry.getSpell(bp.rewardSpell).displayName : bp.rewardSpell),
                            detailX + 5, this.field_22790 - 70, 0xFFFFFF);
                }
            }

            // Araştır butonu: level uygun + büyü yok + gereklilikler tamamsa aktif
            boolean canResearch = !levelLocked && bp.rewardSpell != null && !alreadyLearned && canAffordResearch(bp, mc);
            // Active only when the level fits, a reward exists and is not yet learned, and
            // canAffordResearch passes. The button stays visible but disabled when only items or
            // the prerequisite are missing.
            researchButton.field_22763 = canResearch;
            // Hidden for pages without a reward and for level-locked pages.
            researchButton.field_22764 = bp.rewardSpell != null && !levelLocked;
        }
    }

    /**
     * Checks the prerequisite spell against the cached learned list and every required item
     * against the live inventory; level and already-learned checks are left to render. With no
     * requiredSpell and an empty requiredItems list it returns true.
     */
    private boolean canAffordResearch(BookPage bp, class_310 mc) {
        if (mc.field_1724 == null) return false;
        if (bp.requiredSpell != null && !syncLearnedSpells.contains(bp.requiredSpell)) return false;
        for (class_1799 req : bp.requiredItems) {
            if (mc.field_1724.method_31548().method_18861(req.method_7909()) < req.method_7947()) return false;
        }
        return true;
    }

    private void onResearchClicked() {
        // Ignores an index outside PAGES; the packet carries only the page id string.
        if (selectedPageIndex >= 0 && selectedPageIndex < SpellAtlasBook.PAGES.size()) {
            BookPage bp = SpellAtlasBook.PAGES.get(selectedPageIndex);
            class_2540 buf = PacketByteBufs.create();
            buf.method_10814(bp.id);
            ClientPlayNetworking.send(new class_2960("hogwartscraft", "research_spell"), buf);
        }
    }

    /**
     * Only a hit inside a list row changes the selection and consumes the click. Clicks in the 2
     * px gaps between rows or elsewhere fall through to the base handler.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Sayfa listesi tıklamaları
        int listX = 10;
        int listY = 10;
        // Same geometry as render; changing one without the other makes clicks select a row other
        // than the one drawn under the cursor.
        int listW = (int)(this.field_22789 * 0.28);

        List<BookPage> pages = SpellAtlasBook.PAGES;
        for (int i = 0; i < pages.size(); i++) {
            int py = listY + 25 + i * 24;
            if (mouseX >= listX && mouseX <= listX + listW && mouseY >= py && mouseY <= py + 22) {
                selectedPageIndex = i;
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * Returning false keeps the game running while this screen is open.
     */
    @Override
    public boolean method_25421() {
        return false;
    }
}
