/*
 * Kind 0 returns the value cast to BaseApplication; any other kind inverts a ToggleState's flipped
 * value and returns Unit.
 */
package app.base

import app.ui.ToggleState

class SwitchAction(val kind: Int, val value: Any) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> value as BaseApplication
        else -> (value as ToggleState).run {
                    flipped.value = !flipped.value
                }
    }
}
