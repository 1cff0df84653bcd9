/*
 * Binds the refine-search screen to a RefineSearchViewModel. mapBindings fills 45 slots from the
 * layout, and the constructor turns chosen slots into the base class's fields, registers the two
 * includes as contained bindings and invalidates everything. setViewModel and observable changes
 * set bits in dirtyFlags. executeBindings then hands the model to filterBinding, sets
 * filterBinding's root visibility from the model's noLocationSelected flag and runs both includes'
 * bindings. Lifecycle owner, invalidation and pending checks are passed on to both includes.
 */
package ui.binding;

import com.valrolio.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.valrolio.android.views.miscellaneous.CustomTextInputEditText;

import app.listing.ui.RefineSearchViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableBoolean;

public final class SearchFilterBindingImpl extends SearchFilterBinding {

    public static final IncludedLayouts includes;
    public static final SparseIntArray viewIdToIndex;

    static {
        // There is one slot per indexed view. setIncludes(1, ...) records that the view at index 1
        // holds the banner include at index 2 and the enlargement-distance include at index 3;
        // these become bannerBinding and filterBinding.
        includes = new IncludedLayouts(45);
        includes.setIncludes(1,
                new String[]{"banner_full_text_view", "include_refine_all_criteria_enlargement_distance"},
                new int[]{2, 3},
                new int[]{R.layout.banner_full_text_view,
                        R.layout.include_refine_all_criteria_enlargement_distance});
        // Indices 4 to 44 follow, and the constructor picks from them by number.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.fragment_refine_all_criteria_transaction_type_selector, 4);
        viewIdToIndex.put(R.id.fragment_refine_all_criteria_sale, 5);
        viewIdToIndex.put(R.id.fragment_refine_all_criteria_rental, 6);
        viewIdToIndex.put(R.id.fragment_refine_all_criteria_location_layout, 7);
        viewIdToIndex.put(R.id.fragment_refine_all_criteria_locations_tags, 8);
        viewIdToIndex.put(R.id.fragment_refine_all_criteria_locations_button, 9);
        viewIdToIndex.put(R.id.fragment_refine_all_criteria_location_separator, 10);
        viewIdToIndex.put(R.id.fragment_refine_all_criteria_price_layout_min, 11);
        viewIdToIndex.put(R.id.fragment_refine_all_criteria_price_layout_max, 12);
        viewIdToIndex.put(R.id.fragment_refine_all_criteria_price_min, 13);
        viewIdToIndex.put(R.id.fragment_refine_all_criteria_price_max, 14);
        viewIdToIndex.put(R.id.fragment_refine_all_criteria_price_label, 15);
        viewIdToIndex.put(R.id.fragment_refine_all_criteria_area_layout_min, 16);
        viewIdToIndex.put(R.id.fragment_refine_all_criteria_area_layout_max, 17);
        viewIdToIndex.put(R.id.fragment_refine_all_criteria_area_min, 18);
        viewIdToIndex.put(R.id.fragment_refine_all_criteria_area_max, 19);
        viewIdToIndex.put(R.id.fragment_refine_all_criteria_area_separator, 20);
        viewIdToIndex.put(R.id.fragment_refine_all_criteria_rooms_label, 21);
        viewIdToIndex.put(R.id.fragment_refine_all_criteria_rooms_tags, 22);
        viewIdToIndex.put(R.id.fragment_refine_all_criteria_rooms_divider, 23);
        viewIdToIndex.put(R.id.fragment_refine_all_criteria_bedrooms_label, 24);
        viewIdToIndex.put(R.id.fragment_refine_all_criteria_bedrooms_tags, 25);
        viewIdToIndex.put(R.id.fragment_refine_all_criteria_bedrooms_separator, 26);
        viewIdToIndex.put(R.id.fragment_refine_all_criteria_price_separator, 27);
        viewIdToIndex.put(R.id.fragment_refine_all_criteria_property_type_main_container, 28);
        viewIdToIndex.put(R.id.fragment_refine_all_criteria_property_type_more_label, 29);
        viewIdToIndex.put(R.id.fragment_refine_all_criteria_property_type_show_more, 30);
        viewIdToIndex.put(R.id.fragment_refine_all_criteria_property_type_more_tags, 31);
        viewIdToIndex.put(R.id.fragment_refine_all_criteria_property_types_separator, 32);
        viewIdToIndex.put(R.id.fragment_refine_all_criteria_conveniences_label, 33);
        viewIdToIndex.put(R.id.fragment_refine_all_criteria_conveniences_tags, 34);
        viewIdToIndex.put(R.id.fragment_refine_all_criteria_conveniences_tags_divider, 35);
        viewIdToIndex.put(R.id.fragment_refine_all_criteria_transaction_types_label, 36);
        viewIdToIndex.put(R.id.fragment_refine_all_criteria_sales_tags, 37);
        viewIdToIndex.put(R.id.fragment_refine_all_criteria_rentals_tags, 38);
        viewIdToIndex.put(R.id.fragment_refine_all_criteria_conveniences_divider, 39);
        viewIdToIndex.put(R.id.fragment_refine_all_criteria_location_label, 40);
        viewIdToIndex.put(R.id.fragment_refine_all_criteria_pictures_separator, 41);
        viewIdToIndex.put(R.id.fragment_refine_all_criteria_picture_switch, 42);
        viewIdToIndex.put(R.id.fragment_refine_all_criteria_picture_label, 43);
        viewIdToIndex.put(R.id.fragment_refine_search_button, 44);
    }

