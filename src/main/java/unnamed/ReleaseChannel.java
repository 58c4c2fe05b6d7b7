/*
 * STABLE is the only channel, so its ordinal is 0.
 */
package unnamed;

/** The release channels; the ordinal picks the feature flag set at start-up. */
public enum ReleaseChannel {
    STABLE
}
