/*
 * Registers a nested descriptor with tags 1 to 3 when the class loads; accept always throws.
 */
package unnamed;

public final class ValueHolder implements MessageSerializer {
    public static final ValueHolder INSTANCE = new ValueHolder();

    static {
        // Registers the nested descriptor chain with tags 1, 2 and 3.
        DescriptorBuilder.register(DescriptorBuilder.withType(ProtoMessageType.class,
                DescriptorBuilder.withTag(DescriptorBuilder.withType(ProtoMessageType.class,
                        DescriptorBuilder.withTag(DescriptorBuilder.withType(ProtoMessageType.class, new FieldTag(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            SerializerCallback serializerCallback = (SerializerCallback) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
