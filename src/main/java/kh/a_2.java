/*
 * ArrayList of j_2 that is also an i_2; contains, indexOf, lastIndexOf and remove answer not found
 * (false or -1) for any argument that is not a j_2, null included, before consulting the list.
 */
package kh;

import java.util.ArrayList;

public final class a_2 extends ArrayList<j_2> implements i_2 {
    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof j_2)) {
            return false;
        }
        return super.contains((j_2) obj);
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof j_2)) {
            return -1;
        }
        return super.indexOf((j_2) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof j_2)) {
            return -1;
        }
        return super.lastIndexOf((j_2) obj);
    }

    @Override
    public final boolean remove(Object obj) {
        if (!(obj instanceof j_2)) {
            return false;
        }
        return super.remove((j_2) obj);
    }

    /**
     * The capacity only presizes storage; the list starts empty.
     */
    public a_2(int initialCapacity) {
        super(initialCapacity);
    }
}
