/*
 * Routes clicks by kind to one of five handlers, casting target to the type each expects: kind 0
 * dismisses an AlertDialog, 1 to 3 forward target and view to static methods, and any other value
 * uses the default branch.
 */
package app.search.listings;

import android.app.AlertDialog;
import android.view.View;

import io.didomi.sdk.gb_2;
import io.didomi.sdk.mb_2;
import io.didomi.sdk.oc_2;
import io.didomi.sdk.x0_2;
import io.didomi.sdk.z3_2;

public final class ClickRouter implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ClickRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // A target of the wrong type for its kind throws ClassCastException at click time.
        switch (kind) {
            case 0: do_0(target, view); break;
            case 1: do_1(target, view); break;
            case 2: do_2(target, view); break;
            case 3: do_3(target, view); break;
            default: do_default(target, view);
        }
    }

    // --- Bodies of the 5 specialized variants ---

    private void do_0(Object target, View view) {
        int defaultValue = BaseSearchListingsView.DEFAULT_VALUE;
        ((AlertDialog) target).dismiss();
    }

    private void do_1(Object target, View view) {
        // Here target must be a z3_2 even though the method called belongs to gb_2.
        gb_2.d((z3_2) target, view);
    }

    private void do_2(Object target, View view) {
        mb_2.g((mb_2) target, view);
    }

    private void do_3(Object target, View view) {
        oc_2.e((oc_2) target, view);
    }

    private void do_default(Object target, View view) {
        x0_2.k((x0_2) target, view);
    }
}
