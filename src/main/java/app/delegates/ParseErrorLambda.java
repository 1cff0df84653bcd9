/*
 * Two-way bg.a_2: kind 0 formats a parse-failure message around the JSON target. Any other kind
 * flags a ListingDetailViewModel to show the call-made dialog and returns B_2.a.
 */
package app.delegates;

import Nf.B_2;

import app.listing.detail.ListingDetailViewModel;

public final class ParseErrorLambda implements bg.a_2 {
    public final Object target;
    public final int kind;

    public ParseErrorLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Object json = this.target;
                StringBuilder builder = new StringBuilder();
                builder.append("failed to parse Experiment from json ");
                builder.append(json);
                return builder.toString();
            default:
                ig.k<Object>[] delegates = ListingDetailViewModel.PROPERTY_DELEGATES;
                ListingDetailViewModel viewModel = (ListingDetailViewModel)this.target;
                // Set before notifyChanged so that observers told of the name read the new true
                // value.
                viewModel.shouldShowCallMadeDialog = true;
                viewModel.notifyChanged("shouldShowCallMadeDialog");
                return B_2.a;
        }
    }
}
