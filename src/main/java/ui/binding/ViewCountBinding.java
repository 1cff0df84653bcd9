package ui.binding;

import android.view.View;
import android.widget.TextView;

import B1.f_2;
import B1.s_2;
import app.developer.settings.SectionSettingsItem;

/**
 * Base for a binding that shows a single count text bound from a settings item.
 */
public abstract class ViewCountBinding extends s_2 {
    public static final int DEFAULT_FLAG = 0;

    public SectionSettingsItem mCount;

    public final TextView countView;

    public ViewCountBinding(f_2 bindingComponent, View root, TextView countView) {
        // Zero observable slots, because the bound item is a plain field and not observed.
        super(bindingComponent, root, DEFAULT_FLAG);
        this.countView = countView;
    }

    /**
     * Subclasses are expected to mark the value dirty and request a rebind.
     */
    public abstract void setCount(SectionSettingsItem count);
}
