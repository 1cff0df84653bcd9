/*
 * Mutable CancelHandle holding a callback handler and a name.
 */
package zipline.bridge;

public final class SerializedCall implements CancelHandle {
	public CallbackHandler handler;
	public String name;
}
