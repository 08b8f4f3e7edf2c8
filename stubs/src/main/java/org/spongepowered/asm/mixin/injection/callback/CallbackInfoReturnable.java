// Stand-in for Mixin's CallbackInfoReturnable: lets an injection cancel the target with a return value.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfoReturnable<R> extends CallbackInfo {
    private R returnValue;

    public CallbackInfoReturnable(String name, boolean cancellable) { super(name, cancellable); }

    public R getReturnValue() { return returnValue; }

    public void setReturnValue(R value) {
        returnValue = value;
        cancel();
    }
}
