/*
 * fail always throws IllegalStateException with the message; error logs the message and throwable
 * under the ReactNative tag and returns.
 */
package unnamed;

import android.util.Log;

public final class Diagnostics {
    private Diagnostics() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void error(String message, Throwable throwable) {
        Log.e(Logs.TAG, message, throwable);
    }
}
