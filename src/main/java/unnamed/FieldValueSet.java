package unnamed;

/** Field values that a message keeps without knowing their fields. */
public final class FieldValueSet {
}
