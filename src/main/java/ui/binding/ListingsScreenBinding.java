/*
 * Abstract binding for a listings home screen. It keeps the app bar, collapsing toolbar, floating
 * action button, list, empty-state text and an included header binding, plus the HomeViewModel
 * that subclasses receive through setViewModel.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import features.home.viewmodels.HomeViewModel;

public abstract class ListingsScreenBinding extends ViewDataBinding {

  public ListingsScreenBinding(DataBindingComponent bindingComponent, View root,
      com.google.android.material.appbar.AppBarLayout appBar,
      ConstraintHolderBinding listingsHeader,
      com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar,
      com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton listingFab,
      RecyclerView listingRv,
      TextView emptyState) {
    // Two observed local fields are declared for subclasses to register.
    super(bindingComponent, root, 2);
    mAppBar = appBar;
    mHeaderBinding = listingsHeader;
    mCollapsingToolbar = collapsingToolbar;
    mFab = listingFab;
    mRecyclerView = listingRv;
    mEmptyText = emptyState;
  }

  public abstract void setViewModel(HomeViewModel vm);

  public final com.google.android.material.appbar.AppBarLayout mAppBar;
  public final ConstraintHolderBinding mHeaderBinding;
  public final com.google.android.material.appbar.CollapsingToolbarLayout mCollapsingToolbar;
  public final com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton mFab;
  public final RecyclerView mRecyclerView;
  public final TextView mEmptyText;


  /**
   * Starts null; nothing in this class assigns it.
   */
  public HomeViewModel mViewModel;
}
