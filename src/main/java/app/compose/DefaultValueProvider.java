/*
 * Supplies one of several fixed values on demand, chosen by an int kind fixed at construction:
 * null, two error messages, an action wrapper, a subscription editor, a search key, or a developer
 * settings holder. The module constructor ignores its argument and always picks kind 6, which
 * falls to the default branch like every unlisted kind.
 */
package app.compose;

import app.developer.DeveloperSettingsHolder;

import composition.ProjectListViewModel;

import com.valrolio.android.ValroLioApp;
import com.urbanairship.Airship;
import com.urbanairship.actions.FetchDeviceInfoAction;
import com.urbanairship.actions.SubscriptionListAction;
import com.urbanairship.iam.adapter.html.HtmlActivity;

import java.util.Set;

import channels.ChannelManager;
import channels.SubscriptionEditor;

import app.search.SearchEngineKey;

import entities.SettingsEntity;

import di.AppModule;

import functions.Function0;

/** Produces a default value; {@code kind} selects which one. */
public final class DefaultValueProvider implements Function0 {
    /**
     * Read on each invoke; any value outside 0 to 5 yields the settings holder.
     */
    public final int kind;

    public DefaultValueProvider(int kind) {
        this.kind = kind;
    }

    public DefaultValueProvider(AppModule module) {
        this.kind = 6;
    }

    /** {@inheritDoc} */
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                final ProjectListViewModel cache = SharedState.cache;
                return null;
            }
            case 1: {
                final int htmlActivityFlag = HtmlActivity.C;
                return "Unable to load HTML for in-app message. URL is null!";
            }
            case 2: {
                final FetchDeviceInfoAction action = new FetchDeviceInfoAction(null);
                final FetchDeviceInfoAction.a_2 callback = new FetchDeviceInfoAction.a_2();
                // A new action and callback pair is built on every call, so no two results share
                // them.
                return new com.urbanairship.actions.c_2.a_2(action, callback, 2);
            }
            case 3: {
                final Set<String> subscriptionTypes = SubscriptionListAction.c;
                // The editor gets both the returned channel manager and that same manager's
                // subscriptions, so the two cannot come from different instances.
                final ChannelManager airship = Airship.f();
                return new SubscriptionEditor(airship, airship.subscriptions);
            }
            case 4:
                 return "Failed to send channel create intent";
            case 5: {
                final int appFlag = ValroLioApp.flags;
                return new SearchEngineKey();
            }
            default: {
                final int appFlag = ValroLioApp.flags;
                final DeveloperSettingsHolder holder = new DeveloperSettingsHolder();
                // Each default-branch call returns a new holder whose settings are a new
                // SettingsEntity with a null first argument.
                holder.settings = new SettingsEntity(null, 63);
                return holder;
            }
        }
    }
}
