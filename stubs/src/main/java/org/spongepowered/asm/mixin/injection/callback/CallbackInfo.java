// Stand-in for Mixin's CallbackInfo: lets an injection cancel the target.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfo {
    private final String name;
    private boolean cancelled;

    public CallbackInfo(String name, boolean cancellable) { this.name = name; }

    public String getId() { return name; }
    public boolean isCancelled() { return cancelled; }
    /**
     * Ignores the cancellable flag; real Mixin throws when a non-cancellable callback is
     * cancelled.
     */
    public void cancel() { cancelled = true; }
}
