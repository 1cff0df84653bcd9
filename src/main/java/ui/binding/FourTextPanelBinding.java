/*
 * Shows up to four date and reference lines of a ListingDetailViewModel, each in a TextView. Each
 * line's text comes from an ObservableField and its visibility from an ObservableBoolean. The
 * eight observed values own slots 0 to 7 and bits 1 to 128, while setItem adds bit 256 and
 * invalidateAll sets bit 512. executeBindings takes and clears the flags under the lock, re-reads
 * and re-registers only the values whose mask meets a set bit, then writes each view property
 * whose mask matches. firstText shows the publication date, secondText the reference, thirdText
 * the creation date and fourthText the modification date.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.listing.detail.ListingDetailViewModel;

public final class FourTextPanelBinding extends FourTextItemBinding {
    /**
     * Bits 1 to 128 mark the values of slots 0 to 7, 256 a new item and 512 a full rebind; methods
     * change it only inside synchronized (this).
     */
    public long dirtyFlags;

    public FourTextPanelBinding(DataBindingComponent bindingComponent, View[] root) {
        // mapBindings gathers the 4 bound views of root, but their array order differs from the
        // field order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    // The bound views are looked up once and passed on to the base constructor.
    private FourTextPanelBinding(DataBindingComponent bindingComponent, View[] root, Object[] boundViews) {
        // Array index to field: 3 is firstText, 0 is secondText, 2 is thirdText and 1 is
        // fourthText.
        super(bindingComponent, root[0], (TextView) boundViews[3], (TextView) boundViews[0], (TextView) boundViews[2], (TextView) boundViews[1]);
        // Replaced at the end of the constructor, where invalidateAll leaves only bit 512.
        this.dirtyFlags = -1L;
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        // Tags the root view with this binding.
        setRootTag(root);
        // The first pass binds all four lines from the item set at that time; with none set, the
        // texts get null and the visibilities false.
        invalidateAll();
    }

    /**
     * 512 is in every mask from 769 to 896 and in 1023, so each value is re-read and each view
     * property written.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 512L;
        }
        requestRebind();
    }

    /**
     * True until a pass clears the flags.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must match the updateRegistration(slot, ...) calls in g() and the bits set by each handler
        // (bit = 1 << slot).
        switch (localFieldId) {
            // Slot order: 0 hasPublicationDate, 1 hasReference, 2 hasModifiedDate, 3
            // creationDateText, 4 publicationDateText, 5 modificationDateText, 6 hasCreationDate,
            // 7 referenceText.
            case 0:
                return onChangeItemHasPubDate((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeItemHasReference((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeItemHasModifiedDate((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeItemCreationDateText((ObservableField) object, fieldId);
            case 4:
                return onChangeItemPublicationDateText((ObservableField) object, fieldId);
            case 5:
                return onChangeItemModificationDateText((ObservableField) object, fieldId);
            case 6:
                return onChangeItemHasCreationDate((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeItemReferenceText((ObservableField) object, fieldId);
            // An unknown slot sets no bit and reports no change.
            default:
                return false;
        }
    }

    /**
     * Bit 256 is in all eight masks, so a new item re-reads and re-registers every value and
     * rewrites all eight view properties; a null item clears each text and gives each view false.
     */
    @Override
    public final void setItem(ListingDetailViewModel item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        String referenceText;
        boolean itemHasPubDate;
        boolean itemHasReference;
        boolean itemHasCreationDate;
        boolean itemHasModifiedDate;
        String creationDateText;
        String publicationDateText;
        String modificationDateText;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ListingDetailViewModel item = this.item;
        // 1023 covers every bit; with none set nothing is read and no view is touched.
        if ((1023 & dirtyFlags) != 0) {
            // Each mask is 768 (new item or full rebind) plus one slot bit: 769 adds slot 0, 770
            // slot 1, 772 slot 2, and so on up to 896 for slot 7.
            if ((dirtyFlags & 769) != 0) {
                ObservableBoolean hasPubDate = item != null ? item.hasPublicationDate : null;
                // Registering the current value makes its later set() calls reach onFieldChange as
                // slot 0; with a null item the slot is given null.
                updateRegistration(0, hasPubDate);
                // A missing flag reads as false.
                itemHasPubDate = hasPubDate != null ? hasPubDate.get() : false;
            } else {
                itemHasPubDate = false;
            }
            if ((dirtyFlags & 770) != 0) {
                ObservableBoolean hasReference = item != null ? item.hasReference : null;
                updateRegistration(1, hasReference);
                itemHasReference = hasReference != null ? hasReference.get() : false;
            } else {
                itemHasReference = false;
            }
            if ((dirtyFlags & 772) != 0) {
                ObservableBoolean hasModifiedDate = item != null ? item.hasModifiedDate : null;
                updateRegistration(2, hasModifiedDate);
                itemHasModifiedDate = hasModifiedDate != null ? hasModifiedDate.get() : false;
            } else {
                itemHasModifiedDate = false;
            }
            if ((dirtyFlags & 776) != 0) {
                ObservableField itemCreationDateText = item != null ? item.creationDateText : null;
                updateRegistration(3, itemCreationDateText);
                // The field's value is cast to String, and a missing field gives null text.
                creationDateText = itemCreationDateText != null ? (String) itemCreationDateText.get() : null;
            } else {
                creationDateText = null;
            }
            if ((dirtyFlags & 784) != 0) {
                ObservableField itemPublicationDateText = item != null ? item.publicationDateText : null;
                updateRegistration(4, itemPublicationDateText);
                publicationDateText = itemPublicationDateText != null ? (String) itemPublicationDateText.get() : null;
            } else {
                publicationDateText = null;
            }
            if ((dirtyFlags & 800) != 0) {
                ObservableField itemModificationDateText = item != null ? item.modificationDateText : null;
                updateRegistration(5, itemModificationDateText);
                modificationDateText = itemModificationDateText != null ? (String) itemModificationDateText.get() : null;
            } else {
                modificationDateText = null;
            }
            if ((dirtyFlags & 832) != 0) {
                ObservableBoolean hasCreationDate = item != null ? item.hasCreationDate : null;
                updateRegistration(6, hasCreationDate);
                itemHasCreationDate = hasCreationDate != null ? hasCreationDate.get() : false;
            } else {
                itemHasCreationDate = false;
            }
            if ((dirtyFlags & 896) != 0) {
                ObservableField itemReferenceText = item != null ? item.referenceText : null;
                updateRegistration(7, itemReferenceText);
                referenceText = itemReferenceText != null ? (String) itemReferenceText.get() : null;
            } else {
                referenceText = null;
            }
        } else {
            itemHasCreationDate = false;
            itemHasModifiedDate = false;
            creationDateText = null;
            publicationDateText = null;
            modificationDateText = null;
            referenceText = null;
            itemHasPubDate = false;
            itemHasReference = false;
        }
        // Example: publicationDateText.set(...) gives flags 16; 16 & 769 is 0 and 16 & 784 is 16,
        // so only firstText's text is rewritten and its visibility stays as it was.
        if ((dirtyFlags & 769) != 0) {
            // firstText is shown by hasPublicationDate and shows publicationDateText.
            BindingAdapters.setVisible(this.firstText, itemHasPubDate);
        }
        if ((dirtyFlags & 784) != 0) {
            TextViewBindingAdapter.setText(this.firstText, publicationDateText);
        }
        // secondText is shown by hasReference (mask 770) and shows referenceText (mask 896).
        if ((dirtyFlags & 770) != 0) {
            BindingAdapters.setVisible(this.secondText, itemHasReference);
        }
        if ((dirtyFlags & 896) != 0) {
            TextViewBindingAdapter.setText(this.secondText, referenceText);
        }
        if ((dirtyFlags & 832) != 0) {
            BindingAdapters.setVisible(this.thirdText, itemHasCreationDate);
        }
        if ((dirtyFlags & 800) != 0) {
            // fourthText shows modificationDateText and is shown by hasModifiedDate.
            TextViewBindingAdapter.setText(this.fourthText, modificationDateText);
        }
        if ((dirtyFlags & 772) != 0) {
            BindingAdapters.setVisible(this.fourthText, itemHasModifiedDate);
        }
        if ((dirtyFlags & 776) != 0) {
            // thirdText shows creationDateText and is shown by hasCreationDate.
            TextViewBindingAdapter.setText(this.thirdText, creationDateText);
        }
    }

    /**
     * Each handler sets bit 1 << slot for its own slot, and only when fieldId is 0; other ids
     * return false. This one is slot 7, bit 128, which drives secondText's text.
     */
    private boolean onChangeItemReferenceText(ObservableField sender, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0, bit 1: firstText's visibility.
     */
    private boolean onChangeItemHasPubDate(ObservableBoolean sender, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, bit 2: secondText's visibility.
     */
    private boolean onChangeItemHasReference(ObservableBoolean sender, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, bit 4: fourthText's visibility.
     */
    private boolean onChangeItemHasModifiedDate(ObservableBoolean sender, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, bit 8: thirdText's text.
     */
    private boolean onChangeItemCreationDateText(ObservableField sender, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, bit 16: firstText's text.
     */
    private boolean onChangeItemPublicationDateText(ObservableField sender, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5, bit 32: fourthText's text.
     */
    private boolean onChangeItemModificationDateText(ObservableField sender, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6, bit 64: thirdText's visibility.
     */
    private boolean onChangeItemHasCreationDate(ObservableBoolean sender, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns false for every id, so the item is set only through setItem.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}
