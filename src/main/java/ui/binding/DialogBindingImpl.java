/*
 * Concrete binding that passes all binding work to its two included layouts. It registers them as
 * contained bindings, invalidates them along with itself, runs their bindings in executeBindings
 * and treats their pending work as its own. It binds no variables of its own.
 */
package ui.binding;

import com.valrolio.android.R;
import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.DataBindingComponent;

public final class DialogBindingImpl extends DialogBinding {

    /**
     * There are 8 slots. setIncludes(0, ...) records that the view at index 0 holds the "search"
     * include at index 1 and the "project_created" include at index 2.
     */
    public static final IncludedLayouts includes;
    public static final SparseIntArray viewIdToIndex;

    static {
        includes = new IncludedLayouts(8);
        includes.setIncludes(0,
                new String[]{"search", "project_created"},
                new int[]{1, 2},
                new int[]{R.layout.search, R.layout.project_created});
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.fragment_search_app_bar, 3);
        viewIdToIndex.put(R.id.fragment_search_header, 4);
        viewIdToIndex.put(R.id.fragment_search_refine_text, 5);
        viewIdToIndex.put(R.id.fragment_search_refine_modify_button, 6);
        viewIdToIndex.put(R.id.fragment_search_project_overlay, 7);
    }

    /**
     * Bit 0x1 marks a change in searchInclude, 0x2 a change in projectCreatedInclude and 0x4 a
     * full invalidation. The field starts at 0 because the constructor never sets it.
     */
    public long dirtyFlags;

    public DialogBindingImpl(final DataBindingComponent bindingComponent, final View view, final SearchListBindingBase searchInclude, final ImageRowBinding projectCreatedInclude, final View divider, final MaterialButton primaryButton, final MaterialButton secondaryButton) {
        super(bindingComponent, view, searchInclude, projectCreatedInclude, divider, primaryButton, secondaryButton);
        // The includes report their changes back to this binding.
        setContainedBinding(this.searchInclude);
        setContainedBinding(this.projectCreatedInclude);
    }

    @Override
    public void executeBindings() {
        // The flags are cleared without being tested, because the only work is running each
        // include's own bindings.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(this.searchInclude);
        executeBindingsOn(this.projectCreatedInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.searchInclude.hasPendingBindings()) {
            return true;
        }
        if (this.projectCreatedInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        // The includes are invalidated before requestRebind, so a single rebind covers them.
        this.searchInclude.invalidateAll();
        this.projectCreatedInclude.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // Field id 0 maps to bit 0x1 and id 1 to bit 0x2. Only property id 0 marks an include
        // dirty; any other id returns false.
        switch (n) {
            default:
                return false;
            case 1:
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 0:
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}
