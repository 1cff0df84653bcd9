/*
 * Model element that exposes a Name; separate from Named, which does not extend ModelElement.
 */
package metadata.model;

import names.Name;

public interface Nameable extends ModelElement
{
    Name getName();

}
