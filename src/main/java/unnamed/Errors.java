/*
 * Builds the error for an unexpected lifecycle listener without throwing it.
 */
package unnamed;

import java.util.Iterator;

public final class Errors {
    private Errors() {
    }

    public static IllegalStateException unexpectedListener(Iterator<?> listeners) {
        // next() consumes the listener it names, and throws NoSuchElementException if none is
        // left.
        return new IllegalStateException("Unexpected application lifecycle listener: " + listeners.next());
    }
}
