/*
 * Holds the ReactNative log tag shared by CrashReporter and Diagnostics, and logs warnings under
 * it.
 */
package unnamed;

import android.util.Log;

public final class Logs {
    static final String TAG = "ReactNative";

    private Logs() {
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
