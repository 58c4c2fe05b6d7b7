/*
 * Interface that DelegatingLoader both implements and wraps; load may throw any exception.
 */
package unnamed;

/** Loads the data for a model. */
public interface Loader {
    Object load(Object model) throws Exception;
}
