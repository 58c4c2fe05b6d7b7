/*
 * A process-wide flag that only turns on; volatile makes the write in initialize visible to every
 * thread that calls isInitialized.
 */
package unnamed;

public final class Startup {
    private static volatile boolean initialized;

    private Startup() {
    }

    public static void initialize() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
