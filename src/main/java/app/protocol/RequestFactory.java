/*
 * Adapts a HandlerRegistry to Session.Listener: each beginCall forwards the origin, the
 * destination and the argument list fixed at construction to the registry's openWriter, and
 * onComplete does nothing.
 */
package app.protocol;

import origins.SourceRef;

import util.keys.ClassKey;

import java.util.ArrayList;

public final class RequestFactory implements Session.Listener {
    public final HandlerRegistry<Object, HandlerRegistry.Container<Object>> handlers;
    public final ArrayList<Object> arguments;
    
    public RequestFactory(HandlerRegistry<Object, HandlerRegistry.Container<Object>> handlers, ArrayList<Object> arguments) {
        this.handlers = handlers;
        this.arguments = arguments;
    }
    
    @Override
    public Session.Writer beginCall(ClassKey origin, SourceRef destination) {
        ArrayList<Object> args = arguments;
        // The list handed over is the one given to the constructor; no copy is made here.
        return handlers.openWriter(origin, destination, args);
    }
    
    @Override
    public void onComplete() {
    }
}
