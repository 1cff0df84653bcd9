/*
 * Stand-in for the bot-protection SDK's entry class (not the SDK), written from the app's calls:
 * it names the SDK's log events.
 */
package co.datadome.sdk;

public class DataDomeSDK {
    /** The SDK's log events, under the name the app uses. */
    public enum a_2 {
        NULL_CONTEXT;

        /** The log line of the event when it comes from the given source. */
        public String a(String source) {
            return name() + " (" + source + ")";
        }
    }
}
