package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class UndeliveredElements {
    public static final void callUndeliveredElement(Function1 function1, Object obj, UndeliveredHandler undeliveredHandler) {
        // Passing null means any failure produces a fresh exception, and the handler runs only
        // when the callback threw.
        UndeliveredException callSafely = callSafely(function1, obj, null);
        if (callSafely != null) {
            ExceptionHandlers.handle(undeliveredHandler, callSafely);
        }
    }

    /**
     * On success, undeliveredException is returned unchanged. A throwable that is not its cause is
     * attached to it as suppressed; otherwise a new exception wraps the throwable.
     */
    public static final UndeliveredException callSafely(Function1 function1, Object obj, UndeliveredException undeliveredException) {
        try {
            function1.invoke(obj);
            return undeliveredException;
        } catch (Throwable th) {
            if (undeliveredException != null && undeliveredException.getCause() != th) {
                undeliveredException.addSuppressed(th);
                return undeliveredException;
            }
            return new UndeliveredException("Exception in undelivered element handler for " + obj, th);
        }
    }
}
