/*
 * Marker interface: a Declaration with no members of its own.
 */
package metadata.model;

public interface Classifiable extends Declaration
{
}
