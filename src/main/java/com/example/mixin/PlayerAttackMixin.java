/*
 * Lets a wand held in the main hand clear Caterwauling blocks. Before the server handles a
 * player's block-break attempt, it removes such a block at the target position. The original
 * handling is not cancelled and continues afterwards.
 */
package com.example.mixin;

import com.example.block.CaterwaulingBlock;
import com.example.item.WandItem;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3225;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3225.class)
public class PlayerAttackMixin {

    /**
     * The player this interaction manager serves, reached through the shadowed field.
     */
    @Shadow
    protected class_3222 field_14008;

    @Inject(at = @At("HEAD"), method = "method_14266")
    private void onTryBreakBlock(class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
        class_1799 held = field_14008.method_6047();
        // Any other main-hand item leaves the break attempt untouched.
        if (!(held.method_7909() instanceof WandItem)) return;

        class_1937 world = field_14008.method_37908();
        class_2680 state = world.method_8320(pos);

        // A wand hit breaks a Caterwauling block without drops
        if (state.method_26204() instanceof CaterwaulingBlock) {
            world.method_22352(pos, false);
        }
    }
}
