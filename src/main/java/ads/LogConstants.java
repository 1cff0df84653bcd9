/*
 * Defines a zero DEFAULT constant; class loading also requests a Logger.
 */
package ads;

import java.util.logging.Logger;

public final class LogConstants {
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
        Logger.getLogger(LogConstants.class.getName());
    }
}
