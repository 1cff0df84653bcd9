/*
 * Applies to a value one of several behaviours, chosen by kind.
 */
package mappers

/**
 * Shared function over a target; the kind selects what it does.
 *  3 -> ConsentStatusProvider: a launch status from its listener list passes on unchanged.
 */
class ConsentFunction(
    val kind: Int,
    val target: Any,
) : Function1<Any?, Any?> {

    /**
     * Every kind, 3 included, returns the value unchanged.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        else -> value
    }
}
