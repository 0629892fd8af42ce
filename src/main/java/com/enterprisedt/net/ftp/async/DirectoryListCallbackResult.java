package com.enterprisedt.net.ftp.async;

import com.enterprisedt.net.ftp.FTPException;

import java.io.IOException;

/**
 * Extends <code>AsyncResult</code> in order to provide the
 * remote directory name as an argument to the async callback.
 * 
 */
public class DirectoryListCallbackResult extends AsyncResult {

    // The full path name of the remote directory being indexed.
    private String remoteDirectory;

    /**
     * Creates an instance for a specific asynchronous call.
     * 
     * @param remoteDirectory The full path name of the remote directory being
     * indexed.
     */
    public DirectoryListCallbackResult(String remoteDirectory) {
        // Set at construction so the callback can tell which directory the call was indexing.
        this.remoteDirectory = remoteDirectory;
    }

    /**
     * Must be called by an application after its callback has been notified
     * of the completion of an asynchronous call. This method will either
     * complete normally, or throw an exception to signal an error. In the
     * exceptional case an application may retry the asynchronous call if it
     * deems the exception is recoverable.
     * 
     * @throws FTPException An error from the server.
     * @throws IOException A communication error.
     */
    public void endAsync() throws FTPException, IOException {
        // This is where an application learns whether the call failed, so it still has to be
        // called after the callback fires. Returning normally is the only success signal.
        endAsyncInternal();
    }

    /**
     * Gets the full path name of the remote directory being indexed.
     * 
     * @return The full path name of the remote directory being indexed.
     */
    public String getRemoteDirectory() {
        return remoteDirectory;
    }

    /**
     * Sets the full path name of the remote directory being indexed.
     * @param remoteDirectory The full path name of the remote directory
     * being indexed.
     */
    public void setRemoteDirectory(String remoteDirectory) {
        // Replaces the path given at construction. From then on, getRemoteDirectory returns only
        // the newest value.
        this.remoteDirectory = remoteDirectory;
    }
}
