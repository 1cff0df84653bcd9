package app.tasks

import app.actions.ResourceStrings
import app.callbacks.ListHelpersKt
import com.jallalor.core.ioc.IoC
import java.util.Locale

class ViewModelDependencies(
    @JvmField val store: PlaceStore,
    @JvmField val repo: PlaceRepository,
    @JvmField val scheduler: ListHelpersKt,
) {
    // Resolved from the IoC container; fails with IoC.ResolveException when it is not registered.
    @JvmField
    val stringProvider: ResourceStrings = IoC.resolve<ResourceStrings>()

    companion object {
        /**
         * Returns the first 100 characters of [text] in French lower case, or null when [text] is null or empty.
         */
        @JvmStatic
        fun normalizeFrench(text: String?): String? {
            // Empty text maps to null, so the result is null for both null and "".
            val cleaned = text?.ifEmpty { null }
            // The 100-character cut is applied before lowercasing; "ÉTÉ" becomes "été".
            return cleaned?.take(100)?.lowercase(Locale.FRENCH)
        }
    }
}
