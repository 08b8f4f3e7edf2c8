// Stand-in for Mixin's CallbackInfoReturnable: lets an injection cancel the target with a return value.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfoReturnable<R> {
    private final String name;
    private boolean cancelled;
    private R returnValue;

    public CallbackInfoReturnable(String name, boolean cancellable) { this.name = name; }

    public String getId() { return name; }
    public boolean isCancelled() { return cancelled; }
    public void cancel() { cancelled = true; }
    public R getReturnValue() { return returnValue; }

    public void setReturnValue(R value) {
        returnValue = value;
        cancel();
    }
}
