/*
 * Abstract binding for a row with title and subtitle text views, a RecyclerView and an included
 * ShimmerBinding placeholder, plus a ProjectItemViewModel variable stored by setItem in
 * subclasses. The local field count of 1 gives the implementation one observation slot, which it
 * uses for the placeholder binding. The static inflate hands the layout to DataBindingUtil and
 * returns the built binding as this type.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import features.home.viewmodels.ProjectItemViewModel;

public abstract class ListItemBinding extends ViewDataBinding {
    public ProjectItemViewModel item;
    public final AppCompatTextView title;
    public final ShimmerBinding placeholder;
    public final RecyclerView recycler;
    public final AppCompatTextView subtitle;

    public ListItemBinding(DataBindingComponent binding, View view, AppCompatTextView appCompatTextView, ShimmerBinding shimmerBinding, RecyclerView recyclerView, AppCompatTextView appCompatTextView2) {
        super(binding, view, 1);
        this.title = appCompatTextView;
        this.placeholder = shimmerBinding;
        this.recycler = recyclerView;
        this.subtitle = appCompatTextView2;
    }

    public abstract void setItem(ProjectItemViewModel projectItemViewModel);

    /** Inflates home_project_item, whose binding this is. */
    public static ListItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.valrolio.android.R.layout.home_project_item, root, attachToRoot);
    }
}
