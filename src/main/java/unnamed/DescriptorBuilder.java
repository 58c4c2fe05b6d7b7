/*
 * Makes new FieldTag copies instead of changing existing ones, and keeps registered descriptors in
 * a thread-safe list.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Builds field descriptors and keeps the ones that are registered. */
public final class DescriptorBuilder {
    /**
     * CopyOnWriteArrayList lets readers iterate while others register; registering the same
     * descriptor twice keeps both entries.
     */
    public static final List<FieldTag> REGISTERED = new CopyOnWriteArrayList<>();

    private DescriptorBuilder() {
    }

    /**
     * Keeps the tag and the nested descriptor, and swaps only the type.
     */
    public static FieldTag withType(Class<?> type, FieldTag descriptor) {
        return new FieldTag(descriptor.tag, type, descriptor.nested);
    }

    /**
     * Nests the given descriptor under a new tag that has no type.
     */
    public static FieldTag withTag(FieldTag descriptor, int tag) {
        return new FieldTag(tag, null, descriptor);
    }

    public static void register(FieldTag descriptor) {
        REGISTERED.add(descriptor);
    }
}
