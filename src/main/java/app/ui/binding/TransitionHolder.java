package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.NoWhenBranchMatchedException;

/**
 * Either the view binding of a layout with two text views, or a holder of three item sets,
 * depending on the constructor used.
 */
public final class TransitionHolder implements D2.a_2 {

    /**
     * A ConstraintLayout or an item set, depending on the constructor; casts elsewhere assume the
     * matching kind.
     */
    public final Object rootLayout;

    public final Object firstPanel;

    public final Object lastPanel;

    public TransitionHolder(ConstraintLayout root, TextView first, TextView last) {
        this.rootLayout = root;
        this.firstPanel = first;
        this.lastPanel = last;
    }

    /**
     * The item-set form; getRoot() cannot cast this form to a layout.
     */
    public TransitionHolder() {
        this.rootLayout = new jf.f_2();
        this.firstPanel = new jf.f_2();
        this.lastPanel = new jf.f_2();
    }

    /**
     * Adds the item to the sets that match the given kind.
     *
     * @param transition The item.
     * @param action     The kind that selects the sets.
     */
    public void dispatch(t0.z_2 transition, t0.u_2 action) {
        // Kind 0 adds to root and last; 1 to first and last; 2 to last if g is set, else root; 3
        // to last if g is set, else first. Any other ordinal throws.
        int ordinal = action.ordinal();
        jf.f_2 rootSet = (jf.f_2) this.rootLayout;
        jf.f_2 lastSet = (jf.f_2) this.lastPanel;
        if (ordinal != 0) {
            jf.f_2 firstSet = (jf.f_2) this.firstPanel;
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        throw new NoWhenBranchMatchedException();
                    }
                    if (transition.g != null) {
                        lastSet.a(transition);
                        return;
                    }
                    firstSet.a(transition);
                    return;
                }
                if (transition.g != null) {
                    lastSet.a(transition);
                    return;
                }
                rootSet.a(transition);
                return;
            }
            firstSet.a(transition);
            lastSet.a(transition);
            return;
        }
        rootSet.a(transition);
        lastSet.a(transition);
    }

    public boolean hasPendingItems() {
        // True when any of the three sets is non-empty; only valid for the item-set form.
        return !(((t0.A0_2) ((jf.f_2) rootLayout).b).isEmpty()
                && ((t0.A0_2) ((jf.f_2) lastPanel).b).isEmpty()
                && ((t0.A0_2) ((jf.f_2) firstPanel).b).isEmpty());
    }

    @Override
    public View getRoot() {
        // Only valid for the layout form; the item-set form fails this cast.
        return (ConstraintLayout) this.rootLayout;
    }
}
