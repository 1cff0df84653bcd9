/*
 * Abstract severity with code, name and level; loading the class sets MIN_VALUE and builds three
 * SeverityImpl instances.
 */
package app.analytics3;

public abstract class Severity {
    public static final int MIN_VALUE;

    public abstract int getCode();

    public abstract String getName();

    public abstract int getLevel();

    static {
        MIN_VALUE = 0;
        new SeverityImpl(1);
        new SeverityImpl(4);
        new SeverityImpl(2);
    }
}
