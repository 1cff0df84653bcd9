/*
 * Binds a ListingDetailViewModel to six text views. Price, surface, rooms, city and property type
 * each show their model text, formatted through a string resource. The isCallable flag shows or
 * hides those five views together, and isNewBuild does the same for an action view whose click
 * opens an informational dialog. Each of the seven observables has its own registration slot and
 * dirty bit, so a change in one rewrites only its own view. Setters and observable callbacks only
 * mark bits and request a rebind; executeBindings then takes the bits and applies them.
 */
package ui.binding;

import com.valrolio.android.R;
import android.view.View;
import android.widget.TextView;

import app.listing.detail.ListingDetailViewModel;
import app.remote.api.Navigator;
import app.service.ServiceLocator;
import com.valrolio.android.generated.callback.OnClickListener;

public final class ListingInfoBinding extends CoOwnershipBinding implements OnClickListener.Listener {
    /**
     * Bits 1, 2, 4, 8, 16, 32 and 64 match registration slots 0 to 6: price, surface, rooms,
     * callable, city, property type and new build. Bit 128 marks a new model and bit 256 a full
     * rebind.
     */
    public long dirtyFlags;
    /**
     * One shared listener whose id 1 reaches _internalCallbackOnClick; only actionView is given
     * it.
     */
    public final OnClickListener clickListener;

