/*
 * ZiplineFlow that also exposes its current value through getValue.
 */
package zipline.bridge;

public interface ValueFlow<T> extends ZiplineFlow<T> {
	T getValue();
}
