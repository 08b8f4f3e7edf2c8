// Stand-in for Minecraft 1.20.1's BlockEntityType (class_2591): makes the block entity of its blocks.
package net.minecraft;

import com.mojang.datafixers.types.Type;
import java.util.Set;

public class class_2591<T extends class_2586> {
    public static final class_2591<class_2609> field_11903 = new class_2591<>(
            (pos, state) -> new class_2609(class_2591.field_11903, pos, state), Set.of(), null);

    /** The blocks make their own block entities here, so the factory and block set are not kept. */
    public class_2591(class_5559<? extends T> factory, Set<class_2248> blocks, Type<?> type) {}

    /** Stand-in for BlockEntityType.BlockEntityFactory. */
    @FunctionalInterface
    public interface class_5559<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }
}
