/*
 * Network event parameters whose text form comes from EventParams.describe over the keys network,
 * action and target, each mapped to null.
 */
package app.analytics3;

import android.text.TextUtils;

import java.util.HashMap;

import app.events.EventParams;

public final class NetworkEventParams extends EventParams {
    @Override
    public final String toString() {
        HashMap hashMap = new HashMap();
        hashMap.put("network", null);
        hashMap.put("action", null);
        hashMap.put("target", null);
        return describe(0, hashMap);
    }

    @Override
    public final void copyFrom(EventParams eventParams) {
        // The cast rejects any other EventParams subtype with ClassCastException.
        NetworkEventParams networkEventParams = (NetworkEventParams) eventParams;
        TextUtils.isEmpty(null);
        TextUtils.isEmpty(null);
        TextUtils.isEmpty(null);
    }
}
