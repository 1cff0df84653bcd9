/*
 * Binds a ButtonCardModel to a card made of a ButtonCard, a content LinearLayout and title and
 * description TextViews. setItem, invalidateAll and changes to the three observed values
 * (rentToggle, the listing LiveData and collapsedToggle) each OR one bit into dirtyFlags and
 * request a rebind. executeBindings then takes and clears those flags under the lock and refreshes
 * only the views whose mask overlaps them. The title comes from a rent or sale string resource,
 * and the card message and description come from the listing data. The collapsed flag decides
 * which of the card and the description is shown, and a click opens AboutPriceActivity with the
 * current listing data.
 */
package ui.binding;

import com.valrolio.android.R;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.ixroro.gslwidget.button.ButtonCard;
import com.valrolio.android.features.aboutprice.view.AboutPriceActivity;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.listing2.ListingAboutPriceData;
import com.valrolio.android.generated.callback.OnClickListener;
import navigation.ActivityHolder;
import pricecard.ButtonCardModel;

public final class AboutPriceCardBinding extends ButtonCardItemBinding implements OnClickListener.Listener {
    /**
     * Created once with source id 1 and handed to buttonCard on a full rebind; clicks come back
     * through _internalCallbackOnClick.
     */
    public final OnClickListener clickListener;
    /**
     * Bits 1, 2 and 4 mark changes to the values observed in slots 0, 1 and 2, bit 8 a new item
     * and bit 16 a full rebind; methods read and write it only inside synchronized (this).
     */
    public long dirtyFlags;
    public final TextView textDesc;
    public final TextView textTitle;

