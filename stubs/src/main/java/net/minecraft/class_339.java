// Stand-in for Minecraft 1.20.1's ClickableWidget (class_339): acts on a click inside it while active and visible.
package net.minecraft;

public abstract class class_339 implements class_364, class_4068 {
    private int x, y;
    protected final int field_22758, field_22759;
    protected class_2561 message;
    public boolean field_22763 = true;
    public boolean field_22764 = true;
    protected boolean focused;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    public int method_46426() { return x; }
    public int method_46427() { return y; }
    public void method_46421(int x) { this.x = x; }
    public void method_46419(int y) { this.y = y; }

    protected boolean inside(double mx, double my) {
        return mx >= x && my >= y && mx < x + field_22758 && my < y + field_22759;
    }

    @Override public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!field_22763 || !field_22764 || button != 0 || !inside(mouseX, mouseY)) return false;
        // No click sound is played here, unlike Minecraft.
        method_25348(mouseX, mouseY);
        return true;
    }

    public void method_25348(double mouseX, double mouseY) {}

    @Override public void method_25365(boolean focused) { this.focused = focused; }

    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Draws only the message text at the top-left corner, not the widget itself as Minecraft
        // does.
        if (field_22764) context.method_25303(class_310.method_1551().field_1772, message.getString(), x, y, 0xFFFFFF);
    }
}
