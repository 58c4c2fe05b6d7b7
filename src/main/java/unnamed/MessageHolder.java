/*
 * Holds a PresentOptional by reference, so the wrapper, not this holder, carries the payload.
 */
package unnamed;

/** A message whose payload sits in an optional wrapper. */
public final class MessageHolder {
    public final PresentOptional wrapper;

    public MessageHolder(PresentOptional wrapper) {
        this.wrapper = wrapper;
    }
}
