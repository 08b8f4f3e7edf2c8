/*
 * Shows a client-only diary with a scrollable table of contents on the left and the selected
 * entry's wrapped text on the right. Rendering and click handling each recompute the same list
 * geometry from the screen width, so a layout change in one must be mirrored in the other. The
 * scroll offset picks the first visible row, and the selected index drives both the content title
 * and the body text. Both page lists are read with that one index, so they must stay the same
 * length.
 */
package com.example.screen;

import java.util.Arrays;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_437;

public class DumbledoresDiaryScreen extends class_437 {

    /**
     * Row pitch in pixels; each drawn row is 2 px shorter, leaving a gap between rows that is
     * neither drawn nor clickable.
     */
    private static final int LIST_ITEM_HEIGHT = 22; 
    /**
     * Rows shown at once; the scroll range is the number of titles beyond this count.
     */
    private static final int VISIBLE_ITEMS = 8;

    /**
     * Index into both pageTitles and pageContents; it changes only on a left click on a visible
     * row, so it stays within range.
     */
    private int selectedListIndex = 0;
    /**
     * Fractional scroll position in rows; drawing and clicking both floor it to get the first
     * visible index.
     */
    private double scrollAmount = 0;

    // Sunucuya ihtiyaç duyulmadan istemcide yönetilecek sayfa verileri
    private final List<String> pageTitles = Arrays.asList("Sayfa 1", "Sayfa 2", "Sayfa 3", "Sayfa 4", "Sayfa 5", "Sayfa 6", "Sayfa 7", "Sayfa 8");
    private final List<String> pageContents = Arrays.asList(
            "Tom Riddle ile ilk karşılaştığım gün, onun sıradan bir çocuk olmadığını anlamıştım. İçindeki o karanlık kıvılcım daha o zamandan belliydi...",
            "Hortkuluklar hakkında edindiğim yeni bilgiler beni endişelendiriyor. Sırlar Odası'nın açılması sadece bir başlangıçtı.",
            "Fawkes bugün yine küllerinden doğdu. Yeniden doğuşun bu ihtişamlı döngüsü bana her zaman umut vermiştir.",
            "Harry'nin gözlerindeki o tanıdık ifade... Kehanet kendini gerçekleştirmeye başlıyor. Onu korumak için her şeyi yapmalıyım.",
            "Mürver Asa'nın sadakati her zaman karmaşık bir konu olmuştur. Güç, ona sahip olanı her zaman zehirler.",
            "Severus'un sadakatinden eminim, ancak bunu diğerlerine anlatmak imkansız. Oynadığı rol çok ağır.",
            "Zaman döndürücüler üzerine Bakanlık ile bir görüşme daha yapmam gerek. Zamanla oynamak tehlikeli bir iştir.",
            "Aşk, en güçlü büyüdür. Tom'un asla anlayamayacağı ve onu eninde sonunda mağlup edecek olan tek güç."
    );

    public DumbledoresDiaryScreen() {
        super(class_2561.method_43470("Dumbledore'un Günlüğü"));
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        // With 8 titles and 8 visible rows this is max(0, 0) = 0, so with the current data the
        // offset is clamped to zero and the list cannot move.
        int maxScroll = Math.max(0, pageTitles.size() - VISIBLE_ITEMS);
        // Subtracting the amount makes a positive value move toward the top; the clamp keeps
        // startIndex from going negative or past the last full window.
        this.scrollAmount = class_3532.method_15350(this.scrollAmount - amount, 0, maxScroll);
        // Always reports the event as handled, even when the clamp left the offset unchanged.
        return true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);
        super.method_25394(context, mouseX, mouseY, delta);

        int listX = 20;
        int listY = 40;
        int listWidth = (int)(this.field_22789 * 0.25);

        context.method_25294(listX, listY, listX + listWidth, listY + 20, 0xCC222222);
        context.method_25300(this.field_22793, "İçindekiler", listX + listWidth / 2, listY + 6, 0xFFD700);

        int startIndex = (int)Math.floor(scrollAmount);
        for (int i = 0; i < VISIBLE_ITEMS; i++) {
            int actualIndex = startIndex + i;
            // Stops early when the visible window runs past the last title.
            if (actualIndex >= pageTitles.size()) break;

            String pageTitle = pageTitles.get(actualIndex);
            // Rows start 25 px below the header top; for i = 2 this gives 40 + 25 + 44 = 109, so
            // the drawn row spans 109 to 129.
            int entryY = listY + 25 + i * LIST_ITEM_HEIGHT;
            
            boolean hovered = mouseX >= listX && mouseX <= listX + listWidth && mouseY >= entryY && mouseY <= entryY + LIST_ITEM_HEIGHT -2;
            boolean selected = actualIndex == selectedListIndex;

            // Selection takes priority over hover, so the selected row stays gold even under the
            // cursor.
            int bg = selected ? 0xCCFFD700 : (hovered ? 0xCC444444 : 0xCC222222);
            int textColor = selected ? 0x000000 : 0xFFFFFF;

            context.method_25294(listX, entryY, listX + listWidth, entryY + LIST_ITEM_HEIGHT - 2, bg);
            context.method_49601(listX, entryY, listWidth, LIST_ITEM_HEIGHT - 2, 0xFF555555);
            context.method_25303(this.field_22793, pageTitle, listX + 6, entryY + 6, textColor);
        }

        // The content panel starts at 35% of the width and spans 60%, leaving a 5% right margin;
        // its height leaves 40 px free above and below.
        int contentX = (int)(this.field_22789 * 0.35);
        int contentY = 40;
        int contentWidth = (int)(this.field_22789 * 0.60);
        int contentHeight = this.field_22790 - 80;

        context.method_25294(contentX, contentY, contentX + contentWidth, contentY + contentHeight, 0xCC111111);
        context.method_49601(contentX, contentY, contentWidth, contentHeight, 0xFFFFD700);
        context.method_25300(this.field_22793, "Dumbledore'un Günlüğü - " + pageTitles.get(selectedListIndex), contentX + contentWidth / 2, contentY + 10, 0xFFD700);

        String contentText = pageContents.get(selectedListIndex);
        int textY = contentY + 35;
        // Wraps the entry to the panel width minus 10 px padding on each side, and advances by the
        // font's line height plus 4 px per wrapped line.
        for (var line : this.field_22793.method_1728(class_2561.method_43470(contentText), contentWidth - 20)) {
            context.method_35720(this.field_22793, line, contentX + 10, textY, 0xFFFFFF);
            textY += this.field_22793.field_2000 + 4;
        }
        
        context.method_25300(this.field_22793, "Kapatmak için ESC'ye basın", this.field_22789 / 2, this.field_22790 - 20, 0x888888);
    }
    
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        int listX = 20;
        int listY = 40;
        int listWidth = (int)(this.field_22789 * 0.25);

        // Uses the same floor of the scroll offset and the same row formula as rendering, so a
        // click maps to the row drawn under it.
        int startIndex = (int)Math.floor(scrollAmount);

        for (int i = 0; i < VISIBLE_ITEMS; i++) {
            int actualIndex = startIndex + i;
            if (actualIndex >= pageTitles.size()) break;
            
            int entryY = listY + 25 + i * LIST_ITEM_HEIGHT;
            // Only button 0 selects; other buttons, and clicks in a row gap or outside the list,
            // fall through to the base handler.
            if (mouseX >= listX && mouseX <= listX + listWidth && mouseY >= entryY && mouseY <= entryY + LIST_ITEM_HEIGHT - 2 && button == 0) {
                selectedListIndex = actualIndex;
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }
    
    @Override
    public boolean method_25421() { return false; }
}
