/*
 * Reports whether a path matched, plus its captured parameters; the one-argument constructor
 * leaves the parameters empty and is used for failures.
 */
package app.route.match

data class PathMatchResult(
    val params: Map<String, String>,
    val matched: Boolean
) {
    constructor(matched: Boolean) : this(emptyMap(), matched)

    val parameters: Map<String, String>
        get() = params

    override fun hashCode(): Int = matched.hashCode() * 31 + params.hashCode()

    override fun toString(): String = "MatchResult(isMatch=$matched, params=$params)"
}
