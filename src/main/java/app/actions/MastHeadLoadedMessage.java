/*
 * Field-less Message subtype; receiving an instance is itself the whole signal.
 */
package app.actions;

import messages.Message;

public final class MastHeadLoadedMessage extends Message {
}
