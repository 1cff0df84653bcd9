/*
 * ValueType whose concrete subclasses compute their value in resolve().
 */
package ui.view;

public abstract class ValueResolver<T> extends ValueType<T> {
	public ValueResolver(boolean immediate) {
		super(immediate);
	}

	public abstract T resolve();
}
