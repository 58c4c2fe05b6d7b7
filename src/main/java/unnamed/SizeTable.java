/*
 * Holds one camera's reference sizes: maps by format for the full range, 720p, 1440p and ultra,
 * plus single VGA, preview and record sizes, all stored by reference.
 */
package unnamed;

import android.util.Size;

import java.util.LinkedHashMap;
import java.util.Map;

/** A camera's reference sizes; the maps are keyed by image format. */
public final class SizeTable {
    /**
     * A LinkedHashMap iterates formats in insertion order, unlike the plain Map fields.
     */
    public final LinkedHashMap<Integer, Size> sizesById;
    public final Map<Integer, Size> sizes720;
    public final Map<Integer, Size> sizes1440;
    public final Size vgaSize;
    public final Size previewSize;
    public final Size recordSize;
    public final Map<Integer, Size> ultraSizesById;

    /**
     * Nothing is copied or checked, so later changes to the passed maps show through this table.
     */
    public SizeTable(LinkedHashMap<Integer, Size> sizesById, Map<Integer, Size> sizes720, Map<Integer, Size> sizes1440,
            Size vgaSize, Size previewSize, Size recordSize, Map<Integer, Size> ultraSizesById) {
        this.sizesById = sizesById;
        this.sizes720 = sizes720;
        this.sizes1440 = sizes1440;
        this.vgaSize = vgaSize;
        this.previewSize = previewSize;
        this.recordSize = recordSize;
        this.ultraSizesById = ultraSizesById;
    }
}
