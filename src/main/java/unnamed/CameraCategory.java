/*
 * Four stream categories; CameraResolution.CATEGORY_BY_ID maps image formats onto YUV, JPEG and
 * RAW.
 */
package unnamed;

/** The kind of output stream a camera surface takes, by its image format. */
public enum CameraCategory {
    PRIV,
    YUV,
    JPEG,
    RAW
}
