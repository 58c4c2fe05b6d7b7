/*
 * Something that hands back its buffer contents as an untyped object through get.
 */
package unnamed;

public interface BufferSource {
    Object get();
}
