package app.widget;

import android.view.View;

import coroutines.RequestData;

import flow.Collector;

import units.Unit;

/**
 * Collector that applies each emitted boolean to the activated state of an {@link ActivatableView}.
 */
public final class ActivatableViewEmitter<T>
  implements Collector
{

  public final ActivatableView<T> view;

  public ActivatableViewEmitter(ActivatableView<T> view)
  {
    this.view = view;
  }

  @Override
  public final Object emit(Object obj, RequestData continuation)
  {
    // A null or non-Boolean emission throws here.
    final boolean activated = ((Boolean) obj).booleanValue();
    final int stability;

    stability = ActivatableView.stability;

    // Assumes the ActivatableView is a View; otherwise the cast throws.
    final View view = ((View) this.view);

    // State is set only on a change, avoiding redundant drawable-state refreshes.
    if (view.isActivated() != activated) {
      view.setActivated(activated);
    }

    return Unit.INSTANCE;
  }
}
