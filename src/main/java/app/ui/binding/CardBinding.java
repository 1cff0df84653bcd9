/*
 * Looks up card.xml's views once and keeps them as public final fields. inflate creates the layout
 * and passes its root to bind, which finds each child by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valrolio.android.R;

/**
 * View binding of card.xml, the content of a ButtonCard.
 */
public final class CardBinding {

    public final ConstraintLayout container;
    public final ImageView icon;
    public final TextView title;
    public final TextView message;
    public final TextView tagLabel;
    public final View dotIndicator;

    private CardBinding(ConstraintLayout container, ImageView icon, TextView title, TextView message, TextView tagLabel, View dotIndicator) {
        this.container = container;
        this.icon = icon;
        this.title = title;
        this.message = message;
        this.tagLabel = tagLabel;
        this.dotIndicator = dotIndicator;
    }


    public static CardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false still lets parent supply layout params. The root
        // is added afterwards only when asked, so parent may be null only when attachToParent is
        // false.
        View root = inflater.inflate(R.layout.card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardBinding bind(View root) {
        // The cast requires card.xml's root to be a ConstraintLayout; an id not found in the
        // layout leaves its field null.
        return new CardBinding((ConstraintLayout) root,
                root.findViewById(R.id.icon),
                root.findViewById(R.id.title),
                root.findViewById(R.id.message),
                root.findViewById(R.id.tag_label),
                root.findViewById(R.id.dot_indicator));
    }
}
