/*
 * Adapts a bound function reference to a ListChange callback that casts the bound receiver to
 * FavoriteListingsView and hands the change to its onFavoriteRemoved; a receiver of another type
 * throws ClassCastException.
 */
package favorites2

import com.valrolio.android.views.favorites.list.FavoriteListingsView
import kotlin.jvm.internal.FunctionReferenceImpl as k
import app.state.ListChange

internal class FavoriteRemovedHandler(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : k(arity, boundReceiver, owner, name, signature, flags), (ListChange<*>) -> Unit {

    override fun invoke(change: ListChange<*>) {
        (receiver as FavoriteListingsView).onFavoriteRemoved(change)
    }
}
