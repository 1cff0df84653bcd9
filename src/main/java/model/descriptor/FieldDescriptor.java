/*
 * Value object of a name and a class-keyed property map. Two descriptors are equal when both parts
 * are equal, and hashCode is built from the same two parts.
 */
package model.descriptor;

import java.util.Collections;
import java.util.Map;

/**
 * A field name together with properties keyed by class.
 */
public final class FieldDescriptor {
    /**
     * Gives a descriptor with no properties, backed by the shared empty map, which rejects
     * changes.
     */
    public static FieldDescriptor forName(String name) {
        return new FieldDescriptor(
                name,
                Collections.<Class<?>, Object>emptyMap());
    }

    public final String name;
    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor field = (FieldDescriptor) o;
        String ownName = this.name;
        String otherName = field.name;
        // A null name on this side throws here, while a null name on the other side simply
        // compares unequal.
        if (!ownName.equals(otherName)) {
            return false;
        }
        Map<Class<?>, Object> ownProperties = this.properties;
        Map<Class<?>, Object> otherProperties = field.properties;
        return ownProperties.equals(otherProperties);
    }

    @Override
    public final int hashCode() {
        String fieldName = this.name;
        // For example, the name "a" hashes to 97, so this is 97 * 31 = 3007; with empty
        // properties, whose hash is 0, the result stays 3007.
        int hashCode = fieldName.hashCode() * 31;
        Map<Class<?>, Object> fieldProperties = this.properties;
        return fieldProperties.hashCode() + hashCode;
    }

    @Override
    public final String toString() {
        String fieldName = this.name;
        Map<Class<?>, Object> fieldProperties = this.properties;
        // Prints only the property values, not their class keys.
        return "FieldDescriptor{name=" + fieldName + ", properties=" + fieldProperties.values() + "}";
    }
}
