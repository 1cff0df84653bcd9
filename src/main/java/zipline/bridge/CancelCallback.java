/*
 * Cancelable whose cancel passes the shared CancelSignal.canceledException to its job, so each
 * cancellation reuses one exception instance; setName only stores the name, and toString shows the
 * owner.
 */
package zipline.bridge;

import java.util.concurrent.CancellationException;

public final class CancelCallback implements Cancelable, Named {
	public final jobs.CancellableJob job;
	public final CallbackOwner owner;
	public String name;

	public CancelCallback(jobs.CancellableJob job, CallbackOwner owner) {
		this.job = job;
		this.owner = owner;
	}

	@Override
	public final void setName(String name) {
		this.name = name;
	}

	@Override
	public final void cancel() {
		CancellationException ce = CancelSignal.canceledException;
		this.job.cancel(ce);
	}

	@Override
	public final void close() {
	}

	@Override
	public final String toString() {
		return "CancelCallback/" + this.owner;
	}
}
