/*
 * Stand-in for Firebase Remote Config's config container (not the SDK), written from the app's
 * calls: a set of fetched values with the time of the fetch and its experiments (field d).
 */
package com.google.firebase.remoteconfig.internal;

import org.json.JSONArray;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class b_2 {
    public final Map<String, String> configs;
    public final long fetchTimeMillis;
    /** The A/B testing experiments of the fetch. */
    public final JSONArray d;

    public b_2(Map<String, String> configs, long fetchTimeMillis, JSONArray experiments) {
        this.configs = Collections.unmodifiableMap(new HashMap<>(configs));
        this.fetchTimeMillis = fetchTimeMillis;
        this.d = experiments;
    }
}
