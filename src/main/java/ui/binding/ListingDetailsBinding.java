/*
 * Abstract binding base that holds twenty views of the listing details layout, from texts and
 * images to form input fields and buttons, plus the ListingDetailViewModel variable. The
 * constructor only stores each argument in the field for its position. The subclass decides which
 * layout view lands where through the order of its arguments. In ListingDetailsFormBinding,
 * surfaceText is the clickable view shown or hidden by the unavailable flag, and cityField is the
 * input whose hint follows the name hint.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.listing.detail.ListingDetailViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valrolio.android.views.search.details.ListingDetailsFormFieldTextInputLayout;

public abstract class ListingDetailsBinding extends androidx.databinding.ViewDataBinding {

    public ListingDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, TextView textView, ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatImageView appCompatImageView, CardView cardView, AppCompatTextView appCompatTextView5, MaterialButton materialButton, ListingDetailsFormFieldTextInputLayout listingDetailsFormFieldTextInputLayout, ListingDetailsFormFieldTextInputLayout listingDetailsFormFieldTextInputLayout2, AppCompatTextView appCompatTextView6, ListingDetailsFormFieldTextInputLayout listingDetailsFormFieldTextInputLayout3, ListingDetailsFormFieldTextInputLayout listingDetailsFormFieldTextInputLayout4, MaterialButton materialButton2, AppCompatTextView appCompatTextView7, View view2, ImageView imageView, MaterialTextView materialTextView) {
        // Two observable slots: the unavailable toggle and the name hint.
        super(bindingComponent, view, 2);
        // Arguments are stored purely by position, so two same-typed arguments swapped in a
        // subclass call still compile but bind the wrong views.
        this.title = textView;
        this.root = constraintLayout;
        this.priceLabel = appCompatTextView;
        this.addressText = appCompatTextView2;
        this.surfaceText = appCompatTextView3;
        this.ownerText = appCompatTextView4;
        this.photo = appCompatImageView;
        this.photoCard = cardView;
        this.dateText = appCompatTextView5;
        this.contactButton = materialButton;
        // The email, phone, address and city fields all share one type, so only their argument
        // order tells them apart.
        this.emailField = listingDetailsFormFieldTextInputLayout;
        this.phoneField = listingDetailsFormFieldTextInputLayout2;
        this.ownerNameText = appCompatTextView6;
        this.addressField = listingDetailsFormFieldTextInputLayout3;
        this.cityField = listingDetailsFormFieldTextInputLayout4;
        this.sendButton = materialButton2;
        this.hintText = appCompatTextView7;
        this.divider = view2;
        this.icon = imageView;
        this.descriptionText = materialTextView;
    }
    public final AppCompatTextView addressText;
    public final ListingDetailsFormFieldTextInputLayout addressField;
    public final AppCompatImageView photo;
    public final AppCompatTextView priceLabel;
    public final MaterialButton sendButton;
    public final AppCompatTextView hintText;
    public final ListingDetailsFormFieldTextInputLayout cityField;
    public final MaterialTextView descriptionText;
    public final TextView title;
    public final AppCompatTextView ownerNameText;
    public final AppCompatTextView surfaceText;
    public final ConstraintLayout root;
    public final MaterialButton contactButton;
    public final AppCompatTextView dateText;
    public final ImageView icon;
    public final View divider;
    public final ListingDetailsFormFieldTextInputLayout emailField;
    public final CardView photoCard;
    public final AppCompatTextView ownerText;
    public final ListingDetailsFormFieldTextInputLayout phoneField;
    /**
     * Read by the subclass on each rebind and when a click arrives; it is null until setItem
     * stores a value.
     */
    public ListingDetailViewModel mItem;
    /**
     * ListingDetailsFormBinding stores the model, marks its item bit dirty and requests a rebind,
     * which refreshes every value read from the model.
     */
    public abstract void setItem(ListingDetailViewModel listingDetailViewModel);
}
