/*
 * Typed publish/subscribe contract for Message2 subtypes. A handler is registered per message
 * class and subscriber object, and unsubscribe removes it by that same class and object pair.
 */
package app.core2;

import kotlin.jvm.functions.Function1;

import kotlin.reflect.KClass;

import kotlin.Unit;

public interface MessageBus {
   <TMessage extends Message2> void publish(TMessage message);

   <TMessage extends Message2> void subscribe(KClass<TMessage> messageType, Object subscriber, Function1<? super TMessage, Unit> handler);

   <TMessage extends Message2> void unsubscribe(KClass<TMessage> messageType, Object subscriber);
}
