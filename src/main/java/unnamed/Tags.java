/*
 * format joins the prefix and tag with no separator, and a null part becomes the text null.
 */
package unnamed;

public final class Tags {
    private Tags() {
    }

    public static String format(String prefix, String tag) {
        return prefix + tag;
    }
}
