/*
 * Stores a weak reference to the provider's context in AppContextHolder when the provider is
 * created.
 */
package com.melvotec.networking.provider

import app.provider.EmptyContentProvider
import networking2.AppContextHolder

import java.lang.ref.WeakReference

class NetworkingContentProvider : EmptyContentProvider(){
    override fun onCreate(): Boolean {
        AppContextHolder.apply {
            contextRef = WeakReference(context)
        }
        return false
    }
}
