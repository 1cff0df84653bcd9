package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.ixroro.gslwidget.fab.CheckableFloatingActionButton;
import com.google.android.material.card.MaterialCardView;

import androidx.databinding.DataBindingComponent;

/**
 * Carries no variables of its own. It only forwards binding passes to the included
 * loaded-or-contacted view. Dirty bits: 0x1 the include, 0x2 everything.
 */
public final class ListingItemWithStatusBinding extends ListingItemBinding
{
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // The included binding keeps its own flags, so its pass has to run from here.
        executeBindingsOn(this.listingsLoadedOrContactedView);
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int viewId) {
        // Slot 0 is the only observed field, the included binding.
        if (localFieldId != 0) {
            return false;
        }
        return this.onChangeIncluded((CardTextBinding)object, viewId);
    }

    private boolean onChangeIncluded(
            final CardTextBinding includedBinding, int n) {
        // Field id 0 is a change of the whole include. Other ids return false and do not dirty
        // this binding.
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0x0L) {
                return true;
            }
        }
        // Pending work inside the include counts as pending here too.
        if (listingsLoadedOrContactedView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 lies outside the include bit 0x1 and means a full invalidation.
            mDirtyFlags = 0x2;
        }
        // Invalidates the include as well, because its flags are separate.
        this.listingsLoadedOrContactedView.invalidateAll();
        requestRebind();
    }

    public ListingItemWithStatusBinding(DataBindingComponent bindingComponent, View root, MaterialCardView listingCardSfo,
                                        CheckableFloatingActionButton listingFavoriteSelector,
                                        CardView listingImgContainer, ImageView listingImg, TextView listingLabel,
                                        ConstraintLayout listingContensLayout,
                                        CheckableFloatingActionButton secondFavoriteSelector,
                                        FrameLayout glideBadge,
                                        View reactiveCardActivityFrame, TextView reactiveCardActivityBaloonTitle,
                                        TextView reactiveCardActivityTimestamp, TextView reactiveCardActivityNew,
                                        View doNotHitBelowLinePleaseThanks, ImageView myReactiveListingCardImg,
                                        ViewPager2 listingThumbnailsCoil,
                                        TextView ooopsListingItemLoadedOrNot,
                                        TextView littleBadgeListingItemLoadedOrContacted,
                                        TextView listingNumNotifications, FrameLayout listingFooterContainer,
                                        TextView listingFooterContainerText,
                                        TextView listingFooterContainerDatePublished,
                                        ImageView listingItemCallIndicator, CardTextBinding includedBinding,
                                        TextView myReactiveListingCardViewTitle)
    {
        super(bindingComponent, root,
             listingCardSfo,
             listingFavoriteSelector,
             listingImgContainer,
             listingImg,
             listingLabel,
             listingContensLayout,
             secondFavoriteSelector,
             glideBadge,
                reactiveCardActivityFrame,
                reactiveCardActivityBaloonTitle,
                reactiveCardActivityTimestamp,
                reactiveCardActivityNew,
             doNotHitBelowLinePleaseThanks,
             myReactiveListingCardImg,
             listingThumbnailsCoil,
             ooopsListingItemLoadedOrNot,
             littleBadgeListingItemLoadedOrContacted,
             listingNumNotifications,
             listingFooterContainer,
             listingFooterContainerText,
             listingFooterContainerDatePublished,
             listingItemCallIndicator,
             includedBinding,
             myReactiveListingCardViewTitle);
        // The include reports its changes back to this binding.
        setContainedBinding(this.listingsLoadedOrContactedView);
    }

    static {
        // 25 slots: slot 2 is the include and slots 3 to 24 are the ids mapped below.
        sIncludes = new IncludedLayouts(25);
        (sViewsWithIds = new SparseIntArray()).put(2131363051, 3);
        sViewsWithIds.put(2131363050, 4);
        sViewsWithIds.put(2131363061, 5);
        sViewsWithIds.put(2131363039, 6);
        sViewsWithIds.put(2131362315, 7);
        sViewsWithIds.put(2131363041, 8);
        sViewsWithIds.put(2131363043, 9);
        sViewsWithIds.put(2131363055, 10);
        sViewsWithIds.put(2131363044, 11);

        sViewsWithIds.put(2131363030, 12);
        sViewsWithIds.put(2131363056, 13);
        sViewsWithIds.put(2131363052, 14);
        sViewsWithIds.put(2131363072, 15);
        sViewsWithIds.put(2131363059, 16);
        sViewsWithIds.put(2131363040, 17);
        sViewsWithIds.put(2131363042, 18);
        sViewsWithIds.put(2131363058, 19);
        sViewsWithIds.put(2131363060, 20);
        sViewsWithIds.put(2131363028, 21);
        sViewsWithIds.put(2131363029, 22);
        sViewsWithIds.put(2131363048, 23);
        sViewsWithIds.put(2131363047, 24);

        // Include at slot 2 of layout index 1. It must line up with the includedBinding cast that
        // the constructor applies.
        sIncludes.setIncludes(1, new String[] { "listings_item_loaded_or_contacted_view" }, new int[] { 2 }, new int[] { 2131558672 });
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}
