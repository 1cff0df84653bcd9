/*
 * Abstract data binding for an expandable list section. It keeps references to the title,
 * subtitle, container and RecyclerView, plus a mutable expanded flag that subclasses set through
 * expand() and read when they rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerBinding extends androidx.databinding.ViewDataBinding {

    public static final int sDummyField;

    /**
     * Starts as null until expand() or a caller sets it.
     */
    public Boolean expanded;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ConstraintLayout container;
    public final RecyclerView itemList;

    static {
        sDummyField = 0;
    }

    public BaseRecyclerBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, TextView title, TextView sub, ConstraintLayout cont, RecyclerView list) {
        super(dataBindingComponent, view, 0);
        this.titleText = title;
        this.subtitleText = sub;
        this.container = cont;
        this.itemList = list;
    }

    public abstract void expand();
}
