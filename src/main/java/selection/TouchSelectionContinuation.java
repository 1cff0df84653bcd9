/*
 * Stores state for a suspended SelectionGestures.touchSelection call: the scope, the up listener,
 * the input change and the last resumed result, plus a label. invokeSuspend records the result,
 * sets the label's sign bit and calls touchSelection again with nulls and this continuation. Only
 * the completion constructor produces a usable instance.
 */
package selection;

import continuations.RequestData;

import coroutines.ContinuationBase;
import coroutines.SuspendDebugInfo;

import input.InputChange;
import input.InputScope;

@SuspendDebugInfo(c = "androidx.compose.foundation.text.selection.SelectionGesturesKt", f = "SelectionGestures.kt", l = {126, 130}, m = "touchSelection")
public final class TouchSelectionContinuation extends ContinuationBase {
    public InputScope selectionManager;
    public app.compose.ActionListener positionOnScreenUpListener;
    public InputChange handle;
    public Object result;
    public int continuationLabel;

    public TouchSelectionContinuation() {
        super(null);
        // Always fails; instances are created with a completion
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set without clearing the lower label bits, so the stored step number is
        // kept.
        this.continuationLabel |= Integer.MIN_VALUE;
        return SelectionGestures.touchSelection(null, null, null, this);
    }

    public TouchSelectionContinuation(RequestData completion) {
        super(completion);
    }
}
