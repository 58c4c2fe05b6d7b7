/*
 * Holds only a version number, set once in the constructor.
 */
package unnamed;

public final class TimeSource {
    public final int version;

    public TimeSource(int version) {
        this.version = version;
    }
}
