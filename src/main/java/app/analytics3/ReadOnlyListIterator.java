/*
 * List iterator over a ReadOnlyList that moves a cursor between 0 and the size taken at
 * construction, reading elements through the list's get; add and set always throw
 * UnsupportedOperationException.
 */
package app.analytics3;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ReadOnlyListIterator extends BaseIterator implements ListIterator {
    /**
     * Index of the element next returns; previous returns the one at cursor - 1.
     */
    public int cursor;
    public final ReadOnlyList list;
    public final int size;

    public final Object get(int index) {
        return this.list.get(index);
    }

    public ReadOnlyListIterator(ReadOnlyList readOnlyList, int position) {
        int size = readOnlyList.size();
        // The start position is checked against the size, which is never refreshed; for example a
        // 3-element list started at 3 has hasNext false and previous returns element 2.
        Indexes.checkPosition(position, size);
        this.size = size;
        this.cursor = position;
        this.list = readOnlyList;
    }

    @Override
    @Deprecated
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            return get(this.cursor++);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            return get(--this.cursor);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int previousIndex() {
        return this.cursor - 1;
    }

    @Override
    @Deprecated
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
