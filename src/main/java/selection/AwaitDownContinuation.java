/*
 * Stores state for a suspended SelectionGestures.awaitDown call: the saved scope, the last resumed
 * result and a label. invokeSuspend records the result, sets the label's sign bit and calls
 * awaitDown again with a null scope and this continuation. Only the completion constructor
 * produces a usable instance.
 */
package selection;

import continuations.RequestData;

import coroutines.ContinuationBase;
import coroutines.SuspendDebugInfo;

import input.InputScope;

@SuspendDebugInfo(c = "androidx.compose.foundation.text.selection.SelectionGesturesKt", f = "SelectionGestures.kt", l = {432}, m = "awaitDown")
public final class AwaitDownContinuation extends ContinuationBase {
    public InputScope selectionManager;
    public Object result;
    public int continuationLabel;

    public AwaitDownContinuation() {
        super(null);
        // Always fails; instances are created with a completion
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing with Integer.MIN_VALUE sets the sign bit and leaves the lower label bits
        // unchanged.
        this.continuationLabel |= Integer.MIN_VALUE;
        return SelectionGestures.awaitDown(null, this);
    }

    public AwaitDownContinuation(RequestData completion) {
        super(completion);
    }
}
