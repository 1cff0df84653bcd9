/*
 * Generic callable that also returns a list of type parameters from getTypeBounds.
 */
package metadata.model;

import java.util.List;

public interface TypeParameterHolder extends Callable2, Generic
{
    List<TypeParameter> getTypeBounds();
}
