/*
 * Root naming interface: anything that returns a Name, without being a model element.
 */
package metadata.model;

import names.Name;

public interface Named
{
    Name getName();
}
