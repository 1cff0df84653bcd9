/*
 * Concrete listing card binding whose only bound content is the included card-text layout. A
 * change reported by that child sets bit 0x1. invalidateAll sets bit 0x2 and also invalidates the
 * child. executeBindings clears the flags before running the child's bindings. Pending work is the
 * union of this binding's flags and the child's, so callers that poll hasPendingBindings also see
 * child updates.
 */
package ui.binding;

import com.valrolio.android.R;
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

public final class ListingItemWithStatusBinding extends ListingItemBinding
{
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 is a change reported by the included binding and 0x2 a full rebind; it starts at
     * zero because the constructor does not call invalidateAll.
     */
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Only the included binding has expressions to evaluate; the flags are cleared first so
        // that changes it reports during this pass leave a bit for the next one.
        executeBindingsOn(this.listingsLoadedOrContactedView);
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int viewId) {
        // Local field 0 is the included card-text binding, the one field declared by the base
        // constructor.
        if (localFieldId != 0) {
            return false;
        }
        return this.onChangeIncluded((CardTextBinding)object, viewId);
    }

    private boolean onChangeIncluded(
            final CardTextBinding includedBinding, int n) {
        // Only field id 0, a change of the whole child, sets a bit; other ids return false.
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
        // The child is polled even when the local flags are clean, because its own pending work is
        // tracked separately.
        if (listingsLoadedOrContactedView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2;
        }
        // Invalidating the child as well makes the next pass rebind every view, not only this
        // level.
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
        // Argument order must match the base constructor's parameter list exactly, because several
        // adjacent parameters share a type and a swap would still compile.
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
        // Twenty-five view slots: slot 1 includes the loaded-or-contacted layout at slot 2, and
        // the views listed below fill slots 3 to 24.
        sIncludes = new IncludedLayouts(25);
        (sViewsWithIds = new SparseIntArray()).put(R.id.search_listings_item_pictures_view_pager, 3);
        sViewsWithIds.put(R.id.search_listings_item_picture_place_holder, 4);
        sViewsWithIds.put(R.id.search_listings_item_video_pictogram, 5);
        sViewsWithIds.put(R.id.search_listings_item_favorite, 6);
        sViewsWithIds.put(R.id.fab_listing_item_hide, 7);
        sViewsWithIds.put(R.id.search_listings_item_highlight_debug, 8);
        sViewsWithIds.put(R.id.search_listings_item_info_container, 9);
        sViewsWithIds.put(R.id.search_listings_item_property_type, 10);
        sViewsWithIds.put(R.id.search_listings_item_locality, 11);

        sViewsWithIds.put(R.id.search_listings_item_area, 12);
        sViewsWithIds.put(R.id.search_listings_item_rooms, 13);
        sViewsWithIds.put(R.id.search_listings_item_price, 14);
        sViewsWithIds.put(R.id.search_listings_partner, 15);
        sViewsWithIds.put(R.id.search_listings_item_update_date, 16);
        sViewsWithIds.put(R.id.search_listings_item_highlight_container, 17);
        sViewsWithIds.put(R.id.search_listings_item_highlight_text, 18);
        sViewsWithIds.put(R.id.search_listings_item_update_container, 19);
        sViewsWithIds.put(R.id.search_listings_item_update_text, 20);
        sViewsWithIds.put(R.id.search_listings_item_agency_container, 21);
        sViewsWithIds.put(R.id.search_listings_item_agency_picture, 22);
        sViewsWithIds.put(R.id.search_listings_item_obsolete_view, 23);
        sViewsWithIds.put(R.id.search_listings_item_obsolete_text, 24);

        // Registered after the id table is filled; the three arrays pair each include name with
        // its slot and its layout.
        sIncludes.setIncludes(1, new String[] { "listings_item_loaded_or_contacted_view" }, new int[] { 2 }, new int[] { R.layout.listings_item_loaded_or_contacted_view });
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}
