/*
 * Forwards pinch scale changes from a ScaleGestureDetector to the owner's listener, and it always
 * lets a scale gesture begin.
 */
package ui.gesture;

import android.view.ScaleGestureDetector;

public final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
	public final TouchGestureHandler owner;

	public ScaleListener(TouchGestureHandler owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onScale(ScaleGestureDetector detector) {
		float factor = detector.getScaleFactor();
		// A NaN or infinite factor returns false, so the detector keeps accumulating the change
		// until a usable factor is handled.
		if (!Float.isNaN(factor) && !Float.isInfinite(factor)) {
			this.owner.listener.onScale(factor, detector.getFocusX(), detector.getFocusY());
			return true;
		}

		return false;
	}

	@Override
	public final boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public final void onScaleEnd(ScaleGestureDetector detector) {
	}
}
