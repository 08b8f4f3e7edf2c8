/*
 * Keeps a client-side list of short-lived colored beams and draws them each frame after
 * translucent geometry. Beams are added with float or hex colors, and their counters drop once per
 * client tick. The render pass removes expired beams, fades the rest and draws each one as a
 * bundle of camera-relative quads. register hooks up both the render pass and the countdown.
 */
package com.example.render;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_243;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_757;

import org.joml.Matrix4f;

public class SpellBeamRenderer {

    /**
     * Shared by the add methods, the tick hook and the render pass; entries leave only during
     * rendering, once their ticks reach zero.
     */
    private static final List<SpellBeam> activeBeams = new ArrayList<>();

    // Beam ekle
    public static void addBeam(class_243 start, class_243 end,
                                float r, float g, float b) {
        // A short beam: it lives 2 ticks.
        activeBeams.add(new SpellBeam(start, end, r, g, b, 2));
    }

    // HEX ile beam ekle — HEX + ömür ile
    public static void addBeamHex(class_243 start, class_243 end,
                                   String hex, int ticks) {
        // Every '#' is removed, then the first six characters are read as two-digit hex pairs, so
        // "#FF8000" gives r 1.0, g about 0.502 and b 0. Fewer than six characters throws
        // StringIndexOutOfBoundsException, and non-hex digits throw NumberFormatException.
        hex = hex.replace("#", "");
        float r = Integer.parseInt(hex.substring(0, 2), 16) / 255f;
        float g = Integer.parseInt(hex.substring(2, 4), 16) / 255f;
        float b = Integer.parseInt(hex.substring(4, 6), 16) / 255f;
        activeBeams.add(new SpellBeam(start, end, r, g, b, ticks));
    }

    // Kısa yol HEX için
    public static void addBeamHex(class_243 start, class_243 end, String hex) {
        // Same parsing as above; the resulting beam is a short one.
        hex = hex.replace("#", "");
        float r = Integer.parseInt(hex.substring(0, 2), 16) / 255f;
        float g = Integer.parseInt(hex.substring(2, 4), 16) / 255f;
        float b = Integer.parseInt(hex.substring(4, 6), 16) / 255f;
        addBeam(start, end, r, g, b);
    }

    public static void register() {
        WorldRenderEvents.AFTER_TRANSLUCENT.register(SpellBeamRenderer::render);
        // Lifetimes count down once per client tick, so beam life does not depend on frame rate.
        ClientTickEvents.END_CLIENT_TICK.register(client -> activeBeams.forEach(beam -> beam.ticksLeft--));
    }

    private static void render(WorldRenderContext context) {
        if (activeBeams.isEmpty()) return;

        class_4587 matrices = context.matrixStack();
        class_4184 camera = context.camera();
        class_243 camPos = camera.method_19326();

        matrices.method_22903();
        // Beam endpoints are world coordinates, so shifting by the negated camera position makes
        // them camera-relative for this frame; this push is undone by the pop at the end.
        matrices.method_22904(-camPos.field_1352, -camPos.field_1351, -camPos.field_1350);

        class_289 tessellator = class_289.method_1348();
        class_287 buffer = tessellator.method_1349();

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Depth testing is off so beams show through blocks, and blending is on so the low-alpha
        // glow layers mix with the scene; both are reset after drawing.
        RenderSystem.disableDepthTest();
        RenderSystem.setShader(class_757::method_34540);

        buffer.method_1328(class_293.class_5596.field_27382, class_290.field_1576);

        Matrix4f matrix = matrices.method_23760().method_23761();

        Iterator<SpellBeam> it = activeBeams.iterator();
        while (it.hasNext()) {
            SpellBeam beam = it.next();
            // Counters can drop below zero between frames, so anything at or below zero is removed
            // here. A beam added with 2 ticks draws with alpha 0.4, then 0.2, and is then removed.
            if (beam.ticksLeft <= 0) { it.remove(); continue; }
            // Alpha stays at 1 until the last five ticks, so beams fade only at the very end.
            beam.alpha = Math.min(1.0f, beam.ticksLeft / 5.0f);

            drawBeam(buffer, matrix, beam);
        }

        // All beams share one buffer and are drawn together by this single call.
        tessellator.method_1350();

        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
        matrices.method_22909();
    }

