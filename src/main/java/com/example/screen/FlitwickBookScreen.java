/*
 * Renders a spell book whose pages come from FlitwickBook.PAGES, with a clickable page list on the
 * left and the selected page's text, prerequisite, materials and reward on the right. On opening,
 * it builds a research button and asks the server for the player's spell data. The level and
 * learned spells passed to updateDataFromServer then decide which pages are locked and whether
 * research is possible. Each frame re-evaluates the selected page and the player's inventory and
 * sets the research button's two flags from the result. Clicking the enabled button sends the
 * selected page id to the server.
 */
package com.example.screen;

import com.example.book.BookPage;
import com.example.book.FlitwickBook;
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

public class FlitwickBookScreen extends class_437 {
    /**
     * Index into FlitwickBook.PAGES; it starts at the first page and is set by clicks on list
     * rows, including locked ones.
     */
    private int selectedPageIndex = 0;
    private class_4185 researchButton;

    /**
     * Until updateDataFromServer runs, these are 0 and empty, so any page with a required level
     * above 0 shows as locked and no prerequisite counts as met.
     */
    private int syncLevel = 0;
    private List<String> syncLearnedSpells = new ArrayList<>();

    public FlitwickBookScreen() {
        super(class_2561.method_43470("Flitwick Tılsım Büyüleri"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // The button is 100 by 20 px, placed 20 px right of center and 50 px above the bottom;
        // whether it can be used is decided during rendering, not here.
        researchButton = class_4185.method_46430(class_2561.method_43470("§2Araştır"), btn -> onResearchClicked())
                .method_46434(this.field_22789 / 2 + 20, this.field_22790 - 50, 100, 20)
                .method_46431();
        this.method_37063(researchButton);

        // The request is sent only when a client player exists; otherwise nothing is requested and
        // the defaults above stay in place.
        if (class_310.method_1551().field_1724 != null) {
            ClientPlayNetworking.send(new class_2960("hogwartscraft", "request_player_spell_data"), PacketByteBufs.create());
        }
    }

    /**
     * Replaces both values at once; the list is kept by reference, so later changes made to it by
     * the caller show up in this screen.
     */
    public void updateDataFromServer(int level, List<String> learned) {
        this.syncLevel = level;
        this.syncLearnedSpells = learned;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);
        super.method_25394(context, mouseX, mouseY, delta);

        class_310 client = class_310.method_1551();
        // Without a player the method returns after the background, so neither the pages nor the
        // button flags are updated that frame.
        if (client.field_1724 == null) return;

        List<BookPage> pages = FlitwickBook.PAGES;

        // Sol taraf: sayfa listesi
        int leftX = 10, leftY = 10;
        int leftW = (int) (this.field_22789 * 0.28);

        // Sağ taraf: içerik
        int rightX = leftX + leftW + 10;
        // The right panel takes the width left after the list and the 10 px margins on each side
        // and between the panels.
        int rightW = this.field_22789 - rightX - 10;

        context.method_25294(leftX, leftY, leftX + leftW, leftY + 20, 0xCC003333);
        context.method_25300(this.field_22793, "§bSayfalar", leftX + leftW / 2, leftY + 6, 0xFFFFFF);

        for (int i = 0; i < pages.size(); i++) {
            BookPage page = pages.get(i);
            // Rows are 24 px apart and 22 px tall, starting 25 px below the header; row 3 sits at
            // 10 + 25 + 72 = 107.
            int entryY = leftY + 25 + i * 24;
            boolean locked    = syncLevel < page.requiredLevel;
            boolean selected  = i == selectedPageIndex;
            boolean hovered   = mouseX >= leftX && mouseX <= leftX + leftW && mouseY >= entryY && mouseY <= entryY + 22;

            // Priority is selected, then locked, then hovered, so a locked row shows no hover
            // highlight.
            int bg = selected ? 0xCC006666 : (locked ? 0xCC330000 : (hovered ? 0xCC004444 : 0xCC002222));
            int border = selected ? 0xFF00FFFF : (locked ? 0xFF660000 : 0xFF006666);

            context.method_25294(leftX, entryY, leftX + leftW, entryY + 22, bg);
            context.method_49601(leftX, entryY, leftW, 22, border);

            String prefix = locked ? "§c🔒 " : "§b📖 ";
            context.method_25303(this.field_22793, prefix + class_1074.method_4662(page.title), leftX + 4, entryY + 7,
                    locked ? 0xFF6666 : 0xFFFFFF);

            // The level tag is drawn 30 px in from the row's right edge, beside the title.
            if (locked) {
                context.method_25303(this.field_22793, "§7Lv." + page.requiredLevel, leftX + leftW - 30, entryY + 7,
                        0x888888);
            }
        }

        // Sağ içerik alanı
        if (selectedPageIndex >= 0 && selectedPageIndex < pages.size()) {
            BookPage page = pages.get(selectedPageIndex);
            // Uses the same lock test as the list row; alreadyLearned needs a reward spell that is
            // also in the synced learned list.
            boolean locked     = syncLevel < page.requiredLevel;
            boolean alreadyLearned = page.rewardSpell != null && syncLearnedSpells.contains(page.rewardSpell);

            // Başlık
            context.method_25294(rightX, leftY, rightX + rightW, leftY + 24, 0xCC003333);
            context.method_25300(this.field_22793, "§b" + class_1074.method_4662(page.title), rightX + rightW / 2, leftY + 8, 0x00FFFF);

            if (locked) {
                context.method_25300(this.field_22793,
                        "§cBu sayfa için §eLv." + page.requiredLevel + " §cgereklidir.", rightX + rightW / 2, leftY + 50, 0xFF6666);
                context.method_25300(this.field_22793,
                        "§7Mevcut seviyeniz: §fLv." + syncLevel, rightX + rightW / 2, leftY + 65, 0xAAAAAA);
            } else {
                int textY = leftY + 30;
                // Satır satır içerik işle (newline destekli)
                String translated = class_1074.method_4662(page.content);
                // Splitting on newlines lets the translated text carry paragraph breaks; an empty
                // piece, as between two consecutive newlines, adds a 6 px gap instead of a line.
                String[] paragraphs = translated.split("\n");
                for (String paragraph : paragraphs) {
                    if (paragraph.isEmpty()) {
                        textY += 6;
                        continue;
                    }
                    // Each paragraph is wrapped to the panel width less 15 px, with 11 px per line
                    // and 3 px extra after it; a one-line paragraph moves textY by 14.
                    for (var line : this.field_22793.method_1728(class_2561.method_43470(paragraph), rightW - 15)) {
                        context.method_35720(this.field_22793, line, rightX + 5, textY, 0xFFFFFF);
                        textY += 11;
                    }
                    textY += 3;
                }

                // Önkoşul bilgisi
                if (page.requiredSpell != null) {
                    boolean hasPrereq = syncLearnedSpells.contains(page.requiredSpell);
                    // Shows the registry's display name when the spell is registered, and the raw
                    // id otherwise.
                    String prereqName = SpellRegistry.getSpell(page.requiredSpell) != null
                            ? SpellRegistry.getSpell(page.requiredSpell).displayName
                            : page.requiredSpell;
                    context.method_25303(this.field_22793,
                            hasPrereq ? "§aÖn koşul: ✓ " + prereqName : "§cÖn koşul: ✗ " + prereqName + " öğrenilmeli",
                            rightX + 5, textY + 5, 0xFFFFFF);
                    textY += 20;
                }

                // Malzemeler
                if (!page.requiredItems.isEmpty()) {
                    context.method_25303(this.field_22793, "§eGerekli Malzemeler:", rightX + 5, textY + 5, 0xFFFFFF);
                    textY += 18;
                    for (class_1799 req : page.requiredItems) {
                        // An item counts as present when the inventory holds at least the stack's
                        // count of it; for a required stack of 3 with only 2 held, a cross is
                        // shown.
                        boolean hasItem = client.field_1724.method_31548().method_18861(req.method_7909()) >= req.method_7947();
                        context.method_25303(this.field_22793,
                                (hasItem ? "§a✓ " : "§c✗ ") + req.method_7947() + "x " + req.method_7964().getString(),
                                rightX + 10, textY, 0xFFFFFF);
                        textY += 12;
                    }
                }

                // Büyü ödülü
                if (page.rewardSpell != null) {
                    // The reward line is anchored 70 px above the screen bottom rather than
                    // following textY.
                    context.method_25303(this.field_22793,
                            alreadyLearned ? "§a✓ Büyü zaten öğrenildi!"
                                    : "§eÖdül: §f" + (SpellRegistry.getSpell(page.rewardSpell) != null
                                    ? SpellRegistry.getSpell(page.rewardSpell).displayName
                                    : page.rewardSpell),
                            rightX + 5, this.field_22790 - 70, 0xFFFFFF);
                }
            }

            // Research needs an unlocked page with a reward not yet learned, plus the prerequisite
            // and items checked by canAffordResearch; that method does not check the level, so the
            // lock test here is needed.
            boolean canResearch = !locked && page.rewardSpell != null && !alreadyLearned && canAffordResearch(page, client);
            // Both flags are refreshed every frame, so they follow selection changes, newly synced
            // data and inventory changes; for example, the button is shown but disabled when
            // materials are missing.
            researchButton.field_22763 = canResearch;
            researchButton.field_22764 = page.rewardSpell != null && !locked;
        }
    }

    /**
     * Returns false on the first unmet condition: no player, a missing prerequisite spell, or any
     * required item short of its count; a page with no prerequisite and no items passes.
     */
    private boolean canAffordResearch(BookPage page, class_310 client) {
        if (client.field_1724 == null) return false;
        if (page.requiredSpell != null && !syncLearnedSpells.contains(page.requiredSpell)) return false;
        for (class_1799 req : page.requiredItems) {
            if (client.field_1724.method_31548().method_18861(req.method_7909()) < req.method_7947()) return false;
        }
        return true;
    }

    /**
     * Checks only the index and sends the page id as a string; whether the page can be researched
     * is settled by the button flags set while rendering.
     */
    private void onResearchClicked() {
        if (selectedPageIndex < 0 || selectedPageIndex >= FlitwickBook.PAGES.size()) return;
        BookPage p = FlitwickBook.PAGES.get(selectedPageIndex);
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(p.id);
        ClientPlayNetworking.send(new class_2960("hogwartscraft", "research_spell"), buf);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Repeats the list geometry from rendering so each click lands on the row drawn under it;
        // any mouse button selects, and locked pages can be selected to show their requirements.
        int leftX = 10, leftY = 10;
        int leftW = (int) (this.field_22789 * 0.28);
        for (int i = 0; i < FlitwickBook.PAGES.size(); i++) {
            int entryY = leftY + 25 + i * 24;
            if (mouseX >= leftX && mouseX <= leftX + leftW && mouseY >= entryY && mouseY <= entryY + 22) {
                selectedPageIndex = i;
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25421() { return false; }
}
