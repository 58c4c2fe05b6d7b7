/*
 * The argument kinds a PointConverter can report as its return type; FLOAT_ARRAY is the only one.
 */
package unnamed;

public enum ArgumentType {
    FLOAT_ARRAY
}
