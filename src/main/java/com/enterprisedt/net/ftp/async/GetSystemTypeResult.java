package com.enterprisedt.net.ftp.async;

import com.enterprisedt.net.ftp.FTPException;

import java.io.IOException;

/**
 * Container for the result of an asynchronous get system type.
 * 
 */
public class GetSystemTypeResult extends AsyncResult {

    // The system type.
    private String systemType;

    /**
     * Called by an application after the associated get system type operation
     * has finished. This method will either complete normally, indicating a
     * successful get system type, or throw an exception to signal an error.
     * In the exceptional case an application may retry the get system type
     * operation if it deems the exception is recoverable.
     * 
     * @return The system type.
     * @throws FTPException An error from the FTP server.
     * @throws IOException A communication error.
     */
    public String endAsync() throws FTPException, IOException {
        // Must run before the system type is read. If the operation failed, the exception is
        // thrown here and the caller never gets the unset value.
        endAsyncInternal();
        return getSystemType();
    }

    /**
     * The system type of the remote server.
     * 
     * @return The system type of the remote server.
     */
    public String getSystemType() {
        // Null until setSystemType is called, because no constructor sets it.
        return systemType;
    }

    /**
     * Sets the system type of the remote server.
     * 
     * @param systemType The system type of the remote server.
     */
    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

}
