/* Stand-in for Firebase Storage's StorageReference: one stored file, known by its URL. */
package com.google.firebase.storage;

import java.io.File;

public class StorageReference {
    private final String url;

    StorageReference(String url) {
        this.url = url;
    }

    public FileDownloadTask getFile(File destinationFile) {
        return new FileDownloadTask(url, destinationFile);
    }
}
