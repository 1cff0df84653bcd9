/*
 * Abstract data-binding base that holds one included ProfileBindingBase view and a ListingAdItem
 * contact variable, and reserves one observable slot; subclasses store and apply the contact
 * through setContact.
 */
package ui.binding;

import android.view.View;

import app.ads4.ListingAdItem;

public abstract class ContactFormBinding extends androidx.databinding.ViewDataBinding {
    
    public ContactFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, ProfileBindingBase profileBindingBase) {
        super(bindingComponent, view, 1);
        this.adExpertView = profileBindingBase;
    }
    public final ProfileBindingBase adExpertView;
    public ListingAdItem contact;
    public abstract void setContact(ListingAdItem invalid);
    public static final int viewType = 0;
}
