package app.measurement.core

import buttons.ButtonType
import buttons.ButtonTypes
import com.google.android.gms.internal.measurement.H4_2
import com.google.android.gms.internal.measurement.I4_2
import com.google.android.gms.internal.measurement.l5_2
import com.google.android.gms.internal.measurement.m5_2
import providers.VesselSelectionExport
import resolution.ResolvedAction

/**
 * Resolves value on each read from one of two shared stores chosen by kind; nothing is cached.
 */
class ActionResolver(@JvmField val kind: Int) : VesselSelectionExport {
    override val value: Any
        get() = when (kind) {
            // Kind 2 reads through l5_2; every other kind, including 1, reads H4_2 and narrows the
            // result to Int.
            2 -> {
                (m5_2.b.get() as l5_2).h()
            }
            else -> {
                (I4_2.b.get() as H4_2).H().toInt()
            }
        }

    companion object {
        /**
         * Returns a new resolver of kind 1; [source] is only required to be non-null.
         */
        @JvmStatic
        fun createDefault(source: ActionResolver): ActionResolver {
            // The argument is ignored; the result always has kind 1.
            return ActionResolver(1)
        }

        /**
         * Maps the first of [types] that is a supported button type to a [ResolvedAction].
         */
        @JvmStatic
        fun resolveAction(
            types: List<ButtonType>
        ): ResolvedAction =
            types.firstOrNull { it in ButtonTypes.supported }?.let { type ->
                when (type.ordinal) {
                    // Only the first supported type counts; ordinal 4 maps to DISMISS, 5 to FIRST,
                    // any other ordinal to NONE, as does an empty list.
                    4 -> ResolvedAction.DISMISS
                    5 -> ResolvedAction.FIRST
                    else -> ResolvedAction.NONE
                }
            } ?: ResolvedAction.NONE
    }
}
