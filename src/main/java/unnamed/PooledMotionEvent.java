/*
 * A mutable touch event record reused through a shared pool of three; init sets only the surface,
 * view tag and timestamp, so the other fields keep whatever the last use left in them.
 */
package unnamed;

import android.view.MotionEvent;

import java.util.ArrayList;

/** A touch event that is taken from POOL and given back to it once dispatched. */
public final class PooledMotionEvent {
    /**
     * With capacity three, a fourth release while three objects are already held is refused.
     */
    public static final Pool POOL = new Pool(3);

    public int surfaceId;
    public int viewTag;
    public long timestamp;
    public String name;
    public MotionEvent event;
    public int count;
    public TouchTarget target;
    public ArrayList pathTargets;

    public void init(int surfaceId, int viewTag, long timestamp) {
        this.surfaceId = surfaceId;
        this.viewTag = viewTag;
        this.timestamp = timestamp;
    }

    /** Keeps up to its size of released objects; acquire gives null when it holds none. */
    public static final class Pool {
        private final Object[] free;
        private int size;

        public Pool(int capacity) {
            free = new Object[capacity];
        }

        public synchronized Object acquire() {
            if (size == 0) {
                return null;
            }
            // Pops from the top, so the last object released is the first one acquired; clearing
            // the slot drops the pool's reference.
            Object taken = free[--size];
            free[size] = null;
            return taken;
        }

        /**
         * Returns false when full, as for a fourth release with three held; the same object
         * released twice is stored twice.
         */
        public synchronized boolean release(Object instance) {
            if (size == free.length) {
                return false;
            }
            free[size++] = instance;
            return true;
        }
    }
}
