/*
 * Abstract binding for a button bar layout that keeps the root constraint layout and its action
 * button as final fields.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBinding extends ViewDataBinding {

  public ButtonBarBinding(DataBindingComponent bindingComponent, View root,
      ConstraintLayout buttonBarLayout,
      Button buttonBarAction) {
    // Zero observed local fields, so subclasses get no field changes to handle.
    super(bindingComponent, root, 0);
    mRootLayout = buttonBarLayout;
    mActionButton = buttonBarAction;
  }

  public final ConstraintLayout mRootLayout;
  public final Button mActionButton;

}
