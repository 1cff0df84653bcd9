/*
 * Fire-and-forget request contract reporting only completion or failure.
 */
package app.network

import io.reactivex.Completable
import service.ConnectionHolder

/**
 * A service that sends its request and only reports whether it went through.
 */
interface ApiService : ConnectionHolder {
    fun send(): Completable
}
