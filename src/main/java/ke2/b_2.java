/*
 * Read-only iterator walking an array from index 0 to its length; remove always throws.
 */
package ke2;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class b_2<T> implements Iterator<T>, cg.a_2 {
    public int b;
    public final T[] a;

    public b_2(T[] array) {
        l_2.g(array, "array");
        this.a = array;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        if (this.b < this.a.length) {
            return true;
        }
        return false;
    }

    @Override // java.util.Iterator
    public final T next() {
        try {
            T[] array = this.a;
            // b advances before the read and an out-of-range read steps it back, so for a
            // 2-element array a third next() leaves b at 2 and throws NoSuchElementException.
            int index = this.b;
            this.b = index + 1;
            return array[index];
        } catch (ArrayIndexOutOfBoundsException e) {
            this.b--;
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
