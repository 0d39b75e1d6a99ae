/* Stand-in for the Firebase Storage client (Google's service): references to file URLs, downloaded over HTTP. */
package com.google.firebase.storage;

public class FirebaseStorage {
    private static final FirebaseStorage instance = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return instance;
    }

    public StorageReference getReferenceFromUrl(String fullUrl) {
        if (fullUrl == null || !(fullUrl.startsWith("http://") || fullUrl.startsWith("https://"))) {
            throw new IllegalArgumentException("Not a storage URL: " + fullUrl);
        }
        return new StorageReference(fullUrl);
    }
}
