/*
 * Client-side team management panel that draws four enemy-category toggles, a name box for adding
 * custom enemy players and five behavior buttons, and turns each click into a packet in the
 * hogwartscraft namespace. State lives in two layers: static sync fields filled by syncData, and
 * per-instance fields copied from them at init or by reloadFromSync. A click changes only the
 * instance fields and sends a packet, so the static values stay as last synced until syncData runs
 * again. The render method and the click handler each compute the same layout coordinates on their
 * own, so any position change must be made in both.
 */
package com.example.screen;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_437;

public class TeamHogwartsScreen extends class_437 {

    /**
     * Static, so these values are shared by every instance and outlive a closed screen.
     */
    private static boolean syncMonster  = false;
    private static boolean syncNeutral  = false;
    private static boolean syncPassive  = false;
    private static boolean syncPlayer   = false;
    private static List<String> syncEnemies = new ArrayList<>();
    private static String syncBehavior  = "follow";

    // Canlı durum
    private boolean catMonster, catNeutral, catPassive, catPlayer;
    /**
     * Working copy the screen edits; add and remove clicks change this list, never syncEnemies.
     */
    private List<String> enemyList = new ArrayList<>();
    private String behavior = "follow";

    private class_342 playerInput;

    public TeamHogwartsScreen() {
        super(class_2561.method_43470(""));
    }

    /**
     * Copies the static values into this instance; the list is copied so later edits here leave
     * syncEnemies unchanged.
     */
    public void reloadFromSync() {
        catMonster  = syncMonster;
        catNeutral  = syncNeutral;
        catPassive  = syncPassive;
        catPlayer   = syncPlayer;
        enemyList   = new ArrayList<>(syncEnemies);
        behavior    = syncBehavior;
    }

    /**
     * The enemies list is copied, so later changes to the caller's list do not reach the screen; a
     * null list makes the ArrayList constructor throw.
     */
    public static void syncData(boolean monster, boolean neutral, boolean passive, boolean player,
                                List<String> enemies, String behavior) {
        syncMonster  = monster;
        syncNeutral  = neutral;
        syncPassive  = passive;
        syncPlayer   = player;
        syncEnemies  = new ArrayList<>(enemies);
        syncBehavior = behavior;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // Same copying as reloadFromSync, so the screen shows the last synced values until new
        // data arrives through syncData.
        catMonster  = syncMonster;
        catNeutral  = syncNeutral;
        catPassive  = syncPassive;
        catPlayer   = syncPlayer;
        enemyList   = new ArrayList<>(syncEnemies);
        behavior    = syncBehavior;

        // The request carries no payload; the identifier alone names the request.
        ClientPlayNetworking.send(
                new class_2960("hogwartscraft", "request_team_data"),
                PacketByteBufs.empty()
        );

        // Oyuncu adı input — sol sütunda
        int lx = getPanelX();
        // The box is 120 by 16; render sets its position again every frame relative to the current
        // panel origin.
        playerInput = new class_342(field_22793, lx + 8, getInputY(), 120, 16, class_2561.method_43470(""));
        playerInput.method_47404(class_2561.method_43470("Oyuncu adi..."));
        playerInput.method_1858(false);
        method_37063(playerInput);
    }

    // Panel konumu
    private int getPanelX() { return field_22789 / 2 - 190; }
    /**
     * Example: with dimension values 480 and 300, px = 50 and py = 40, so the 380 by 240 panel
     * spans x 50..430 and y 40..280, sitting 10 pixels below true vertical center.
     */
    private int getPanelY() { return field_22790 / 2 - 110; }
    /**
     * With py = 40 the name box row is at y 212, below the four toggles that end at py + 132.
     */
    private int getInputY() { return getPanelY() + 172; }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Alpha 0xAA gives a translucent dark layer over the whole screen before the panel is
        // drawn.
        context.method_25294(0, 0, field_22789, field_22790, 0xAA000000);

        int px = getPanelX(), py = getPanelY();
        // Must match getPanelX, whose offset of 190 is half of pw.
        int pw = 380, ph = 240;

        drawPanel(context, px, py, pw, ph);

        // Başlık
        context.method_25294(px, py, px + pw, py + 24, 0xFF1A1A2E);
        context.method_25294(px, py + 23, px + pw, py + 24, 0xFF6644AA);
        context.method_25300(field_22793,
                "§d✦ §5Hogwarts Takim Yonetimi §d✦", px + pw / 2, py + 8, 0xFFFFFF);

