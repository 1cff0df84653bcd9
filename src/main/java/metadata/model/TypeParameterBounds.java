/*
 * Member-bearing classifier that lists its upper bounds as type projections.
 */
package metadata.model;

import java.util.Collection;

public interface TypeParameterBounds extends ClassifierWithMembers
{
    Collection<TypeProjection> getUpperBounds();
}
