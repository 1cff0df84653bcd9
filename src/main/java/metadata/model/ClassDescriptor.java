/*
 * Class-level model element that combines member-bearing, modifier and type-parameter views and
 * adds a ClassId, data/fun/expect/inline/value flags, nested names, companion objects, value
 * parameters, sealed subclasses, constructors, enum entries, source and context receivers, each
 * through its own accessor.
 */
package metadata.model;

import java.util.ArrayList;
import java.util.Collection;

import collect.ItemSequence;
import names.ClassId;
import names.Name;
import reflect.impl.ElementRef;

public interface ClassDescriptor extends ClassifierWithMembers, Modifiable, Generic
{
    ArrayList getCompanionObjects();

    ClassId getClassId();

    boolean isData();

    boolean isFun();

    boolean isExpect();

    boolean isInline();

    boolean isValue();

    Collection<Name> getNestedNames();

    Collection<ValueParameter> getValueParameters();

    Collection<Function> getSealedSubclasses();

    Collection<TypeProjection> getConstructorsList();

    Collection<TypeParameterHolder> getEnumEntries();

    ElementRef getSource();

    ItemSequence<TypeProjection> getContextReceivers();

}
