/*
 * Named entry that also gives an fq name and a QualifiedName module.
 */
package metadata.model;

import names.Name;
import names.QualifiedName;

public interface NamedWithPackage extends Named
{
    Name getFqName();

    QualifiedName getModule();

}
