/*
 * Pairs a stream category with a size class and resolution options, and holds the shared tables
 * used to pick them: which format gives which category, and which size classes have an exact size.
 */
package unnamed;

import android.graphics.ImageFormat;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** A camera surface's category and size class. */
public final class CameraResolution {
    public static final ResolutionOptions DEFAULT_OPTIONS = new ResolutionOptions();
    /** The category of each image format; any other format is PRIV. */
    public static final Map<Integer, CameraCategory> CATEGORY_BY_ID = Map.of(
            ImageFormat.YUV_420_888, CameraCategory.YUV,
            ImageFormat.JPEG, CameraCategory.JPEG,
            ImageFormat.RAW_SENSOR, CameraCategory.RAW);
    /** The size classes that a feature combination table matches by exact size. */
    public static final List<SizeType> SIZE_TYPES = Arrays.asList(SizeType.S720P_16_9, SizeType.S1440P_4_3);

    public final CameraCategory category;
    public final SizeType sizeType;
    public final ResolutionOptions options;

    /**
     * Stores its arguments as given; none is checked for null.
     */
    public CameraResolution(CameraCategory category, SizeType sizeType, ResolutionOptions options) {
        this.category = category;
        this.sizeType = sizeType;
        this.options = options;
    }
}
