/*
 * Model element exposing external, final and abstract flags plus a Visibility value.
 */
package metadata.model;

import serialization.Visibility;

public interface Modifiable extends ModelElement
{
    boolean isExternal();

    boolean isFinal();

    boolean isAbstract();

    Visibility getVisibility();
}
