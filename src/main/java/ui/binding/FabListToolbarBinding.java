/*
 * Abstract binding holding a floating action button, a recycler view and a toolbar, together with
 * a SettingsViewModel that subclasses receive through setModel.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.developer.settings.SettingsViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FabListToolbarBinding extends ViewDataBinding {

    public final FloatingActionButton fab;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    public SettingsViewModel model;

    public FabListToolbarBinding(DataBindingComponent bindingComponent, View root, FloatingActionButton fab, RecyclerView recyclerView, Toolbar toolbar) {
        // Reserves one local field slot, so a subclass can keep one observable registered under id
        // 0.
        super(bindingComponent, root, 1);
        this.fab = fab;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setModel(SettingsViewModel model);
}
