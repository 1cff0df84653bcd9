/*
 * Binds a HomeViewModel to the home screen: an included header binding, a RecyclerView fed from
 * the model's LiveData item list, and an extended FAB whose click calls openRefine(true) on the
 * sort-order provider of the model's navigator. setViewModel, invalidateAll and onFieldChange each
 * set a bit in mDirtyFlags, and executeBindings masks that word to decide which views to refresh.
 * The header binding is registered as contained, so its pending state, invalidation, lifecycle
 * owner and binding pass follow this binding's.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.valrolio.android.R;

import java.util.List;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.valrolio.android.generated.callback.OnClickListener;
import features.home.viewmodels.HomeItem;
import features.home.viewmodels.HomeViewModel;
import navigation.ListingSearchNavigator;

public final class HomeListingBinding extends ListingsScreenBinding implements OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray SPARSE_VIEW_IDS;

    public final OnClickListener mCallback;
    /**
     * Bits: 0x1 header changed, 0x2 items LiveData changed, 0x4 new view model, 0x8 full
     * invalidation; every access holds the lock on this.
     */
    public long mDirtyFlags;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        // The view in slot 1 contains the home_button_view include, whose binding lands in slot 4
        // and is passed to the superclass as the header binding.
        INCLUDES.setIncludes(1, new String[]{"home_button_view"}, new int[]{4}, new int[]{R.layout.home_button_view});
        SPARSE_VIEW_IDS = new SparseIntArray();
        // Slots 5 and 6 are looked up by view id rather than by tag.
        SPARSE_VIEW_IDS.put(R.id.bottomAppBar, 5);
        SPARSE_VIEW_IDS.put(R.id.header, 6);
    }

    public HomeListingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, SPARSE_VIEW_IDS));
    }

    private HomeListingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                ((AppBarLayout) bindings[5]),
                ((ConstraintHolderBinding) bindings[4]),
                ((CollapsingToolbarLayout) bindings[1]),
                ((ExtendedFloatingActionButton) bindings[3]),
                ((RecyclerView) bindings[2]),
                ((TextView) bindings[6]));
        this.mDirtyFlags = (-1);
        ViewDataBinding headerBinding = this.mHeaderBinding;
        if (headerBinding != null) {
            // Makes the header a child of this binding so it rebinds as part of this one.
            setContainedBinding(headerBinding);
        }
        this.mCollapsingToolbar.setTag(null);
        this.mFab.setTag(null);
        this.mRecyclerView.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(root);
        this.mCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setViewModel(HomeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public void _internalCallbackOnClick(int viewId) {
        HomeViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            // A null model or a null navigator from the reference drops the click.
            ListingSearchNavigator presenter = viewModel.getViewRef().get();
            if (presenter != null) {
                presenter.getSortOrderProvider().openRefine(true);
            }
        }
    }

    @Override
    public void executeBindings() {
        LiveData<List<HomeItem>> liveData;
        List<HomeItem> liveDataValue;
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        HomeViewModel viewModel = mViewModel;
        liveData = null;
        liveDataValue = null;
        // Mask 0xe covers items change, new view model and invalidation. Example: after
        // setViewModel the flags are 0x4; 0xe & 0x4 is nonzero, so the list is re-read, while 0x8
        // & 0x4 is 0, so the FAB is skipped.
        long flag = 0xeL & dirtyFlags;
        if (flag != 0L) {
            if (viewModel != null) {
                liveData = viewModel.getItems();
            }
            // Registers the current LiveData as local field 1, replacing any earlier one; its
            // changes come back through onFieldChange with id 1, and a null LiveData leaves that
            // slot unobserved.
            updateLiveDataRegistration(1, liveData);
            if (liveData != null) {
                // If the LiveData holds no value yet, null is passed to the adapter.
                liveDataValue = liveData.getValue();
            }
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            // Runs on a new view model or full invalidation; a header change alone (0x1) does not
            // reset its model.
            this.mHeaderBinding.setModel(viewModel);
        }
        if ((dirtyFlags & 8L) != 0L) {
            this.mFab.setOnClickListener(this.mCallback);
        }
        if (flag != 0L) {
            BindingAdapters.setRecyclerItems(this.mRecyclerView, liveDataValue);
        }
        // Runs the header's pending bindings in the same pass, after its model is set above.
        executeBindingsOn(this.mHeaderBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or the header has work left.
        return this.mHeaderBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        this.mHeaderBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object o, int i2) {
        // Local field 0 is the header binding, 1 the items LiveData; any other id reports no
        // change.
        switch (i) {
            case 0:
                return onChangeHeader((ConstraintHolderBinding) o, i2);
            case 1:
                return onChangeViewModelItems((LiveData) o, i2);
            default:
                return false;
        }
    }

    private boolean onChangeHeader(ConstraintHolderBinding header, int fieldId) {
        // Only field id 0, the catch-all change id, marks the binding dirty; other ids return
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelItems(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the header can observe LiveData of its own.
        this.mHeaderBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}
