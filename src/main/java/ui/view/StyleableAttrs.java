/*
 * Three shared constant arrays of attribute ids; callers must not modify their contents.
 */
package ui.view;

public final class StyleableAttrs {
   public static final int[] toolbarAttrs = new int[]{16842755, 2130968581, 2130969112, 2130969113, 2130970275};
   public static final int[] itemAttrs = new int[]{2130969859};
   public static final int[] chipAttrs = new int[]{2130969384};
}
