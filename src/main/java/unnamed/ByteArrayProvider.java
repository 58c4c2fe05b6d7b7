/*
 * Produces a BufferSource of bytes from a raw BufferSource, guided by ExtractionOptions.
 */
package unnamed;

public interface ByteArrayProvider {
    BufferSource extractBytes(BufferSource rawBytes, ExtractionOptions options);
}
