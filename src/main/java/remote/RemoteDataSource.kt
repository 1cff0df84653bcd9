/*
 * Exposes a single Android Context to its users.
 */
package remote

import android.content.Context

/**
 * The context the remote repository works from.
 */
interface RemoteDataSource {
    val context: Context
}
