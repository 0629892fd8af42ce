package com.enterprisedt.net.ftp;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;

/**
 * Stand-in for edtFTPj's FTPInputStream, which the edtFTPj 1.5.3 on Maven Central lacks: a stream
 * over a remote file, read whole with the 1.5.3 FTPClient's get when the stream is opened.
 */
public class FTPInputStream extends FilterInputStream {

	public FTPInputStream(FTPClient client, String remoteFile) throws IOException, FTPException {
		super(new ByteArrayInputStream(client.get(remoteFile)));
	}
}
