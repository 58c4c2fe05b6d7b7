/*
 * Size classes from VGA to NOT_SUPPORT; only S720P_16_9 and S1440P_4_3 carry a size, and the rest
 * carry null, so reading their size needs a null check.
 */
package unnamed;

import android.util.Size;

/** The size classes of a camera surface; the fixed ones carry their exact size. */
public enum SizeType {
    VGA(null),
    S720P_16_9(new Size(1280, 720)),
    PREVIEW(null),
    S1440P_4_3(new Size(1920, 1440)),
    RECORD(null),
    MAXIMUM(null),
    ULTRA_MAXIMUM(null),
    NOT_SUPPORT(null);

    public final Size size;

    SizeType(Size size) {
        this.size = size;
    }
}
