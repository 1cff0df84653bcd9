/*
 * Lazily creates one process-wide PackageHelper under a lock on the shared holder, so concurrent
 * first calls build only one.
 */
package app.packageinfo;

import android.content.Context;

public final class PackageHelperHolder {
    public PackageHelper helper = null;

    public static final PackageHelperHolder instance = new PackageHelperHolder();

    public static PackageHelper getInstance(Context context) {
        PackageHelper helper;
        synchronized (instance) {
            if (instance.helper == null) {
                // The application context is used when present. The first caller's context is
                // kept, and contexts passed later are ignored.
                if (context.getApplicationContext() != null) {
                    context = context.getApplicationContext();
                }
                instance.helper = new PackageHelper(context);
            }
            helper = instance.helper;
        }
        return helper;
    }
}
