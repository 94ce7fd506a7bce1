/*
 * Value object that pairs a name with a properties map. Equality and the hash both use the name
 * and the map, so two descriptors with equal names and equal maps count as the same map key.
 */
package app.descriptor;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {

    public final String name;

    public final Map properties;

    /**
     * Builds a descriptor whose properties are the immutable empty map, so callers cannot add
     * entries to it.
     */
    public static FieldDescriptor withName(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof FieldDescriptor)) return false;

        final FieldDescriptor that = (FieldDescriptor) o;

        return this.name.equals(that.name)
                && properties.equals(that.properties);
    }

    @Override
    public final int hashCode() {
        int result = name.hashCode();
        result = 31 * result + properties.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        // Prints only the map's values and not its keys, so descriptors that differ only in their
        // keys print alike.
        return "FieldDescriptor{name=" + name +
                ", properties=" + properties.values() +
                "}";
    }
}
