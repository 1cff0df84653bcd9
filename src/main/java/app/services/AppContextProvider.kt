/*
 * Callers that need an activity must handle a null from provideActivity; the return type of
 * provideContext rules out null.
 */
package app.services

import android.app.Activity
import android.content.Context

/**
 * Gives the application context and the activity currently in front, if any.
 */
interface AppContextProvider {
    fun provideContext(): Context

    fun provideActivity(): Activity?
}
