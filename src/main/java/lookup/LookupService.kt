package lookup

import io.reactivex.Single
import service.ConnectionHolder
import kotlin.reflect.KClass

/**
 * Sends the service's request and gives its body as the given type.
 */
interface LookupService : ConnectionHolder {
    fun <T : Any> lookup(type: KClass<T>): Single<T>
}
