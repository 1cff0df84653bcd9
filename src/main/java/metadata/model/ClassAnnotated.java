/*
 * Model element giving a source element, a constructors list and a QualifiedName type table.
 */
package metadata.model;

import java.util.ArrayList;

import names.QualifiedName;
import reflect.impl.ElementRef;

public interface ClassAnnotated extends ModelElement
{
    ElementRef getSourceElement();

    ArrayList getConstructors();

    QualifiedName getTypeTable();

}
