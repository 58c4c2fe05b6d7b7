/*
 * A marker interface with no methods for serializer callbacks.
 */
package unnamed;

public interface SerializerCallback {
}
