/*
 * Zero-argument script function returning the device Build.VERSION.SDK_INT as a number value.
 */
package app.analytics3;

import android.os.Build;

import app.injection.Preconditions;

public final class SdkVersionFunction implements ScriptFunction {
    @Override
    public final Value evaluate(ExecutionContext executionContext, Value... args) {
        Preconditions.checkArgument(args != null);
        Preconditions.checkArgument(args.length == 0);
        return new NumberValue(Double.valueOf((double) Build.VERSION.SDK_INT));
    }
}
