package ui.search;

import com.google.android.material.search.SearchBar;

/**
 * Utility methods for manipulating SearchBar properties.
 */
public final class SearchBarUtils {

    /**
     * Sets the extra horizontal offsets used to define handwriting bounds.
     */
    public static void applyHandwritingOffsets(SearchBar searchBar, float left, float right) {
        // Only the horizontal offsets are set; the top and bottom offsets are always zero.
        searchBar.setHandwritingBoundsOffsets(left, 0.0f, right, 0.0f);
    }
}
