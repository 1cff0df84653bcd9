/*
 * FIFO queue of ints stored in a power-of-two array used as a ring. add writes after tail, remove
 * reads at head, and both wrap around by masking with the length minus one. When the array is
 * full, add doubles it and lays the elements out from index 0. remove on an empty queue throws
 * NoSuchElementException.
 */
package app.adapters;

import java.util.NoSuchElementException;

public final class IntRingBuffer {
    public int head = 0;
    public int[] elements;
    /**
     * Works only because the length stays a power of two (16, 32, 64 and so on).
     */
    public int mask;
    public int size = 0;
    /**
     * Starts at -1 so the first add writes index 0, since (-1 + 1) & 15 = 0.
     */
    public int tail = -1;

    public IntRingBuffer() {
        int[] initial = new int[16];
        this.elements = initial;
        this.mask = initial.length - 1;
    }

    public final void add(int value) {
        int count = this.size;
        int[] current = this.elements;
        if (count == current.length) {
            int length = current.length << 1;
            // If doubling overflows int, the length turns negative and this branch throws.
            if (length >= 0) {
                int[] grown = new int[length];
                int oldLength = current.length;
                int start = this.head;
                int firstPart = oldLength - start;
                // Copies head to the end, then 0 to head - 1. With length 16 and head 10, old
                // slots 10..15 land at 0..5 and slots 0..9 land at 6..15.
                System.arraycopy(current, start, grown, 0, firstPart);
                System.arraycopy(this.elements, 0, grown, firstPart, this.head);
                this.head = 0;
                // The old array was full, so after the copy the last element sits at size - 1.
                this.tail = this.size - 1;
                this.elements = grown;
                this.mask = length - 1;
            } else {
                throw new IllegalStateException();
            }
        }
        int last = this.tail;
        int bitMask = this.mask;
        int next = (last + 1) & bitMask;
        this.tail = next;
        this.elements[next] = value;
        this.size++;
    }

    public final int remove() {
        int count = this.size;
        if (count != 0) {
            int[] current = this.elements;
            int value = current[this.head];
            // The old slot is not cleared; a later add simply overwrites it.
            this.head = (this.head + 1) & this.mask;
            this.size = count - 1;
            return value;
        }
        throw new NoSuchElementException();
    }
}
