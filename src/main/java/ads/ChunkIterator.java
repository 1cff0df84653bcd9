/*
 * Splits a string into successive pieces of up to 4000 characters, cutting each piece lazily in
 * hasNext and handing it out in next. A state field records whether a piece is ready, still has to
 * be cut, is being cut, or the text is used up. position marks where the next piece starts and
 * becomes -1 after the last one. next relies on hasNext to fill current and then resets the state
 * so the following call cuts a new piece.
 */
package ads;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ChunkIterator implements Iterator {
    public final String text;
    /**
     * Holds the piece found by hasNext until next returns it and sets it back to null.
     */
    public String current;
    /**
     * 1 means a piece is waiting in current, 2 means the next piece must be cut, 3 means the text
     * is exhausted, and 4 means a cut is in progress.
     */
    public int state = 2;
    public int position = 0;
    /**
     * Counts the pieces still allowed; when it reaches 1, the piece taken runs to the end of the
     * text.
     */
    public int remaining = Integer.MAX_VALUE;

    public ChunkIterator(String text) {
        this.text = text;
    }

    @Override
    public final boolean hasNext() {
        int stateValue = this.state;
        if (stateValue == 4) {
            throw new IllegalStateException();
        }
        int ordinal = stateValue - 1;
        String chunk = null;
        if (stateValue == 0) {
            throw null;
        }
        boolean result = true;
        // State 1 leaves result true without cutting again, so repeated hasNext calls skip no
        // piece; state 3 falls through to false.
        if (ordinal != 0) {
            if (ordinal != 2) {
                // State 4 stays set while the loop runs, so a reentrant call throws
                // IllegalStateException.
                this.state = 4;
                int start = this.position;
                // Split the text into pieces of at most 4000 characters
                while (true) {
                    int end = this.position;
                    if (end == -1) {
                        this.state = 3;
                        break;
                    }
                    end += 4000;
                    String source = this.text;
                    // For a 9000-character text the pieces are [0,4000) and [4000,8000); then
                    // 12000 passes the length, so the last piece is [8000,9000).
                    if (end >= source.length()) {
                        end = -1;
                    }
                    int limit;
                    if (end == -1) {
                        limit = source.length();
                        this.position = -1;
                        end = -1;
                    } else {
                        this.position = end;
                        limit = end;
                    }
                    if (end == start) {
                        end++;
                        this.position = end;
                        if (end > source.length()) {
                            this.position = -1;
                        }
                        continue;
                    }
                    if (start < limit) {
                        source.charAt(start);
                    }
                    if (start < limit) {
                        source.charAt(limit - 1);
                    }
                    int left = this.remaining;
                    if (left == 1) {
                        limit = source.length();
                        this.position = -1;
                        if (limit > start) {
                            source.charAt(limit - 1);
                        }
                    } else {
                        this.remaining = left - 1;
                    }
                    // An empty text still yields one empty piece, since 4000 exceeds length 0 and
                    // limit is 0; the next hasNext then returns false.
                    chunk = source.subSequence(start, limit).toString();
                    break;
                }
                this.current = chunk;
                if (this.state != 3) {
                    this.state = 1;
                    return true;
                }
            }
            result = false;
        }
        return result;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            // Resetting to state 2 makes the next hasNext cut a fresh piece instead of reporting
            // the same one again.
            this.state = 2;
            String str = this.current;
            this.current = null;
            return str;
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
