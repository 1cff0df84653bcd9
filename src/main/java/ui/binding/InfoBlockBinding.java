/*
 * Abstract binding for an info block view whose title and message come from an InfoBlockState;
 * subclasses store the state through setInfo and push it into the view when they rebind.
 */
package ui.binding;

import android.view.View;

import app.infoblock.InfoBlockState;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class InfoBlockBinding extends ViewDataBinding {
  public InfoBlockBinding(DataBindingComponent bindingComponent,
      View root,
      com.ixroro.gslwidget.infoblock.InfoBlockView infoBlock) {
    super(bindingComponent, root, 0);
    mInfoBlock = infoBlock;
  }

  public abstract void setInfo(InfoBlockState uiState);

  public final com.ixroro.gslwidget.infoblock.InfoBlockView mInfoBlock;
  public InfoBlockState mInfo;
  public static final int DEFAULT_FLAG = 0;
}
