/*
 * Turns pointer callbacks into updates on a shared SelectionState, keyed by the down position
 * given at construction. onDelay records the start position once layout coordinates are attached.
 * onTimeout adds each raw delta to a pending offset and asks the state to update. onStart and
 * onStop end the update while the selection is still active for that key. startPosition and
 * pendingDelta are the only mutable state and carry over from call to call.
 */
package app.lambdas;

import app.compose.ActionListener;

import app.mappers.CallbackLambda;

import geometry.Offsets;

import layout.Coordinates;

import selection.SelectionChecks;
import selection.SelectionState;

public final class DragGestureDetector implements ActionListener {
  public final CallbackLambda coordinatesProvider;
  public final SelectionState dragStateRef;
  /**
   * Key passed to SelectionChecks.isActive in every callback; HoverPointerNode supplies its anchor
   * position here.
   */
  public final long downPosition;
  public long startPosition;
  public long pendingDelta;

  public DragGestureDetector(
    CallbackLambda coordinatesProvider,
    SelectionState dragStateRef,
    long pointerDownId) {
    this.coordinatesProvider = coordinatesProvider;
    this.dragStateRef = dragStateRef;
    this.downPosition = pointerDownId;
    this.startPosition = 0;
    this.pendingDelta = 0;
  }

  @Override
  public void onStart() {
    if (SelectionChecks.isActive(this.dragStateRef, this.downPosition)) {
      this.dragStateRef.endUpdate();
    }
  }

  @Override
  public void onDelay(long position) {
    Coordinates coords = (Coordinates) this.coordinatesProvider.invoke();
    if (coords != null) {
      if (!coords.isAttached()) return;
      // The update starts and the start position is set only when coordinates exist and are
      // attached; with null coordinates the method goes straight to the active check.
      this.dragStateRef.startUpdate();
      this.startPosition = position;
    }
    if (!SelectionChecks.isActive(this.dragStateRef, this.downPosition)) return;
    // Deltas gathered before this start are dropped, so the next onTimeout counts from the new
    // start position.
    this.pendingDelta = 0;
    return;
  }

  @Override
  public void onStop() {
    if (SelectionChecks.isActive(this.dragStateRef, this.downPosition)) {
      this.dragStateRef.endUpdate();
    }
  }

  @Override
  public void onTimeout(long rawDelta) {
    Coordinates coords = (Coordinates) this.coordinatesProvider.invoke();
    if (coords != null && coords.isAttached()) {
      if (!SelectionChecks.isActive(this.dragStateRef, this.downPosition)) return;
      // Positions are packed offsets combined with Offsets.plus. Deltas keep accumulating until
      // update() returns true; only then does startPosition move and the pending sum reset, so a
      // rejected move is retried together with the next delta.
      this.pendingDelta = Offsets.plus(this.pendingDelta, rawDelta);
      long updatedPosition = Offsets.plus(this.startPosition, this.pendingDelta);
      if (this.dragStateRef.update()) {
        this.startPosition = updatedPosition;
        this.pendingDelta = 0;
      }
    }
  }
}
