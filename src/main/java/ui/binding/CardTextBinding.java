package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import databinding.BindingComponent;
import databinding.BindingInflater;

/**
 * Binding for a card holding one text view. It observes nothing, so the local field count is 0.
 */
public abstract class CardTextBinding extends BindingInflater {

    public final CardView cardView;
    public final TextView textView;

    public CardTextBinding(BindingComponent bindingComponent, View root, CardView cardView, TextView textView) {
        super(bindingComponent, root, 0);
        this.cardView = cardView;
        this.textView = textView;
    }

}
