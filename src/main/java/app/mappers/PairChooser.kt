/*
 * Wraps one two-argument function whose fixed integer kind picks one of three behaviours. Kind 0
 * saves a list of annotated-text ranges through the range saver. Kind 1 combines a lock state with
 * an unlocked flag. Any other kind decides whether a date may proceed under a window's include and
 * exclude rules. Each branch casts its untyped arguments to the types it needs, so passing the
 * wrong pair for the kind throws ClassCastException.
 */
package app.mappers

import app.automation2.Window
import app.automation2.WindowResult
import app.lock.Lock
import app.mapping.MappingContext
import java.util.Date
import java.util.TimeZone
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class PairChooser(
    @JvmField val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(
        context: Any?,
        value: Any?,
    ): Any? =
        when (kind) {
            0 -> {
                val scope = context as MappingContext
                val ranges = value as List<*>
                // The output is presized to the input, and each range is saved in order, so output
                // index i matches input range i; an empty list yields an empty list.
                val saved = ArrayList<Any?>(ranges.size)
                for (index in ranges.indices) {
                    saved.add(StateSavers.save(ranges[index] as AnnotatedText.Range, StateSavers.rangeSaver, scope))
                }
                saved
            }
            1 -> {
                val lockState = context as Lock.LockState
                val unlocked = value as Boolean
                // True only when the state is exactly UNLOCKED and the flag is also true.
                lockState == Lock.LockState.UNLOCKED && unlocked
            }
            else -> {
                val window = context as Window
                val date = value as Date
                val zone = TimeZone.getDefault()
                // An active exclusion delays until it ends
                val exclusion =
                    window.exclude
                        ?.mapNotNull { it.occurrence(date, zone) }
                        ?.filter { it.contains(date) }
                        ?.minByOrNull { it.end }
                // Among the exclusions that contain the date, the one ending soonest sets the
                // delay, floored at one second: an exclusion ending 500 ms after the date gives
                // Retry(1s), while one ending 90 s later gives Retry(90s).
                if (exclusion != null) {
                    WindowResult.Retry(
                        maxOf(
                            1.toDuration(DurationUnit.SECONDS),
                            (exclusion.end.time - date.time).toDuration(DurationUnit.MILLISECONDS),
                        ),
                    )
                } else {
                    // Outside the earliest inclusion, wait until it starts
                    val inclusion =
                        window.include
                            ?.mapNotNull { it.occurrence(date, zone) }
                            ?.minByOrNull { it.start }
                    // A missing or empty include list gives null and falls through to Success.
                    // Only the occurrence with the earliest start is checked, and if that start is
                    // already behind the date the negative gap is floored to one second.
                    if (inclusion != null && !inclusion.contains(date)) {
                        WindowResult.Retry(
                            maxOf(
                                1.toDuration(DurationUnit.SECONDS),
                                (inclusion.start.time - date.time).toDuration(DurationUnit.MILLISECONDS),
                            ),
                        )
                    } else {
                        WindowResult.Success
                    }
                }
            }
        }
}
