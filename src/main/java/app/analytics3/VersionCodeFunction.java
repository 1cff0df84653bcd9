/*
 * Takes no arguments and returns the running app's own versionCode, looked up through
 * PackageManager, as a NumberValue. If the package lookup fails, it logs an error and returns
 * UNDEFINED.
 */
package app.analytics3;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.injection.Preconditions;
import app.mappers.ApiHub;

public final class VersionCodeFunction implements Evaluable {

    public final Context context;

    public VersionCodeFunction(Context context) {
        Preconditions.checkNotNull(context);
        this.context = context;
    }

    @Override
    public final Value evaluate(ExecutionContext context, Value... args) {
        Context appContext = this.context;
        Preconditions.checkArgument(args != null);
        // Callers must pass a non-null, empty argument array.
        Preconditions.checkArgument(args.length == 0);
        try {
            // Flags 0 asks PackageManager for only the basic package info, which already includes
            // versionCode.
            PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            // The int versionCode is widened to double, because NumberValue holds doubles.
            return new NumberValue((double) packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            ApiHub.logError("Package name " + appContext.getPackageName() + " not found. " + e.getMessage());
            return SpecialValue.UNDEFINED;
        }
    }
}
