/*
 * Stand-in for Firebase Performance's SessionManager (not the SDK), written from the app's calls:
 * the one instance of the process.
 */
package com.google.firebase.perf.session;

public class SessionManager {
    private static final SessionManager instance = new SessionManager();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return instance;
    }
}
