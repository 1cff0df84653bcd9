/*
 * Callable that is generic and adds type parameters, a suspend flag and a receiver type.
 */
package metadata.model;

import java.util.List;

import reflect.impl.TypeRef;

public interface Function extends Callable2, Generic
{
    List<TypeParameter> getTypeParameters2();

    boolean isSuspend();

    TypeRef getReceiverType();
}
