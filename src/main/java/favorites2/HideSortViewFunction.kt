/*
 * Bound function reference on a FavoritesViewModel that hides the sort view and shrinks the
 * project button, notifying observers right after each property is set, and then returns Unit.
 */
package favorites2

import kotlin.jvm.internal.FunctionReferenceImpl
import app.favorites2.FavoritesViewModel

class HideSortViewFunction(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), () -> Any? {

    override fun invoke(): Any? {
        (receiver as FavoritesViewModel).run {
            isSortViewVisible = false
            notifyPropertyChanged("isSortViewVisible")
            isProjectButtonShrunk = true
            notifyPropertyChanged("isProjectButtonShrunk")
        }
        return Unit
    }
}
