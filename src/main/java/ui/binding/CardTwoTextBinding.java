/*
 * Binding for a card layout with an icon and a text that binds no data: a one-bit dirty flag set
 * by invalidateAll and cleared by executeBindings is its only state.
 */
package ui.binding;

import com.valrolio.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.databinding.DataBindingComponent;

public final class CardTwoTextBinding extends CardTextBinding {

    // Views' Ids

    public final static SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // The icon and the text get binding slots 1 and 2 for lookups by view id.
        viewsWithIds.put(R.id.search_listings_loaded_or_contacted_type_icon, 1);
        viewsWithIds.put(R.id.search_listings_loaded_or_contacted_text, 2);
    }

    /**
     * Stays zero until invalidateAll runs, because the constructor does not invalidate; bit 0x1
     * means a pass is pending.
     */
    public long dirtyFlags;

    public CardTwoTextBinding(DataBindingComponent component, View root, CardView cardView, TextView textView) {
        super(component, root, cardView, textView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Schedules executeBindings, and the flag set above keeps hasPendingBindings true until
        // then.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field change ever marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only clears the flag, because nothing is bound.
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}
