/*
 * Marker interface joining Declaration and Nameable, with no members of its own.
 */
package metadata.model;

public interface ClassifierWithMembers extends Declaration, Nameable
{
}