    public ListingInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] viewArr) {
        // All six views are found through their tags in the root views, so no id map is passed.
        this(bindingComponent, viewArr, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, viewArr, 6, null, null));
    }

    private ListingInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] viewArr, Object[] objArr) {
        super(bindingComponent, viewArr[0], (TextView) objArr[2], (TextView) objArr[3], (TextView) objArr[5], (TextView) objArr[4], (TextView) objArr[0], (TextView) objArr[1]);
        this.dirtyFlags = -1;
        this.priceView.setTag(null);
        this.propertyTypeView.setTag(null);
        this.cityView.setTag(null);
        this.actionView.setTag(null);
        this.surfaceView.setTag(null);
        this.roomsView.setTag(null);
        // The array form of setRootTag links every view in the root array to this binding.
        setRootTag(viewArr);
        this.clickListener = new OnClickListener(this, 1);
        // Overwrites the -1 above with the full-rebind bit 256 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public final void setItem(ListingDetailViewModel listingDetailViewModel) {
        this.mItem = listingDetailViewModel;
        synchronized (this) {
            // 128 is in every per-view mask, so a new model recomputes all seven values and
            // re-registers each observable on the new model.
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int i) {
        // The click does nothing when no model is set.
        if (this.mItem != null) {
            Navigator navigator = ServiceLocator.resolveNavigator();
            // The title and message strings are fetched on every click rather than held by the
            // binding.
            String dialogText = ServiceLocator.resolveResourceStrings().getString(R.string.listing_info_new_build_dialog_message);
            // The dialog's button only closes it (the merged DialogAction's kind 5), and it has no
            // negative button.
            navigator.showAlertDialog(ServiceLocator.resolveResourceStrings().getString(R.string.listing_info_new_build_dialog_title), dialogText, R.string.listing_info_new_build_dialog_button, dialogInterface -> kotlin.Unit.INSTANCE, null, dialogInterface -> kotlin.Unit.INSTANCE);
        }
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            // Taking and zeroing the bits under the lock keeps any change that arrives mid-rebind
            // for the next pass.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ListingDetailViewModel listingDetailViewModel = this.mItem;
        String cityString;
        String propertyTypeString;
        boolean isNewBuild;
        String priceString;
        boolean isCallable;
        String roomsString;
        String surfaceString;
        // 511 is all nine bits. If none is set, every value keeps its default, and every mask
        // below fails too, since each one is a subset of 511.
        if ((511 & j) != 0) {
            // 385 is 256 + 128 + 1: a full rebind, a new model or a price change. For example, if
            // only the rooms field changes, j = 4, so 4 & 385 = 0 skips the price while 4 & 388 =
            // 4 recomputes and resets just the rooms text.
            if ((j & 385) != 0) {
                androidx.databinding.ObservableField observableField;
                if (listingDetailViewModel != null) {
                    observableField = listingDetailViewModel.priceText;
                } else {
                    observableField = null;
                }
                // Each observable is re-registered in its own slot; passing null when there is no
                // model removes the listener from the old field.
                updateRegistration(0, observableField);
                String str = observableField != null ? (String) observableField.get() : null;
                // The field value is passed as the format argument even when it is null.
                priceString = this.priceView.getResources().getString(R.string.listing_info_price, str);
            } else {
                priceString = null;
            }
            // 386 adds the surface bit 2 to the same 384 base.
            if ((j & 386) != 0) {
                androidx.databinding.ObservableField observableField;
                if (listingDetailViewModel != null) {
                    observableField = listingDetailViewModel.surfaceText;
                } else {
                    observableField = null;
                }
                updateRegistration(1, observableField);
                String str = observableField != null ? (String) observableField.get() : null;
                surfaceString = this.surfaceView.getResources().getString(R.string.listing_info_surface, str);
            } else {
                surfaceString = null;
            }
            // 388 adds the rooms bit 4.
            if ((j & 388) != 0) {
                androidx.databinding.ObservableField observableField;
                if (listingDetailViewModel != null) {
                    observableField = listingDetailViewModel.roomsText;
                } else {
                    observableField = null;
                }
                updateRegistration(2, observableField);
                String str = observableField != null ? (String) observableField.get() : null;
                roomsString = this.roomsView.getResources().getString(R.string.listing_info_rooms, str);
            } else {
                roomsString = null;
            }
            // 392 adds the callable bit 8; a missing model or flag yields false, which is then
            // passed to all five visibility calls.
            if ((j & 392) != 0) {
                androidx.databinding.ObservableBoolean toggleValue;
                if (listingDetailViewModel != null) {
                    toggleValue = listingDetailViewModel.isCallable;
                } else {
                    toggleValue = null;
                }
                updateRegistration(3, toggleValue);
                if (toggleValue != null) {
                    isCallable = toggleValue.get();
                } else {
                    isCallable = false;
                }
            } else {
                isCallable = false;
            }
            // 400 adds the city bit 16.
            if ((j & 400) != 0) {
                androidx.databinding.ObservableField observableField;
                if (listingDetailViewModel != null) {
                    observableField = listingDetailViewModel.cityText;
                } else {
                    observableField = null;
                }
                updateRegistration(4, observableField);
                String str = observableField != null ? (String) observableField.get() : null;
                cityString = this.cityView.getResources().getString(R.string.listing_info_city, str);
            } else {
                cityString = null;
            }
            // 416 adds the property type bit 32.
            if ((j & 416) != 0) {
                androidx.databinding.ObservableField observableField;
                if (listingDetailViewModel != null) {
                    observableField = listingDetailViewModel.propertyTypeText;
                } else {
                    observableField = null;
                }
                updateRegistration(5, observableField);
                String str = observableField != null ? (String) observableField.get() : null;
                propertyTypeString = this.propertyTypeView.getResources().getString(R.string.listing_info_property_type, str);
            } else {
                propertyTypeString = null;
            }
            // 448 adds the new-build bit 64; without a model or flag, the action view gets false.
            if ((j & 448) != 0) {
                androidx.databinding.ObservableBoolean toggleValue;
                if (listingDetailViewModel != null) {
                    toggleValue = listingDetailViewModel.isNewBuild;
                } else {
                    toggleValue = null;
                }
                updateRegistration(6, toggleValue);
                if (toggleValue != null) {
                    isNewBuild = toggleValue.get();
                } else {
                    isNewBuild = false;
                }
            } else {
                isNewBuild = false;
            }
        } else {
            // Defaults for the case where no bit is set; none of them is applied, because every
            // step below is guarded by a mask that j also fails.
            isNewBuild = false;
            isCallable = false;
            priceString = null;
            surfaceString = null;
            roomsString = null;
            cityString = null;
            propertyTypeString = null;
        }
        if ((j & 385) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, priceString);
        }
        // One callable flag drives the visibility of all five info views, so its bit 8 alone
        // touches five views.
        if ((j & 392) != 0) {
            BindingAdapters.setVisible(this.priceView, isCallable);
            BindingAdapters.setVisible(this.propertyTypeView, isCallable);
            BindingAdapters.setVisible(this.cityView, isCallable);
            BindingAdapters.setVisible(this.surfaceView, isCallable);
            BindingAdapters.setVisible(this.roomsView, isCallable);
        }
        if ((j & 416) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.propertyTypeView, propertyTypeString);
        }
        if ((j & 400) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityView, cityString);
        }
        // The click listener never changes, so it is attached only on a full rebind.
        if ((256 & j) != 0) {
            this.actionView.setOnClickListener(this.clickListener);
        }
        // Only isNewBuild is bound to the action view; its text is not set here.
        if ((j & 448) != 0) {
            BindingAdapters.setVisible(this.actionView, isNewBuild);
        }
        if ((j & 386) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.surfaceView, surfaceString);
        }
        if ((j & 388) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.roomsView, roomsString);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 256 is set, and since it is part of every mask, this one bit rebinds all
            // the views.
            this.dirtyFlags = 256;
        }
        requestRebind();
    }

    private boolean onChangeField(int i, Object observable, int i2) {
        // Slot i marks bit 1 << i, so slot 5 (property type) marks 32. Only a change with field id
        // 0 counts; any other id returns false and asks for no rebind.
        switch (i) {
            case 0:
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 1:
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            case 2:
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            case 3:
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            case 4:
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                return true;
            case 5:
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 32;
                }
                return true;
            case 6:
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 64;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object object, int i2) {
        // The casts only check the observable's type; every case ends in the same onChangeField,
        // which goes by the slot alone.
        switch (i) {
            case 0:
                return onChangeField(i, (androidx.databinding.ObservableField) object, i2);
            case 1:
                return onChangeField(i, (androidx.databinding.ObservableField) object, i2);
            case 2:
                return onChangeField(i, (androidx.databinding.ObservableField) object, i2);
            case 3:
                return onChangeField(i, (androidx.databinding.ObservableBoolean) object, i2);
            case 4:
                return onChangeField(i, (androidx.databinding.ObservableField) object, i2);
            case 5:
                return onChangeField(i, (androidx.databinding.ObservableField) object, i2);
            case 6:
                return onChangeField(i, (androidx.databinding.ObservableBoolean) object, i2);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}
