/*
 * Bridges a field's TextWatcher to a callback: only afterTextChanged acts, passing on the field's
 * type and its full new text.
 */
package listing.details.ui

import android.text.Editable
import android.text.TextWatcher
import com.valrolio.android.views.search.details.ListingDetailsFormFieldTextInputLayout

/**
 * Hands each change of a contact form field to onChange, with the field's type and its new text.
 */
class FormFieldTextWatcher(

    private val view: ListingDetailsFormFieldTextInputLayout,
    private val onChange: ((Any?, Any?) -> Any?)?

) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null Editable is reported as empty text. With no callback set, changes are ignored.
        onChange?.invoke(view.type, s?.toString() ?: "")
    }
}
