/*
 * Abstract binding for a refine-search panel made of one slider and six text views, with a
 * RefineSearchViewModel that subclasses receive through setUiState.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.slider.Slider;

import app.listing.ui.RefineSearchViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SliderBinding extends ViewDataBinding {

  public SliderBinding(DataBindingComponent bindingComponent, View root,
      Slider refineSearchLead,
      TextView refineSearchSizeText, TextView refineSearchSizeFrom, TextView refineSearchSizeTo,
      TextView refineSearchFeeText, TextView refineSearchFeeFrom, TextView refineSearchFeeTo) {
    // Seven observed local fields are declared for subclasses to register.
    super(bindingComponent, root, 7);
    mSlider = refineSearchLead;
    mFirstText = refineSearchSizeText;
    mSecondText = refineSearchSizeFrom;
    mThirdText = refineSearchSizeTo;
    mFourthText = refineSearchFeeText;
    mFifthText = refineSearchFeeFrom;
    mSixthText = refineSearchFeeTo;
  }

  public abstract void setUiState(final RefineSearchViewModel uiState);

  /**
   * Starts null; nothing in this class assigns it.
   */
  public RefineSearchViewModel mUiState;

  public final Slider mSlider;
  /**
   * The six text views are stored in constructor order, first through sixth, whatever their
   * parameter names suggest.
   */
  public final TextView mFirstText;
  public final TextView mSecondText;
  public final TextView mThirdText;
  public final TextView mFourthText;
  public final TextView mFifthText;
  public final TextView mSixthText;

}
