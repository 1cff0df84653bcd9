/*
 * Fans each log call out to an ordered list of LogTree listeners, tagged with a fixed level
 * number: 1 for log, 2 for info, 3 for warning and 5 for error. Trees are registered through
 * isLoggable. Every dispatch walks the trees in registration order until one rejects the level.
 */
package app.core2

import app.logging.CrashlyticsTree
import app.logging.LogTree

class Logger2 : LogSink {
    /**
     * Registration order matters, because dispatch stops at the first tree that rejects a level,
     * and trees after it never receive the call.
     */
    private val listeners = ArrayList<LogTree>()

    override fun getLevel(): Int {
        return 1
    }

    /**
     * Adds the tree unless an equal one is already listed, and returns true only when it was
     * added, so registering the same tree twice returns false.
     */
    override fun isLoggable(tree: CrashlyticsTree): Boolean {
        val list = listeners
        if (!list.contains(tree)) {
            list.add(tree)
            return true
        }
        return false
    }

    override fun logError(message: String, tag: String?, function: String, line: Int, throwable: Throwable?) {
        for (tree in listeners) {
            // Stop dispatching at the first tree that does not accept this level
            if (!tree.isEnabled(5)) {
                break
            }
            tree.write(5, message, tag, function, line, throwable)
        }
    }

    override fun logInfo(message: String?, line: Int, tag: String?, function: String) {
        for (tree in listeners) {
            if (!tree.isEnabled(2)) {
                break
            }
            tree.write(2, message, tag, function, line, null)
        }
    }

    override fun logWarning(message: String, line: Int, tag: String?, function: String) {
        for (tree in listeners) {
            if (!tree.isEnabled(3)) {
                break
            }
            tree.write(3, message, tag, function, line, null)
        }
    }

    override fun log(message: String?, line: Int, tag: String?, function: String) {
        for (tree in listeners) {
            if (!tree.isEnabled(1)) {
                break
            }
            tree.write(1, message, tag, function, line, null)
        }
    }
}
