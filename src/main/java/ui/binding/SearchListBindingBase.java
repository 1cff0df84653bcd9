package ui.binding;

import android.view.View;

import com.valrolio.android.views.search.list.SearchListingsView;

import binder.BindingComponent;
import binder.BindingInflater;

/**
 * Binding holding a single listings view, with no observed fields.
 */
public abstract class SearchListBindingBase extends BindingInflater {
    public final SearchListingsView listView;

    public SearchListBindingBase(BindingComponent bindingComponent, View view, SearchListingsView searchListingsView) {
        super(bindingComponent, view, 0);
        this.listView = searchListingsView;
    }
}
