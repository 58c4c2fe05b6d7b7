/*
 * Request object passed to ResultListener; it holds no fields.
 */
package unnamed;

public final class FileRequest {
}
