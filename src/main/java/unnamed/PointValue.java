/*
 * An immutable pair of float coordinates, set in the constructor.
 */
package unnamed;

public final class PointValue {
    public final float x;
    public final float y;

    public PointValue(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
