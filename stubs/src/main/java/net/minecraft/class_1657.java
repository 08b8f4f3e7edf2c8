// Stand-in for Minecraft 1.20.1's PlayerEntity (class_1657): a name, an inventory whose first slot is the main hand, cooldowns,
// chat, picking up dropped items; its NBT data is what the mods' mixins write.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.spongepowered.asm.mixin.Mixins;

public class class_1657 extends class_1309 {
    private final String name;
    private final class_1661 inventory;
    private final class_1796 cooldowns = new class_1796();
    /** Chat and action-bar messages this player got, oldest first. */
    public final List<String> messages = new ArrayList<>();

    public class_1657(class_1937 world, String name, UUID uuid, class_1661 inventory) {
        super(class_1299.field_6097, world);
        this.name = name;
        this.inventory = inventory;
        method_5826(uuid);
    }

    @Override public class_2561 method_5477() { return class_2561.method_43470(name); }
    @Override public String method_5820() { return name; }
    public class_1661 method_31548() { return inventory; }
    public class_1796 method_7357() { return cooldowns; }

    public void method_7353(class_2561 message, boolean overlay) { messages.add(message.getString()); }

    @Override public class_1799 method_5998(class_1268 hand) {
        return inventory.method_5438(hand == class_1268.field_5808 ? inventory.field_7545 : class_1661.OFF_HAND);
    }

    @Override public void method_6122(class_1268 hand, class_1799 stack) {
        inventory.method_5447(hand == class_1268.field_5808 ? inventory.field_7545 : class_1661.OFF_HAND, stack);
    }

    /** The player's own data is none here; the listed mixins' TAIL injections add theirs. */
    @Override protected void method_5652(class_2487 nbt) { Mixins.applyTail(this, "method_5652", nbt); }
    @Override protected void method_5749(class_2487 nbt) { Mixins.applyTail(this, "method_5749", nbt); }

    /** Also picks up the dropped items within a block on the server. */
    @Override public void method_5773() {
        super.method_5773();
        cooldowns.method_7903();
        if (method_37908().field_9236) return;
        // The pickup reach is the player's box grown by one block on every axis, unlike Minecraft,
        // which grows it by half a block vertically.
        for (class_1542 item : method_37908().method_8390(class_1542.class, method_5829().method_1014(1.0), e -> true)) item.method_5694(this);
    }
}
