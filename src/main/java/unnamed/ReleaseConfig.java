/*
 * Global holder of the current channel; it is null until start-up sets it, and tests reset it to
 * null.
 */
package unnamed;

public final class ReleaseConfig {
    /** The channel this process runs on, set once at start-up. */
    public static ReleaseChannel channel;

    private ReleaseConfig() {
    }
}
