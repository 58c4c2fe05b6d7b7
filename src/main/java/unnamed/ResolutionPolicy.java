/*
 * A marker interface with no methods for resolution policies.
 */
package unnamed;

public interface ResolutionPolicy {
}
