/*
 * Describes a named session with a route key and a class header, which dispatches into a
 * MemberScanner and reports to one Listener set through setCallback. The Listener's beginCall
 * opens a Writer for a call.
 */
package app.protocol;

import headers.ClassHeader;

import origins.SourceRef;

import util.keys.ClassKey;
import util.keys.NameKey;

import values.ClassReference;

public interface Session {
    String getName();

     ClassKey getRoute();

    void dispatch(MemberScanner scope);

    void setCallback(Listener listener);

     ClassHeader getConnection();

    interface Listener {
        Session.Writer beginCall(ClassKey endpoint, SourceRef requestId);

        void onComplete();
    }

    interface Reader {
        Session.Writer descend(ClassKey wireRef);

        void open(ClassKey endpoint, NameKey requestId);

        void read(ClassReference wireRef);

        void emit(Object endpoint);

        void finish();
    }

    /**
     * Writers and readers nest: child opens another Writer, begin opens a Reader, and a Reader's
     * descend returns a Writer, so nested structures are walked by alternating between the two.
     */
    interface Writer {
        Session.Writer child(ClassKey endpoint, NameKey requestId);

        Session.Reader begin(NameKey localRef);

        void link(NameKey localRef, ClassKey wireRef, NameKey permission);

        void bind(NameKey callback, ClassReference endpoint);

        void put(NameKey endpoint, Object requestId);

        void close();
    }
}
