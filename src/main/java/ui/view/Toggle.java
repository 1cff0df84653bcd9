/*
 * Mutable holder for a single boolean flag, false until set.
 */
package ui.view;

public final class Toggle {
   public boolean enabled;
}
