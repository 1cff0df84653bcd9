/*
 * Abstract binding that exposes a single info table view and declares no observed local fields, so
 * subclasses bind it only through their own passes.
 */
package ui.binding;

import android.view.View;

import com.ixroro.gslwidget.table.InfoTableView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class InfoTableBinding extends ViewDataBinding {

  public InfoTableBinding(DataBindingComponent bindingComponent,
      View root,
      InfoTableView table) {
    super(bindingComponent, root, 0);
    mTable = table;
  }

  public final InfoTableView mTable;

  public static final int DEFAULT_FLAG = 0;
}
