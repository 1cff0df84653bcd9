/*
 * Contract for handing out an untyped ArrayList of items.
 */
package app.core2;

import java.util.ArrayList;

public interface ListSource {
    ArrayList getItems();
}
