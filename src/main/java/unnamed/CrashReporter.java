/*
 * Logs start-up failures under the shared ReactNative tag; fail always throws
 * IllegalStateException instead of returning.
 */
package unnamed;

import android.util.Log;

/** Reports start-up failures. */
public final class CrashReporter {
    private CrashReporter() {
    }

    public static void report(Throwable throwable) {
        Log.e(Logs.TAG, "Start-up failed", throwable);
    }

    public static void fail() {
        throw new IllegalStateException("Unknown release channel");
    }
}
