/*
 * Supplies a value chosen by tag each time invoke runs. Tag 0 returns the default selection
 * colours, tags 1, 2 and 4 return fixed message strings, tag 3 looks up a beginTransaction method
 * by reflection, and any other tag builds a new ListingApiClient on every call.
 */
package selection;

import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import com.valrolio.android.ValroLioApp;

import app.remote.api.ListingApiClient;

import app.remotedata.RemoteDataLoader;

import database.ReflectionCache;

import functions.Function0;

import values.LazyValue;

import java.lang.reflect.Method;

public final class SelectionLazyValue implements Function0 {
    public final int tag;

    public SelectionLazyValue(int i) {
        this.tag = i;
    }

    @Override
    public final Object invoke() {
        switch (this.tag) {
            case 0:
                return SelectionColorsDefaults.defaultColors;
            case 1:
                return "Uploading success";
            case 2:
                int loaderFlags = RemoteDataLoader.FLAGS;
                return "Received a 304 without a previous refresh state";
            case 3:
                // Starting from the cached Method, its return type is searched for
                // beginTransaction(int, SQLiteTransactionListener, int, CancellationSignal); a
                // null at any step or any thrown Throwable ends in null, and the lookup is
                // repeated on every call.
                try {
                    Method method = (Method) ((LazyValue) ReflectionCache.LAZY_METHOD).getValue();
                    if (method != null) {
                        Class<?> returnType = method.getReturnType();
                        if (returnType != null) {
                            return returnType.getDeclaredMethod("beginTransaction", int.class, SQLiteTransactionListener.class, int.class, CancellationSignal.class);
                        }
                    }
                } catch (Throwable unused) {
                }
                return null;
            case 4:
                return "Channel registration conflict, will recreate channel.";
            // Tags outside 0 to 4 land here, so a wrong tag yields a client instead of an error.
            default:
                int appFlags = ValroLioApp.APP_FLAGS;
                return new ListingApiClient();
        }
    }
}
