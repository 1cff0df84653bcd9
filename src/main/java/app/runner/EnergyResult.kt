/*
 * toString returns key, so the result prints as its name.
 */
package app.runner

/**
 * A result handed to a runner, named by [key] in the runner's log line.
 */
class EnergyResult(@JvmField val key: String) {

    override fun toString(): String = key
}
