/*
 * Ties each contact form field type to its error string, which the details fragment reads when
 * validateField returns false.
 */
package listing.details.ui

import com.valrolio.android.R

/**
 * The contact form's fields, in the order the form lists them: name, email, phone and message,
 * each with the message its field shows when its value is refused.
 */
enum class FormFieldType(val errorMessage: Int) {
    NAME(R.string.contact_form_error_name),
    EMAIL(R.string.contact_form_error_email),
    PHONE(R.string.contact_form_error_phone),
    MESSAGE(R.string.contact_form_error_message)
}
