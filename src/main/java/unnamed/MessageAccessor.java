/*
 * A marker interface with no methods for message access types.
 */
package unnamed;

public interface MessageAccessor {
}
