// Stand-in for Minecraft 1.20.1's AbstractBlock (class_4970), with its Settings (class_2251) and AbstractBlockState (class_4971).
package net.minecraft;

import java.util.Map;

public abstract class class_4970 {
    protected final boolean field_23159;

    protected class_4970(class_2251 settings) { this.field_23159 = settings.collidable; }

    public class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }

    /** Stand-in for AbstractBlock.Settings. */
    public static class class_2251 {
        protected boolean collidable = true;

        protected class_2251() {}

        public static class_2251 method_9637() { return new class_2251(); }

        /**
         * Only clears collidable; the game's version also marks the block not opaque.
         */
        public class_2251 method_9634() { collidable = false; return this; }
    }

    /** Stand-in for AbstractBlock.AbstractBlockState. */
    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> values) { super(block, values); }

        public class_2248 method_26204() { return field_24739; }
        public boolean method_26215() { return field_24739 == class_2246.field_10124; }
    }
}
