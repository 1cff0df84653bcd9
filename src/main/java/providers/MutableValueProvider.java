/*
 * Joins the writer and provider contracts; both declare the same getKey, so one method satisfies
 * both.
 */
package providers;

public interface MutableValueProvider<T> extends ValueWriter<T>, ValueProvider<T>
{
}
