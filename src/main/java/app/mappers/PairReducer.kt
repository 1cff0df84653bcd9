/*
 * By kind, either saves a link target as a two-item list of its value and its styles saved with
 * the styles saver, or folds coroutine context elements into one comma-separated string.
 */
package app.mappers

import app.mapping.MappingContext
import kotlin.coroutines.CoroutineContext

class PairReducer(
    @JvmField val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(
        current: Any?,
        next: Any?,
    ): Any? =
        when (kind) {
            0 -> {
                val scope = current as MappingContext
                val link = next as Link.Target
                arrayListOf(
                    link.value,
                    StateSavers.save(link.styles, StateSavers.stylesSaver, scope),
                )
            }
            else -> {
                val acc = current as String
                val element = next as CoroutineContext.Element
                // An empty accumulator gets no separator: folding A then B from "" gives "A", then
                // "A, B".
                if (acc.length == 0) {
                    element.toString()
                } else {
                    "$acc, $element"
                }
            }
        }
}
