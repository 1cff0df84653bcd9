/*
 * Defines storage for session events. Concrete subclasses supply the row-level operations, and
 * deleteEvents and trimToSize are built on top of them. trimToSize reads getSize on each pass and
 * removes whole sessions, oldest first, until the store fits or nothing more can be removed.
 */
package analytics.storage;

import com.urbanairship.UALog;

import kotlin.text.StringsKt;

import java.util.List;

public abstract class SessionStore {
    public abstract void deleteEvent(String eventId);

    public abstract void clear();

    /**
     * Deletes one event at a time through deleteEvent, so an empty list does nothing.
     */
    public void deleteEvents(List<SessionRecord.SessionEvent> events) {
        for(SessionRecord.SessionEvent event: events) {
            this.deleteEvent(event.eventId);
        }
    }

    public abstract int deleteSessions(String sessionId);

    public abstract int getEventCount();

    public abstract List<SessionRecord.SessionEvent> getEvents(int limit);

    public abstract int getSize();

    public abstract String getOldestSessionId();

    public abstract void insert(SessionRecord record);

    /**
     * The size is read again on each pass because every deletion changes it; with maxSize 100 and
     * size 150 it removes the oldest session, then checks again.
     */
    public void trimToSize(int maxSize) {
        while(true) {
            if(this.getSize() <= maxSize) {
                return;
            }

            String sessionId = this.getOldestSessionId();
            // Stops when there is no usable oldest session, since there would be nothing left to
            // delete.
            if((sessionId == null) || (StringsKt.c(sessionId))) {
                return;
            }

            StringBuilder message = new StringBuilder("Event database size exceeded. Deleting oldest session: ");
            message.append(sessionId);
            UALog.d(message.toString());
            int deleted = this.deleteSessions(sessionId);
            StringBuilder result = new StringBuilder("Deleted ");
            result.append(deleted);
            result.append(" rows with session ID ");
            result.append(sessionId);
            UALog.d(result.toString());
            // Zero deleted rows means the size cannot shrink, so returning here stops the loop
            // from repeating forever on the same session.
            if(deleted == 0) {
                return;
            }
        }
    }
}
