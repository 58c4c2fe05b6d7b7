/*
 * Converts a point value at an index to PointF and other values to arrays, and reports its return
 * type as an ArgumentType.
 */
package unnamed;

import android.graphics.PointF;

/** Converts native values to what the JS side reads. */
public interface PointConverter {
    PointF toPointF(PointValue pointValue, int index);

    Object toWritableArray(Object value);

    ArgumentType getReturnType();
}
