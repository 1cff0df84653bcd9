/*
 * Binds a MoreToolsModel to the tools screen. The constructor maps fifteen views, clears the tags
 * of the bound ones, creates four click callbacks with ids 1 to 4, and calls invalidateAll so the
 * first pass attaches them. Clicks funnel into _internalCallbackOnClick, which asks the navigator
 * from ServiceLocator to open a tool page, a web page or a title link. executeBindings shows or
 * hides toolFive from the model's observed toolVisible flag and sets titleView's text and
 * visibility from titleText.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valrolio.android.R;
import com.valrolio.android.views.more.MoreToolBannerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.valrolio.android.generated.callback.OnClickListener;
import app.service.ServiceLocator;
import more.MoreToolsModel;

public final class MoreToolsContentBinding extends MoreToolsBinding implements OnClickListener.Listener {

    /**
     * Slots 5 to 14 are found by view id; the constructor clears the tags of the views in slots 0
     * to 4.
     */
    public static final SparseIntArray VIEW_IDS;

    public final OnClickListener mCallbackBack;
    public final OnClickListener mCallbackCgu;
    /**
     * Bits: 0x1 toolVisible changed, 0x2 new model, 0x4 full invalidation; every access holds the
     * lock on this.
     */
    public long mDirtyFlags;
    public final OnClickListener mCallbackPrivacy;
    public final OnClickListener mCallbackLink;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tool1, 5);
        VIEW_IDS.put(R.id.title1, 6);
        VIEW_IDS.put(R.id.bodyText1, 7);
        VIEW_IDS.put(R.id.info1, 8);
        VIEW_IDS.put(R.id.separator, 9);
        VIEW_IDS.put(R.id.title2, 10);
        VIEW_IDS.put(R.id.title3, 11);
        VIEW_IDS.put(R.id.info3, 12);
        VIEW_IDS.put(R.id.counter, 13);
        VIEW_IDS.put(R.id.counterTxt, 14);
    }

    public MoreToolsContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, VIEW_IDS));
    }

    private MoreToolsContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order, so slot numbers do not follow the
        // tool numbering; toolFive, for instance, comes from slot 1.
        super(bindingComponent, root,
                ((MoreToolBannerView) bindings[2]),
                ((MoreToolBannerView) bindings[13]),
                ((MoreToolBannerView) bindings[14]),
                ((MoreToolBannerView) bindings[3]),
                ((MoreToolBannerView) bindings[1]),
                ((MoreToolBannerView) bindings[10]),
                ((MoreToolBannerView) bindings[11]),
                ((CardView) bindings[6]),
                ((TextView) bindings[4]));
        this.mDirtyFlags = (-1);
        // Cast from their slots but kept only in locals, so they receive no bindings.
        TextView mboldText1 = (TextView) bindings[8];
        TextView mboldText2 = (TextView) bindings[12];
        TextView textViewLabel  = (TextView) bindings[7];
        TextView textViewCounterTxt  = (TextView) bindings[9];
        Toolbar toolbar = (Toolbar) bindings[5];
        this.toolOne.setTag(null);
        this.toolFour.setTag(null);
        this.toolFive.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // The id picks the route in _internalCallbackOnClick: 1 opens the tool page, 2 and 3 open
        // two different web pages, 4 opens the title link.
        this.mCallbackCgu = new OnClickListener(this, 4);
        this.mCallbackPrivacy = new OnClickListener(this, 2);
        this.mCallbackLink = new OnClickListener(this, 3);
        this.mCallbackBack = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setModel(MoreToolsModel tools) {
        this.mTools = tools;
        synchronized (this) {
            // Bit 0x2 falls in both masks 0x7 and 0x6, so toolFive visibility and the title are
            // both refreshed.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public void _internalCallbackOnClick(int viewId) {
        // Each case acts only when a model is set, though the model itself is not passed on; with
        // no model the click is dropped.
        switch(viewId) {
            case 1:
                if (this.mTools != null) {
                    ServiceLocator.resolveNavigator().openToolPage();
                    break;
                }
                break;
            case 2:
                if (this.mTools != null) {
                    ServiceLocator.resolveNavigator().openWebPage("https://www.listings.example/conditions-generales-d-utilisation.html");
                    break;
                }
                break;
            case 3:
                if (this.mTools != null) {
                    ServiceLocator.resolveNavigator().openWebPage("https://www.listings.example/cgu-et-politique-de-confidentialite.html");
                    break;
                }

                break;
            case 4:
                if (this.mTools != null) {
                    ServiceLocator.resolveNavigator().openTitleLink();
                    break;
                }
        }
    }

    @Override
    public void executeBindings() {
        ObservableBoolean textString2;
        boolean show2;
        boolean textString3EmptyFalseLoad = false;
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MoreToolsModel msg = this.mTools;
        String textString3 = null;
        long flag = 0x7L & dirtyFlags;
        boolean show = false;
        if (flag != 0) {
            textString2 = msg != null ? msg.toolVisible : null;
            // Re-registers the ObservableBoolean as local field 0, replacing the previous model's;
            // its changes return through onFieldChange.
            updateRegistration(0, textString2);
            // A missing model or flag yields false, hiding toolFive.
            show = textString2 != null ?  textString2.get() : false;
            // Trace: after setModel the flags are 0x2, so the title is read here; after only a
            // toolVisible change they are 0x1, this block is skipped and the title views below are
            // left alone.
            if ((dirtyFlags & 0x6L) != 0) {
                textString3 = msg != null ? msg.titleText : null;
                // A null title counts as not empty, so titleView stays visible with no text; only
                // an empty string hides it.
                textString3EmptyFalseLoad = textString3 != null ? textString3.isEmpty() : false;
            }
            show2 = !textString3EmptyFalseLoad;
        } else {
            show2 = false;
        }
        // Listeners are attached only on full invalidation, which happens at construction.
        if ((0x4L & dirtyFlags) != 0) {
            this.toolOne.setOnClickListener(this.mCallbackPrivacy);
            this.toolFour.setOnClickListener(this.mCallbackLink);
            this.toolFive.setOnClickListener(this.mCallbackBack);
            this.titleView.setOnClickListener(this.mCallbackCgu);
        }
        if (flag != 0) {
            BindingAdapters.setVisible(this.toolFive, show);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Text and visibility change together, on a new model or invalidation.
            TextViewBindingAdapter.setText(this.titleView, textString3);
            BindingAdapters.setVisible(this.titleView, show2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean i = false;
        // Only local field 0, the toolVisible flag, is observed; other ids report no change.
        switch(localFieldId) {
            case 0:
                i = onChangeReloadChartBtnLoadValue((ObservableBoolean) object, fieldId);
                break;
        }
        return i;
    }

    private boolean onChangeReloadChartBtnLoadValue(ObservableBoolean ReloadChartBtnLoadValue, int fieldId) {
        // Field id 0 is the catch-all change id; bit 0x1 falls only in mask 0x7, so the next pass
        // updates toolFive visibility but not the title.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}
