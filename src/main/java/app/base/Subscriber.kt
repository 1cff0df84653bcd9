package app.base

/**
 * Something that registers itself on the message bus to receive messages.
 */
interface Subscriber
