/*
 * Keeps the given array by reference without copying; ValueIterator reads it directly.
 */
package unnamed;

/** A fixed array of values, walked with ValueIterator. */
public final class ValueArray {
    final Object[] values;

    public ValueArray(Object[] values) {
        this.values = values;
    }
}
