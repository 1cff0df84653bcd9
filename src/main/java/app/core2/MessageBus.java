package app.core2;

import function.Function1;

import reflect.ViewModelClassRef;

import runtime.Unit;

/**
 * unsubscribe takes only the message type and subscriber, not the handler given to subscribe.
 */
public interface MessageBus {
   <TMessage extends Message2> void publish(TMessage message);

   <TMessage extends Message2> void subscribe(ViewModelClassRef<TMessage> messageType, Object subscriber, Function1<? super TMessage, Unit> handler);

   <TMessage extends Message2> void unsubscribe(ViewModelClassRef<TMessage> messageType, Object subscriber);
}
