/*
 * Click handler with two actions chosen by type: type 0 treats target as a refine criteria
 * fragment, and any other type treats it as a search results view model that opens the map through
 * the navigator.
 */
package app.refine;

import android.view.View;

import com.valrolio.android.views.search.list.SearchListingsView;
import app.callbacks4.SearchResultsViewModel;
import app.service.ServiceLocator;
import tasks.DeferredTask;
import app.ui.ViewUtilsKt;

public final class ListingsClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ListingsClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.type) {
            case 0:
                RefineCriteriaFragment refineCriteriaFragment = (RefineCriteriaFragment) target;
                // The keyboard is hidden first and the deferred task is posted to the clicked view
                // 200 ms later, so it runs after the hide request rather than inside the same
                // click callback.
                ViewUtilsKt.hideKeyboard(refineCriteriaFragment);
                view.postDelayed(new DeferredTask(4, refineCriteriaFragment), 200L);
                return;
            default:
                int initialState = SearchListingsView.INITIAL_STATE;
                SearchResultsViewModel searchResultsViewModel = (SearchResultsViewModel) target;
                ServiceLocator.resolveNavigator().showMap();
                searchResultsViewModel.listingCardFactory.repository.getClass();
                return;
        }
    }
}
