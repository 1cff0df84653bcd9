/*
 * Stand-in for the push SDK's take-off state (not the SDK), written from the app's calls.
 */
package com.urbanairship;

public enum TakeOffState {
    TAKEOFF_NOT_CALLED,
    TAKEN_OFF
}
