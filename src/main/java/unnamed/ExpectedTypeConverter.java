/*
 * Converts values coming across the React Native bridge into the Java type selected by an integer
 * kind. castValue handles values that are already the right Java type and only casts them.
 * convertFromDynamic reads a Dynamic and builds the target, including primitive arrays element by
 * element. Both methods switch over the same kind numbers, so kinds 0–17 must mean the same target
 * in each, and anything above 17 is treated as a boolean array. getExpectedType just reports the
 * type given at construction.
 */
package unnamed;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import expo.modules.kotlin.exception.DynamicCastException;
import expo.modules.kotlin.jni.ExpectedType;

import kotlin.jvm.internal.Reflection;

public final class ExpectedTypeConverter extends BaseValueConverter {
    public final ExpectedType expectedType;
    /**
     * Selects the target type: 0–3 numeric boxes, 4 Boolean, 5 String, 6 array, 7 map, 8 Dynamic,
     * 14–17 primitive numeric arrays, and any other value beyond 17 boolean arrays.
     */
    public final int kind;

    public ExpectedTypeConverter(ExpectedType expectedType, int kind) {
        this.kind = kind;
        this.expectedType = expectedType;
    }

    @Override
    public final Object castValue(Object value, ConverterContext context, boolean strict) {
        switch (this.kind) {
            case 0:
                return (Integer) value;
            case 1:
                return (Long) value;
            case 2:
                return (Double) value;
            case 3:
                return (Float) value;
            case 4:
                return (Boolean) value;
            case 5:
                return (String) value;
            case 6:
                return (ReadableArray) value;
            case 7:
                return (ReadableMap) value;
            case 8:
                return (Dynamic) value;
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
                break;
            case 14:
                value = (int[]) value;
                break;
            case 15:
                return (long[]) value;
            case 16:
                return (double[]) value;
            case 17:
                return (float[]) value;
            default:
                return (boolean[]) value;
        }
        return value;
    }

    @Override
    public final Object convertFromDynamic(Dynamic value, ConverterContext context, boolean strict) throws DynamicCastException, TypeMismatchException {
        switch (this.kind) {
            case 0:
                return Integer.valueOf((int) value.asDouble());
            case 1:
                return Long.valueOf((long) value.asDouble());
            case 2:
                return Double.valueOf(value.asDouble());
            case 3:
                return Float.valueOf((float) value.asDouble());
            case 4:
                return Boolean.valueOf(value.asBoolean());
            case 5:
                String asString = value.asString();
                // Null results from asString, asArray or asMap are turned into
                // DynamicCastException naming the class that was wanted.
                if (asString != null) {
                    return asString;
                }
                throw new DynamicCastException(Reflection.getOrCreateKotlinClass(String.class));
            case 6:
                ReadableArray asArray = value.asArray();
                if (asArray != null) {
                    return asArray;
                }
                throw new DynamicCastException(Reflection.getOrCreateKotlinClass(ReadableArray.class));
            case 7:
                ReadableMap asMap = value.asMap();
                if (asMap != null) {
                    return asMap;
                }
                throw new DynamicCastException(Reflection.getOrCreateKotlinClass(ReadableMap.class));
            case 8:
                return value;
            case 9:
                // Kinds 9 to 13 cannot be built from a Dynamic and always throw
                // TypeMismatchException.
                throw new TypeMismatchException(Reflection.getOrCreateKotlinClass(Object.class));
            case 10:
                throw new TypeMismatchException(Reflection.getOrCreateKotlinClass(Object.class));
            case 11:
                throw new TypeMismatchException(Reflection.getOrCreateKotlinClass(Object.class));
            case 12:
                throw new TypeMismatchException(Reflection.getOrCreateKotlinClass(Object.class));
            case 13:
                throw new TypeMismatchException(Reflection.getOrCreateKotlinClass(Object.class));
            case 14:
                ReadableArray asArray2 = value.asArray();
                if (asArray2 != null) {
                    int size = asArray2.size();
                    int[] ints = new int[size];
                    for (int i = 0; i < size; i++) {
                        // Elements are read with getInt, while the long, double and float arrays
                        // read each element as double and narrow it. An empty bridge array gives a
                        // zero-length Java array.
                        ints[i] = asArray2.getInt(i);
                    }
                    return ints;
                }
                throw new DynamicCastException(Reflection.getOrCreateKotlinClass(ReadableArray.class));
            case 15:
                ReadableArray asArray3 = value.asArray();
                if (asArray3 != null) {
                    int size2 = asArray3.size();
                    long[] longs = new long[size2];
                    for (int i2 = 0; i2 < size2; i2++) {
                        longs[i2] = (long) asArray3.getDouble(i2);
                    }
                    return longs;
                }
                throw new DynamicCastException(Reflection.getOrCreateKotlinClass(ReadableArray.class));
            case 16:
                ReadableArray asArray4 = value.asArray();
                if (asArray4 != null) {
                    int size3 = asArray4.size();
                    double[] doubles = new double[size3];
                    for (int i3 = 0; i3 < size3; i3++) {
                        doubles[i3] = asArray4.getDouble(i3);
                    }
                    return doubles;
                }
                throw new DynamicCastException(Reflection.getOrCreateKotlinClass(ReadableArray.class));
            case 17:
                ReadableArray asArray5 = value.asArray();
                if (asArray5 != null) {
                    int size4 = asArray5.size();
                    float[] floats = new float[size4];
                    for (int i4 = 0; i4 < size4; i4++) {
                        floats[i4] = (float) asArray5.getDouble(i4);
                    }
                    return floats;
                }
                throw new DynamicCastException(Reflection.getOrCreateKotlinClass(ReadableArray.class));
            // Any kind above 17 lands here and produces a boolean array.
            default:
                ReadableArray asArray6 = value.asArray();
                if (asArray6 != null) {
                    int size5 = asArray6.size();
                    boolean[] booleans = new boolean[size5];
                    for (int i5 = 0; i5 < size5; i5++) {
                        booleans[i5] = asArray6.getBoolean(i5);
                    }
                    return booleans;
                }
                throw new DynamicCastException(Reflection.getOrCreateKotlinClass(ReadableArray.class));
        }
    }

    @Override
    public final ExpectedType getExpectedType() {
        return this.expectedType;
    }
}
