// Stand-in for Minecraft 1.20.1's TextFieldWidget (class_342): takes focus on a click, then the typed characters.
package net.minecraft;

public class class_342 extends class_339 {
    private String text = "";
    private class_2561 placeholder;
    private boolean drawsBackground = true;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
    }

    public String method_1882() { return text; }
    public void method_1852(String text) { this.text = text; }
    public void method_47404(class_2561 placeholder) { this.placeholder = placeholder; }
    public void method_1858(boolean drawsBackground) { this.drawsBackground = drawsBackground; }

    @Override public boolean method_25402(double mouseX, double mouseY, int button) {
        focused = field_22764 && inside(mouseX, mouseY);
        return focused;
    }

    @Override public boolean method_25400(char chr, int modifiers) {
        if (!focused || !field_22763) return false;
        // Appends any character with no length limit, unlike Minecraft, which rejects invalid
        // characters and stops at a maximum length.
        text += chr;
        return true;
    }

    @Override public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (!focused || keyCode != 259 || text.isEmpty()) return false;
        text = text.substring(0, text.length() - 1);
        return true;
    }

    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (!field_22764) return;
        String shown = text.isEmpty() && placeholder != null ? placeholder.getString() : text;
        context.method_25303(class_310.method_1551().field_1772, shown, method_46426(), method_46427(), 0xE0E0E0);
    }
}
