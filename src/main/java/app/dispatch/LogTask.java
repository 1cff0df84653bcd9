/*
 * Lazily builds log text or runs one small side effect, chosen by selector, with target cast to
 * the type each case expects. Most cases only concatenate a message. Case 2 requires holder.d to
 * be set and passes it to holder.a.a, and the default case clears flag f on target.
 */
package app.dispatch;

import Xd.w0_2;

import com.urbanairship.iam.view.BannerDismissLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LogTask implements Function0 {

    public final int selector;
    public final Object target;

    public LogTask(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return "Execution cancelled " + ((String) target);
            case 1:
                return "Start top: " + ((BannerDismissLayout.a_2) target).a;
            case 2: {
                U.c_2 holder = (U.c_2) target;
                Object object = holder.d;
                // An unset d fails fast with IllegalArgumentException instead of reaching
                // holder.a.a.
                if (object == null) {
                    throw new IllegalArgumentException("Value should be initialized");
                }
                return holder.a.a(holder, object);
            }
            case 3:
                return "Trying to add a duplicate " + ((w0_2.a_2) target);
            case 4:
                return "Resolving deferred " + ((ie.h_2) target).a;
            case 5:
                return "Updating channel finished with result: " + (Ce.m_2) target;
            default:
                ((x.i_2) target).f = false;
                return Unit.INSTANCE;
        }
    }
}
