/*
 * Abstract binding for a listing card layout that only stores references: the card, two checkable
 * favorite buttons, image and thumbnail views, activity, badge and footer texts, and the binding
 * of one included card-text layout. It binds nothing itself; a subclass drives rebinding and
 * forwards work to the included binding.
 */
package ui.binding;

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
import androidx.databinding.ViewDataBinding;

public abstract class ListingItemBinding extends ViewDataBinding {

  public ListingItemBinding(DataBindingComponent bindingComponent, View root,
      MaterialCardView listingCardSfo, CheckableFloatingActionButton listingFavoriteSelector,
      CardView listingImgContainer, ImageView listingImg, TextView listingLabel,
      ConstraintLayout listingContensLayout, CheckableFloatingActionButton secondFavoriteSelector,
      FrameLayout glideBadge, View reactiveCardActivityFrame, TextView reactiveCardActivityBaloonTitle,
      TextView reactiveCardActivityTimestamp, TextView reactiveCardActivityNew, View doNotHitBelowLinePleaseThanks,
      ImageView myReactiveListingCardImg, ViewPager2 listingThumbnailsCoil,
      TextView ooopsListingItemLoadedOrNot, TextView littleBadgeListingItemLoadedOrContacted,
      TextView listingNumNotifications, FrameLayout listingFooterContainer,
      TextView listingFooterContainerText, TextView listingFooterContainerDatePublished,
      ImageView listingItemCallIndicator, CardTextBinding listingsItemLoadedOrContactedView,
      TextView myReactiveListingCardViewTitle) {
    // One observed local field, which the subclass uses for the included card-text binding so that
    // its change reports reach this binding.
    super(bindingComponent, root, 1);

    this.listingCardSfo = listingCardSfo;
    this.listingFavoriteSelector = listingFavoriteSelector;
    this.listingImgContainer = listingImgContainer;
    this.listingImg = listingImg;
    this.listingLabel = listingLabel;
    this.listingContensLayout = listingContensLayout;
    this.secondFavoriteSelector = secondFavoriteSelector;
    this.glideBadge = glideBadge;
    this.reactiveCardActivityFrame = reactiveCardActivityFrame;
    this.reactiveCardActivityBaloonTitle = reactiveCardActivityBaloonTitle;
    this.reactiveCardActivityTimestamp = reactiveCardActivityTimestamp;
    this.reactiveCardActivityNew = reactiveCardActivityNew;
    this.doNotHitBelowLinePleaseThanks = doNotHitBelowLinePleaseThanks;
    this.myReactiveListingCardImg = myReactiveListingCardImg;
    this.listingThumbnailsCoil = listingThumbnailsCoil;
    this.ooopsListingItemLoadedOrNot = ooopsListingItemLoadedOrNot;
    this.littleBadgeListingItemLoadedOrContacted = littleBadgeListingItemLoadedOrContacted;
    this.listingNumNotifications = listingNumNotifications;
    this.listingFooterContainer = listingFooterContainer;
    this.listingFooterContainerText = listingFooterContainerText;
    this.listingFooterContainerDatePublished = listingFooterContainerDatePublished;
    // The call indicator parameter is stored under a different field name, so look for it as
    // myAppsLoadedOrContactedCallIndicator.
    this.myAppsLoadedOrContactedCallIndicator = listingItemCallIndicator;
    // This is a nested binding, not a view; the subclass executes and invalidates it along with
    // itself.
    this.listingsLoadedOrContactedView = listingsItemLoadedOrContactedView;
    this.myReactiveListingCardViewTitle = myReactiveListingCardViewTitle;
  }

  /**
   * Every view field is final and set once in the constructor; nothing here checks them for null.
   */
  public final MaterialCardView listingCardSfo;
  public final CheckableFloatingActionButton listingFavoriteSelector;

  public final CheckableFloatingActionButton secondFavoriteSelector;
  public final CardView listingImgContainer;
  public final ImageView listingImg;
  public final TextView listingLabel;


  public final ConstraintLayout listingContensLayout;
  public final FrameLayout glideBadge;
  public final View reactiveCardActivityFrame;
  public final TextView reactiveCardActivityBaloonTitle;
  public final TextView reactiveCardActivityTimestamp;
  public final TextView reactiveCardActivityNew;

  public final View doNotHitBelowLinePleaseThanks;
  public final ImageView myReactiveListingCardImg;
  public final ViewPager2 listingThumbnailsCoil;
  public final TextView ooopsListingItemLoadedOrNot;
  public final TextView littleBadgeListingItemLoadedOrContacted;
  public final TextView listingNumNotifications;
  public final FrameLayout listingFooterContainer;

  public final TextView listingFooterContainerText;
  public final TextView listingFooterContainerDatePublished;
  public final ImageView myAppsLoadedOrContactedCallIndicator;
  /**
   * Child binding for the included layout; the views inside that layout live in that binding
   * rather than in fields here.
   */
  public final CardTextBinding listingsLoadedOrContactedView;
  public final TextView myReactiveListingCardViewTitle;

  public static final int NONE = 0;

}
