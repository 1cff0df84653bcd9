/*
 * Coalesces focus invalidation for one AndroidComposeView. It holds two K_2 collections, one for
 * focus target nodes and one for change listeners, and posts a reference to invalidateNodes
 * through the view's z method.
 */
package focus;

import androidx.compose.ui.platform.AndroidComposeView;

import v.K_2;
import v.X_2;

public final class NodeInvalidationScheduler {
    public final Owner focusOwner;
    public final AndroidComposeView composeView;
    public final K_2<FocusTargetNode> focusTargetNodes;
    public final K_2<FocusChangeListener> focusListeners;
    public boolean invalidationScheduled;

    public NodeInvalidationScheduler(Owner focusOwner, AndroidComposeView androidComposeView) {
        this.focusOwner = focusOwner;
        this.composeView = androidComposeView;
        this.focusTargetNodes = X_2.a();
        this.focusListeners = X_2.a();
    }

    // Schedules the invalidation only once
    public final void invalidateNodes2() {
        // While the flag is set, later calls return here without posting again.
        if (this.invalidationScheduled) {
            return;
        }
        this.composeView.z(new InvalidateNodesReference(0, this, NodeInvalidationScheduler.class, "invalidateNodes", "invalidateNodes()V", 0));
        this.invalidationScheduled = true;
    }
}
