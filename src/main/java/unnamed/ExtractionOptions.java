/*
 * Options passed to ByteArrayProvider.extractBytes; this class holds no fields.
 */
package unnamed;

public final class ExtractionOptions {
}