    private static void drawBeam(class_287 buffer, Matrix4f matrix, SpellBeam beam) {
        class_243 start = beam.start;
        class_243 end = beam.end;

        // Beam yönü
        class_243 dir = end.method_1020(start).method_1029();

        // Birkaç açıdan quad çiz (glow efekti)
        double[] anglesRad = {0, Math.PI / 4, Math.PI / 2, 3 * Math.PI / 4};

        // Four planes are rotated about the beam in 45° steps, and each plane gets three stacked
        // quads, so one beam is up to twelve quads.
        for (double angle : anglesRad) {
            // Dönmüş yön
            class_243 side = new class_243(
                    Math.cos(angle) * dir.field_1350 - Math.sin(angle) * dir.field_1351,
                    Math.sin(angle) * dir.field_1352 - Math.cos(angle) * dir.field_1350,
                    Math.cos(angle) * dir.field_1351 - Math.sin(angle) * dir.field_1352
            ).method_1029();

            // When the computed side vector is near zero, normalizing leaves it zero and this
            // plane is skipped; if start equals end, dir itself is zero and nothing is drawn.
            if (side.method_1027() < 0.001) continue;

            // Quads extend width on each side of the line, so the layers are 0.9, 0.45 and 0.3
            // blocks wide, with alphas of 0.15, 0.4 and 0.9 times the beam's alpha; the core is
            // always white.
            float width = 0.15f;

            // Dış glow (çok şeffaf, geniş)
            drawQuad(buffer, matrix, start, end, side, width * 3f,
                    beam.red, beam.green, beam.blue, beam.alpha * 0.15f);
            // Orta glow
            drawQuad(buffer, matrix, start, end, side, width * 1.5f,
                    beam.red, beam.green, beam.blue, beam.alpha * 0.4f);
            // Çekirdek (beyaz merkez)
            drawQuad(buffer, matrix, start, end, side, width,
                    1f, 1f, 1f, beam.alpha * 0.9f);
        }
    }

    private static void drawQuad(class_287 buffer, Matrix4f matrix,
                                  class_243 start, class_243 end,
                                  class_243 side, float width,
                                  float r, float g, float b, float a) {
        // Channels are scaled to 0–255 and truncated, so 0.4 × 255 = 102.0 gives 102 and 0.502
        // gives 128.
        int ai = (int)(a * 255);
        int ri = (int)(r * 255);
        int gi = (int)(g * 255);
        int bi = (int)(b * 255);

        class_243 s1 = start.method_1019(side.method_1021(width));
        class_243 s2 = start.method_1020(side.method_1021(width));
        class_243 e1 = end.method_1019(side.method_1021(width));
        class_243 e2 = end.method_1020(side.method_1021(width));

        // Vertices go s1, s2, e2, e1 so they walk around the quad's edge; the order s1, s2, e1, e2
        // would cross over itself.
        buffer.method_22918(matrix, (float)s1.field_1352, (float)s1.field_1351, (float)s1.field_1350).method_1336(ri, gi, bi, ai).method_1344();
        buffer.method_22918(matrix, (float)s2.field_1352, (float)s2.field_1351, (float)s2.field_1350).method_1336(ri, gi, bi, ai).method_1344();
        buffer.method_22918(matrix, (float)e2.field_1352, (float)e2.field_1351, (float)e2.field_1350).method_1336(ri, gi, bi, ai).method_1344();
        buffer.method_22918(matrix, (float)e1.field_1352, (float)e1.field_1351, (float)e1.field_1350).method_1336(ri, gi, bi, ai).method_1344();
    }
}
