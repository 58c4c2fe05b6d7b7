/*
 * Base of converters from JS values to one target type: castValue takes a plain object,
 * convertFromDynamic takes a bridge Dynamic and may throw CodedException, and getExpectedType
 * names the target.
 */
package unnamed;

import com.facebook.react.bridge.Dynamic;

import expo.modules.kotlin.exception.CodedException;
import expo.modules.kotlin.jni.ExpectedType;

/** Converts a JS value, either a plain value or a Dynamic, to one target type. */
public abstract class BaseValueConverter {
    public abstract Object castValue(Object value, ConverterContext context, boolean strict);

    public abstract Object convertFromDynamic(Dynamic value, ConverterContext context, boolean strict) throws CodedException;

    public abstract ExpectedType getExpectedType();
}
