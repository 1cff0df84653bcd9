package app.resource

/**
 * A loaded value with its state: the data once loaded, the error once failed.
 */
data class Resource<T>(
    @JvmField val status: ProjectState,
    @JvmField val data: T?,
    @JvmField val error: Throwable?
)
