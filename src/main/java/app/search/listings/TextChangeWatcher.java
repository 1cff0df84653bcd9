package app.search.listings;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.functions.Function4;

import kotlin.Unit;

/**
 * Text watcher that only forwards onTextChanged to a callback; the other methods are left empty.
 *
 * @param callback a callback executed in onTextChanged with the text (empty when null),
 * start, before and count
 */
public final class TextChangeWatcher implements TextWatcher {

    public final Function4<String, Integer, Integer, Integer, Unit> callback;

    public TextChangeWatcher(
            Function4<? super String, ? super Integer, ? super Integer, ? super Integer, Unit> callback
    ) {
        // Unchecked cast from the wildcard type. It is only invoked with a String and boxed ints,
        // which every accepted super-type also takes.
        this.callback = (Function4<String, Integer, Integer, Integer, Unit>) callback;
    }

    //region TextWatcher

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Null text reaches the callback as an empty string, never null.
        String text = s != null ? s.toString() : "";

        callback.invoke(text, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) { }

    //endregion
}
