/* Stand-in for Firebase Storage's FileDownloadTask: downloads the URL into the file on a background thread, reporting on the main thread. */
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts downloading as soon as it is built, copying the HTTP body into the file on its own
 * thread; progress, success and failure are posted to the main looper and reach only listeners
 * registered by then, unlike Firebase, which also calls listeners added after the task has ended.
 */
public class FileDownloadTask {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<OnSuccessListener<? super TaskSnapshot>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private final List<OnProgressListener<? super TaskSnapshot>> progressListeners = new ArrayList<>();

    public static class TaskSnapshot {
        private final long transferred, total;

        TaskSnapshot(long transferred, long total) {
            this.transferred = transferred;
            this.total = total;
        }

        public long getBytesTransferred() {
            return transferred;
        }

        public long getTotalByteCount() {
            return total;
        }
    }

    FileDownloadTask(final String url, final File file) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    if (connection.getResponseCode() >= 400) {
                        throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
                    }
                    long total = connection.getContentLength();
                    long done = 0;
                    file.getParentFile().mkdirs();
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        report(new TaskSnapshot(done, total), null);
                    }
                    out.close();
                    in.close();
                    final TaskSnapshot result = new TaskSnapshot(done, total);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            for (OnSuccessListener<? super TaskSnapshot> l : successListeners) {
                                l.onSuccess(result);
                            }
                        }
                    });
                } catch (final Exception e) {
                    file.delete();
                    // Listeners get the raw exception here, where Firebase hands over a
                    // StorageException.
                    report(null, e);
                }
            }
        }).start();
    }

    private void report(final TaskSnapshot progress, final Exception failure) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (failure != null) {
                    for (OnFailureListener l : failureListeners) {
                        l.onFailure(failure);
                    }
                } else {
                    for (OnProgressListener<? super TaskSnapshot> l : progressListeners) {
                        l.onProgress(progress);
                    }
                }
            }
        });
    }

    public FileDownloadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        successListeners.add(listener);
        return this;
    }

    public FileDownloadTask addOnFailureListener(OnFailureListener listener) {
        failureListeners.add(listener);
        return this;
    }

    public FileDownloadTask addOnProgressListener(OnProgressListener<? super TaskSnapshot> listener) {
        progressListeners.add(listener);
        return this;
    }
}
