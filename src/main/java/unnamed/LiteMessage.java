/*
 * Abstract message base with a cache of default instances, one per class, each built by reflection
 * once and then shared; subclasses expose their generated methods through invokeMethod.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Base of the lite messages: each type has one default instance. */
public abstract class LiteMessage {
    /**
     * ConcurrentHashMap keeps the cache usable from many threads, and computeIfAbsent runs the
     * builder at most once per class.
     */
    private static final Map<Class<?>, LiteMessage> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    /** Finds the type's default instance, made with its no-argument constructor on first use. */
    public static <T extends LiteMessage> T defaultInstanceOf(Class<T> messageType) {
        return messageType.cast(DEFAULT_INSTANCES.computeIfAbsent(messageType, type -> {
            try {
                // The type needs a no-argument constructor that newInstance can reach; a missing
                // or inaccessible one raises a ReflectiveOperationException, which becomes the
                // IllegalStateException below.
                return (LiteMessage) type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No default instance for " + type.getName(), e);
            }
        }));
    }

    /** Runs one of the message's generated methods, by number. */
    public abstract Object invokeMethod(int method, Object argument);
}
