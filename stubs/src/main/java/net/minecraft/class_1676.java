// Stand-in for Minecraft 1.20.1's ProjectileEntity (class_1676): an owner, a launch velocity and hit dispatch.
package net.minecraft;

import java.util.UUID;

public abstract class class_1676 extends class_1297 {
    private UUID ownerUuid;
    private class_1297 owner;

    public class_1676(class_1299<? extends class_1676> type, class_1937 world) { super(type, world); }

    public void method_7432(class_1297 owner) {
        this.owner = owner;
        this.ownerUuid = owner == null ? null : owner.method_5667();
    }

    public class_1297 method_24921() { return owner; }

    public void method_7485(double x, double y, double z, float speed, float divergence) {
        class_5819 random = method_37908().field_9229;
        class_243 v = new class_243(x, y, z).method_1029().method_1031(
                random.method_43059() * 0.0075 * divergence,
                random.method_43059() * 0.0075 * divergence,
                random.method_43059() * 0.0075 * divergence).method_1021(speed);
        // Unlike Minecraft, yaw and pitch are not turned to face the new velocity.
        method_18799(v);
    }

    /** Living entities can be hit, except the projectile's owner (the stand-in's short form of "left the owner"). */
    protected boolean method_26958(class_1297 entity) {
        return entity instanceof class_1309 && entity.method_5805() && !entity.method_5667().equals(ownerUuid);
    }

    protected void method_7488(class_239 hitResult) {
        if (hitResult instanceof class_3966 entityHit) method_7454(entityHit);
        else if (hitResult instanceof class_3965 blockHit) method_24920(blockHit);
    }

    protected void method_7454(class_3966 hitResult) {}
    protected void method_24920(class_3965 hitResult) {}
}
