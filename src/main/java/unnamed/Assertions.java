/*
 * Static helpers that always throw: fail throws AssertionError, and failNull throws
 * NullPointerException carrying the message.
 */
package unnamed;

public final class Assertions {
    private Assertions() {
    }

    public static void fail() {
        throw new AssertionError();
    }

    public static void failNull(String message) {
        throw new NullPointerException(message);
    }
}
