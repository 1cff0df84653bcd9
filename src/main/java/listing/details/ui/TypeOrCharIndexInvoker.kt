package listing.details.ui

/**
 * kind 0 validates a form field; any other kind searches for single-character delimiters.
 */
class TypeOrCharIndexInvoker(val kind: Int, val data: Any) : (Any?, Any?) -> Any? {
    override fun invoke(formFieldType: Any?, obj: Any?): Any? {
        return if (kind == 0) {
            (data as ListingDetailsFragment).viewModel2.validateField(
                formFieldType as FormFieldType,
                obj as String
            )
            Unit
        } else {
            // Next delimiter char at or after the given index, as its position and length
            (formFieldType as CharSequence).indexOfAny(
                data as CharArray,
                obj as Int, false
            )
                .takeIf { it >= 0 }?.let { Pair(it, 1) }
        }
    }
}
