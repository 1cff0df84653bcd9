/*
 * Data-binding base exposing a header, six CodeEditText inputs and a ProgressBar, with three
 * observed local fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixroro.gslwidget.code.CodeEditText;

public abstract class EditorBindingBase extends androidx.databinding.ViewDataBinding {
    public final TextView header;
    public final CodeEditText input1;
    public final CodeEditText input2;
    public final CodeEditText input3;
    public final CodeEditText input4;
    public final CodeEditText input5;
    public final CodeEditText input6;
    public final ProgressBar progress;

    public EditorBindingBase(androidx.databinding.DataBindingComponent component, View view, TextView header, CodeEditText input1, CodeEditText input2, CodeEditText input3, ProgressBar progress, CodeEditText input4, CodeEditText input5, CodeEditText input6) {
        // The constructor arguments are not in field order: the progress bar comes between input3
        // and input4. Passing the views in field order fails to compile because the types differ,
        // but two inputs can still be swapped unnoticed.
        super(component, view, 3);
        this.header = header;
        this.input1 = input1;
        this.input2 = input2;
        this.input3 = input3;
        this.progress = progress;
        this.input4 = input4;
        this.input5 = input5;
        this.input6 = input6;
    }
}
