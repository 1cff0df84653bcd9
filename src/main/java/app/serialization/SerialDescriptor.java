/*
 * Describes a serializable type's shape: its serial name and kind, and elements addressed by index
 * with names, descriptors, optional flags and annotations.
 */
package app.serialization;

import kotlin.collections.EmptyList;

import java.lang.annotation.Annotation;
import java.util.List;

public interface SerialDescriptor {
    String getSerialName();

    SerialKind getKind();

    int getElementsCount();

    String getElementName(int index);
    int getElementIndex(String name);
    SerialDescriptor getElementDescriptor(int index);
    boolean isElementOptional(int index);

    /**
     * The defaults report no annotations and a type that is neither inline nor nullable;
     * implementations override them only where they differ.
     */
    default List<Annotation> getAnnotations() {
        return EmptyList.INSTANCE;
    }

    List<Annotation> getElementAnnotations(int index);

    default boolean isInline() {
        return false;
    }

    default boolean isNullable() {
        return false;
    }
}
