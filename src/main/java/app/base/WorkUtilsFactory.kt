/*
 * Zero-argument factory that returns a new WorkUtils, typed as Any, on every call.
 */
package app.base

import app.storage.WorkUtils

object WorkUtilsFactory : () -> Any {
    override fun invoke(): Any = WorkUtils()
}
