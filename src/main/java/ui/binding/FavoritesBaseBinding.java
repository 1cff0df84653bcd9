package ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base holding the three included bindings of the favorites screen.
 */
public abstract class FavoritesBaseBinding extends ViewDataBinding {
  public FavoritesBaseBinding(DataBindingComponent bindingComponent, View root,
      NoFavoritesFilteredErrorBinding favoritesFilteredError,
      FavoritesBinding favoritesInfo, NoFavoritesErrorBinding favoritesError) {
    // Three observable slots, one for each included binding.
    super(bindingComponent, root, 3);
    mFilteredErrorBinding = favoritesFilteredError;
    mFavoritesBinding = favoritesInfo;
    mNoFavoritesErrorBinding = favoritesError;
  }

  public final NoFavoritesFilteredErrorBinding mFilteredErrorBinding;
  public final FavoritesBinding mFavoritesBinding;
  public final NoFavoritesErrorBinding mNoFavoritesErrorBinding;
  public static final int DEFAULT_FLAG = 0;
}
