/*
 * Stand-in for the consent SDK's on/off switch (not the SDK), written from the app's calls.
 */
package io.didomi.sdk.view.mobile;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

public class DidomiToggle extends ToggleButton {
    public DidomiToggle(Context context) {
        super(context);
    }

    public DidomiToggle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
