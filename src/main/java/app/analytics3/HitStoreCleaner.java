/*
 * Both paths of updateHitDispatchTime work on one row of the gtm_hits table, keyed by hit_id. The
 * store opens the database, and the current time comes from System.currentTimeMillis. A hit that
 * cannot be stamped is deleted straight away.
 */
package app.analytics3;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import app.logging.LogLevelHolder;
import app.mappers.ApiHub;

/* Records a hit's first dispatch time, or deletes the hit once it is older than four hours. */
public final class HitStoreCleaner {
    public final HitDatabase store;
    public HitStoreCleaner(HitDatabase store) {
        this.store = store;
    }
    public final void updateHitDispatchTime(HitParams hit) {
        long firstDispatchTime = hit.firstDispatchTime;
        long hitId = hit.hitId;
        // Zero means this hit has never been dispatched, so the current time is stored as its
        // first send time.
        if (firstDispatchTime == 0) {
            HitDatabase hitDatabase = this.store;
            // getClass only forces a null check on the clock; the time itself is not read from it.
            hitDatabase.clock.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            SQLiteDatabase database = hitDatabase.openDatabase("Error opening database for getNumStoredHits.");
            // If the database cannot be opened, the hit is left untouched and no time is recorded.
            if (database == null) {
                return;
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put("hit_first_send_time", Long.valueOf(currentTimeMillis));
            try {
                database.update("gtm_hits", contentValues, "hit_id=?", new String[]{String.valueOf(hitId)});
            } catch (SQLiteException e) {
                ApiHub.logWarning("Error setting HIT_FIRST_DISPATCH_TIME for hitId " + hitId + ": " + e.getMessage());
                // Deleting the row after a failed update stops a hit from being retried without a
                // first send time.
                hitDatabase.deleteHits(new String[]{String.valueOf(hitId)});
            }
        } else {
            HitDatabase hitDatabase = this.store;
            hitDatabase.clock.getClass();
            // 14400000 ms is four hours. A hit first sent at time t is deleted by the first call
            // made after t + 14,400,000.
            if (firstDispatchTime + 14400000 < System.currentTimeMillis()) {
                hitDatabase.deleteHits(new String[]{String.valueOf(hitId)});
                LogLevelHolder.setLogLevel(2);
            }
        }
    }
}
