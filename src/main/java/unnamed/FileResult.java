/*
 * Result object passed to ResultListener.onFileResult; it holds no fields.
 */
package unnamed;

public final class FileResult {
}
