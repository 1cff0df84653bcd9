package app.search.listings;

import android.text.Editable;
import android.text.TextWatcher;

import com.valrolio.android.views.miscellaneous.CustomTextInputEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A simple {@link TextWatcher} implementation for text inputs - it only listens to text changes
 * and sends them to the callback provided in the constructor.
 * The watcher detaches itself while the callback runs, so edits made by the callback are not reported again.
 *
 * @param view the editable view which should listen to changes
 * @param callback a callback which will be called when text in textInput will change
 */
public final class TextInputWatcher implements TextWatcher {

    public final CustomTextInputEditText view;
    public final Function1<String, Unit> callback;

    public TextInputWatcher(CustomTextInputEditText view, Function1<String, Unit> callback) {
        this.view = view;
        this.callback = callback;
    }

    //region TextWatcher

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        // Detach first so that text the callback writes into the view does not re-enter
        // afterTextChanged and recurse.
        view.removeTextChangedListener(this);
        // A null Editable is reported as an empty string, never null.
        String theString = s != null ? s.toString() : "";
        callback.invoke(theString);
        // Reattached only after a normal return; if the callback throws, this line is skipped and
        // the watcher stays detached.
        view.addTextChangedListener(this);
    }

    //endregion
}
