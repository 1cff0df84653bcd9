package ui.binding;

import android.view.View;

import databinding.BindingComponent;
import databinding.BindingInflater;

/**
 * Base holding the three included bindings of the favorites screen.
 */
public abstract class FavoritesBaseBinding extends BindingInflater {
  public FavoritesBaseBinding(BindingComponent bindingComponent, View root,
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
