/*
 * Base element carrying annotations, with lookup of a single annotation by its ClassId.
 */
package metadata.model;

import java.util.Collection;

import names.ClassId;

public interface Declaration extends ModelElement
{
    Collection<ClassAnnotated> getAnnotations();

    ClassAnnotated findAnnotation(ClassId classId);
}
