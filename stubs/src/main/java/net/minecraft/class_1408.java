// Stand-in for Minecraft 1.20.1's EntityNavigation (class_1408): keeps where it was sent and steps straight toward it.
package net.minecraft;

public class class_1408 {
    private final class_1308 mob;
    private class_1297 targetEntity;
    private class_243 target;
    private double speed;

    public class_1408(class_1308 mob) { this.mob = mob; }

    public boolean method_6335(class_1297 entity, double speed) {
        this.targetEntity = entity;
        this.target = null;
        this.speed = speed;
        return true;
    }

    public boolean method_6337(double x, double y, double z, double speed) {
        this.targetEntity = null;
        this.target = new class_243(x, y, z);
        this.speed = speed;
        return true;
    }

    public void method_6340() {
        targetEntity = null;
        target = null;
    }

    public boolean method_6357() { return targetEntity == null && target == null; }

    public class_2338 method_6355() {
        class_243 t = targetEntity != null ? targetEntity.method_19538() : target;
        return t == null ? null : class_2338.method_49637(t.field_1352, t.field_1351, t.field_1350);
    }

    /**
     * Steps the mob in a straight line through any block and stops within one block of the target;
     * Minecraft's navigation follows a computed path.
     */
    public void method_6360() {
        class_243 t = targetEntity != null ? targetEntity.method_19538() : target;
        if (t == null) return;
        class_243 delta = t.method_1020(mob.method_19538());
        double step = speed * mob.method_26825(class_5134.field_23719);
        if (delta.method_1033() <= Math.max(step, 1.0)) {
            method_6340();
            return;
        }
        mob.method_33574(mob.method_19538().method_1019(delta.method_1029().method_1021(step)));
    }
}
