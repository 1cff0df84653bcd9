package ui.dialog

/**
 * Shared action for item indexes that ignores the index it receives.
 */
object DialogIndexAction : (Int) -> Unit {
    override fun invoke(which: Int) {
    }
}
