/*
 * Pushes the title and message of the current InfoBlockState into the info block view. setInfo
 * stores the state and sets bit 0x1, and invalidateAll sets bit 0x2. executeBindings takes and
 * clears both bits under the lock before writing to the view.
 */
package ui.binding;

import android.view.View;

import com.ixroro.gslwidget.infoblock.InfoBlockView;

import app.infoblock.InfoBlockState;
import androidx.databinding.DataBindingComponent;

public final class InfoBlockFullBinding extends InfoBlockBinding {

  public long mDirtyFlags;

  public InfoBlockFullBinding(DataBindingComponent bindingComponent, View root,
      InfoBlockView infoBlock) {
    super(bindingComponent, root, infoBlock);
  }

  @Override
  public final void executeBindings() {
    long bindingState;
    synchronized (this) {
      bindingState = mDirtyFlags;
      mDirtyFlags = 0;
    }
    {
      InfoBlockState state = mInfo;
      // Either bit triggers a write; with a null state the view receives null for both title and
      // message.
      long infoFlags = bindingState & 0x3L;
      String message;
      String title;
      if (infoFlags != 0 && state != null) {
        message = state.message;
        title = state.title;
      } else {
        message = null;
        title = null;
      }
      if (infoFlags != 0) {
        mInfoBlock.setInfoBlockMessage(message);
        mInfoBlock.setInfoBlockTitle(title);
      }
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public final void setInfo(InfoBlockState info) {
    this.mInfo = info;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Announces the change to observers of this binding before the rebind is requested.
    notifyPropertyChanged(8);
    requestRebind();
  }
  // flag mapping
  //   flag 0 (0x1L): info
  //  flag mapping end

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The state is a plain field, not an observable, so there are no field changes to handle.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No caller sets variables by id; they use the typed setters.
    return false;
  }
}
