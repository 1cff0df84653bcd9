/*
 * Builds the single instance eagerly in the companion object and returns it from every getInstance
 * call; the private constructor blocks all other instances.
 */
package component

/**
 * The child component the container's provider hands out (its kinds other than the
 * ListingStatusStore one): one instance, the same on every getInstance().
 */
class ChildComponent private constructor() {

    companion object {
        private val INSTANCE = ChildComponent()

        @JvmStatic
        fun getInstance(): ChildComponent = INSTANCE
    }
}