    /**
     * Bits 0x1, 0x2 and 0x4 are local fields 0 to 2, 0x8 marks a new view model and 0x10 a full
     * invalidation.
     */
    public long dirtyFlags;

    public SearchFilterBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 45, SearchFilterBindingImpl.includes, SearchFilterBindingImpl.viewIdToIndex));
    }

    // Receives the views found by mapBindings.
    private SearchFilterBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Arguments are chosen by index, not by name. minPriceInput receives index 19 and
        // maxPriceInput index 18, which are registered above under the area max and area min ids.
        // minAreaInput and maxAreaInput receive 14 and 13, the price max and price min ids.
        super(bindingComponent, view, (CustomTextInputEditText) array[19], (CustomTextInputEditText) array[18], (View) array[20],
                (ImageOverlayBinding) array[2], (View) array[26], (ChipGroup) array[25], (View) array[39], (ChipGroup) array[34],
                (View) array[35], (SliderBinding) array[3], (View) array[10], (MaterialButton) array[9], (ChipGroup) array[8],
                (AppCompatTextView) array[43], (SwitchMaterial) array[42], (View) array[15], (CustomTextInputEditText) array[14],
                (CustomTextInputEditText) array[13], (LinearLayout) array[28], (ChipGroup) array[31], (AppCompatTextView) array[30],
                (View) array[32], (ChipGroup) array[38], (View) array[23], (ChipGroup) array[22], (ChipGroup) array[37],
                (RadioGroup) array[4], (AppCompatTextView) array[36], (MaterialButton) array[44]);
        this.dirtyFlags = -1L;
        final ViewDataBinding bannerBinding = this.bannerBinding;
        // As contained bindings, the includes route their rebind requests to this binding.
        if (bannerBinding != null) {
            setContainedBinding(bannerBinding);
        }
        final ViewDataBinding filterBinding = this.filterBinding;
        if (filterBinding != null) {
            setContainedBinding(filterBinding);
        }
        ((ConstraintLayout) array[0]).setTag((Object) null);
        ((ConstraintLayout) array[1]).setTag((Object) null);
        this.setRootTag(view);
        // Replaces the -1 above with 16, which falls in both masks 0x18 and 0x1A, so the first
        // rebind runs every branch.
        this.invalidateAll();
    }

    @Override
    public void setViewModel(final RefineSearchViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x8 also falls in both masks, so a new model is passed to filterBinding and its flag
            // is read again.
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(20);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final RefineSearchViewModel viewModel = this.viewModel;
        boolean b = false;
        // Mask 0x1A covers bits 0x2, 0x8 and 0x10. Example: when the model's ObservableBoolean
        // flips, onFieldChange(1, o, 0) sets 0x2. Here 0x2 & 0x1A is non-zero, so the flag is read
        // again and setVisible runs, while 0x2 & 0x18 is 0, so setUiState is skipped.
        if ((dirtyFlags & 0x1AL) != 0x0L) {
            ObservableBoolean noLocationSelected = null;
            if (viewModel != null) {
                noLocationSelected = viewModel.getNoLocationSelected();
            }
            // Registering again at id 1 moves the observer to the current model's observable. With
            // a null model or a null observable, null is passed and b stays false.
            this.updateRegistration(1, noLocationSelected);
            if (noLocationSelected != null) {
                b = noLocationSelected.get();
            }
        }
        if ((dirtyFlags & 0x18L) != 0x0L) {
            // The model is handed over before executeBindingsOn below, so the include binds with
            // the new model in the same pass.
            this.filterBinding.setUiState(viewModel);
        }
        if ((dirtyFlags & 0x1AL) != 0x0L) {
            // A false or missing flag passes false; the view affected is the include's root.
            BindingAdapters.setVisible(this.filterBinding.getRoot(), b);
        }
        executeBindingsOn(this.bannerBinding);
        executeBindingsOn(this.filterBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own bits are checked first, then each include's pending work.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.bannerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.filterBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        // The includes are invalidated too, so a full rebind refreshes them as well as this
        // binding's own expressions.
        this.bannerBinding.invalidateAll();
        this.filterBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        // Observables bound inside the includes then follow the same lifecycle owner as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.bannerBinding.setLifecycleOwner(lifecycleOwner);
        this.filterBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default:
                return false;
            case 2:
                // Only property id 0 marks a field dirty; any other id returns false and requests
                // nothing.
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x4L;
                    }
                    return true;
                }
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
