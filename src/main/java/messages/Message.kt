package messages

/**
 * Base of the messages posted on the app's message bus; each subclass's class is what handlers
 * subscribe to.
 */
abstract class Message
