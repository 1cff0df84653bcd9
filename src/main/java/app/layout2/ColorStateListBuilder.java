/*
 * Collects color and state-set pairs in two parallel lists and turns them into a ColorStateList.
 */
package app.layout2;

import android.content.res.ColorStateList;

import java.util.ArrayList;

public final class ColorStateListBuilder {

    public static final int[] EMPTY_STATE = new int[0];

    public final ArrayList<Integer> colors = new ArrayList<>();

    /**
     * Each add appends to both lists, so index i of colors always pairs with index i of stateSets.
     */
    public final ArrayList<int[]> stateSets = new ArrayList<>();

    /**
     * ColorStateList uses the first entry whose state set matches, and the empty set matches every
     * state, so a default added before any state colors hides them.
     */
    public final void addDefaultColor(final int color) {
        colors.add(color);
        stateSets.add(EMPTY_STATE);
    }

    public final void addStateColor(final int[] stateSet, final int color) {
        colors.add(color);
        stateSets.add(stateSet);
    }

    public final ColorStateList build() {
        final int[][] states = new int[stateSets.size()][];
        for (int i = 0; i < stateSets.size(); i++) {
            states[i] = stateSets.get(i);
        }
        final int[] colorArray = new int[colors.size()];
        for (int i = 0; i < colors.size(); i++) {
            colorArray[i] = colors.get(i);
        }
        return new ColorStateList(states, colorArray);
    }
}
