/*
 * Collects booleans from a flow and sets each one as the activated state of the wrapped view,
 * skipping values that match the current state.
 */
package app.widget;

import android.view.View;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

/**
 * Collector that applies each emitted boolean to the activated state of an {@link ActivatableView}.
 */
public final class ActivatableViewEmitter<T>
  implements FlowCollector
{

  public final ActivatableView<T> view;

  public ActivatableViewEmitter(ActivatableView<T> view)
  {
    this.view = view;
  }

  @Override
  public final Object emit(Object obj, Continuation continuation)
  {
    final boolean activated = ((Boolean) obj).booleanValue();
    final int stability;

    stability = ActivatableView.stability;

    // The wrapped ActivatableView must also be a View, or this cast throws.
    final View view = ((View) this.view);

    if (view.isActivated() != activated) {
      view.setActivated(activated);
    }

    // Returns at once without suspending.
    return Unit.INSTANCE;
  }
}
