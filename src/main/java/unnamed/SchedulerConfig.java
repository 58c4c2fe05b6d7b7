/*
 * Holds the time source and one PolicyWindow per priority; the map is kept by reference, and a
 * priority missing from it has no window.
 */
package unnamed;

import java.util.Map;

public final class SchedulerConfig {
    public final TimeSource timeSource;
    public final Map<JobPriority, PolicyWindow> windows;

    public SchedulerConfig(TimeSource timeSource, Map<JobPriority, PolicyWindow> windows) {
        this.timeSource = timeSource;
        this.windows = windows;
    }
}
