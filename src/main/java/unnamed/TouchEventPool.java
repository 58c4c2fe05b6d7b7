/*
 * Fills a pooled touch event from a MotionEvent so that event objects are reused.
 */
package unnamed;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Objects;

public abstract class TouchEventPool {
    /**
     * Reuses an event from the pool when one is free, otherwise allocates one. It stores a private
     * copy of the MotionEvent, so the caller may recycle the original afterwards. The count is
     * reset to 0 so a reused object does not carry the previous event's count.
     */
    public static PooledMotionEvent obtainPooledEvent(String eventName, int viewTag, TouchTarget touchTarget, MotionEvent motionEvent, ArrayList pathTargets) {
        PooledMotionEvent pooledMotionEvent = (PooledMotionEvent) PooledMotionEvent.POOL.acquire();
        if (pooledMotionEvent == null) {
            pooledMotionEvent = new PooledMotionEvent();
        }
        // Checked before init reads the event time, so a null MotionEvent fails with
        // NullPointerException.
        Objects.requireNonNull(motionEvent);
        pooledMotionEvent.init(touchTarget.surfaceId, viewTag, motionEvent.getEventTime());
        pooledMotionEvent.name = eventName;
        pooledMotionEvent.event = MotionEvent.obtain(motionEvent);
        pooledMotionEvent.count = 0;
        pooledMotionEvent.target = touchTarget;
        pooledMotionEvent.pathTargets = pathTargets;
        return pooledMotionEvent;
    }
}
