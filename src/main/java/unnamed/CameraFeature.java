/*
 * Names the camera features this code knows; FEATURE_COMBINATION_TABLE is the only one.
 */
package unnamed;

public enum CameraFeature {
    FEATURE_COMBINATION_TABLE
}
