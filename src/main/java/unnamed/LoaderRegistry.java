/*
 * Keyed by two classes, so one model class can give different loaders for different data classes.
 */
package unnamed;

/** Builds the loader registered for a model class and a data class; the image pipeline hands it in. */
public interface LoaderRegistry {
    Loader build(Class<?> modelClass, Class<?> dataClass);
}
