/*
 * Abstract binding for the refine-search screen. It holds the screen's inputs, chip groups,
 * dividers, labels, buttons and two included bindings as final fields, plus a
 * RefineSearchViewModel variable. The constructor only stores what it is given, in parameter
 * order. Which view ends up in which field depends on the array indices SearchFilterBindingImpl
 * chooses, not on these field names.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.valrolio.android.views.miscellaneous.CustomTextInputEditText;

import app.listing.ui.RefineSearchViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SearchFilterBinding extends ViewDataBinding {
    public final CustomTextInputEditText minPriceInput;
    public final CustomTextInputEditText maxPriceInput;
    public final View dividerOne;
    /**
     * bannerBinding and filterBinding are bindings of included layouts, not views. Each has its
     * own variables and pending state, and SearchFilterBindingImpl passes invalidation, lifecycle
     * owner and execution on to them.
     */
    public final ImageOverlayBinding bannerBinding;
    public final View dividerTwo;
    public final ChipGroup typesChipGroup;
    public final View dividerThree;
    public final ChipGroup roomsChipGroup;
    public final View dividerFour;
    public final SliderBinding filterBinding;
    public final View dividerFive;
    public final MaterialButton resetButton;
    public final ChipGroup bathroomsChipGroup;
    public final AppCompatTextView resultsText;
    public final SwitchMaterial furnishedSwitch;
    public final View dividerSix;
    public final CustomTextInputEditText minAreaInput;
    public final CustomTextInputEditText maxAreaInput;
    public final LinearLayout advancedLayout;
    public final ChipGroup propertyTypesChipGroup;
    public final AppCompatTextView sortLabel;
    public final View dividerSeven;
    public final ChipGroup energyChipGroup;
    public final View dividerEight;
    public final ChipGroup floorChipGroup;
    public final ChipGroup exteriorChipGroup;
    public final RadioGroup sortRadioGroup;
    public final AppCompatTextView footerText;
    public final MaterialButton applyButton;

    /**
     * Set through setViewModel, which also sets a dirty bit. SearchFilterBindingImpl passes this
     * model to filterBinding and observes its noLocationSelected flag, so writing the field
     * directly skips both until some other rebind happens.
     */
    public RefineSearchViewModel viewModel;

    public abstract void setViewModel(final RefineSearchViewModel viewModel);

    /**
     * Every argument is stored unchanged, including nulls. SearchFilterBindingImpl checks only the
     * two included bindings for null before registering them.
     */
    public SearchFilterBinding(final DataBindingComponent bindingComponent, final View root, final CustomTextInputEditText minPriceInput, final CustomTextInputEditText maxPriceInput, final View dividerOne, final ImageOverlayBinding bannerBinding, final View dividerTwo, final ChipGroup typesChipGroup, final View dividerThree, final ChipGroup roomsChipGroup, final View dividerFour, final SliderBinding filterBinding, final View dividerFive, final MaterialButton resetButton, final ChipGroup bathroomsChipGroup, final AppCompatTextView resultsText, final SwitchMaterial furnishedSwitch, final View dividerSix, final CustomTextInputEditText minAreaInput, final CustomTextInputEditText maxAreaInput, final LinearLayout advancedLayout, final ChipGroup propertyTypesChipGroup, final AppCompatTextView sortLabel, final View dividerSeven, final ChipGroup energyChipGroup, final View dividerEight, final ChipGroup floorChipGroup, final ChipGroup exteriorChipGroup, final RadioGroup sortRadioGroup, final AppCompatTextView footerText, final MaterialButton applyButton) {
        // The 3 is the number of observable local fields; SearchFilterBindingImpl handles ids 0 to
        // 2 in onFieldChange and uses id 1 for the view model's noLocationSelected flag.
        super(bindingComponent, root, 3);
        this.minPriceInput = minPriceInput;
        this.maxPriceInput = maxPriceInput;
        this.dividerOne = dividerOne;
        this.bannerBinding = bannerBinding;
        this.dividerTwo = dividerTwo;
        this.typesChipGroup = typesChipGroup;
        this.dividerThree = dividerThree;
        this.roomsChipGroup = roomsChipGroup;
        this.dividerFour = dividerFour;
        this.filterBinding = filterBinding;
        this.dividerFive = dividerFive;
        this.resetButton = resetButton;
        this.bathroomsChipGroup = bathroomsChipGroup;
        this.resultsText = resultsText;
        this.furnishedSwitch = furnishedSwitch;
        this.dividerSix = dividerSix;
        this.minAreaInput = minAreaInput;
        this.maxAreaInput = maxAreaInput;
        this.advancedLayout = advancedLayout;
        this.propertyTypesChipGroup = propertyTypesChipGroup;
        this.sortLabel = sortLabel;
        this.dividerSeven = dividerSeven;
        this.energyChipGroup = energyChipGroup;
        this.dividerEight = dividerEight;
        this.floorChipGroup = floorChipGroup;
        this.exteriorChipGroup = exteriorChipGroup;
        this.sortRadioGroup = sortRadioGroup;
        this.footerText = footerText;
        this.applyButton = applyButton;
    }
}
