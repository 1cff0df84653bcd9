/*
 * Wraps a Session as a SourceMarker; toString gives the simple class name, a colon and the
 * session's own text, as in "SessionHolder: " followed by the session.
 */
package app.protocol;

import elements.ElementContext;
import elements.SourceMarker;

public final class SessionHolder implements SourceMarker {
    public final Session session;

    public SessionHolder(Session session, ElementContext lifecycle) {
        this.session = session;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + ": " + session;
    }
}
