/*
 * Pairs a read-only property map with the push rule to apply after evaluation, and prints both in
 * toString.
 */
package app.analytics3;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.inapp.fullscreen.InsetsHelper;

public final class PropertiesHolder {

    public final Map properties;

    public final PushRule pushAfterEvaluate;

    public PropertiesHolder(HashMap hashMap, PushRule pushRule) {
        // unmodifiableMap returns a read-only view, so later changes to the HashMap passed in
        // still show through properties.
        this.properties = Collections.unmodifiableMap(hashMap);
        this.pushAfterEvaluate = pushRule;
    }

    @Override
    public final String toString() {
        return InsetsHelper.concat("Properties: ", String.valueOf(this.properties), " pushAfterEvaluate: ", String.valueOf(this.pushAfterEvaluate));
    }
}
