/*
 * Classifiable element giving an outer element, package name, argument list, relative name and a
 * nullable flag.
 */
package metadata.model;

import java.util.ArrayList;

public interface TypeProjection extends Classifiable
{

    ClassifierWithMembers getOuter();

    String getPackageName();

    ArrayList getArguments();

    boolean isNullable();

    String getRelativeName();
}
