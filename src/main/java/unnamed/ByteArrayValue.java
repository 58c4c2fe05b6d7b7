/*
 * A BufferSource over a byte array; get returns the held array itself, not a copy.
 */
package unnamed;

public final class ByteArrayValue implements BufferSource {
    private final byte[] data;

    public ByteArrayValue(byte[] data) {
        this.data = data;
    }

    @Override
    public byte[] get() {
        return data;
    }
}
