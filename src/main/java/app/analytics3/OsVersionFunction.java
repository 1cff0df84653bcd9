/*
 * Zero-argument script function returning the text VersionFormatter.format builds from the device
 * SDK level and the fixed string "5.06-".
 */
package app.analytics3;

import android.os.Build;

import app.injection.Preconditions;
import app.text.VersionFormatter;

public final class OsVersionFunction implements ScriptFunction {
    @Override
    public final Value evaluate(ExecutionContext executionContext, Value... args) {
        Preconditions.checkArgument(args != null);
        Preconditions.checkArgument(args.length == 0);
        return new StringValue(VersionFormatter.format(Build.VERSION.SDK_INT, "5.06-"));
    }
}
