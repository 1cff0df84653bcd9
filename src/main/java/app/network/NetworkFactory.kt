/*
 * Declares a Single-returning create for a given class and a Maybe-returning createForObject.
 */
package app.network

import autosuggest.AutoSuggestService
import io.reactivex.Maybe
import io.reactivex.Single
import kotlin.reflect.KClass

/**
 * Sends the service's request and gives its deserialized body.
 */
interface NetworkFactory : AutoSuggestService {
    fun create(type: KClass<Any>): Single<Any>

    fun createForObject(): Maybe<Any>
}
