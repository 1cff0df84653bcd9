/*
 * Callable with a Classifiable type and a flag telling whether it has a default.
 */
package metadata.model;

public interface ValueParameter extends Callable2
{
    Classifiable getType();

    boolean hasDefault();
}
