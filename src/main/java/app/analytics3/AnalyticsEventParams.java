/*
 * Analytics event parameters whose text form comes from EventParams.describe over a fixed key map,
 * and whose copyFrom only accepts another AnalyticsEventParams.
 */
package app.analytics3;

import android.text.TextUtils;

import java.util.HashMap;

import app.events.EventParams;

public final class AnalyticsEventParams extends EventParams {
    @Override
    public final String toString() {
        // Every key carries null or zero, so the described text lists the four field names with
        // those values.
        HashMap hashMap = new HashMap();
        hashMap.put("variableName", null);
        hashMap.put("timeInMillis", Long.valueOf(0));
        hashMap.put("category", null);
        hashMap.put("label", null);
        return describe(0, hashMap);
    }

    @Override
    public final void copyFrom(EventParams eventParams) {
        // The cast throws ClassCastException when given any other EventParams subtype.
        AnalyticsEventParams analyticsEventParams = (AnalyticsEventParams) eventParams;
        TextUtils.isEmpty(null);
        TextUtils.isEmpty(null);
        TextUtils.isEmpty(null);
    }
}
