package unnamed;

/** Describes a message type's fields. */
public interface SchemaInfo {
}
