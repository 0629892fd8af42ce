package com.enterprisedt.net.ftp.async;

import com.enterprisedt.net.ftp.FTPException;

import java.io.IOException;

/**
 * Stand-in for edtFTPj's AsyncResult, which no registry serves: the base of the asynchronous
 * results. It keeps the failure recorded for the operation and rethrows it from endAsync.
 */
public abstract class AsyncResult {

	private Throwable throwable;

	public void setThrowable(Throwable throwable) {
		this.throwable = throwable;
	}

	protected void endAsyncInternal() throws FTPException, IOException {
		if (throwable instanceof FTPException) {
			throw (FTPException) throwable;
		}
		if (throwable instanceof IOException) {
			throw (IOException) throwable;
		}
		if (throwable != null) {
			throw new IOException(throwable.getMessage(), throwable);
		}
	}
}
