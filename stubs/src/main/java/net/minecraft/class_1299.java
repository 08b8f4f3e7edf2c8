// Stand-in for Minecraft 1.20.1's EntityType (class_1299): a factory, a spawn group and a size.
package net.minecraft;

public class class_1299<T extends class_1297> implements class_5575<class_1297, T> {
    public static final class_1299<class_1657> field_6097 = new class_1299<>(null, class_1311.field_17715, 0.6f, 1.8f);
    /**
     * No factory is given, so method_5883 on this type throws a NullPointerException, while
     * Minecraft's item type creates an ItemEntity.
     */
    public static final class_1299<class_1542> field_6052 = new class_1299<>(null, class_1311.field_17715, 0.25f, 0.25f);

    private final class_4049<T> factory;
    private final class_1311 spawnGroup;
    final float width, height;

    public class_1299(class_4049<T> factory, class_1311 spawnGroup, float width, float height) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.width = width;
        this.height = height;
    }

    public T method_5883(class_1937 world) { return factory.create(this, world); }

    @SuppressWarnings("unchecked")
    @Override public T method_31796(class_1297 entity) { return entity.method_5864() == this ? (T) entity : null; }
    @Override public Class<? extends class_1297> method_31794() { return class_1297.class; }

    /** Stand-in for EntityType.EntityFactory. */
    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    /** Stand-in for EntityType.Builder. */
    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private final class_1311 spawnGroup;
        private float width = 0.6f, height = 1.8f;

        private class_1300(class_4049<T> factory, class_1311 spawnGroup) {
            this.factory = factory;
            this.spawnGroup = spawnGroup;
        }

        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) {
            return new class_1300<>(factory, spawnGroup);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Ignores the range, unlike Minecraft's builder, which keeps it as the tracking range.
         */
        public class_1300<T> method_27299(int range) { return this; }

        public class_1299<T> method_5905(String id) { return new class_1299<>(factory, spawnGroup, width, height); }
    }
}
