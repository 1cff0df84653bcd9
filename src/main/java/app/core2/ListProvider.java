/*
 * ListSource backed by a public list; getItems returns that same instance, so changes made by any
 * caller are seen by all.
 */
package app.core2;

import java.util.ArrayList;

public final class ListProvider implements ListSource {
   public final ArrayList items = new ArrayList();

   @Override
   public ArrayList getItems() {
      return this.items;
   }
}
