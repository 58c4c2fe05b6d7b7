/*
 * Conditions a job may need before it runs, as collected in PolicyWindow.flags.
 */
package unnamed;

public enum JobFlag {
    NETWORK_UNMETERED,
    DEVICE_IDLE
}
