/*
 * Abstract lite message base carrying a shared set of unknown field values.
 */
package unnamed;

public abstract class GeneratedMessageBase extends LiteMessage implements MessageAccessor {
    protected FieldValueSet unknownFields;
}
