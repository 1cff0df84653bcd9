/*
 * Model element that exposes its type parameters as an untyped ArrayList.
 */
package metadata.model;

import java.util.ArrayList;

public interface Generic extends ModelElement
{
    ArrayList getTypeParameters();
}
