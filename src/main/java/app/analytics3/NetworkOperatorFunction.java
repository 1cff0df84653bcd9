/*
 * Takes no arguments and reports the mobile network operator's name, read from the system
 * telephony service, as a StringValue. It returns UNDEFINED when the service or the name is
 * unavailable.
 */
package app.analytics3;

import android.content.Context;
import android.telephony.TelephonyManager;

import app.injection.Preconditions;

public final class NetworkOperatorFunction implements Evaluable {

    public final Context context;

    public NetworkOperatorFunction(Context context) {
        Preconditions.checkNotNull(context);
        this.context = context;
    }

    @Override
    public final Value evaluate(ExecutionContext context, Value... args) {
        // Callers must pass a non-null, empty argument array.
        Preconditions.checkArgument(args != null);
        Preconditions.checkArgument(args.length == 0);
        // "phone" is the platform's telephony service name, so the cast to TelephonyManager
        // matches the service returned.
        TelephonyManager telephonyManager = (TelephonyManager) this.context.getSystemService("phone");
        Value value = SpecialValue.UNDEFINED;
        if (telephonyManager != null) {
            String networkOperatorName = telephonyManager.getNetworkOperatorName();
            if (networkOperatorName != null) {
                return new StringValue(networkOperatorName);
            }
        }
        return value;
    }
}
