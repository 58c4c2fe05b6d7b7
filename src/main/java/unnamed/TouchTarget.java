/*
 * Immutable: the surface id is fixed when the target is built.
 */
package unnamed;

/** The view that a touch lands on, by its surface. */
public final class TouchTarget {
    public final int surfaceId;

    public TouchTarget(int surfaceId) {
        this.surfaceId = surfaceId;
    }
}
