/*
 * Registers views for activity results and forwards each result to the views that are registered.
 */
package app.base

import android.content.Intent

/**
 * Hands activity results on to the views registered for them.
 */
interface ActivityResultDispatcher
{
    // data is null when the finished activity returned no intent.
    fun dispatchActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun addListener(listener: BaseViewModelView<*>)

    fun removeListener(listener: BaseViewModelView<*>)
}
