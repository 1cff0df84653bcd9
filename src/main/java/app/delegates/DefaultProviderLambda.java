/*
 * A single bg.a_2 implementation serves as several no-argument providers, with the one used chosen
 * by the kind fixed at construction. For most kinds, invoke returns a constant message string.
 * Kind 3 returns UALog.a(), kind 2 reports an unexpected call and throws, and kind 7 looks up
 * SQLiteDatabase.getThreadSession reflectively. Any kind outside 0 to 8 returns a new
 * DefaultDatabaseHolder. Calls share no state, so each invoke is independent.
 */
package app.delegates;

import L.M_2;

import android.database.sqlite.SQLiteDatabase;

import com.valrolio.android.ValroLioApp;
import com.urbanairship.UALog;

import java.lang.reflect.Method;

import kotlin.KotlinNothingValueException;

import app.bootstrap.DefaultDatabaseHolder;

public final class DefaultProviderLambda implements bg.a_2 {
    public final int kind;

    public DefaultProviderLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.kind) {
            case 0:
                result = "Failed to parse ExperimentResult";
                break;
            case 1:
                M_2 value = I.m_2.a;
                result = null;
                break;
            case 2:
                L.q_2.d("Unexpected call to default provider");
                // Throwing means kind 2 never yields a value, so a caller asking this provider
                // gets an exception instead of a result.
                throw new KotlinNothingValueException();
            case 3:
                result = UALog.a();
                break;
            case 4:
                result = "In-app text infos require nonempty text";
                break;
            case 5:
                result = "resume story";
                break;
            case 6:
                result = "Uploading failed";
                break;
            case 7:
                Method method = null;
                try {
                    // Any failure here, a missing method included, is caught below and leaves
                    // method null, so kind 7 returns null instead of throwing.
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
                    // Lets later calls through this Method skip Java access checks on
                    // SQLiteDatabase.
                    declaredMethod.setAccessible(true);
                    method = declaredMethod;
                } catch (Throwable e) {
                    // method not available: the result stays null
                }

                result = method;
                break;
            case 8:
                result = "Airship channel updated";
                break;
            default:
                int status = ValroLioApp.status;
                result = new DefaultDatabaseHolder();
        }

        return result;
    }
}
