/*
 * The listener is a Kotlin function that Java sees as Function1: it takes the changed property's
 * name and returns Unit.
 */
package app.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Holds the listener told of property changes; views read and set it as propertyListener.
 */
public interface PropertyListenerHolder {
    Function1<String, Unit> getPropertyListener();

    void setPropertyListener(Function1<? super String, Unit> listener);
}
