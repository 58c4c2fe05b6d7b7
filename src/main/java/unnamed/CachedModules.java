/*
 * Static holder for the lifecycle listener list; null means not yet built, and tests set it back
 * to null.
 */
package unnamed;

import java.util.List;

public final class CachedModules {
    /** The application lifecycle listeners, built once and shared by every later call. */
    public static List<Object> listeners;

    private CachedModules() {
    }
}
