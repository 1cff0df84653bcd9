/*
 * Declaration with a ClassId that accepts a Function1 visitor through visit.
 */
package metadata.model;

import functions.Function1;
import names.ClassId;

public interface TypeAliasHolder extends Declaration
{
    ClassId getClassId();

    void visit(Function1 block);
}
