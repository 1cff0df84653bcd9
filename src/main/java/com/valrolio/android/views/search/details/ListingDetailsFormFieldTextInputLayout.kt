/*
 * A TextInputLayout tagged with a FormFieldType that reads and writes its inner EditText content
 * as a String. It also has a binding adapter that attaches a FormFieldTextWatcher for the
 * "onChange" attribute.
 */
package com.valrolio.android.views.search.details

import android.content.Context
import android.util.AttributeSet
import androidx.databinding.BindingAdapter
import com.google.android.material.textfield.TextInputLayout
import kotlin.Function2
import listing.details.ui.FormFieldTextWatcher
import listing.details.ui.FormFieldType

class ListingDetailsFormFieldTextInputLayout(
  context: Context,
  attrs: AttributeSet?
) : TextInputLayout(context, attrs, 0) {

  lateinit var type: FormFieldType

  /**
   * Without an EditText the getter returns "" and the setter does nothing.
   */
  var text: String
    get() = editText?.text?.toString() ?: ""
    set(value) {
      editText?.setText(value)
    }

  companion object {

    @JvmStatic
    @BindingAdapter("onChange")
    fun attachTextWatcher(view: ListingDetailsFormFieldTextInputLayout, onChange: Function2<Any?, Any?, Any?>?) {
      // Each call adds one more watcher and none is removed.
      view.editText?.addTextChangedListener(FormFieldTextWatcher(view, onChange))
    }
  }
}
