/*
 * Wraps a ByteBuffer in a nested Buffer holder; the buffer is kept by reference, so its position
 * and contents stay shared with the caller.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class ByteBufferPayload {
    public final Buffer buffer;

    public ByteBufferPayload(ByteBuffer data) {
        this.buffer = new Buffer(data);
    }

    public static final class Buffer {
        public final ByteBuffer data;

        Buffer(ByteBuffer data) {
            this.data = data;
        }
    }
}
