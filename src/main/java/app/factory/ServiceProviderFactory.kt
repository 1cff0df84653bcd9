/*
 * Creates services by key from the delegate's value: key 0 wraps a NetworkingFactory in
 * GslNetworkingHolder, key 1 builds a MessageProvider from ResourceStrings, and any other key,
 * such as 2 or -1, returns a new TimeService.
 */
package app.factory

import app.actions.ResourceStrings
import app.actions.TimeProvider
import app.messages.MessageProvider
import inject.DelegateProvider
import javax.inject.Provider
import networking.GslNetworkingHolder
import networking2.NetworkingFactory
import timing.TimeService

class ServiceProviderFactory(owner: Any?, val delegateProvider: DelegateProvider, val key: Int) : Provider<Any> {

    override fun get(): Any {
        if (key == 0) {
            val factory = (delegateProvider.get() as NetworkingFactory)
            return GslNetworkingHolder(factory)
        }
        if (key != 1) {
            (delegateProvider.get() as TimeProvider)
            return TimeService()
        }
        val strings = (delegateProvider.get() as ResourceStrings)
        return MessageProvider(strings)
    }
}
