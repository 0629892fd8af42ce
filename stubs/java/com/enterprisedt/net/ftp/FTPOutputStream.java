package com.enterprisedt.net.ftp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Stand-in for edtFTPj's FTPOutputStream, which the edtFTPj 1.5.3 on Maven Central lacks: what is
 * written is sent to the remote file with the 1.5.3 FTPClient's put when the stream is closed.
 */
public class FTPOutputStream extends ByteArrayOutputStream {

	private final FTPClient client;

	private final String remoteFile;

	private boolean closed;

	public FTPOutputStream(FTPClient client, String remoteFile) throws IOException, FTPException {
		this.client = client;
		this.remoteFile = remoteFile;
	}

	public void close() throws IOException {
		if (closed) {
			return;
		}
		closed = true;
		try {
			client.put(toByteArray(), remoteFile);
		} catch (FTPException e) {
			throw new IOException(e.getMessage(), e);
		}
	}
}
