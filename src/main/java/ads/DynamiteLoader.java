/*
 * Loads the ads dynamite module, instantiates the named class from it, and hands the resulting
 * binder to the given creator. A failure in either the load or the creation step is rethrown as
 * zzchr.
 */
package ads;

import android.content.Context;
import android.os.IBinder;

import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.internal.ads.zzchr;

public final class DynamiteLoader {
	public static Object loadRemoteObject(Context ctx, String className, RemoteCreator2 creator) throws zzchr {
		DynamiteModule module;
		try {
			module = DynamiteModule.load(ctx, DynamiteModule.b, "com.google.android.gms.ads.dynamite");
		} catch (Exception e) {
			// a failed module load ends up wrapped twice
			throw new zzchr(new zzchr(e));
		}
		try {
			return creator.createFromBinder((IBinder) module.instantiate(className));
		} catch (Exception e) {
			throw new zzchr(e);
		}
	}
}
