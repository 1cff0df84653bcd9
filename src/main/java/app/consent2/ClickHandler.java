/*
 * Dispatches a view click to one of five actions chosen by kind, casting the single target object
 * to the type that action needs. Kinds 0 to 3 each make one call on their target, and any other
 * kind opens a listing search.
 */
package app.consent2;

import android.view.View;

import features.home.viewmodels.ListingItemViewModel;

import io.didomi.sdk.cc_2;
import io.didomi.sdk.ud_2;
import io.didomi.sdk.wi;
import io.didomi.sdk.yi;

import navigation.ListingSearchNavigator;

import tracking.ActionSource;

/**
 * Click listener that runs the action selected by {@code kind} on its target.
 */
public final class ClickHandler implements View.OnClickListener {

  /**
   * Selects the branch in onClick. The target must be of the type that branch casts to, or the
   * click throws ClassCastException.
   */
  public final int kind;
  public final Object target;

  public ClickHandler(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {

    final int kind = this.kind;

    switch (kind) {

      case 0:
        ((ConsentStatusProvider) this.target).storage.execute();
        break;
      case 1:
        cc_2.c((cc_2) this.target, view);
        break;
      case 2:
        ud_2.d((ud_2) this.target, view);
        break;

      case 3:
        yi.b((wi.a_2) this.target, view);
        break;

      default:

        final ListingItemViewModel listingItemViewModel = (ListingItemViewModel) this.target;
        final ListingSearchNavigator navigator = listingItemViewModel.getViewRef().get();
        ActionSource source;

        // The view model's navigator reference can be empty, and then the click does nothing.
        if (navigator != null) {
          source = ActionSource.NEW;
          navigator.showSearchWithCriteria(listingItemViewModel.getListingSearchCriteria(), source);
        }

        break;

    }
  }
}
