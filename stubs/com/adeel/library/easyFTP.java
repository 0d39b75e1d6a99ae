/* Stand-in for the easyFTP library (com.adeel.library, not served by Maven Central): hands on to commons-net's FTPClient. */
package com.adeel.library;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class easyFTP {
    private final FTPClient mFtpClient = new FTPClient();

    /** Connects and logs in; the address is a host, or "host:port" for a server off port 21. */
    public void connect(String address, String user, String pass) throws Exception {
        String[] hostPort = address.split(":");
        mFtpClient.connect(hostPort[0], hostPort.length > 1 ? Integer.parseInt(hostPort[1]) : FTP.DEFAULT_PORT);
        if (!mFtpClient.login(user, pass)) {
            throw new IOException("FTP login refused: " + mFtpClient.getReplyString());
        }
        mFtpClient.setFileType(FTP.BINARY_FILE_TYPE);
        mFtpClient.enterLocalPassiveMode();
    }

    /** Saves the server's file at remotePath to the local path destination. */
    public void downloadFile(String remotePath, String destination) throws Exception {
        try (OutputStream out = new FileOutputStream(destination)) {
            if (!mFtpClient.retrieveFile(remotePath, out)) {
                throw new IOException("FTP download failed: " + mFtpClient.getReplyString());
            }
        }
    }
}
