/*
 * Click listener whose onClick returns at once without touching the view.
 */
package app.refine;

import android.view.View;

// Do nothing...
public final class NoOpClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
