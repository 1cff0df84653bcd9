/*
 * Wraps a single S2.s_2 value and exposes it as a Java field.
 */
package work.runtime

class WorkGenerationalIdHolder(
    @JvmField val workGenerationalId: S2.s_2
)
