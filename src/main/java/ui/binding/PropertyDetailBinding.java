/*
 * Declares the abstract binding for a property detail screen. It keeps references to the screen's
 * views and nested objects, from the app bar and photo pager to the shimmer placeholder, loading
 * and error views and footer, plus one ListingDetailViewModel set through setHeaderModel. The
 * constructor only stores its arguments; all binding work lives in subclasses.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.listing.detail.ListingDetailViewModel;

public abstract class PropertyDetailBinding extends ViewDataBinding {

    /**
     * Every field except headerModel is final and assigned once in the constructor, so the
     * references cannot be swapped after construction.
     */
    public final TextView ageLabel;
    public final TextView areaLabel;
    public final ImageView closeIcon;
    public final TextView errorText;
    public final TextView footerText;
    public final TextView footerTitle;
    public final CardView headerCard;
    public final ImageView nextIcon;
    public final TextView pageCounter;
    public final TextView pageTotal;
    public final TextView priceLabel;
    public final TextView priceValue;
    public final TextView roomsLabel;
    /**
     * Typed as plain View, so only View methods such as visibility apply without a cast.
     */
    public final View shimmerOverlay;
    /**
     * The only mutable field; it stays null until setHeaderModel runs, and subclasses read it
     * while binding.
     */
    public ListingDetailViewModel headerModel;

    public final AppBarLayout appBar;
    /**
     * A nested binding, not a view; it carries its own ListingDetailViewModel variable, set
     * through its setButtonModel and separate from headerModel.
     */
    public final ButtonBarBinding2 agentBinding;
    public final ProfileBindingBase profileBinding;
    public final MaterialButton agentButton;
    public final ItemBinding bottomBarBinding;
    public final LinearLayout bottomBarContent;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final View divider;
    public final MaterialButton favoriteButton;
    public final ImageView favoriteIcon;
    public final View gapView;
    public final View leftDivider;
    public final View centerDivider;
    public final TextView loadingText;
    public final ProgressBar loadingProgress;
    public final MaterialButton mapButton;
    public final MaterialCardView mapCard;
    public final ListingDetailsBinding contactGroupBinding;
    public final TitleBindingBase mapBinding;
    public final TextView mapLabel;
    public final MaterialButton contactButton;
    public final EnergyDiagnosisBinding3 toolbar;
    public final TextView title;
    public final LinearLayout infoContainer;
    public final ChipGroup tagGroup;
    public final NestedScrollView scrollContainer;
    public final ImageView shimmerIcon;
    public final ShimmerFrameLayout shimmerLayout;
    public final TextView subtitle;
    public final ImageView photoIcon;
    public final ViewPager photoPager;
    public final CoordinatorLayout rootCoordinator;
    public final View rightDivider;
    public final CardView shareButton;
    public final AppCompatImageView shareIcon;
    public final FrameLayout contentContainer;

    /**
     * Each argument goes into the field with the same name; the parameter order differs from the
     * field declaration order, so callers passing by position must follow this list, not the
     * fields.
     */
    public PropertyDetailBinding(DataBindingComponent bindingComponent, View root, EnergyDiagnosisBinding3 toolbar, TextView title, ChipGroup tagGroup,
                                 AppCompatImageView shareIcon, CardView shareButton, AppBarLayout appBar, TextView subtitle,
                                 ImageView photoIcon, MaterialButton favoriteButton, CollapsingToolbarLayout collapsingToolbar, LinearLayout infoContainer,
                                 View divider, TextView priceLabel, TextView priceValue, MaterialButton contactButton,
                                 ImageView favoriteIcon, View gapView, View leftDivider, View rightDivider, View centerDivider,
                                 FrameLayout contentContainer, TextView loadingText, ProgressBar loadingProgress, TextView errorText,
                                 MaterialButton mapButton, ItemBinding bottomBarBinding, LinearLayout bottomBarContent, TextView footerTitle,
                                 TextView footerText, TitleBindingBase mapBinding, TextView ageLabel, TextView areaLabel,
                                 TextView roomsLabel, NestedScrollView scrollContainer, ButtonBarBinding2 agentBinding, ImageView closeIcon,
                                 ShimmerFrameLayout shimmerLayout, View shimmerOverlay, ImageView shimmerIcon, ViewPager photoPager,
                                 TextView pageCounter, TextView pageTotal, ImageView nextIcon, MaterialCardView mapCard,
                                 ProfileBindingBase profileBinding, TextView mapLabel, CoordinatorLayout rootCoordinator,
                                 ListingDetailsBinding contactGroupBinding, CardView headerCard, MaterialButton agentButton) {
        // Twenty-one observed local field slots are reserved; in a subclass, a slot index is the
        // localFieldId that onFieldChange receives.
        super(bindingComponent, root, 21);
        // Plain assignments with no null checks; a null argument is stored as null.
        this.toolbar = toolbar;
        this.title = title;
        this.tagGroup = tagGroup;
        this.shareIcon = shareIcon;
        this.shareButton = shareButton;
        this.appBar = appBar;
        this.subtitle = subtitle;
        this.photoIcon = photoIcon;
        this.favoriteButton = favoriteButton;
        this.collapsingToolbar = collapsingToolbar;
        this.infoContainer = infoContainer;
        this.divider = divider;
        this.priceLabel = priceLabel;
        this.priceValue = priceValue;
        this.contactButton = contactButton;
        this.favoriteIcon = favoriteIcon;
        this.gapView = gapView;
        this.leftDivider = leftDivider;
        this.rightDivider = rightDivider;
        this.centerDivider = centerDivider;
        this.contentContainer = contentContainer;
        this.loadingText = loadingText;
        this.loadingProgress = loadingProgress;
        this.errorText = errorText;
        this.mapButton = mapButton;
        this.bottomBarBinding = bottomBarBinding;
        this.bottomBarContent = bottomBarContent;
        this.footerTitle = footerTitle;
        this.footerText = footerText;
        this.mapBinding = mapBinding;
        this.ageLabel = ageLabel;
        this.areaLabel = areaLabel;
        this.roomsLabel = roomsLabel;
        this.scrollContainer = scrollContainer;
        this.agentBinding = agentBinding;
        this.closeIcon = closeIcon;
        this.shimmerLayout = shimmerLayout;
        this.shimmerOverlay = shimmerOverlay;
        this.shimmerIcon = shimmerIcon;
        this.photoPager = photoPager;
        this.pageCounter = pageCounter;
        this.pageTotal = pageTotal;
        this.nextIcon = nextIcon;
        this.mapCard = mapCard;
        this.profileBinding = profileBinding;
        this.mapLabel = mapLabel;
        this.rootCoordinator = rootCoordinator;
        this.contactGroupBinding = contactGroupBinding;
        this.headerCard = headerCard;
        this.agentButton = agentButton;
    }

    /**
     * Abstract, so how the model reaches the views is up to each subclass.
     */
    public abstract void setHeaderModel(ListingDetailViewModel headerModel);
}
