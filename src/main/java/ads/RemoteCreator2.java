/*
 * Callback that turns a raw binder into the caller's typed remote object.
 */
package ads;

import android.os.IBinder;

public interface RemoteCreator2 {
	Object createFromBinder(IBinder iBinder);
}