        // SOL SÜTUN — Dost Olmayanlar (kategori toggle'ları)
        int lx = px + 8;
        // Left column is 180 wide from px + 8, ending at px + 188, so the right column at px + 200
        // never shares a hit box with it.
        int rx = px + 200;

        drawSectionHeader(context, lx, py + 30, 180, "§6Dusmanlar");

        String[] catNames  = {"Canavar",  "Tarafsiz", "Iyi",    "Oyuncu"};
        // These three arrays, and catKeys in the click handler, must keep the same order: monster,
        // neutral, passive, player.
        boolean[] catStates = {catMonster, catNeutral, catPassive, catPlayer};
        String[] catIcons   = {"✦", "◈", "♥", "☻"};

        for (int i = 0; i < 4; i++) {
            // A 22-pixel pitch with 20-pixel buttons leaves a gap, even with the inclusive edges
            // of isHover.
            int by = py + 46 + i * 22;
            boolean hov = isHover(mouseX, mouseY, lx, by, 180, 20);
            drawToggleButton(context, lx, by, 180, 20, catIcons[i] + " " + catNames[i], catStates[i], hov);
        }

        // Özel dost olmayanlar bölümü
        context.method_25294(lx, py + 138, lx + 180, py + 139, 0xFF444466);
        context.method_25303(field_22793, "§7Ozel dusmanlar:", lx, py + 143, 0xAAAAAA);

        // Oyuncu ekle input
        int iy = getInputY();
        // The 136-wide frame surrounds the 120-wide text box and stops just before the add button
        // at lx + 138.
        context.method_25294(lx, iy - 2, lx + 136, iy + 18, 0xFF1A1A2E);
        context.method_25294(lx, iy - 2, lx + 136, iy - 1, 0xFF6644AA);
        context.method_25294(lx, iy + 17, lx + 136, iy + 18, 0xFF6644AA);
        playerInput.method_46421(lx + 4);
        playerInput.method_46419(iy + 1);

        // Same rectangle the click handler tests for the add button.
        boolean addHov = isHover(mouseX, mouseY, lx + 138, iy - 2, 42, 20);
        drawSmallButton(context, lx + 138, iy - 2, 42, 20, "§a+ Ekle", addHov);

        // Mevcut düşman listesi (max 2 satır)
        for (int i = 0; i < Math.min(enemyList.size(), 2); i++) {
            int ey = iy + 22 + i * 14;
            boolean hov = isHover(mouseX, mouseY, lx, ey, 180, 12);
            context.method_25294(lx, ey, lx + 180, ey + 12, hov ? 0xCC440000 : 0xCC221111);
            context.method_25294(lx, ey, lx + 2, ey + 12, 0xFFAA2222);
            context.method_25303(field_22793, "§c✗ §f" + enemyList.get(i), lx + 5, ey + 2, 0xFFFFFF);
        }

        // SAĞ SÜTUN — Behavior seçimi
        drawSectionHeader(context, rx, py + 30, 172, "§6Davranis");

        String[] behIds   = {"follow", "follow_wait", "position", "attack", "wait"};
        String[] behNames = {"Takip Et", "Takip+Bekle", "Pozisyon Al", "Saldır", "Bekle"};
        String[] behDesc  = {"sahibi takip", "vurulunca", "sabit nokta", "serbest", "hareketsiz"};
        int[] behColors   = {0xFF334488, 0xFF334488, 0xFF334488, 0xFF550000, 0xFF333333};
        int[] behActive   = {0xFF4455BB, 0xFF4455BB, 0xFF4455BB, 0xFF882222, 0xFF555555};

        for (int i = 0; i < 5; i++) {
            // Two-column grid: i % 2 picks the column, i / 2 the row; for i = 3, bx = rx + 88 and
            // by = py + 90.
            int bx = rx + (i % 2) * 88;
            int by = py + 46 + (i / 2) * 44;
            // The fifth button sits alone on the third row, so it is shifted to rx + 42 instead of
            // its grid column.
            if (i == 4) { bx = rx + 42; } // bekle ortada

            boolean active = behIds[i].equals(behavior);
            boolean hov    = isHover(mouseX, mouseY, bx, by, 82, 38);
            drawBehaviorButton(context, bx, by, 82, 38, behNames[i], behDesc[i],
                    active ? behActive[i] : behColors[i], active, hov);
        }

