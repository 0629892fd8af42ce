package com.enterprisedt.net.ftp.async;

import com.enterprisedt.net.ftp.FTPException;

import java.io.IOException;

/**
 * Container for the result of an asynchronous rename. Both names are fixed at construction and
 * have no setters, so they always describe the rename that was requested.
 */
public class RenameResult extends AsyncResult {

    // The name of the remote file being renamed.
    private String fromFileName;

    // The new name of the remote file.
    private String toFileName;

    /**
     * Creates an instance for a specific rename operation.
     * 
     * @param fromFileName The name of the remote file being renamed.
     * @param toFileName The new name of the remote file.
     */
    public RenameResult(String fromFileName, String toFileName) {
        this.fromFileName = fromFileName;
        this.toFileName = toFileName;
    }

    /**
     * Called by an application after its request for an asynchronous rename
     * operation has finished. This method will either complete normally,
     * indicating a successful rename, or throw an exception to signal an
     * error. In the exceptional case an application may retry the rename
     * operation if it deems the exception is recoverable.
     * 
     * @throws FTPException An error from the FTP server.
     * @throws IOException A communication error.
     */
    public void endAsync() throws FTPException, IOException {
        // Success is signalled only by returning normally. A failed rename throws here, and the
        // application may retry it.
        endAsyncInternal();
    }

    /**
     * The source path for the asynchronous rename operation.
     */
    public String getFromFileName() {
        return fromFileName;
    }

    /**
     * The destination path for the asynchronous rename operation.
     */
    public String getToFileName() {
        return toFileName;
    }

}
