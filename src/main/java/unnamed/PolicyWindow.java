/*
 * Stores the window fields for one priority as given; the flags set is kept by reference, so
 * changing it later changes this window.
 */
package unnamed;

import java.util.Set;

/** When a job of one priority may run: its delay, its longest delay and the flags it needs. */
public final class PolicyWindow {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set<JobFlag> flags;

    public PolicyWindow(long delta, long maxAllowedDelay, Set<JobFlag> flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }
}
