/*
 * Wraps the held Context's PackageManager for lookups by package name and for checking whether the
 * current Binder caller is an instant app. The two getters only reorder the arguments and pass
 * NameNotFoundException through.
 */
package app.packageinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

public final class PackageHelper {

    public final Context context;

    public PackageHelper(Context context) {
        this.context = context;
    }

    public final ApplicationInfo getApplicationInfo2(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public final PackageInfo getPackageInfo2(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public final boolean isCallerInstantApp() {
        // Outside an incoming Binder transaction, getCallingUid returns this process's uid, so
        // that case is also answered by AppUtils for the own context.
        if (Binder.getCallingUid() == Process.myUid()) {
            return AppUtils.isInstantApp2(this.context);
        }
        String nameForUid = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
        // A uid with no package name is reported as not instant.
        if (nameForUid != null) {
            return this.context.getPackageManager().isInstantApp(nameForUid);
        }
        return false;
    }
}
