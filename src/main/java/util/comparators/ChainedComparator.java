/*
 * Orders objects by several key selectors applied in turn, as in a multi-key sort.
 */
package util.comparators;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

public final class ChainedComparator implements Comparator {
    public final Function1[] comparators;

    public ChainedComparator(Function1[] comparators) {
        super();
        this.comparators = comparators;
    }

    /**
     * Compares both objects' keys with compareValues, where null sorts before non-null, and the
     * first nonzero result decides. For example, selectors by last name then age put two people
     * with the same last name in age order. An empty array, or keys that are all equal, yield 0.
     */
    @Override
    public int compare(Object first, Object second) {
        Function1[] selectors = this.comparators;
        int count = selectors.length;
        int index = 0;
        while(index < count) {
            Function1 selector = selectors[index];
            int result = ComparisonsKt.compareValues(((Comparable)selector.invoke(first)), ((Comparable)selector.invoke(second)));
            if(result == 0) {
                ++index;
            }
            else {
                return result;
            }
        }

        return 0;
    }
}
