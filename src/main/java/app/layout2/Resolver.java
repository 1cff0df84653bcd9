/*
 * Single-method contract that maps a text string to a ResolvedItem.
 */
package app.layout2;

public interface Resolver {
    ResolvedItem resolve(String text);
}
