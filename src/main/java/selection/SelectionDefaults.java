/*
 * Groups three ArrayHashing constants, each built with the argument 2, for handle, background and
 * cursor colours.
 */
package selection;

import app.mappers.ArrayHashing;

public interface SelectionDefaults {

    public static final class SelectionHandleDefaults {
        public static final ArrayHashing handleColor = new ArrayHashing(2);
        public static final ArrayHashing backgroundColor = new ArrayHashing(2);
        public static final ArrayHashing cursorColor = new ArrayHashing(2);
    }
}
