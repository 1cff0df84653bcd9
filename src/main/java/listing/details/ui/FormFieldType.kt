package listing.details.ui

/**
 * The contact form's fields, in the order the form lists them: name, email, phone and message.
 */
enum class FormFieldType {
    NAME,
    EMAIL,
    PHONE,
    MESSAGE
}
