/*
 * Binds the favorites screen, whose root coordinator layout includes three child layouts and has
 * no bound expressions of its own. The constructor maps six views once, links each included
 * binding as a contained child, then invalidates. After that, every pass clears this binding's
 * dirty flags and executes the three children in turn. Pending state and invalidation fan out to
 * the children the same way, so the screen counts as dirty whenever any child is.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.valrolio.android.R;
import com.google.android.material.appbar.AppBarLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class FavoritesScreenBinding extends FavoritesBaseBinding {
  /**
   * Root slot 0 includes three layouts at slots 1, 2 and 3, in the order of the name and layout
   * arrays.
   */
  public static final IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;

  /**
   * Bits 0x1, 0x2 and 0x4 mark changes reported by the no-favorites, favorites and filtered-error
   * children; 0x8 marks a full rebind.
   */
  public long mDirtyFlags = -1;

  static {
    sIncludes = new IncludedLayouts(6);
    sIncludes.setIncludes(0,
        new String[] {"no_favorites_error", "no_favorites_filtered_error", "favorites"},
        new int[] {1, 2, 3},
        new int[] {R.layout.no_favorites_error,
            R.layout.no_favorites_filtered_error,
            R.layout.favorites});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.favorites_toolbar_layout, 4);
    sViewsWithIds.put(R.id.favorites_toolbar, 5);
  }

  public FavoritesScreenBinding(DataBindingComponent bindingComponent, View root) {
    // Six slots: the root, three includes and the two toolbar views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  // Takes the views mapped once by the public constructor.
  private FavoritesScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 holds the filtered-error include and slot 1 the no-favorites one, so the argument
    // order differs from the slot order.
    super(bindingComponent, root, (ActionBarBinding) bindings[2],
        (FavoriteListingsBinding) bindings[3],
        (ContainerBinding) bindings[1]);
    final AppBarLayout favoritesToolbarLayout = (AppBarLayout) bindings[4];
    final Toolbar favoritesToolbar = (Toolbar) bindings[5];
    ViewDataBinding filteredError = mFilteredErrorBinding;
    // Registers the child so its rebinds and change reports pass through this binding.
    if (filteredError != null) {
      setContainedBinding(filteredError);
    }
    ViewDataBinding favorites = mFavoritesBinding;
    if (favorites != null) {
      setContainedBinding(favorites);
    }
    ViewDataBinding noFavoritesError = mNoFavoritesErrorBinding;
    if (noFavoritesError != null) {
      setContainedBinding(noFavoritesError);
    }
    ((CoordinatorLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // Flags are cleared first, so a change reported while the children execute leaves a new bit
    // for the next pass.
    executeBindingsOn(mNoFavoritesErrorBinding);
    executeBindingsOn(mFilteredErrorBinding);
    executeBindingsOn(mFavoritesBinding);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Children are asked even when this binding's own flags are clear, because each child tracks
    // its own pending work.
    if (mNoFavoritesErrorBinding.hasPendingBindings()) {
      return true;
    }
    if (mFilteredErrorBinding.hasPendingBindings()) {
      return true;
    }
    if (mFavoritesBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 8;
    }
    // Invalidation is pushed to each child so the whole screen rebinds, not just this level.
    mNoFavoritesErrorBinding.invalidateAll();
    mFilteredErrorBinding.invalidateAll();
    mFavoritesBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeNoFavoritesError((ContainerBinding) object, fieldId);
      case 1 :
        return onChangeFavorites((FavoriteListingsBinding) object, fieldId);
      case 2 :
        return onChangeFilteredError((ActionBarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeNoFavoritesError(ContainerBinding NoFavoritesError, int fieldId) {
    // Only field id 0, a change of the whole child binding, sets a flag.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFavorites(FavoriteListingsBinding Favorites, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFilteredError(ActionBarBinding FilteredError, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No caller sets variables by id; they use the typed setters.
    return false;
  }
}
