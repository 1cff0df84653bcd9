/*
 * Named entry that also gives a TypeRef returned from getFileName.
 */
package metadata.model;

import reflect.impl.TypeRef;

public interface NamedWithFile extends Named
{
    TypeRef getFileName();
}
