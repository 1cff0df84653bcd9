/*
 * This bg.a_2 implementation does one of six things in invoke, chosen by kind and applied to
 * target. Kinds 0, 2, 3 and 4 build log text from target, casting it first wherever a nested field
 * is read. Kind 1 sets a ListingViewModel's favoriteState to false. Any other kind runs target as
 * a TaskQueue.Entry. The two side-effect cases return B_2.a. A target of the wrong type for its
 * case fails the cast with ClassCastException.
 */
package app.delegates;

import Nf.B_2;

import app.callbacks4.ListingViewModel;

import me.N0_2;

import tasks.TaskQueue;

public final class ExperimentLambda implements bg.a_2 {
    public final Object target;
    public final int kind;

    public ExperimentLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                StringBuilder parseMessage = new StringBuilder();
                parseMessage.append("failed to parse Experiment from json ");
                // Appended through its string form, so a null target gives "failed to parse
                // Experiment from json null".
                parseMessage.append(this.target);
                return parseMessage.toString();
            case 1: {
                ig.k<Object>[] delegates = ListingViewModel.PROPERTY_DELEGATES;
                ListingViewModel viewModel = (ListingViewModel)this.target;
                // Index 0 of PROPERTY_DELEGATES is the property handle setValue needs to address
                // favoriteState.
                ig.k<Object> property = ListingViewModel.PROPERTY_DELEGATES[0];
                Boolean value = Boolean.FALSE;
                viewModel.favoriteState.setValue(property, value);
                return B_2.a;
            }
            case 2:
                StringBuilder executingMessage = new StringBuilder();
                executingMessage.append("Executing schedule ");
                executingMessage.append(((N0_2)this.target).a.a);
                return executingMessage.toString();
            case 3:
                StringBuilder deferredMessage = new StringBuilder();
                deferredMessage.append("Failed to get result for deferred ");
                deferredMessage.append(((ie.h_2)this.target).a);
                return deferredMessage.toString();
            case 4:
                StringBuilder channelMessage = new StringBuilder();
                channelMessage.append("Airship channel created: ");
                channelMessage.append(((ue.s_2)((Ce.m_2)this.target).b).a);
                return channelMessage.toString();
            default:
                ((TaskQueue.Entry)this.target).run();
                return B_2.a;
        }
    }
}
