/*
 * Selects by kind among reading a float holder, saving a four-style set through the style saver,
 * and folding one coroutine context element into an accumulated context. The fold branch builds
 * CombinedContext nodes directly. The file-level suppression lets it reach these otherwise
 * invisible kotlin.coroutines internals.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.mappers

import app.holder.FloatHolder
import app.mapping.MappingContext
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class PairFolder(
    @JvmField val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(
        context: Any?,
        previous: Any?,
    ): Any? =
        when (kind) {
            0 -> (previous as FloatHolder).value
            1 -> {
                val scope = context as MappingContext
                val styles = previous as StyleSet

                // The styles are saved in the fixed order first to fourth, so list positions 0 to
                // 3 map to those fields.
                val parts = arrayOfNulls<Any>(4)
                parts[0] = StateSavers.save(styles.first, StateSavers.styleSaver, scope)
                parts[1] = StateSavers.save(styles.second, StateSavers.styleSaver, scope)
                parts[2] = StateSavers.save(styles.third, StateSavers.styleSaver, scope)
                parts[3] = StateSavers.save(styles.fourth, StateSavers.styleSaver, scope)

                arrayListOf(*parts)
            }
            else -> {
                val acc = context as CoroutineContext
                val element = previous as CoroutineContext.Element

                // Adds the element, keeping any continuation interceptor last
                val removed = acc.minusKey(element.key)
                // If the accumulator held nothing but that key, the element alone is the result.
                if (removed === EmptyCoroutineContext) {
                    element
                } else {
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) {
                        CombinedContext(removed, element)
                    } else {
                        // The interceptor is moved to the outermost right slot. For example, acc
                        // [A, interceptor] plus B gives ((A, B), interceptor), and acc
                        // [interceptor] plus B gives (B, interceptor).
                        val left = removed.minusKey(ContinuationInterceptor)
                        if (left === EmptyCoroutineContext) {
                            CombinedContext(element, interceptor)
                        } else {
                            CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
            }
        }
}
