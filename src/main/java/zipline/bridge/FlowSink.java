/*
 * Pairs a Result with a Cancelable and rejects the wrong combination with
 * IllegalArgumentException; the mask constructor drops the flow when bit 1 is set and the
 * cancelable when bit 2 is set, so mask 2 keeps only the flow.
 */
package zipline.bridge;

import base.Result;

public final class FlowSink<T> {
	public final Result<T> flow;
	public final Cancelable cancelable;

	public FlowSink() {
		this(null, null, 3);
	}

	public FlowSink(Result<? extends T> value, Cancelable cancelable) {
		this.flow = (Result<T>) value;
		this.cancelable = cancelable;
		// exactly one of the two must be set
		if ((cancelable != null) == (value != null)) {
			throw new IllegalArgumentException("Failed requirement.");
		}
	}

	public FlowSink(Result flow, CancelCallback cancelable, int mask) {
		this((mask & 1) != 0 ? null : flow, (mask & 2) != 0 ? null : cancelable);
	}
}
