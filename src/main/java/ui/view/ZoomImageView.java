/*
 * Concrete ZoomableView that adds nothing beyond the single Context constructor.
 */
package ui.view;

import android.content.Context;

public final class ZoomImageView extends ZoomableView {
	public ZoomImageView(Context context) {
		super(context);
	}
}
