/*
 * An OptionalResult that holds a value; the value itself may still be null.
 */
package unnamed;

public final class PresentOptional implements OptionalResult {
    public final Object value;

    public PresentOptional(Object value) {
        this.value = value;
    }
}
