/*
 * Two two-argument callbacks selected by kind, with target supplying either an alignment axis or a
 * view model. Kind 0 turns a size and layout direction into an offset, and every other kind writes
 * a project flag into preferences.
 */
package app.callbacks

import app.actions2.BottomNavigationViewModel
import units.IntOffset
import units.IntSize
import units.LayoutDirection
import work.runtime.ColorConversions

class SwitchFunction2(@JvmField val kind: Int, @JvmField val target: Any?) : Function2<Any?, Any?, Any?> {

    @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "IMPLICIT_CAST_TO_UNIT_OR_ANY")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val others = p1 as IntSize
            p2 as LayoutDirection
            val packed = (others.packedValue and 0xffffffffL).toInt()
            // Only the low 32 bits of the size are aligned; the high half of the offset stays 0
            val aligned = (target as ColorConversions.Axis).align(packed).toLong() and 0xffffffffL
            // Example: if the low half of the size holds 100 and the axis aligns it to 40, the
            // offset carries 40 in its low half and 0 in its high half.
            IntOffset(aligned or (0L shl 32))
        }
        else -> {
            // p1 is the flag written to preferences; p2 must be an Int, but its value does not
            // affect the result.
            val hasProjects = p1 as kotlin.Boolean
            p2 as Int
            BottomNavigationViewModel.buildFlag
            (target as BottomNavigationViewModel).configProvider.preferences.setHasProjects(hasProjects)
            Unit
        }
    }
}
