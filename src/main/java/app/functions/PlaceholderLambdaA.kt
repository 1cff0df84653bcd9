/*
 * Function object whose invoke ignores its input and always throws NullPointerException.
 */
package app.functions

internal object PlaceholderLambdaA : (Input) -> Any? {
    override fun invoke(value: Input): Any? {
        throw NullPointerException()
    }
}
