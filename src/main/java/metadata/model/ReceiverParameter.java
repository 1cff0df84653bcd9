/*
 * Callable whose getType returns a Classifiable, with no further members.
 */
package metadata.model;

public interface ReceiverParameter extends Callable2
{
    Classifiable getType();

}
