/*
 * Abstract screen binding that holds the bindings of three included layouts: the filtered-error
 * block, the favorites list and the no-favorites error block.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FavoritesBaseBinding extends ViewDataBinding {
  public FavoritesBaseBinding(DataBindingComponent bindingComponent, View root,
      ActionBarBinding favoritesFilteredError,
      FavoriteListingsBinding favoritesInfo, ContainerBinding favoritesError) {
    // Three observed local fields, one per included binding, matching the ids 0 to 2 handled by
    // the concrete screen binding.
    super(bindingComponent, root, 3);
    mFilteredErrorBinding = favoritesFilteredError;
    mFavoritesBinding = favoritesInfo;
    mNoFavoritesErrorBinding = favoritesError;
  }

  public final ActionBarBinding mFilteredErrorBinding;
  public final FavoriteListingsBinding mFavoritesBinding;
  public final ContainerBinding mNoFavoritesErrorBinding;
  public static final int DEFAULT_FLAG = 0;
}
