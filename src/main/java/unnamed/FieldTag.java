/*
 * Immutable field descriptor: the public constructor makes a bare tag with no type and nothing
 * nested, and DescriptorBuilder builds the other shapes through the package-private constructor.
 */
package unnamed;

/** A field descriptor: its tag, the type it holds and the descriptor nested in it. */
public final class FieldTag {
    public final int tag;
    public final Class<?> type;
    public final FieldTag nested;

    public FieldTag(int tag) {
        this(tag, null, null);
    }

    FieldTag(int tag, Class<?> type, FieldTag nested) {
        this.tag = tag;
        this.type = type;
        this.nested = nested;
    }
}
