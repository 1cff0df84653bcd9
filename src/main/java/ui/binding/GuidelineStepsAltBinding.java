/*
 * Binds the on-boarding layout that contains two included step layouts, unpacking fourteen mapped
 * slots, the guideline among them, into the OnBoardingStepBinding fields. It evaluates no
 * expressions of its own: its dirty flag only records whether a pass is pending. invalidateAll,
 * hasPendingBindings and executeBindings each also forward to the two included bindings, stepOne
 * and stepTwo.
 */
package ui.binding;

import com.valrolio.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class GuidelineStepsAltBinding extends OnBoardingStepBinding {

    // Includes

    public final static ViewDataBinding.IncludedLayouts includes;

    static {
        // The 14 matches the slot count passed to mapBindings. Slot 1, the overlay frame, holds
        // the two included layouts, which land in slots 3 and 4 and are read as DualButtonBinding
        // and TripleButtonBinding.
        includes = new ViewDataBinding.IncludedLayouts(14);
        includes.setIncludes(1, new String[]{"on_boarding_step_one", "on_boarding_step_two"}, new int[]{3, 4},
                new int[]{R.layout.on_boarding_step_one, R.layout.on_boarding_step_two});
    }

    // Views' Ids

    public final static SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Slots 2 and 5 to 13 are found by view id. Slot 0 is the root ConstraintLayout, and slots
        // 1, 3 and 4 come from the layout's tags and includes.
        viewsWithIds.put(R.id.activity_on_boarding_step_three_button, 2);
        viewsWithIds.put(R.id.activity_on_boarding_scrollview, 5);
        viewsWithIds.put(R.id.activity_on_boarding_path, 6);
        viewsWithIds.put(R.id.activity_on_boarding_step_title, 7);
        viewsWithIds.put(R.id.activity_on_boarding_step_number, 8);
        viewsWithIds.put(R.id.activity_on_boarding_guideline, 9);
        viewsWithIds.put(R.id.activity_on_boarding_character, 10);
        viewsWithIds.put(R.id.activity_on_boarding_header_shadow, 11);
        viewsWithIds.put(R.id.activity_on_boarding_location_fragment_container, 12);
        viewsWithIds.put(R.id.activity_on_boarding_step_back_button, 13);
    }

    /**
     * Starts as all ones, and the constructor's invalidateAll sets it to 0x4. Bits 0x1 and 0x2
     * record changes reported for stepOne and stepTwo.
     */
    public long dirtyFlags = -1L;

    public GuidelineStepsAltBinding(DataBindingComponent component, View root) {
        // mapBindings walks the view tree once and fills the fourteen-slot array that the private
        // constructor unpacks.
        this(component, root, ViewDataBinding.mapBindings(component, root, 14, includes, viewsWithIds));
    }

    // Receives the views mapped once by the public constructor
    private GuidelineStepsAltBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (ImageView) bindings[10],
                (View) bindings[11],
                (FrameLayout) bindings[12],
                (ImageView) bindings[6],
                (HorizontalScrollView) bindings[5],
                (ImageView) bindings[13],
                (TextView) bindings[8],
                (DualButtonBinding) bindings[3],
                (View) bindings[2],
                (TextView) bindings[7],
                (TripleButtonBinding) bindings[4],
                (FrameLayout) bindings[1]);
        Guideline guideline = (Guideline) bindings[9];

        // Registering the included bindings as children ties their rebind requests and passes to
        // this binding.
        if (stepOne != null) {
            setContainedBinding(stepOne);
        }
        if (stepTwo != null) {
            setContainedBinding(stepTwo);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        // mapBindings has already used the binding tags on the root and the overlay frame, so they
        // are cleared; setRootTag then stores this binding on the root view.
        overlayFrame.setTag(null);
        setRootTag(root);

        // Schedules the first pass, which also binds both included layouts.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 marks a full rebind. The children are invalidated as well because their flags
            // are separate from this one.
            dirtyFlags = 0x4L;
        }

        stepOne.invalidateAll();
        stepTwo.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        // Pending work in either included binding counts, so the answer covers the whole tree.
        if (stepOne.hasPendingBindings()) {
            return true;
        }
        if (stepTwo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is stepOne and local field 1 is stepTwo. Only fieldId 0 sets a bit and
        // returns true; any other pair is ignored.
        switch (localFieldId) {
            case 1: {
                TripleButtonBinding variable = (TripleButtonBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }

            case 0: {
                DualButtonBinding variable = (DualButtonBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing of this binding's own is bound, so the pass consists of clearing the flag
            // and running each child's pending bindings.
            dirtyFlags = 0x0L;
        }

        executeBindingsOn(stepOne);
        executeBindingsOn(stepTwo);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}
