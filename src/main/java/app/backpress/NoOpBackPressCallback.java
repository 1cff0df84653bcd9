/*
 * Absorbs back presses with no action while enabled, as an OnBackPressedCallback with an empty
 * handler.
 */
package app.backpress;

import androidx.activity.OnBackPressedCallback;

public final class NoOpBackPressCallback extends OnBackPressedCallback {
    
	@Override
	public final void handleOnBackPressed() {
	
	}

	public NoOpBackPressCallback(boolean enabled) {
		super(enabled);
	}

}
