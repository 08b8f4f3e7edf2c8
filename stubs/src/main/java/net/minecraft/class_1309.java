// Stand-in for Minecraft 1.20.1's LivingEntity (class_1309): attributes, health, death, hands, status effects that tick down.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_1309 extends class_1297 {
    private final class_5132 attributes;
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    private final Map<class_1268, class_1799> hands = new LinkedHashMap<>();
    private float health;
    private class_1309 attacking;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        attributes = class_5132.DEFAULTS.getOrDefault(type, class_1308.method_26828().method_26866());
        health = method_6063();
    }

    public double method_26825(class_1320 attribute) { return attributes.method_26864(attribute); }
    public float method_6063() { return (float) method_26825(class_5134.field_23716); }
    public float method_6032() { return health; }

    @Override public boolean method_5805() { return !method_31481() && health > 0; }

    @Override public boolean method_5643(class_1282 source, float amount) {
        if (method_5655() || !method_5805()) return false;
        if (source.method_5529() instanceof class_1309 living) {
            living.attacking = this;
        }
        health -= amount;
        // A non-player is removed as soon as its health reaches zero, and a player is never
        // removed; Minecraft instead runs its death handling and removes the entity after a death
        // animation.
        if (health <= 0 && !(this instanceof class_1657)) method_31472();
        return true;
    }

    public class_1309 method_6052() { return attacking; }
    public boolean method_18395(class_1309 target) { return true; }

    public class_1799 method_5998(class_1268 hand) { return hands.getOrDefault(hand, class_1799.field_8037); }
    public void method_6122(class_1268 hand, class_1799 stack) { hands.put(hand, stack); }
    public class_1799 method_6047() { return method_5998(class_1268.field_5808); }
    public class_1799 method_6079() { return method_5998(class_1268.field_5810); }

    public boolean method_6092(class_1293 effect) {
        effects.put(effect.method_5579(), effect);
        return true;
    }

    public boolean method_6059(class_1291 effect) { return effects.containsKey(effect); }
    public class_1293 method_6112(class_1291 effect) { return effects.get(effect); }

    /** Moves by the velocity (slowed by drag), then runs and counts down the status effects. */
    @Override public void method_5773() {
        super.method_5773();
        if (!method_37908().field_9236) {
            method_33574(method_19538().method_1019(method_18798()));
            method_18799(method_18798().method_1021(0.91));
        }
        for (class_1293 effect : new ArrayList<>(effects.values())) {
            if (!effect.tick(this)) effects.remove(effect.method_5579());
        }
    }
}
