/*
 * inflate builds the layout, adds it to the parent only if asked, and wraps a root that must be a
 * LinearLayout. The constructor finds the text view and the button once. setItem stores the data
 * and pushes its text and visibility to both views in one pass. The views change only when setItem
 * is called again, not when the data object changes later.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.valrolio.android.R;

import tooltip.TooltipPopup;

/**
 * Binding of layout_tooltip.xml, the content of a TooltipPopup; its item fills the text and the
 * primary button.
 */
public final class LayoutTooltipBinding {

    private final LinearLayout rootView;
    public final TextView tooltipText;
    public final MaterialButton primaryButton;
    /**
     * Stays null until setItem runs, so getItem returns null before then.
     */
    private TooltipPopup.TooltipData item;

    private LayoutTooltipBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.tooltipText = rootView.findViewById(R.id.tooltip_text);
        this.primaryButton = rootView.findViewById(R.id.primary_button);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public TooltipPopup.TooltipData getItem() {
        return item;
    }

    public void setItem(TooltipPopup.TooltipData item) {
        // A null item throws on the first getter call below.
        this.item = item;
        tooltipText.setText(item.getBodyText());
        // GONE removes the view from layout, so the tooltip shrinks around whatever stays visible.
        tooltipText.setVisibility(item.isBodyVisible() ? View.VISIBLE : View.GONE);
        primaryButton.setText(item.getButtonText());
        // The button text is set even when the button ends up hidden.
        primaryButton.setVisibility(item.isButtonVisible() ? View.VISIBLE : View.GONE);
    }

    public static LayoutTooltipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_tooltip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new LayoutTooltipBinding((LinearLayout) root);
    }
}
