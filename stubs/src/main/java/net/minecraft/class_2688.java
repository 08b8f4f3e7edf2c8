// Stand-in for Minecraft 1.20.1's State (class_2688): an owner and its property values.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public abstract class class_2688<O, S> {
    protected final O field_24739;
    private final Map<class_2769<?>, Comparable<?>> values;

    protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> values) {
        this.field_24739 = owner;
        this.values = values;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property.method_11899() + " as it does not exist");
        return (T) value;
    }

    /**
     * Unlike Minecraft, which throws for an absent property, this stub adds it and always returns
     * a new state.
     */
    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
        Map<class_2769<?>, Comparable<?>> copy = new HashMap<>(values);
        copy.put(property, value);
        return with(copy);
    }

    protected abstract S with(Map<class_2769<?>, Comparable<?>> values);

    @Override public boolean equals(Object o) {
        return o instanceof class_2688<?, ?> s && s.field_24739 == field_24739 && s.values.equals(values);
    }
    @Override public int hashCode() { return field_24739.hashCode() * 31 + values.hashCode(); }
}
