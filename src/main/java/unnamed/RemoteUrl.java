/*
 * Holds a URL string unchanged, and toString returns it, so DelegatingLoader's wrapping gives back
 * the model's text.
 */
package unnamed;

public final class RemoteUrl {
    public final String url;

    public RemoteUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return url;
    }
}
