/*
 * area multiplies width by height, so 1920 by 1440 gives 2764800.
 */
package unnamed;

import android.util.Size;

public final class SizeUtils {
    private SizeUtils() {
    }

    public static int area(Size size) {
        return size.getWidth() * size.getHeight();
    }
}
