// Stand-in for Minecraft 1.20.1's ServerPlayerInteractionManager (class_3225): a player breaking a block.
package net.minecraft;

import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class class_3225 {
    protected class_3222 field_14008;

    public class_3225(class_3222 player) { this.field_14008 = player; }

    /** Runs the listed mixins' HEAD injections first, then breaks the block with its drop unless it is already gone. */
    public boolean method_14266(class_2338 pos) {
        CallbackInfoReturnable<Boolean> cir = Mixins.applyHead(this, "method_14266", pos);
        if (cir.isCancelled()) return cir.getReturnValue();
        // No mining checks, which the game makes before breaking the block.
        return field_14008.method_37908().method_22352(pos, true);
    }
}
