package messages;

/**
 * Base of the messages posted on the app's message bus.
 */
public abstract class Message {
}
