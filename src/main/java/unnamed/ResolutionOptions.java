/*
 * Carries no fields; CameraResolution.DEFAULT_OPTIONS is one shared instance.
 */
package unnamed;

public final class ResolutionOptions {
}
