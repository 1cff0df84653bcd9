/*
 * Concrete ProgressBinding that binds no variables and passes its binding work to two included
 * layouts, contentA and contentB. A change reported by either include sets a dirty bit through
 * onFieldChange, invalidateAll resets both includes together with this binding, and
 * executeBindings runs their bindings.
 */
package ui.binding;

import com.valrolio.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;

public final class ProjectListBindingImpl extends ProgressBinding {
    public static final IncludedLayouts includes;
    public static final SparseIntArray viewIdToIndex;

    /**
     * Bit 0x1 marks a change in contentA, 0x2 a change in contentB and 0x4 a full invalidation.
     * The field starts at 0 because the constructor never sets it.
     */
    public long dirtyFlags;

    static {
        // There are 7 slots. The view at index 1 holds "no_project_error" at index 2 and
        // "listings_projects" at index 3; the app bar, toolbar and spinner take indices 4 to 6.
        includes = new IncludedLayouts(7);
        includes.setIncludes(1,
                new String[]{"no_project_error", "listings_projects"}, new int[]{2, 3},
                new int[]{R.layout.no_project_error, R.layout.listings_projects});
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.fragment_projects_app_bar_layout, 4);
        viewIdToIndex.put(R.id.fragment_projects_main_toolbar, 5);
        viewIdToIndex.put(R.id.fragment_projects_spinner, 6);
    }

    public ProjectListBindingImpl(final DataBindingComponent bindingComponent, final View view, final SettingsBinding settingsBinding, final ConstraintListBinding constraintListBinding, final ProgressBar progressBar) {
        super(bindingComponent, view, settingsBinding, constraintListBinding, progressBar);
        // The includes report their changes back to this binding.
        setContainedBinding(this.contentA);
        setContainedBinding(this.contentB);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The flags are cleared without a test, because every bit leads to the same work:
            // running both includes.
            dirtyFlags = 0;
        }
        executeBindingsOn(this.contentA);
        executeBindingsOn(this.contentB);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        if (this.contentA.hasPendingBindings()) {
            return true;
        }
        if (this.contentB.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        this.contentA.invalidateAll();
        this.contentB.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // Field id 0 goes to onChangeContentA and id 1 to onChangeContentB, and each casts o to
        // its own binding type. The registered ids must therefore keep this order.
        switch (n) {
            default:
                return false;
            case 1:
                return onChangeContentB((ConstraintListBinding) o, n2);
            case 0:
                return onChangeContentA((SettingsBinding) o, n2);
        }
    }

    private boolean onChangeContentB(final ConstraintListBinding constraintListBinding, final int n) {
        // Only property id 0 marks the include dirty; any other id returns false and no rebind
        // follows.
        if (n == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContentA(final SettingsBinding SettingsBinding, final int n) {
        if (n == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}
