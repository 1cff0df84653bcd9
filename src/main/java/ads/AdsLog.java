/*
 * Static logging helpers under the "Ads" tag. Warning and error messages over 4000 characters are
 * split by ChunkIterator, with the first piece tagged "Ads" and later ones "Ads-cont". Warnings
 * and errors always count as loggable, while lower levels defer to the platform's per-tag setting.
 * Remote-call failures become warnings that carry a line number taken from the current stack.
 */
package ads;

import android.util.Log;

import colors.ColorConversions;
import com.google.android.gms.common.util.VisibleForTesting;
import suppliers.IndexedSupplier;
import text.Strings;

public final class AdsLog {

    public static final int LOG_DISABLED = 0;

    static {
        // Runs once when the class loads; the constructed object is not kept.
        new ColorConversions(new IndexedSupplier(2));
    }

    @VisibleForTesting
    public static String getCallerInfo() {
        // Index 3 reaches past this method and the helper that called it, and that frame's line
        // number is joined to the fixed message. With fewer than four frames, the message alone is
        // returned.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        if (stackTrace.length >= 4) {
            StackTraceElement caller = stackTrace[3];
            return Strings.concat(caller.getLineNumber(), "#007 Could not call remote method. @");
        }
        return "#007 Could not call remote method.";
    }

    public static void logDebugChunks(String message) {
        if (!isLoggable(Log.DEBUG) || message == null) return;
        if (message.length() > 4000) {
            ChunkIterator chunks  = new ChunkIterator(message);
            // debug output is not emitted; the chunks are only consumed
            while (chunks.hasNext()) {
                String chunk = (String) chunks.next();
            }
        }
    }

    public static void logErrorChunks(String message) {
        if (!isLoggable(Log.ERROR)) return;
        if (message != null && message.length() > 4000) {
            ChunkIterator chunks = new ChunkIterator(message);
            boolean first = true;
            while (chunks.hasNext()) {
                String chunk = (String)chunks.next();
                String tag = first ? "Ads": "Ads-cont";
                Log.e(tag,chunk);
                first = false;
            }
        } else {
            // Null messages and messages of at most 4000 characters are written in a single call
            // tagged "Ads".
            Log.e("Ads", message);
        }
    }

    public static void logError(String message, Throwable error) {
        if (isLoggable(Log.ERROR))
            Log.e("Ads", message,error);
    }

    public static void logWarningChunks(String message) {
        if (!isLoggable(Log.WARN)) return;
        if (message != null && message.length() > 4000) {
            ChunkIterator chunks = new ChunkIterator(message);
            boolean first = true;
            while (chunks.hasNext()) {
                String chunk = (String)chunks.next();
                String tag = first ? "Ads": "Ads-cont";
                Log.w(tag,chunk);
                first = false;
            }
        } else {
            Log.w("Ads", message);
        }
    }

    public static void logWarning(String message, Throwable error) {
        if (isLoggable(Log.WARN))
            Log.w("Ads", message,error);
    }


    public static void  logRemoteCallFailure(Exception e) {
        // isLoggable always accepts WARN, so this check never filters anything; a null exception
        // logs only the caller text.
        if (isLoggable(Log.WARN)) {
            if (e != null) {
                logWarning(getCallerInfo(), e );
            } else {
                logWarningChunks(getCallerInfo());
            }
        }
    }

    /**
     * Checks if a specific level of logging is enabled.
     *
     * @param level required logging level, takes one of {@link android.util.Log#ASSERT android.util.Log.*}
     */
    public static boolean isLoggable(int level) {
        // WARN, ERROR and ASSERT always pass, whatever the tag's configured level; VERBOSE, DEBUG
        // and INFO need Log.isLoggable("Ads", level) to be true.
        return level >= Log.WARN || Log.isLoggable("Ads", level);
    }
}
