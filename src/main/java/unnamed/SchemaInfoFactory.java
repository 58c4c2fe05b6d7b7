/*
 * Tells whether a class is a message type and returns the SchemaInfo for it.
 */
package unnamed;

public interface SchemaInfoFactory {
    SchemaInfo getMessageInfo(Class messageType);

    boolean isMessageType(Class messageType);
}
