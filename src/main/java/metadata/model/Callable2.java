/*
 * Declaration that is modifiable and nameable and exposes a return type reference.
 */
package metadata.model;

import reflect.impl.ElementRef;

public interface Callable2 extends Declaration, Modifiable, Nameable
{
    ElementRef getReturnType();
}
