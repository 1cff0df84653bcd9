/*
 * Stand-in for a part of the consent SDK's own screens (not the SDK), written from the app's
 * calls: the app's shared click listeners hand clicks on the SDK's views over to it.
 */
package io.didomi.sdk;


public class of_2 {
    /** An item of a list shown by the SDK's screens. */
    public static class f_2 {
        public final String id;

        public f_2(String id) {
            this.id = id;
        }
    }
}
