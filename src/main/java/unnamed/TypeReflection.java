package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/** Kotlin class descriptors for Java classes, created once per class. */
public final class TypeReflection {
    public static final TypeReflection FACTORY = new TypeReflection();
    private static final Map<Class<?>, KClass<?>> CREATED = new ConcurrentHashMap<>();

    public static KClass<?> find(Class<?> type) {
        return CREATED.get(type);
    }

    public static KClass<?> create(Class<?> type, String internalName) {
        return CREATED.computeIfAbsent(type, t -> Reflection.createKotlinClass(t, internalName));
    }

    public KClass<?> classOf(Class<?> type) {
        KClass<?> found = find(type);
        return found != null ? found : create(type, null);
    }
}
