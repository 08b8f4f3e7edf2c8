// Stand-in for Minecraft 1.20.1's ProjectileUtil (class_1675): what an entity meets on its next step.
package net.minecraft;

import java.util.function.Predicate;

public class class_1675 {
    /**
     * Along the segment from the entity's position to position + velocity: the first block with a
     * collision, or the nearest entity the predicate accepts (its box grown by 0.3) if that comes
     * first; else a miss at the segment's end.
     */
    public static class_239 method_49997(class_1297 entity, Predicate<class_1297> predicate) {
        class_1937 world = entity.method_37908();
        class_243 from = entity.method_19538();
        class_243 to = from.method_1019(entity.method_18798());
        // Blocks are found by testing points 0.05 apart, unlike Minecraft's exact raycast.
        int steps = (int) Math.ceil(entity.method_18798().method_1033() / 0.05);
        double blockAt = 2;
        class_2338 block = null;
        for (int i = 0; i <= steps; i++) {
            double t = steps == 0 ? 0 : (double) i / steps;
            class_243 p = from.method_1019(to.method_1020(from).method_1021(t));
            class_2338 pos = class_2338.method_49637(p.field_1352, p.field_1351, p.field_1350);
            if (world.method_8320(pos).method_26204().hasCollision()) {
                blockAt = t;
                block = pos;
                break;
            }
        }
        class_1297 nearest = null;
        double nearestAt = blockAt;
        for (class_1297 other : world.entities()) {
            if (other == entity || other.method_31481() || !predicate.test(other)) continue;
            double t = other.method_5829().method_1014(0.3).entryFraction(from, to);
            if (t >= 0 && t < nearestAt) {
                nearestAt = t;
                nearest = other;
            }
        }
        if (nearest != null) return new class_3966(nearest);
        if (block != null) return new class_3965(from.method_1019(to.method_1020(from).method_1021(blockAt)), block, false);
        return new class_3965(to, class_2338.method_49637(to.field_1352, to.field_1351, to.field_1350), true);
    }
}
