/*
 * Callback pair: createFile supplies the target File for a request, and onFileResult reports that
 * request's result.
 */
package unnamed;

import java.io.File;

public interface ResultListener {
    File createFile(FileRequest fileRequest);

    void onFileResult(FileRequest fileRequest, FileResult fileResult);
}
