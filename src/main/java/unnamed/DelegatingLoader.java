/*
 * Turns any model into a RemoteUrl through its toString and hands that to the wrapped loader;
 * variant is only stored.
 */
package unnamed;

/** Loads a model through the RemoteUrl loader, with the model's text as the URL. */
public final class DelegatingLoader implements Loader {
    private final Loader urlLoader;
    public final int variant;

    public DelegatingLoader(Loader urlLoader, int variant) {
        this.urlLoader = urlLoader;
        this.variant = variant;
    }

    @Override
    public Object load(Object model) throws Exception {
        // A null model throws NullPointerException here, before the wrapped loader runs.
        return urlLoader.load(new RemoteUrl(model.toString()));
    }
}
