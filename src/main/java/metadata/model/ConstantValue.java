/*
 * Named entry that also carries an untyped value object.
 */
package metadata.model;

public interface ConstantValue extends Named
{
    Object getValue();
}
