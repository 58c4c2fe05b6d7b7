/*
 * Runs an undelivered-element callback and collects any failure into one exception.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class UndeliveredElements {
    /**
     * Passes null as the earlier exception, so any throw creates a fresh UndeliveredException,
     * which goes to ExceptionHandlers.handle; a clean call does nothing.
     */
    public static final void callUndeliveredElement(Function1 onUndeliveredElement, Object element, UndeliveredHandler undeliveredHandler) {
        UndeliveredException exception = callSafely(onUndeliveredElement, element, null);
        if (exception != null) {
            ExceptionHandlers.handle(undeliveredHandler, exception);
        }
    }

    /**
     * If the callback throws and an earlier exception is given whose cause is not the same
     * throwable, the new throwable is added as suppressed and the earlier exception is returned.
     * Otherwise the throwable is wrapped in a new exception.
     */
    public static final UndeliveredException callSafely(Function1 onUndeliveredElement, Object element, UndeliveredException undeliveredException) {
        try {
            onUndeliveredElement.invoke(element);
            return undeliveredException;
        } catch (Throwable throwable) {
            if (undeliveredException != null && undeliveredException.getCause() != throwable) {
                undeliveredException.addSuppressed(throwable);
                return undeliveredException;
            }
            return new UndeliveredException("Exception in undelivered element handler for " + element, throwable);
        }
    }
}
