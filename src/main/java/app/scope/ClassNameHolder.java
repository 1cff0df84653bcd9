/*
 * Keeps one shared QualifiedName for java.lang.Class, built at class initialization.
 */
package app.scope;

import util.keys.QualifiedName;

public final class ClassNameHolder {
    public static final QualifiedName classType = new QualifiedName("java.lang.Class");
}
