/*
 * Builds a stream Loader, taking any loaders it needs from the given LoaderRegistry.
 */
package unnamed;

public interface LoaderFactory {
    Loader createStreamLoader(LoaderRegistry loaderRegistry);
}
