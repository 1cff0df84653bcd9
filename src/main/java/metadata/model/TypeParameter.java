/*
 * Declaration giving a Name, a reified flag and a Classifiable type.
 */
package metadata.model;

import names.Name;

public interface TypeParameter extends Declaration
{
    Name getName();

    boolean isReified();

    Classifiable getType();
}
