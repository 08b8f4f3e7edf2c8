// Stand-in for Minecraft 1.20.1's MinecraftClient (class_310): the client of one server player in the same process,
// with its screen, a 427 x 240 scaled window, key presses, clicks and frames that draw into a class_332.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

public class class_310 implements Executor {
    private static class_310 instance;

    public final class_638 field_1687 = new class_638();
    public final class_746 field_1724;
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    private final class_1041 window = new class_1041(427, 240);
    private final class_3222 serverPlayer;
    private final class_634 networkHandler = new class_634();
    /** The renderer the client made for each registered entity type. */
    public final Map<class_1299<?>, class_897<?>> entityRenderers = new LinkedHashMap<>();
    private int mouseX, mouseY;

    public class_310(class_3222 serverPlayer) {
        instance = this;
        class_304.method_1437();
        this.serverPlayer = serverPlayer;
        this.field_1724 = new class_746(field_1687, serverPlayer);
        field_1687.method_8649(field_1724);
        class_5617.class_5618 context = new class_5617.class_5618();
        EntityRendererRegistry.FACTORIES.forEach((type, factory) -> entityRenderers.put(type, factory.create(context)));
    }

    public static class_310 method_1551() { return instance; }

    public class_3222 serverPlayer() { return serverPlayer; }
    public class_634 networkHandler() { return networkHandler; }
    public class_1041 method_22683() { return window; }

    /**
     * Runs the task at once on the caller's thread; the game queues tasks sent from other threads
     * for its own thread.
     */
    @Override public void execute(Runnable task) { task.run(); }

    /**
     * The old screen is not told it was removed, unlike the game; the title printout is this
     * stub's own.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            System.out.println("[screen] " + screen.getClass().getSimpleName() + ": " + screen.method_25440().getString());
            screen.method_25423(this, window.method_4486(), window.method_4502());
        }
    }

    /** One client tick: END_CLIENT_TICK. */
    public void tick() { ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this); }

    /** One frame: world render events, the HUD, then the open screen at the mouse position. */
    public class_332 renderFrame() {
        class_332 context = new class_332();
        class_4587 matrices = new class_4587();
        class_4184 camera = new class_4184(field_1724.method_33571());
        WorldRenderEvents.AFTER_TRANSLUCENT.invoker().afterTranslucent(new WorldRenderContext() {
            public class_4587 matrixStack() { return matrices; }
            public class_4184 camera() { return camera; }
        });
        HudRenderCallback.EVENT.invoker().onHudRender(context, 0f);
        if (field_1755 != null) field_1755.method_25394(context, mouseX, mouseY, 0f);
        return context;
    }

    /** Moves the mouse, renders a frame, then clicks on the open screen. */
    public void click(int x, int y, int button) {
        mouseX = x;
        mouseY = y;
        renderFrame();
        if (field_1755 != null) field_1755.method_25402(x, y, button);
    }

    public void release(int x, int y, int button) {
        mouseX = x;
        mouseY = y;
        renderFrame();
        if (field_1755 != null) field_1755.method_25406(x, y, button);
    }

    public void type(String text) {
        for (char c : text.toCharArray()) if (field_1755 != null) field_1755.method_25400(c, 0);
    }

    /** A key goes to the open screen, else to the key bindings. */
    public void pressKey(int key) {
        if (field_1755 != null) field_1755.method_25404(key, 0, 0);
        else class_304.setKeyPressed(key, true);
    }

    public void releaseKey(int key) { class_304.setKeyPressed(key, false); }
}
