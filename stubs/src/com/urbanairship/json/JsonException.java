/*
 * Stand-in for the push SDK's JsonException (not the SDK), written from the app's calls.
 */
package com.urbanairship.json;

public class JsonException extends Exception {
    public JsonException(String message) {
        super(message);
    }

    public JsonException(String message, Throwable cause) {
        super(message, cause);
    }
}