        // Alt durum çubuğu
        context.method_25294(px, py + ph - 18, px + pw, py + ph, 0xFF111122);
        context.method_25294(px, py + ph - 19, px + pw, py + ph - 18, 0xFF6644AA);
        // Uses getBehaviorLabel rather than behNames, and enemyList.size() counts every name,
        // including those not drawn.
        String statusText = "§7Aktif: §e" + getBehaviorLabel(behavior)
                + " §8| §7" + countActiveCategories() + " kategori §8| §7"
                + enemyList.size() + " ozel dusmanlar";
        context.method_25303(field_22793, statusText, px + 8, py + ph - 13, 0xFFFFFF);

        // Widgets (the name input) last, so the panel drawn above does not cover them.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    private void drawPanel(class_332 ctx, int x, int y, int w, int h) {
        ctx.method_25294(x, y, x + w, y + h, 0xFF0D0D1A);
        ctx.method_25294(x,     y,     x + 1,     y + h, 0xFF6644AA);
        ctx.method_25294(x+w-1, y,     x + w,     y + h, 0xFF6644AA);
        ctx.method_25294(x,     y,     x + w,     y + 1, 0xFF6644AA);
        ctx.method_25294(x,     y+h-1, x + w,     y + h, 0xFF6644AA);
    }

    private void drawSectionHeader(class_332 ctx, int x, int y, int w, String label) {
        ctx.method_25294(x, y, x + w, y + 14, 0xFF1A1A2E);
        ctx.method_25294(x, y + 13, x + w, y + 14, 0xFF4433AA);
        ctx.method_25303(field_22793, label, x + 4, y + 3, 0xFFFFFF);
    }

    private void drawToggleButton(class_332 ctx, int x, int y, int w, int h,
                                  String label, boolean on, boolean hov) {
        // On wins over hover, and hover wins over idle, for both fill and border.
        int bg     = on ? 0xFF2A1A3E : (hov ? 0xFF1A1A2E : 0xFF111122);
        int border = on ? 0xFF9966FF : (hov ? 0xFF555588 : 0xFF333355);
        ctx.method_25294(x, y, x + w, y + h, bg);
        ctx.method_25294(x,     y,     x + 1,     y + h, border);
        ctx.method_25294(x+w-1, y,     x + w,     y + h, border);
        ctx.method_25294(x,     y,     x + w,     y + 1, border);
        ctx.method_25294(x,     y+h-1, x + w,     y + h, border);
        String prefix = on ? "§d[✓] " : "§7[ ] ";
        ctx.method_25303(field_22793, prefix + label, x + 5, y + 6, 0xFFFFFF);
        if (on) ctx.method_25303(field_22793, "§5✦", x + w - 12, y + 6, 0xFFFFFF);
    }

    private void drawSmallButton(class_332 ctx, int x, int y, int w, int h, String label, boolean hov) {
        int bg = hov ? 0xFF1A3322 : 0xFF112211;
        ctx.method_25294(x, y, x + w, y + h, bg);
        ctx.method_25294(x,     y,     x + 1,     y + h, 0xFF44AA66);
        ctx.method_25294(x+w-1, y,     x + w,     y + h, 0xFF44AA66);
        ctx.method_25294(x,     y,     x + w,     y + 1, 0xFF44AA66);
        ctx.method_25294(x,     y+h-1, x + w,     y + h, 0xFF44AA66);
        ctx.method_25300(field_22793, label, x + w / 2, y + 6, 0xFFFFFF);
    }

    private void drawBehaviorButton(class_332 ctx, int x, int y, int w, int h,
                                    String title, String desc, int bg, boolean active, boolean hov) {
        // Hover adds 0x11 to each RGB channel, e.g. 0xFF334488 becomes 0xFF445599; every color
        // passed here keeps each channel below 0xEF, so no channel carries into the next.
        int finalBg = hov ? (bg + 0x111111) : bg;
        ctx.method_25294(x, y, x + w, y + h, finalBg);
        int border = active ? 0xFFAA88FF : (hov ? 0xFF666688 : 0xFF333355);
        ctx.method_25294(x,     y,     x + 1,     y + h, border);
        ctx.method_25294(x+w-1, y,     x + w,     y + h, border);
        ctx.method_25294(x,     y,     x + w,     y + 1, border);
        ctx.method_25294(x,     y+h-1, x + w,     y + h, border);
        // An active button also gets a 2-pixel accent bar along its top edge.
        if (active) ctx.method_25294(x, y, x + w, y + 2, 0xFFAA88FF);
        ctx.method_25300(field_22793,
                (active ? "§e" : "§f") + title, x + w / 2, y + 10, 0xFFFFFF);
        ctx.method_25300(field_22793,
                "§8" + desc, x + w / 2, y + 22, 0xFFFFFF);
    }

    private boolean isHover(int mx, int my, int x, int y, int w, int h) {
        // Bounds are inclusive on both sides, so a w-wide area accepts w + 1 pixel positions.
        return mx >= x && mx <= x + w && my >= y && my <= y + h;
    }

    private int countActiveCategories() {
        int c = 0;
        if (catMonster) c++;
        if (catNeutral) c++;
        if (catPassive) c++;
        if (catPlayer)  c++;
        return c;
    }

    @Override
    public boolean method_25402(double mx, double my, int button) {
        // Recomputed exactly as in render, so hit boxes line up with what was drawn this frame.
        int px = getPanelX(), py = getPanelY();
        int lx = px + 8, rx = px + 200, iy = getInputY();

        // Kategori toggle butonları
        String[] catKeys  = {"monster", "neutral", "passive", "player"};
        // This array is a copy of the flags, so flipping an element alone would not change the
        // fields; the if chain writes the result back.
        boolean[] catStates = {catMonster, catNeutral, catPassive, catPlayer};

        for (int i = 0; i < 4; i++) {
            int by = py + 46 + i * 22;
            if (isHover((int) mx, (int) my, lx, by, 180, 20)) {
                catStates[i] = !catStates[i];
                // Local state güncelle
                if (i == 0) catMonster = catStates[i];
                if (i == 1) catNeutral = catStates[i];
                if (i == 2) catPassive = catStates[i];
                if (i == 3) catPlayer  = catStates[i];
                // Sunucuya gönder
                sendToggle(catKeys[i]);
                return true;
            }
        }

        // Ekle butonu
        if (isHover((int) mx, (int) my, lx + 138, iy - 2, 42, 20)) {
            // Trimmed input; an empty name or a duplicate (exact, case-sensitive equals) is
            // ignored, yet the click still returns true and is consumed.
            String name = playerInput.method_1882().trim();
            if (!name.isEmpty() && !enemyList.contains(name)) {
                enemyList.add(name);
                class_2540 buf = PacketByteBufs.create();
                buf.method_10814(name);
                ClientPlayNetworking.send(new class_2960("hogwartscraft", "add_enemy_player"), buf);
                // The box is cleared only after a name was actually added.
                playerInput.method_1852("");
            }
            return true;
        }

        // Listeden sil
        for (int i = 0; i < Math.min(enemyList.size(), 2); i++) {
            int ey = iy + 22 + i * 14;
            if (isHover((int) mx, (int) my, lx, ey, 180, 12)) {
                String name = enemyList.get(i);
                // remove with an int argument drops the entry at this index, not by value.
                enemyList.remove(i);
                class_2540 buf = PacketByteBufs.create();
                buf.method_10814(name);
                ClientPlayNetworking.send(new class_2960("hogwartscraft", "remove_enemy_player"), buf);
                return true;
            }
        }

        // Behavior seçimi
        String[] behIds = {"follow", "follow_wait", "position", "attack", "wait"};
        for (int i = 0; i < 5; i++) {
            int bx = rx + (i % 2) * 88;
            int by = py + 46 + (i / 2) * 44;
            if (i == 4) bx = rx + 42;
            if (isHover((int) mx, (int) my, bx, by, 82, 38)) {
                // Local state changes before the packet is sent; syncBehavior keeps the old value
                // until syncData is called.
                behavior = behIds[i];
                class_2540 buf = PacketByteBufs.create();
                buf.method_10814(behavior);
                ClientPlayNetworking.send(new class_2960("hogwartscraft", "set_guardian_behavior"), buf);
                return true;
            }
        }

        // Only clicks that hit none of the regions above reach the superclass handler.
        return super.method_25402(mx, my, button);
    }

    private String getBehaviorLabel(String b) {
        // An unknown id is shown as the raw string.
        return switch (b) {
            case "follow"      -> "Takip Et";
            case "follow_wait" -> "Takip + Bekle";
            case "position"    -> "Pozisyon Al";
            case "attack"      -> "Saldır";
            case "wait"        -> "Bekle";
            default            -> b;
        };
    }

    private void sendToggle(String category) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(category);
        ClientPlayNetworking.send(
                new class_2960("hogwartscraft", "toggle_enemy_category"), buf);
    }

    @Override
    public boolean method_25421() { return false; }
}
