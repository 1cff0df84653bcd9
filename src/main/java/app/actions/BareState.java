/*
 * Field-less Message subtype, so its type alone is the signal carried.
 */
package app.actions;

import messages.Message;

public final class BareState extends Message {
}
