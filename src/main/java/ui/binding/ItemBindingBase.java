/*
 * Abstract data binding for a list item with an image, a title and a nested RecyclerView.
 * Subclasses implement bindItem to receive a DataViewModel, and the bound item is held in item.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.DataViewModel;

public abstract class ItemBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    public final ImageView imageView;
    public DataViewModel item;
    public final RecyclerView recyclerView;
    public final MaterialTextView titleView;

    public abstract void bindItem(DataViewModel dataViewModel);

    public ItemBindingBase(DataBindingComponent dataBindingComponent, View view, RecyclerView recyclerView, ImageView imageView, MaterialTextView materialTextView) {
        // The 1 tells ViewDataBinding how many observable local fields this binding tracks.
        super(dataBindingComponent, view, 1);
        this.recyclerView = recyclerView;
        this.imageView = imageView;
        this.titleView = materialTextView;
    }
}
