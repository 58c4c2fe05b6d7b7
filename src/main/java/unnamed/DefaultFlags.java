/*
 * Holds only a variant number; AppTest expects variant 0 as the flag provider after start-up.
 */
package unnamed;

/** The default feature flag set, by variant. */
public final class DefaultFlags {
    public final int variant;

    public DefaultFlags(int variant) {
        this.variant = variant;
    }
}
