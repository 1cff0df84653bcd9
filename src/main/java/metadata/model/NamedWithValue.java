/*
 * Named entry that also gives a SourceRef through getSourceFile.
 */
package metadata.model;

import reflect.impl.SourceRef;

public interface NamedWithValue extends Named
{
    SourceRef getSourceFile();

}
