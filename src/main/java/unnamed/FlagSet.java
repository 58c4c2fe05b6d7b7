/*
 * Holds only a variant number, set once in the constructor.
 */
package unnamed;

/** A feature flag set for a non-default channel, by variant. */
public final class FlagSet {
    public final int variant;

    public FlagSet(int variant) {
        this.variant = variant;
    }
}
