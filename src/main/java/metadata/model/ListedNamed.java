/*
 * Named entry that also exposes a supertypes list as an untyped ArrayList.
 */
package metadata.model;

import java.util.ArrayList;

public interface ListedNamed extends Named
{
    ArrayList getSupertypes();

}
