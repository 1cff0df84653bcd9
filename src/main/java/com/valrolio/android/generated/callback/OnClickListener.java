/*
 * Lets one binding serve many clickable views: each listener carries a fixed source id, and a
 * click passes on only that id, never the clicked View.
 */
package com.valrolio.android.generated.callback;

import android.view.View;

/**
 * The click listener that the data binding compiler generates for a layout's click expressions:
 * a click on the view hands its source id to the binding.
 */
public final class OnClickListener implements View.OnClickListener {
  public interface Listener {
    void _internalCallbackOnClick(int sourceId);
  }

  private final Listener listener;
  private final int sourceId;

  public OnClickListener(Listener listener, int sourceId) {
    this.listener = listener;
    this.sourceId = sourceId;
  }

  @Override
  public void onClick(View view) {
    listener._internalCallbackOnClick(sourceId);
  }
}
