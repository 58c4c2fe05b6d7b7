/*
 * Cuts long trace labels: a 127-character label passes unchanged, and a 200-character one keeps
 * its first 127.
 */
package unnamed;

/** Trace section names are limited to 127 characters; longer ones are cut. */
public final class TraceLabel {
    private static final int MAX_LENGTH = 127;

    private TraceLabel() {
    }

    public static String format(String label) {
        return label.length() <= MAX_LENGTH ? label : label.substring(0, MAX_LENGTH);
    }
}
