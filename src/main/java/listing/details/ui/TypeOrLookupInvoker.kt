/*
 * Acts by kind: kind 0 validates a form field's text through the fragment's view model and returns
 * Unit, while other kinds return the scheduleInfo stored under a key, throwing
 * IllegalArgumentException when there is none.
 */
package listing.details.ui

import scheduling.ScheduleRegistry

class TypeOrLookupInvoker(val kind: Int, val data: Any) : (Any?, Any?) -> Any? {
    override fun invoke(formFieldType: Any?, obj: Any?): Any? {
        return if (kind == 0) {
            (data as ListingDetailsFragment).viewModel2.validateField(
                formFieldType as FormFieldType,
                obj as String
            )
            Unit
        } else {
            (data as LinkedHashMap<String, ScheduleRegistry.Entry>)[formFieldType as String]?.scheduleInfo
                ?: throw IllegalArgumentException("Required value was null.")
        }
    }
}
