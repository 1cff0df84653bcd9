/*
 * Turns a layout resource id plus an inflated root view into the matching ViewDataBinding for
 * seventeen layouts of this module. A static SparseIntArray maps each resource id to a small
 * positive constant, and both getDataBinder overloads switch on that constant. A case first checks
 * that the root's tag names the same layout, then either builds the binding straight from the root
 * or fills a view array through BindingMaps.mapBindings. In the second path it casts the slots,
 * clears view tags, stores the binding on the root and finally calls invalidateAll. getLayoutId
 * runs the other way, turning a root tag back into a resource id via reflection on R.layout.
 */
package com.ixroro.gslwidget;

import com.valrolio.android.R;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import util.StringUtil;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixroro.gslwidget.button.CheckableImageButton;
import com.ixroro.gslwidget.button.LoadingMaterialButton;
import com.ixroro.gslwidget.code.CodeEditText;
import com.ixroro.gslwidget.energydiagnosis.standard.EnergyDiagnosisStandardView;
import com.ixroro.gslwidget.shimmer.ShimmerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.ui.binding.BindingMaps;
import app.ui.binding.ButtonPairBinding;
import app.ui.binding.CardDetailBinding;
import app.ui.binding.CodeViewBinding;
import app.ui.binding.CodeViewBinding.ChangeListener1;
import app.ui.binding.CodeViewBinding.ChangeListener2;
import app.ui.binding.CodeViewBinding.ChangeListener3;
import app.ui.binding.CodeViewBinding.ChangeListener4;
import app.ui.binding.CodeViewBinding.ChangeListener5;
import app.ui.binding.CodeViewBinding.ChangeListener6;
import app.ui.binding.EnergyDiagnosisBinding;
import app.ui.binding.ErrorLayoutBinding;
import app.ui.binding.IconButtonBinding;
import app.ui.binding.ImageButtonBindingImpl;
import app.ui.binding.LabelBindingImpl;
import app.ui.binding.LinearBindingImpl;
import app.ui.binding.LinearSectionBinding;
import app.ui.binding.LoadingButtonBindingImpl;
import app.ui.binding.MortgageCalculatorViewBinding;
import app.ui.binding.MotionBindingImpl;
import app.ui.binding.PagerBindingImpl;
import app.ui.binding.RecyclerHeaderBinding;
import app.ui.binding.ShapeImageBindingImpl;
import app.ui.binding.TooltipViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance answers for this module's layouts; any layout id absent from
 * INTERNAL_LAYOUT_ID_LOOKUP makes each lookup method return null or 0 so other mappers can be
 * tried.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants run densely from 1 to 17 and are all positive, because SparseIntArray.get
   * returns 0 for a missing key and the callers read any value of 0 or less as "not one of ours".
   */
  private static final int LAYOUT_BOTTOMSHEETMENU = 1;

  private static final int LAYOUT_CODEVIEW = 2;

  private static final int LAYOUT_CONFIRMATIONLOADINGDIALOGLAYOUT = 3;

  private static final int LAYOUT_COUNTERVIEW = 4;

  private static final int LAYOUT_DARKBANNER = 5;

  private static final int LAYOUT_DOUBLEBUTTON = 6;

  private static final int LAYOUT_ENERGYDIAGNOSISFULLSTANDARDVIEW = 7;

  private static final int LAYOUT_ERRORLAYOUT = 8;

  private static final int LAYOUT_FEEDBACKVIEW = 9;

  private static final int LAYOUT_INFOTABLEVIEW = 10;

  private static final int LAYOUT_LEGALNOTICEVIEW = 11;

  private static final int LAYOUT_MORTGAGECALCULATORVIEW = 12;

  private static final int LAYOUT_SIMPLEFEEDBACKVIEW = 13;

  private static final int LAYOUT_SLIDESHOWMEDIAITEM = 14;

  private static final int LAYOUT_SLIDESHOWVIEW = 15;

  private static final int LAYOUT_THREESTATESWITCHVIEW = 16;

  private static final int LAYOUT_TOOLTIPVIEW = 17;

  /**
   * Capacity 17 matches the seventeen put calls below, so filling it does not grow the backing
   * arrays.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Runs once when the class loads, before any getDataBinder call can read the table; each
    // resource id must map to a distinct constant or two layouts would share one switch case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_menu, LAYOUT_BOTTOMSHEETMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.code_view, LAYOUT_CODEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirmation_loading_dialog_layout, LAYOUT_CONFIRMATIONLOADINGDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.counter_view, LAYOUT_COUNTERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dark_banner, LAYOUT_DARKBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.double_button, LAYOUT_DOUBLEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.energy_diagnosis_full_standard_view, LAYOUT_ENERGYDIAGNOSISFULLSTANDARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.error_layout, LAYOUT_ERRORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feedback_view, LAYOUT_FEEDBACKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.info_table_view, LAYOUT_INFOTABLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.legal_notice_view, LAYOUT_LEGALNOTICEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mortgage_calculator_view, LAYOUT_MORTGAGECALCULATORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_feedback_view, LAYOUT_SIMPLEFEEDBACKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slideshow_media_item, LAYOUT_SLIDESHOWMEDIAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slideshow_view, LAYOUT_SLIDESHOWVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.three_state_switch_view, LAYOUT_THREESTATESWITCHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tooltip_view, LAYOUT_TOOLTIPVIEW);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Sized for the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Fully qualified because this class has the same simple name; the returned list lets the base
    // adapters mapper be consulted alongside this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an id not in the table get yields 0, so the whole switch is skipped and the method ends
    // at the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // The root's plain tag carries a "layout/<name>_0" string that must agree with the requested
      // layout id.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every one of the seventeen constants has a case here, and each case either returns or
      // throws, so control reaches the final return only for unregistered ids.
      switch (localizedLayoutId) {
        case  LAYOUT_BOTTOMSHEETMENU: {
          // equals is called on the literal, so a tag that is not a String, or that names another
          // layout, is simply unequal and falls to the throw below.
          if ("layout/bottom_sheet_menu_0".equals(tag)) {
            // Asks for six slots, and the casts below read indexes 0 to 5; slot 0 is the root
            // LinearLayout.
            Object[] bindings = BindingMaps.mapBindings(component, view, 6, null, LinearBindingImpl.viewsWithIds);
            MaterialButton actionButton = (MaterialButton) bindings[5];
            View handleView = (View) bindings[1];
            RecyclerView itemsList = (RecyclerView) bindings[4];
            LinearLayout rootLayout = (LinearLayout) bindings[0];
            TextView subtitleText = (TextView) bindings[3];
            TextView titleText = (TextView) bindings[2];
            // The constructor takes only the handle view and the root layout from the six mapped
            // slots.
            LinearBindingImpl binding = new LinearBindingImpl(component, view, handleView, rootLayout);
            // -1L sets all 64 bits, so every dirty-flag bit the binding checks starts as set.
            binding.dirtyFlags = -1L;
            // Leaves getTag() on the root layout returning null once mapping is done.
            rootLayout.setTag(null);
            // Storing the binding under R.id.dataBinding lets later lookups on this view find the
            // existing binding instead of building another one.
            view.setTag(R.id.dataBinding, binding);
            // Comes last so the binding is fully built and already registered on the root before
            // it is asked to rebind.
            binding.invalidateAll();
            return binding;
          }
          // Reached when the tag is present but is not the expected string, for example a
          // code_view root passed with the bottom_sheet_menu id.
          throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for bottom_sheet_menu is invalid. Received: "));
        }
        case  LAYOUT_CODEVIEW: {
          if ("layout/code_view_0".equals(tag)) {
            // Nine slots with no id table: slot 0 is the root ConstraintLayout, 1 to 6 are the six
            // digit fields in order, 7 the error text and 8 the progress bar.
            Object[] bindings = BindingMaps.mapBindings(component, view, 9, null, null);
            TextView errorText = (TextView) bindings[7];
            CodeEditText fifthDigit = (CodeEditText) bindings[5];
            CodeEditText firstDigit = (CodeEditText) bindings[1];
            CodeEditText fourthDigit = (CodeEditText) bindings[4];
            ProgressBar progressBar = (ProgressBar) bindings[8];
            CodeEditText secondDigit = (CodeEditText) bindings[2];
            CodeEditText sixthDigit = (CodeEditText) bindings[6];
            CodeEditText thirdDigit = (CodeEditText) bindings[3];
            // Unlike most cases here, every mapped child view is handed to the constructor.
            CodeViewBinding binding = new CodeViewBinding(component, view, errorText, fifthDigit, firstDigit,
                fourthDigit, progressBar, secondDigit, sixthDigit, thirdDigit);
            // The listener numbers do not follow digit order: ChangeListener1 goes to the fifth
            // digit and ChangeListener2 to the first. Each holds the binding, and all six are set
            // before invalidateAll so they exist when it first runs.
            binding.fifthDigitChanged = new ChangeListener1(binding);
            binding.firstDigitChanged = new ChangeListener2(binding);
            binding.fourthDigitChanged = new ChangeListener3(binding);
            binding.secondDigitChanged = new ChangeListener4(binding);
            binding.sixthDigitChanged = new ChangeListener5(binding);
            binding.thirdDigitChanged = new ChangeListener6(binding);
            binding.dirtyFlags = -1L;
            // All nine mapped views, the root included, have their plain tag cleared.
            errorText.setTag(null);
            fifthDigit.setTag(null);
            firstDigit.setTag(null);
            fourthDigit.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            progressBar.setTag(null);
            secondDigit.setTag(null);
            sixthDigit.setTag(null);
            thirdDigit.setTag(null);
            // The root is tagged with its binding here, as setRootTag would do (it is protected).
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for code_view is invalid. Received: "));
        }
        case  LAYOUT_CONFIRMATIONLOADINGDIALOGLAYOUT: {
          if ("layout/confirmation_loading_dialog_layout_0".equals(tag)) {
            // Five slots: the root ConstraintLayout at 0, cancel at 1, confirm at 2, title at 3
            // and message at 4.
            Object[] bindings = BindingMaps.mapBindings(component, view, 5, null, LoadingButtonBindingImpl.viewsWithIds);
            TextView messageText = (TextView) bindings[4];
            Button cancelButton = (Button) bindings[1];
            LoadingMaterialButton confirmButton = (LoadingMaterialButton) bindings[2];
            TextView titleText = (TextView) bindings[3];
            LoadingButtonBindingImpl binding = new LoadingButtonBindingImpl(component, view, messageText, cancelButton,
                confirmButton, titleText);
            // Set before invalidateAll so the first pass treats every bound value as changed.
            binding.dirtyFlags = -1L;
            messageText.setTag(null);
            cancelButton.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for confirmation_loading_dialog_layout is invalid. Received: "));
        }
        case  LAYOUT_COUNTERVIEW: {
          if ("layout/counter_view_0".equals(tag)) {
            // counter_view needs no view mapping here; the root is wrapped in a one-element array,
            // matching the multi-root overload below, which passes its whole array to the same
            // constructor.
            return new ButtonPairBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for counter_view is invalid. Received: "));
        }
        case  LAYOUT_DARKBANNER: {
          if ("layout/dark_banner_0".equals(tag)) {
            // Same shape as counter_view: the binding is built from the root alone.
            return new CardDetailBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for dark_banner is invalid. Received: "));
        }
        case  LAYOUT_DOUBLEBUTTON: {
          if ("layout/double_button_0".equals(tag)) {
            // Four slots; only the content view and root layout reach the constructor.
            Object[] bindings = BindingMaps.mapBindings(component, view, 4, null, LinearSectionBinding.sViewsWithIds);
            ShapeableImageView iconView = (ShapeableImageView) bindings[1];
            CheckableImageButton toggleButton = (CheckableImageButton) bindings[3];
            LinearLayout rootLayout = (LinearLayout) bindings[0];
            View contentView = (View) bindings[2];
            LinearSectionBinding binding = new LinearSectionBinding(component, view, contentView, rootLayout);
            // This binding class exposes its flags as mDirtyFlags rather than dirtyFlags, so the
            // field name differs from case to case.
            binding.mDirtyFlags = -1L;
            contentView.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for double_button is invalid. Received: "));
        }
        case  LAYOUT_ENERGYDIAGNOSISFULLSTANDARDVIEW: {
          if ("layout/energy_diagnosis_full_standard_view_0".equals(tag)) {
            // Ten slots in two groups: indexes 1 to 5 hold the first title, subtitle, caption,
            // divider and standard view, and 6 to 9 the second title, subtitle, divider and
            // standard view.
            Object[] bindings = BindingMaps.mapBindings(component, view, 10, null, EnergyDiagnosisBinding.sViewsWithIds);
            MaterialTextView firstCaption = (MaterialTextView) bindings[3];
            MaterialTextView firstSubtitle = (MaterialTextView) bindings[2];
            View firstDivider = (View) bindings[4];
            MaterialTextView firstTitle = (MaterialTextView) bindings[1];
            EnergyDiagnosisStandardView firstStandardView = (EnergyDiagnosisStandardView) bindings[5];
            MaterialTextView secondSubtitle = (MaterialTextView) bindings[7];
            EnergyDiagnosisStandardView secondStandardView = (EnergyDiagnosisStandardView) bindings[9];
            View secondDivider = (View) bindings[8];
            MaterialTextView secondTitle = (MaterialTextView) bindings[6];
            // The nine child views go to the constructor in an order that differs from their slot
            // order, so any reordering must follow the constructor's parameters.
            EnergyDiagnosisBinding binding = new EnergyDiagnosisBinding(component, view, firstCaption, firstSubtitle,
                firstDivider, firstTitle, firstStandardView, secondSubtitle, secondStandardView, secondDivider,
                secondTitle);
            binding.mDirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for energy_diagnosis_full_standard_view is invalid. Received: "));
        }
        case  LAYOUT_ERRORLAYOUT: {
          if ("layout/error_layout_0".equals(tag)) {
            // Built from the root alone, like the other layouts that also appear in the multi-root
            // overload.
            return new ErrorLayoutBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for error_layout is invalid. Received: "));
        }
        case  LAYOUT_FEEDBACKVIEW: {
          if ("layout/feedback_view_0".equals(tag)) {
            // Thirteen slots; index 1 is the close button and 2 the submit button, the two views
            // the binding receives.
            Object[] bindings = BindingMaps.mapBindings(component, view, 13, null, IconButtonBinding.sViewsWithIds);
            ImageButton closeButton = (ImageButton) bindings[1];
            TextView commentSubtitle = (TextView) bindings[9];
            TextView commentTitle = (TextView) bindings[8];
            TextView commentCounter = (TextView) bindings[12];
            TextInputEditText commentInput = (TextInputEditText) bindings[11];
            TextInputLayout commentLayout = (TextInputLayout) bindings[10];
            TextView titleText = (TextView) bindings[3];
            RatingBar ratingBar = (RatingBar) bindings[5];
            TextView ratingEndLabel = (TextView) bindings[7];
            TextView ratingStartLabel = (TextView) bindings[6];
            TextView subtitleText = (TextView) bindings[4];
            LoadingMaterialButton submitButton = (LoadingMaterialButton) bindings[2];
            IconButtonBinding binding = new IconButtonBinding(component, view, closeButton, submitButton);
            binding.mDirtyFlags = -1L;
            // Only the close button, the root and the submit button have their tags cleared.
            closeButton.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            submitButton.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for feedback_view is invalid. Received: "));
        }
        case  LAYOUT_INFOTABLEVIEW: {
          if ("layout/info_table_view_0".equals(tag)) {
            // Unlike the array-based constructors, this one takes the root view itself;
            // info_table_view has no case in the View[] overload, so it is only bound through this
            // method.
            return new RecyclerHeaderBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for info_table_view is invalid. Received: "));
        }
        case  LAYOUT_LEGALNOTICEVIEW: {
          if ("layout/legal_notice_view_0".equals(tag)) {
            // Built from the root alone, as the multi-root overload does with its full array.
            return new LabelBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for legal_notice_view is invalid. Received: "));
        }
        case  LAYOUT_MORTGAGECALCULATORVIEW: {
          if ("layout/mortgage_calculator_view_0".equals(tag)) {
            // Sixteen slots with the root ConstraintLayout at 0; the binding keeps the payment
            // text and shimmer at 1 and 2, the rate shimmer and text at 4 and 3, and the details
            // button at 5.
            Object[] bindings = BindingMaps.mapBindings(component, view, 16, null, MortgageCalculatorViewBinding.viewsWithIds);
            ChipGroup optionChips = (ChipGroup) bindings[14];
            HorizontalScrollView optionScroll = (HorizontalScrollView) bindings[13];
            TextInputEditText secondInput = (TextInputEditText) bindings[11];
            TextInputLayout secondInputLayout = (TextInputLayout) bindings[10];
            TextView optionLabel = (TextView) bindings[12];
            TextView paymentText = (TextView) bindings[1];
            TextView firstInputLabel = (TextView) bindings[7];
            ShimmerView paymentShimmer = (ShimmerView) bindings[2];
            ShimmerView rateShimmer = (ShimmerView) bindings[4];
            TextView rateText = (TextView) bindings[3];
            TextInputEditText firstInput = (TextInputEditText) bindings[9];
            TextInputLayout firstInputLayout = (TextInputLayout) bindings[8];
            TextView footerText = (TextView) bindings[15];
            TextView inputsTitle = (TextView) bindings[6];
            MaterialButton detailsButton = (MaterialButton) bindings[5];
            // Five of the fifteen child views are passed in, and those five plus the root are the
            // views whose tags are cleared below.
            MortgageCalculatorViewBinding binding = new MortgageCalculatorViewBinding(component, view, paymentText,
                paymentShimmer, rateShimmer, rateText, detailsButton);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            paymentText.setTag(null);
            paymentShimmer.setTag(null);
            rateShimmer.setTag(null);
            rateText.setTag(null);
            detailsButton.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for mortgage_calculator_view is invalid. Received: "));
        }
        case  LAYOUT_SIMPLEFEEDBACKVIEW: {
          if ("layout/simple_feedback_view_0".equals(tag)) {
            // Six slots; the close button at index 1 is the only child view the binding receives.
            Object[] bindings = BindingMaps.mapBindings(component, view, 6, null, ImageButtonBindingImpl.viewsWithIds);
            ImageButton closeButton = (ImageButton) bindings[1];
            RatingBar ratingBar = (RatingBar) bindings[3];
            TextView ratingEndLabel = (TextView) bindings[5];
            TextView ratingStartLabel = (TextView) bindings[4];
            TextView titleText = (TextView) bindings[2];
            ImageButtonBindingImpl binding = new ImageButtonBindingImpl(component, view, closeButton);
            binding.dirtyFlags = -1L;
            // Clears the tag through the binding's own closeButton field, which the constructor
            // has just set.
            binding.closeButton.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for simple_feedback_view is invalid. Received: "));
        }
        case  LAYOUT_SLIDESHOWMEDIAITEM: {
          if ("layout/slideshow_media_item_0".equals(tag)) {
            // Only one slot is mapped and index 0 is read directly, the index the other cases use
            // for the root, so the ShapeableImageView is taken as the root view itself.
            ShapeableImageView imageView = (ShapeableImageView) BindingMaps.mapBindings(component, view, 1, null, null)[0];
            ShapeImageBindingImpl binding = new ShapeImageBindingImpl(component, view, imageView);
            // With one view, invalidateAll then starts with every flag bit set for that image.
            binding.dirtyFlags = -1L;
            imageView.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for slideshow_media_item is invalid. Received: "));
        }
        case  LAYOUT_SLIDESHOWVIEW: {
          if ("layout/slideshow_view_0".equals(tag)) {
            // The same single-slot pattern as slideshow_media_item: slot 0, cast to ViewPager2, is
            // the root.
            ViewPager2 pager = (ViewPager2) BindingMaps.mapBindings(component, view, 1, null, null)[0];
            PagerBindingImpl binding = new PagerBindingImpl(component, view, pager);
            binding.dirtyFlags = -1L;
            binding.pager.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for slideshow_view is invalid. Received: "));
        }
        case  LAYOUT_THREESTATESWITCHVIEW: {
          if ("layout/three_state_switch_view_0".equals(tag)) {
            // Six slots; the root MotionLayout is at 0, the start target at 1 and the end target
            // at 3, which are the three views passed on.
            Object[] bindings = BindingMaps.mapBindings(component, view, 6, null, MotionBindingImpl.viewsWithIds);
            ImageView endIcon = (ImageView) bindings[4];
            View startTarget = (View) bindings[1];
            MotionLayout motionLayout = (MotionLayout) bindings[0];
            ImageView startIcon = (ImageView) bindings[2];
            ConstraintLayout thumbLayout = (ConstraintLayout) bindings[5];
            View endTarget = (View) bindings[3];
            MotionBindingImpl binding = new MotionBindingImpl(component, view, startTarget, motionLayout, endTarget);
            binding.dirtyFlags = -1L;
            // Clears the tag via the binding's motionLayout field, which holds the slot-0 view.
            binding.motionLayout.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for three_state_switch_view is invalid. Received: "));
        }
        case  LAYOUT_TOOLTIPVIEW: {
          if ("layout/tooltip_view_0".equals(tag)) {
            // Like info_table_view, this binding takes the root view directly and has no
            // multi-root case.
            return new TooltipViewBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for tooltip_view is invalid. Received: "));
        }
      }
    }
    // Reached only when layoutId is not in the lookup table.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // An empty array returns null before any lookup; otherwise views[0] is treated as the root
    // whose tag is checked.
    if(views.length == 0) {
      return null;
    }
    // As in the single-view overload, unregistered ids give 0 and skip straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only four layouts have cases here. Any other registered id falls out of the switch to
      // null; for example tooltip_view gives 17, which has no case, so the method returns null.
      switch (localizedLayoutId) {
        case  LAYOUT_COUNTERVIEW: {
          if ("layout/counter_view_0".equals(tag)) {
            return new ButtonPairBinding(component, views);
          }
          throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for counter_view is invalid. Received: "));
        }
        case  LAYOUT_DARKBANNER: {
          if ("layout/dark_banner_0".equals(tag)) {
            return new CardDetailBinding(component, views);
          }
          throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for dark_banner is invalid. Received: "));
        }
        case  LAYOUT_ERRORLAYOUT: {
          if ("layout/error_layout_0".equals(tag)) {
            // The whole array goes to the constructor, not just views[0].
            return new ErrorLayoutBinding(component, views);
          }
          throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for error_layout is invalid. Received: "));
        }
        case  LAYOUT_LEGALNOTICEVIEW: {
          if ("layout/legal_notice_view_0".equals(tag)) {
            return new LabelBindingImpl(component, views);
          }
          throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for legal_notice_view is invalid. Received: "));
        }
      }
    }
    return null;
  }

  /** The layout id for a root tag "<folder>/<name>_0" of this module, or 0. */
  @Override
  public int getLayoutId(String tag) {
    // Both a '/' and a '_' are needed to cut out the name, so a tag lacking either gives 0.
    if (tag == null || tag.indexOf('/') < 0 || tag.lastIndexOf('_') < 0) {
      return 0;
    }
    // Takes the text after the first '/' and before the last '_': for "layout/tooltip_view_0",
    // indexOf('/') is 6 and the last '_' starts "_0", giving "tooltip_view".
    String name = tag.substring(tag.indexOf('/') + 1, tag.lastIndexOf('_'));
    try {
      // The R.layout field is static, so getInt takes a null receiver; a name with no matching
      // public field throws NoSuchFieldException, which the catch below turns into 0.
      int layoutId = R.layout.class.getField(name).getInt(null);
      // A layout id outside this module's table gives 0 rather than its resource id, so only the
      // seventeen registered layouts resolve.
      return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  /** No layout of this module binds variables by name. */
  @Override
  public String convertBrIdToString(int localId) {
    // Null is returned for every localId, so name lookups never resolve an id through this mapper.
    return null;
  }
}
