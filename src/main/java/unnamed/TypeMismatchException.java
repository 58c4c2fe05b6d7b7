/*
 * A CodedException whose message names the expected Kotlin class by its Java class name, for
 * example java.lang.String.
 */
package unnamed;

import expo.modules.kotlin.exception.CodedException;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/** The value cannot be converted to the expected type. */
public final class TypeMismatchException extends CodedException {
    public TypeMismatchException(KClass<?> expected) {
        super("The value cannot be converted to " + JvmClassMappingKt.getJavaClass(expected).getName(), null);
    }
}
