/*
 * Binds one photo: setPhotoModel stores the model, sets dirty bit 1 and requests a rebind.
 * executeBindings loads the model's url into the PhotoView when bit 1 or bit 2, set by
 * invalidateAll, is pending.
 */
package ui.binding

import android.view.View
import app.listing.detail.DefaultUrlActionItem
import app.listing.detail.UrlActionItem
import app.ui.loadImage
import com.github.chrisbanes.photoview.PhotoView

class PhotoViewBinding(
        component: androidx.databinding.DataBindingComponent?,
        root: View,
        photoView: PhotoView
): PhotoBinding(component, root, photoView) {
    /**
     * Starts at 0, so nothing is pending until setPhotoModel or invalidateAll runs.
     */
    var mDirtyFlags : Long = 0

    override fun setPhotoModel(photoModel: DefaultUrlActionItem) {
        this.photoModel = photoModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1
        }
        notifyPropertyChanged(20)
        super.requestRebind()
    }

    override fun executeBindings() {
        val dirtyFlags = synchronized(this) {
            mDirtyFlags.also {
                mDirtyFlags = 0L
            }
        }
        var androidStringGetActionItemUrl: String? = null
        var photoModel: UrlActionItem? = photoModel
        val photoModelChanged = dirtyFlags and 3L
        if (photoModelChanged != 0L) {
            androidStringGetActionItemUrl = photoModel?.url
        }
        if (photoModelChanged != 0L) {
            // A null model or url leaves the last loaded image in place, while
            // BindingAdapters.setImageUrl clears it.
            if (androidStringGetActionItemUrl != null) {
                photoView.loadImage(androidStringGetActionItemUrl)
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 2 matches mask 3, so the url is loaded again on the next pass even if the model is
            // unchanged.
            mDirtyFlags = 2
        }
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // No caller sets variables by id; they use the typed setters.
        return false
    }
}
