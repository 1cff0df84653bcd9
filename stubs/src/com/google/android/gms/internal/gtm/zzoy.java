/*
 * Stand-in for the tag manager's container parse exception (not the SDK), written from the
 * app's calls.
 */
package com.google.android.gms.internal.gtm;

public class zzoy extends Exception {
    public zzoy(String message) {
        super(message);
    }
}
