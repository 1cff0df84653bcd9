/*
 * Holds a form field type paired with the text entered for it.
 */
package listing.details.ui

class ChipInput(val type: FormFieldType, val inputText: String)