    /**
     * mapBindings collects 4 bound views of root into an array: index 0 is the content layout, 1
     * the title, 2 the description and 3 the ButtonCard.
     */
    public AboutPriceCardBinding(DataBindingComponent bindingComponent, View[] root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    // The bound views are looked up once and passed on to the base constructor.
    private AboutPriceCardBinding(DataBindingComponent bindingComponent, View[] root, Object[] mapBindings) {
        super(bindingComponent, root[0], (ButtonCard) mapBindings[3], (LinearLayout) mapBindings[0]);
        // The -1 does not last: invalidateAll at the end of the constructor replaces it with bit
        // 16 alone.
        this.dirtyFlags = -1L;
        // Each bound view has its tag cleared once it is held in a field.
        this.buttonCard.setTag(null);
        this.contentLayout.setTag(null);
        TextView textView = (TextView) mapBindings[1];
        this.textTitle = textView;
        textView.setTag(null);
        TextView textView2 = (TextView) mapBindings[2];
        this.textDesc = textView2;
        textView2.setTag(null);
        // Tags the root view with this binding so the binding can be found from it later.
        setRootTag(root);
        this.clickListener = new OnClickListener(this, 1);
        // Schedules the first pass, which attaches the click listener and binds every section even
        // before an item is set.
        invalidateAll();
    }

    /**
     * Bit 16 is in every mask tested in executeBindings, so the next pass redoes all sections.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    /**
     * True from construction until a pass clears the flags, and again after any setter call or
     * observed change.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Slot 0 is rentToggle, slot 1 the listing LiveData and slot 2 collapsedToggle, matching the
     * registrations made in executeBindings; any other slot reports no change.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeItemRentToggle((ObservableBoolean) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeItemListing((LiveData) object, fieldId);
        }
        if (localFieldId != 2) {
            return false;
        }
        return onChangeItemCollapsedToggle((ObservableBoolean) object, fieldId);
    }

    /**
     * Bit 8 is in the 31, 25, 26 and 28 masks, so a new item, or null, re-reads and re-registers
     * all three observed values; only the click-listener section waits for bit 16.
     */
    @Override
    public final void setItem(ButtonCardModel item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        boolean descVisible;
        boolean collapsed = false;
        String listingTitle;
        String rentTitle;
        long dirtyFlags;
        // Copying and clearing under the lock means a change arriving during binding sets a fresh
        // bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ButtonCardModel item = this.item;
        String listingDescription = null;
        // 31 covers bits 1 to 16; with none set nothing is read and every later mask test fails as
        // well.
        if ((31 & dirtyFlags) != 0) {
            // 25 is rentToggle (1) + item (8) + full rebind (16). Example: if only collapsedToggle
            // changed, flags are 4, 4 & 25 is 0 and the title text is left as it is.
            long rentMask = dirtyFlags & 25;
            if (rentMask != 0) {
                ObservableBoolean rentToggle = item != null ? item.rentToggle : null;
                // Registering slot 0 makes a later change of rentToggle reach onFieldChange with
                // localFieldId 0, which sets bit 1.
                updateRegistration(0, rentToggle);
                boolean rentToggle2 = rentToggle != null ? rentToggle.get() : false;
                if (rentMask != 0) {
                    dirtyFlags |= rentToggle2 ? 64 : 32;
                }
                // A missing item or toggle counts as false, so the sale title is chosen.
                rentTitle = this.textTitle.getResources().getString(rentToggle2 ? R.string.about_price_title_rent : R.string.about_price_title_sale);
            } else {
                rentTitle = null;
            }
            // 26 is listing (2) + item (8) + full rebind (16).
            if ((dirtyFlags & 26) != 0) {
                LiveData<ListingAboutPriceData> listing = item != null ? item.listing : null;
                // F, not G, registers slot 1 because listing is an x_2 rather than an ObservableBoolean.
                updateLiveDataRegistration(1, listing);
                // Without a listing value both strings stay null, which clears the card message
                // and the description text.
                ListingAboutPriceData listingData = listing != null ? listing.getValue() : null;
                if (listingData != null) {
                    listingDescription = listingData.getDescription();
                    listingTitle = listingData.getTitle();
                } else {
                    listingTitle = null;
                    listingDescription = null;
                }
            } else {
                listingTitle = null;
                listingDescription = null;
            }
            // 28 is collapsedToggle (4) + item (8) + full rebind (16); with no toggle, collapsed
            // stays false and the description is visible.
            if ((dirtyFlags & 28) != 0) {
                ObservableBoolean collapsedToggle = item != null ? item.collapsedToggle : null;
                updateRegistration(2, collapsedToggle);
                if (collapsedToggle != null) {
                    collapsed = collapsedToggle.get();
                }
                descVisible = !collapsed;
            } else {
                descVisible = false;
            }
        } else {
            descVisible = false;
            listingTitle = null;
            rentTitle = null;
        }
        // Only a full rebind attaches the listener, so setItem alone does not set it again.
        if ((dirtyFlags & 16) != 0) {
            buttonCard.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 26) != 0) {
            buttonCard.setButtonCardMessage(listingDescription);
            // ButtonCard's title setter takes no null: with no listing data yet the title is empty.
            buttonCard.setButtonCardTitle(listingTitle != null ? listingTitle : "");
            TextViewBindingAdapter.setText(textDesc, listingDescription);
        }
        if ((dirtyFlags & 28) != 0) {
            // Inside this section descVisible is !collapsed, so the card and the description
            // receive opposite flags.
            BindingAdapters.setVisible(buttonCard, collapsed);
            BindingAdapters.setVisible(textDesc, descVisible);
        }
        if ((dirtyFlags & 25) != 0) {
            // rentTitle is only null when bits 1, 8 and 16 are all clear, and then this write is
            // skipped.
            TextViewBindingAdapter.setText(textTitle, rentTitle);
        }
    }

    /**
     * sourceId is not read, since this binding creates a single listener with id 1. The activity
     * starts only when an item is set, its listing has a value and activityRef yields a holder;
     * otherwise the click does nothing. The listing data travels as the AboutPriceParam extra, so
     * its type must be one that putExtra accepts.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        ButtonCardModel buttonCardModel = item;
        if (buttonCardModel != null) {
            ListingAboutPriceData listingData = buttonCardModel.listing.getValue();
            if (listingData != null) {
                ActivityHolder holder = buttonCardModel.activityRef.get();
                if (holder != null) {
                    Activity activity = holder.activity;
                    Intent intent = new Intent(activity, AboutPriceActivity.class);
                    intent.putExtra("AboutPriceParam", listingData);
                    activity.startActivity(intent);
                }
            }
        }
    }

    /**
     * Handlers for slots 0, 1 and 2 set bits 1, 2 and 4, and they do so only for fieldId 0; any
     * other id returns false, reporting no change.
     */
    private boolean onChangeItemRentToggle(ObservableBoolean sender, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2 refreshes the card message, the card title and the description text.
     */
    private boolean onChangeItemListing(LiveData sender, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 4 re-reads collapsedToggle and resets both visibilities.
     */
    private boolean onChangeItemCollapsedToggle(ObservableBoolean sender, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Returning false reports every variable id as not handled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}
