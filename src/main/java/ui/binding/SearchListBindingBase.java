/*
 * Data binding base that holds a single SearchListingsView, declares no variables, and tells
 * ViewDataBinding to reserve no observed-field slots.
 */
package ui.binding;

import android.view.View;

import com.valrolio.android.views.search.list.SearchListingsView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SearchListBindingBase extends ViewDataBinding {
    public final SearchListingsView listView;

    public SearchListBindingBase(DataBindingComponent bindingComponent, View view, SearchListingsView searchListingsView) {
        super(bindingComponent, view, 0);
        this.listView = searchListingsView;
    }
}
