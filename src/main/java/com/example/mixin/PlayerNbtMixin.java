package com.example.mixin;

import net.minecraft.class_1657;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Keeps the mod's keys in the player's NBT (learned spells, spell wheel, cast power), which the
 * player's own read would drop, so a snapshot read back into the player and the saved player keep
 * them.
 */
@Mixin(class_1657.class)
public class PlayerNbtMixin {

    /**
     * The third key is the bare mod id; keys are copied whole, so data under any new key must be
     * listed here to survive.
     */
    @Unique
    private static final String[] KEYS = {"hogwartscraft_learned_spells", "hogwartscraft_spell_wheel", "hogwartscraft"};

    /**
     * Starts empty, so a write before any read adds none of these keys.
     */
    @Unique
    private class_2487 hogwartscraft$data = new class_2487();

    /**
     * At the tail, so these keys go on top of what the player's own write put in.
     */
    @Inject(at = @At("TAIL"), method = "method_5652")
    private void writeModData(class_2487 nbt, CallbackInfo ci) {
        for (String key : KEYS) {
            if (hogwartscraft$data.method_10545(key)) nbt.method_10566(key, hogwartscraft$data.method_10580(key));
        }
    }

    @Inject(at = @At("TAIL"), method = "method_5749")
    private void readModData(class_2487 nbt, CallbackInfo ci) {
        for (String key : KEYS) {
            // A key missing from the read keeps its earlier value here; it is never cleared.
            if (nbt.method_10545(key)) hogwartscraft$data.method_10566(key, nbt.method_10580(key));
        }
    }
}
