/*
 * Classifiable element that reports whether it is functional and gives its outer type.
 */
package metadata.model;

import reflect.impl.TypeRef;

public interface ClassifierMarker extends Classifiable
{
    boolean isFunctional();

    TypeRef getOuterType();

}
