/*
 * A marker interface with no methods for undelivered element policies.
 */
package unnamed;

public interface UndeliveredPolicy {
}
