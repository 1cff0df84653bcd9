/*
 * Zero-argument function object whose caseIndex selects what it builds from receiver. Case 0
 * creates a Store for a MessageBus after registering the bus's canonical file path in a shared
 * registry. Case 1 wraps a Component. Other indexes build theme settings from an active layout
 * coordinator's size, or return null.
 */
package datastore

import geometry.swapFloatHalves
import layout.LayoutCoordinator
import theme.ThemeSettings
import wrapper.ComponentWrapper
import java.io.File

class FileStoreFactory(
    val caseIndex: Int,
    val receiver: Any?,
) : () -> Any? {

    override operator fun invoke(): Any? {

        return when(caseIndex){

            0 -> {

                val value = receiver as MessageBus<Any?>
                val file = value.storage.fileProducer()
                // Resolving the canonical file makes different paths to the same file, such as one
                // containing "..", register as a single entry.
                val canonicalFile: File = file.canonicalFile

                // Only one store may be active for a given file at a time.
                synchronized(StoreRegistry.lock) {
                    val path: String = canonicalFile.absolutePath
                    val list: MutableSet<String> = StoreRegistry.activeFiles
                    // The check and the add run under one lock, so two threads cannot both claim
                    // the same path.
                    val isValueAdded: Boolean = path in list

                    if (isValueAdded) {
                        throw IllegalStateException(
                            "There are multiple DataStores active for the same file: $path. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
                        )
                    } else {
                        list.add(path)
                    }
                }

                val obj: StoreRegistry = value.storage

                // The pool is created only after the path is registered, so a duplicate store
                // throws before any pool exists.
                val clientPool: ClientPool = obj.clientPoolFactory.invoke(canonicalFile)

                Store(
                    canonicalFile,
                    obj.factory,
                    clientPool,
                    FileLockProvider(canonicalFile)
                )
            }

            1 -> {
                ComponentWrapper(receiver as Component)
            }

            else -> {
                val contentEquals = receiver as LayoutCoordinator
                val isVerified = contentEquals.node().isActive
                // An inactive node yields null instead of settings.
                val it = if (isVerified){contentEquals} else null

                if (it != null) {
                    ThemeSettings.create(
                        0L,
                        swapFloatHalves(it.size)
                    )
                } else {
                    null
                }
            }
        }
    }
}
