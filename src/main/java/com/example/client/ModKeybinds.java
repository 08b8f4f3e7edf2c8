/*
 * Creates the client's seven spell key bindings, registers each with Fabric's key binding helper
 * and keeps the returned bindings in public static fields that other client code can poll.
 * register must run before any field is read, because every field stays null until then. All seven
 * share the spells category and the same input type, and differ only in their translation key and
 * default GLFW key.
 */
package com.example.client;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

public class ModKeybinds {

    public static class_304 BASIC_CAST;
    public static class_304 SPELL_WHEEL;
    public static class_304 SPELL_WHEEL_EDIT;
    public static class_304 SLOT_1;
    public static class_304 SLOT_2;
    public static class_304 SLOT_3;
    public static class_304 SLOT_4;

    /**
     * Each binding is built from a translation key, the shared input type constant, a default GLFW
     * key and the category key. The field stores what registerKeyBinding returns, so later reads
     * see the registered instance.
     */
    public static void register() {
        BASIC_CAST = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.hogwartscraft.basic_cast",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_R,
                "category.hogwartscraft.spells"
        ));

        // The spell wheel and its edit binding default to G and J, next to the basic cast key on
        // R.
        SPELL_WHEEL = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.hogwartscraft.spell_wheel",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_G,
                "category.hogwartscraft.spells"
        ));

        SPELL_WHEEL_EDIT = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.hogwartscraft.spell_wheel_edit",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_J,
                "category.hogwartscraft.spells"
        ));

        // The four slot bindings default to keypad digits one through four, so slot N maps to
        // GLFW_KEY_KP_N.
        SLOT_1 = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.hogwartscraft.slot_1",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_KP_1,
                "category.hogwartscraft.spells"
        ));

        SLOT_2 = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.hogwartscraft.slot_2",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_KP_2,
                "category.hogwartscraft.spells"
        ));

        SLOT_3 = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.hogwartscraft.slot_3",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_KP_3,
                "category.hogwartscraft.spells"
        ));

        SLOT_4 = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.hogwartscraft.slot_4",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_KP_4,
                "category.hogwartscraft.spells"
        ));
    }
}
