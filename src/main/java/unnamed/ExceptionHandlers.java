/*
 * Passes a throwable to the given UndeliveredHandler; a null handler throws NullPointerException.
 */
package unnamed;

public final class ExceptionHandlers {
    private ExceptionHandlers() {
    }

    public static void handle(UndeliveredHandler handler, Throwable throwable) {
        handler.handleException(throwable);
    }
}
