/*
 * Single-method generic supplier whose create returns a value of type T.
 */
package app.layout2;

@FunctionalInterface
public interface Factory<T> {
    T create();
}
