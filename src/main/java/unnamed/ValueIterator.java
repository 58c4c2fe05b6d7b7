/*
 * Walks a ValueArray from a start index to its end and throws NoSuchElementException past the end.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ValueIterator implements Iterator<Object> {
    private int index;
    private final ValueArray array;

    /**
     * A start at or past the length gives an empty walk; a negative start makes next throw
     * ArrayIndexOutOfBoundsException.
     */
    public ValueIterator(int start, ValueArray array) {
        this.index = start;
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return index < array.values.length;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return array.values[index++];
    }
}
