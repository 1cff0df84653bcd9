/*
 * Routes calls from several callback interfaces to one stored target object, cast to the type each
 * entry point expects. kind matters only in accept, where it picks the target type; construct,
 * onBooleanResult and create always treat target the same way, whatever kind holds. Whoever builds
 * the object must pair kind with a matching target, or the cast throws ClassCastException when the
 * call arrives.
 */
package app.developer.settings;

import app.callbacks.ValueCallback;

import app.lambdas.ValueLambda;

import app.listing.ui.RefineSearchViewModel;

import app.mappers.WorkSpecQueryLambda;

import app.project2.ProjectSelectionViewModel;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import io.reactivex.functions.Consumer;

import kotlin.reflect.KProperty;

import toggles.ToggleSource;

import yh.q_2;

public final class DelegatingCallback implements Consumer, ComponentFactory, ObjectConstructor, ToggleSource.Listener {
    public final int kind;
    public final Object target;

    public DelegatingCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object construct() {
        // Never returns an object: target becomes the exception message, so it must be a String or
        // null.
        throw new JsonIOException((String) this.target);
    }

    @Override
    public final void onBooleanResult(boolean result) {
        ((q_2)this.target).h(Boolean.valueOf(result));
    }

    @Override
    public Object create(ComponentContainer container) {
        return FirebaseMessagingRegistrar.a(((Qualified)this.target), container);
    }

    @Override
    public final void accept(Object value) {
        // Kind 0 expects a ValueLambda, kind 2 a ValueCallback, and kind 1 or any other value a
        // WorkSpecQueryLambda.
        switch(this.kind) {
            case 0: {
                ((ValueLambda)this.target).invoke(value);
                return;
            }
            case 1: {
                ((WorkSpecQueryLambda)this.target).invoke(value);
                return;
            }
            case 2: {
                // Reading the static field makes sure the owning class is initialized.
                int defaultIndex = ProjectSelectionViewModel.defaultIndex;
                ((ValueCallback)this.target).invoke(value);
                return;
            }
            default: {
                // Reading the static field makes sure the owning class is initialized.
                KProperty<Object>[] properties = RefineSearchViewModel.observedProperties;
                ((WorkSpecQueryLambda)this.target).invoke(value);
                return;
            }
        }
    }
}
