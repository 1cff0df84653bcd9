/*
 * Classifiable element that gives a TypeRef from getClassifier.
 */
package metadata.model;

import reflect.impl.TypeRef;

public interface TypeReference extends Classifiable
{
    TypeRef getClassifier();

}
