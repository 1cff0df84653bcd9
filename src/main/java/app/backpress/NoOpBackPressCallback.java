package app.backpress;

import app.belverix.BackPressCallback;

/**
 * Back callback that consumes the back press and does nothing with it, so while enabled the press
 * is swallowed.
 */
public final class NoOpBackPressCallback extends BackPressCallback {
    
	@Override
	public final void handleOnBackPressed() {
	
	}

	public NoOpBackPressCallback(boolean enabled) {
		super(enabled);
	}

}
