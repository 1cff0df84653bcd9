/*
 * Binds a listings screen to a ListingsViewModel. Four observables on the model (the loading flag,
 * the empty message, the criteria state LiveData and the retry flag) drive the visibility of the
 * button, image, texts, progress bar and recycler view, and supply the recycler's items. Each
 * observable owns one dirty bit set by onFieldChange, setModel sets another and invalidateAll a
 * last one, and executeBindings re-reads and re-applies only the groups whose bits are set. A
 * click on the button clears the listing repository in the background and, on completion, pushes
 * true to the model's query relay.
 */
package ui.binding;

import com.valrolio.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import android.util.Log;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.valrolio.android.generated.callback.OnClickListener;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import app.listings.ListingsViewModel;
import app.listings.ViewBinder;
import app.resource.ProjectState;
import app.resource.Resource;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import com.google.android.material.button.MaterialButton;

import java.util.List;

public final class ListProgressBinding extends ToolbarListBinding implements OnClickListener.Listener {

    // Views' Ids

    public final static SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Only the toolbar is looked up by view id, in slot 8. The other views come from their
        // binding tags in slots 1 to 7, with the root CoordinatorLayout in slot 0.
        viewsWithIds.put(R.id.toolbar_hidden_listings, 8);
    }

    /**
     * Routes a button click back to _internalCallbackOnClick with id 1.
     */
    public final OnClickListener clickListener;

    /**
     * Assigned after super because the parent type has no field for it. It is visible only while
     * the criteria state is LOADING.
     */
    public final ProgressBar progressBar;

    /**
     * Bits: 0x1 loading flag, 0x2 empty message, 0x4 criteria state, 0x8 retry flag, 0x10 model
     * replaced, 0x20 full invalidate. The constructor's invalidateAll narrows the all-ones start
     * to 0x20, which every mask in executeBindings includes.
     */
    public long dirtyFlags = -1L;

    public ListProgressBinding(DataBindingComponent component, View root) {
        // Nine slots: the root at 0, the tagged views at 1 to 7 and the toolbar at 8, with no
        // included layouts.
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, null, viewsWithIds));
    }

    // Receives the views mapped once by the public constructor
    private ListProgressBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (MaterialButton) bindings[2],
                (ImageView) bindings[4],
                (RecyclerView) bindings[3],
                (TextView) bindings[1],
                (TextView) bindings[7],
                (TextView) bindings[6],
                (Toolbar) bindings[8]);

        // mapBindings has already used these binding tags, so they are cleared; the root gets this
        // binding as its tag through setRootTag.
        button.setTag(null);
        imageView.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        progressBar = (ProgressBar) bindings[5];
        progressBar.setTag(null);
        recyclerView.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        summaryText.setTag(null);
        setRootTag(root);

        // Must be assigned before any binding pass, because the 0x20 branch installs it on the
        // button.
        clickListener = new OnClickListener(this, 1);

        // Sets bit 0x20 and schedules the first full pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Local field ids match the updateRegistration calls in executeBindings: 0 loading flag, 1
     * empty message, 2 criteria state, 3 retry flag. Only fieldId 0 sets that field's bit and
     * returns true, which makes ViewDataBinding request a rebind; other ids are ignored.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 3: {
                ObservableBoolean model = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            }

            case 2: {
                LiveData model = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            }

            case 1: {
                ObservableField model = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }

            case 0: {
                ObservableBoolean model = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;

        // The flags are copied and cleared under the lock, so a change that arrives while the
        // views are being updated sets fresh bits for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0x0L;
        }

        boolean boolNet1 = false;
        boolean boolNet2 = false;
        String textText = null;
        ListingsViewModel model = this.model;
        boolean viewVisible = false;
        List<ViewBinder> recyclerViewRecyclerItems = null;
        boolean stateLoading = false;
        boolean loadingLoading = false;
        boolean booleanNet = false;

        // Each inner block re-reads its observable only when its own bit, 0x10 or 0x20 is set.
        // Example: a retry flag change leaves only 0x8, so only the 0x38 blocks run and only the
        // button's visibility changes.
        if ((dirtyFlags & 0x3fL) != 0) {
            ObservableBoolean modelLoadingFlag = null;
            if ((dirtyFlags & 0x31L) != 0) {
                loadingLoading = false;
                if (model != null) {
                    modelLoadingFlag = model.loadingFlag;
                }
                // Registering under local field 0 even with a null flag drops any listener left on
                // a previous model's flag.
                updateRegistration(0, modelLoadingFlag);

                // A missing model or flag counts as not loading, which leaves the image, texts and
                // recycler view visible.
                if (modelLoadingFlag != null) {
                    loadingLoading = modelLoadingFlag.get();
                }

                // Example: when loading is true, the image, the two texts and the recycler view are
                // hidden.
                boolNet1 = !loadingLoading;
            }

            ObservableField modelEmptyMessage = null;
            String modelEmptyMessageValue = null;
            if ((dirtyFlags & 0x32L) != 0) {
                if (model != null) {
                    modelEmptyMessage = model.emptyMessage;
                }
                // With no model or no value, the title text is set to null.
                updateRegistration(1, modelEmptyMessage);

                if (modelEmptyMessage != null) {
                    modelEmptyMessageValue = (String) modelEmptyMessage.get();
                }
                textText = modelEmptyMessageValue;
            }

            LiveData<Resource<List<ViewBinder>>> modelCriteriaState = null;
            Resource<List<ViewBinder>> modelCriteriaStateValue = null;
            List<ViewBinder> modelCriteriaStateData = null;
            ProjectState loadingStatus = null;
            boolean stateLoading2 = false;
            if ((dirtyFlags & 0x34L) != 0) {
                if (model != null) {
                    modelCriteriaState = model.criteriaState;
                }
                // LiveData goes through its own registration call and is observed only while a
                // lifecycle owner is set on the binding.
                updateLiveDataRegistration(2, modelCriteriaState);

                if (modelCriteriaState != null) {
                    modelCriteriaStateValue = modelCriteriaState.getValue();
                }

                // With no resource yet, the items stay null and stateLoading stays false, so the
                // progress bar hides and the title shows.
                if (modelCriteriaStateValue != null) {
                    modelCriteriaStateData = (List) modelCriteriaStateValue.data;
                    loadingStatus = ProjectState.LOADING;
                    // Example: a LOADING status gives stateLoading true, so the progress bar shows
                    // and the title hides; any other status does the reverse. The data list
                    // reaches the recycler whatever the status.
                    stateLoading2 = modelCriteriaStateValue.status == loadingStatus;
                }

                recyclerViewRecyclerItems = modelCriteriaStateData;
                stateLoading = stateLoading2;
                boolNet2 = !stateLoading;
            }

            ObservableBoolean modelRetryFlag = null;
            // The retry flag alone decides the button's visibility, and a null model or flag hides
            // it.
            if ((dirtyFlags & 0x38L) != 0) {
                viewVisible = false;
                if (model != null) {
                    modelRetryFlag = model.retryFlag;
                }
                updateRegistration(3, modelRetryFlag);

                if (modelRetryFlag != null) {
                    viewVisible = modelRetryFlag.get();
                }
                booleanNet = viewVisible;
            }
        }
        // clickListener never changes, so it is installed only on a full rebind.
        if ((dirtyFlags & 0x20L) != 0) {
            button.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            BindingAdapters.setVisible(button, booleanNet);
        }
        // The loading flag shows or hides these four views together. The title's visibility
        // follows the criteria state below.
        if ((dirtyFlags & 0x31L) != 0) {
            BindingAdapters.setVisible(imageView, boolNet1);
            BindingAdapters.setVisible(recyclerView, boolNet1);
            BindingAdapters.setVisible(subtitleText, boolNet1);
            BindingAdapters.setVisible(summaryText, boolNet1);
        }
        // All three updates come from the same resource value, so they share the criteria state
        // bit.
        if ((dirtyFlags & 0x34L) != 0) {
            BindingAdapters.setVisible(progressBar, stateLoading);
            BindingAdapters.setRecyclerItems(recyclerView, (List) recyclerViewRecyclerItems);
            BindingAdapters.setVisible(titleText, boolNet2);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(titleText, textText);
        }
    }

    /**
     * Replacing the model sets 0x10, which all four observable group masks include, so the next
     * pass re-reads every observable from the new model and moves each registration to it.
     * notifyPropertyChanged informs outside property callbacks, and requestRebind schedules the
     * pass.
     */
    @Override
    public final void setModel(ListingsViewModel Model) {
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(20);
        requestRebind();

    }

    /**
     * viewId is ignored because the only listener passes 1. When no model is set, the click does
     * nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int viewId) {
        ListingsViewModel model = this.model;
        if (model != null) {
            // clear() is subscribed on the io scheduler, so the repository work runs off the
            // caller's thread.
            Completable operation = model.listingRepository.clear().subscribeOn(Schedulers.io());
            // merged Mapper(5) / ProjectForwarder(5, ..) (missing): the error is logged
            Completable observed = operation.doOnError(error -> Log.w("ListProgressBinding", error));
            Completable wrapped = Completable.wrap(observed);
            // merged ActionRunnable(1, model) (missing): the model queries the hidden listings again
            Action action = () -> model.getQueryRelay().accept(true);
            // doOnError has already logged the error, so the observer's error consumer does
            // nothing, and on error the relay is not notified.
            Consumer<Throwable> handler = Functions.emptyConsumer();
            // Subscribing starts the clear. On completion, the action pushes true to the model's
            // query relay.
            wrapped.subscribe(new CallbackCompletableObserver(handler, action));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}
