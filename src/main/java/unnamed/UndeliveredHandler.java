/*
 * ExceptionHandlers.handle forwards failures to an implementation of this interface.
 */
package unnamed;

/** Takes the failures of undelivered element handlers. */
public interface UndeliveredHandler {
    void handleException(Throwable throwable);
}
