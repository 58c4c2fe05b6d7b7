package unnamed;

/** The descriptor type of a nested message field. */
public final class ProtoMessageType {
}
