/*
 * Supplies one value on demand, chosen by selector. Cases 0, 1, 5 and the default build log
 * messages from target, while cases 2, 3 and 4 delegate to target's own method or field. target
 * must match the type the chosen case casts to.
 */
package app.dispatch;

import android.net.Uri;

import kotlin.jvm.functions.Function0;

import me.G0_2;
import me.P0_2;

public final class MessageTask implements Function0 {

    public final int selector;
    public final Object target;

    public MessageTask(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (selector) {
            case 0:
                return "Displaying message " + ((P0_2) target).a;
            case 1:
                return "Failed to determine if asset is cached! " + ((String) target);
            case 2:
                return I2.b_2.p((Object[]) target);
            case 3:
                return ((W2.d_2) target).e;
            case 4:
                return ((i2.a_2.a_3) target).a(":memory:");
            case 5:
                return "Preprocessing delay interrupted " + ((G0_2) target) + ", retrying";
            // Every selector above 5, not only 6, reaches this message.
            default:
                return "Failed to resolve deferred: " + ((Uri) target) + ". Not found.";
        }
    }
}
