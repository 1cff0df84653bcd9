/*
 * Supplier whose invoke result depends on kind. Kinds 0 and 3 (and any other value) give fixed
 * message strings, kind 1 builds an object around a new RemoveTagsAction, and kind 2 returns
 * Airship.j().
 */
package app.listeners;

import com.urbanairship.Airship;
import com.urbanairship.actions.WalletAction;
import com.urbanairship.actions.tags.RemoveTagsAction;
import com.urbanairship.iam.adapter.html.HtmlActivity;

import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class MessageSupplier implements Function0 {
    public final int kind;

    public MessageSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int i = HtmlActivity.C;
                // The message names the boolean resource key joined into the string.
                return "Failed to load 'R.bool." + "ua_iam_html_allow_fullscreen_display" + "'!";

            case 1:
                return new com.urbanairship.actions.c_2.a_2(new RemoveTagsAction(), new RemoveTagsAction.a_2(), 2);

            case 2:
                Set<String> set = WalletAction.f;
                return Airship.j();

            // Any kind outside 0 to 2 yields the opted-out attribute message.
            default:
                return "AirshipChannel - Unable to apply attribute edits when opted out of tags and attributes.";
        }
    }
}
