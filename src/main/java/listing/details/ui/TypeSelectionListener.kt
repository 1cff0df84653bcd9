/*
 * Passes the chosen form field type and its text to the view model's validateField, then returns
 * Unit.
 */
package listing.details.ui

class TypeSelectionListener(val fragment: ListingDetailsFragment) : (Any?, Any?) -> Any? {
    override fun invoke(formFieldType: Any?, obj: Any?): Any? {
        fragment.viewModel2.validateField(formFieldType as FormFieldType, obj as String)
        return Unit
    }
}
