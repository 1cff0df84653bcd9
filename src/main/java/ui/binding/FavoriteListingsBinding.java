/*
 * Abstract binding base that holds the FavoriteListingsView and the FrameLayout container that
 * subclasses pass to its constructor; the 0 given to ViewDataBinding reserves no observable slots.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.valrolio.android.views.favorites.list.FavoriteListingsView;

public abstract class FavoriteListingsBinding extends androidx.databinding.ViewDataBinding {

    public FavoriteListingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, FavoriteListingsView favoriteListingsView, FrameLayout frameLayout) {
        super(bindingComponent, view, 0);
        this.favoriteListings = favoriteListingsView;
        this.container = frameLayout;
    }
    public final FavoriteListingsView favoriteListings;
    public final FrameLayout container;
}
