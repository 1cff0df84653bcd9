/*
 * Classifiable element whose getType returns a TypeKind value.
 */
package metadata.model;

import kinds.TypeKind;

public interface TypeConstructor extends Classifiable
{
    TypeKind getType();
}
