package com.enterprisedt.net.ftp.async;

import com.enterprisedt.net.ftp.FTPException;

import java.io.IOException;

/**
 * Container for the result of an asynchronous change directory.
 * 
 */
public class ChangeDirectoryResult extends AsyncResult {

    // The directory being changed.
    private String directory;

    // The remote path, after changing the directory.
    private String remoteDirectory;

    /**
     * Creates an instance for a specific change directory operation.
     * 
     * @param directory The directory being changed.
     */
    public ChangeDirectoryResult(String directory) {
        // Keeps the directory exactly as requested. The path after the change is held separately
        // in remoteDirectory, so both stay available and may differ.
        this.directory = directory;
    }

    /**
     * Called by an application after its request for an asynchronous change
     * directory operation has finished. This method will either complete
     * normally, indicating a successful change directory, or throw an
     * exception to signal an error. In the exceptional case an application may
     * retry the change directory operation if it deems the exception is
     * recoverable.
     * 
     * @throws FTPException An error from the FTP server.
     * @throws IOException A communication error.
     */
    public void endAsync() throws FTPException, IOException {
        // Returning normally is the only sign of success. Any failure of the change directory
        // reaches the caller here as an exception.
        endAsyncInternal();
    }

    /**
     * The directory being changed.
     * 
     * @return The directory being changed.
     */
    public String getDirectory() {
        return directory;
    }

    /**
     * The remote path, after changing the directory.
     * 
     * @return The remote path, after changing the directory.
     */
    public String getRemoteDirectory() {
        // Null until setRemoteDirectory is called, because the constructor never sets it.
        return remoteDirectory;
    }

    /**
     * Sets the remote path, after changing the directory.
     * 
     * @param remoteDirectory The remote path, after changing the directory.
     */
    public void setRemoteDirectory(String remoteDirectory) {
        this.remoteDirectory = remoteDirectory;
    }

}
