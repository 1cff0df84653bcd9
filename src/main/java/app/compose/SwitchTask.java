/*
 * Defers one of nine computations until invoke, with kind choosing the branch and payload
 * supplying its input. Each branch casts payload to the type it needs. A mismatched pair therefore
 * fails with ClassCastException when invoked, not when constructed.
 */
package app.compose;

import usage.UsageStore;

import androidx.lifecycle.L_2;
import androidx.lifecycle.X_2;

import app.actions.ResourceStrings;

import com.valrolio.android.ValroLioApp;
import com.valrolio.android.views.onboarding.OnBoardingActivity;
import com.urbanairship.meteredusage.EventsDatabase_Impl;

import holders.LazyHolder;

import permissions.PermissionType;

import selection.SelectionStore;

import runtime.Unit;

import onboarding.OnBoardingViewModel;

import functions.Function0;

/** Produces a deferred value; {@code kind} selects which one. */
public final class SwitchTask implements Function0 {
    public final int kind;
    /**
     * Input for the selected branch; the type it must have differs per kind.
     */
    public final Object payload;

    public SwitchTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /** {@inheritDoc} */
    @Override
    public final Object invoke() {
        Object payload = this.payload;
        switch (this.kind) {
            case 0: {
                return ((SelectionStore) payload).current();
            }
            case 1: {
                // Kinds 1 and 7 only build messages, so a null payload prints as null instead of
                // failing.
                return "Failed to get status for permission " + (PermissionType) payload;
            }
            case 2: {
                return new UsageStore((EventsDatabase_Impl) payload);
            }
            case 3: {
                return L_2.c((X_2) payload);
            }
            case 4: {
                return ((LazyHolder) payload).source.load();
            }
            case 5: {
                ((androidx.room.c_2) payload).getClass();
                return Unit.INSTANCE;
            }
            case 6: {
                final int defaultFlags = OnBoardingActivity.DEFAULT_FLAGS;
                final OnBoardingViewModel viewModel = ((OnBoardingActivity) payload).getViewModel();
                // The flag is set before the change notification, so observers reading it see
                // true.
                viewModel.canChangeStep = true;
                viewModel.notifyPropertyChanged("canChangeStep");
                return Unit.INSTANCE;
            }
            case 7: {
                return "Finished preprocessing delay " + (String) payload;
            }
            default: {
                // Kind 8 and every other unlisted value land here.
                final int appFlags = ValroLioApp.flags;
                return new ResourceStrings((ValroLioApp) payload);
            }
        }
    }
}
