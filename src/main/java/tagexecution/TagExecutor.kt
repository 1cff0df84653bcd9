/*
 * Declares a single callback that receives a tag's data map or null.
 */
package tagexecution

/**
 * A custom tag of the tag container: it is run with the tag's data, which may be null.
 */
interface TagExecutor {
    fun execute(data: Map<String, Any>?)
}
