package com.privavel.mytv;

import android.app.IntentService;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import Fragments.Dynamic_New;
import get_set.Download;

/**
 * Downloads the PDF that DesignLayoutIdCall.downloadPDF names in Dynamic_New.BASE_URL_PDF_NEW and
 * LAST_PDF_NAME_NEW (it is started with no extras) to the app file LAST_PDF_NAME_NEW, broadcasting
 * "message_progress" with a Download in "download22". The file gets its name only when complete,
 * and 100 is sent only then; a failure also sends 100, the one report that closes the router's
 * progress dialog, and the viewer then finds no file.
 */
public class DownloadService extends IntentService {

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String name = Dynamic_New.LAST_PDF_NAME_NEW;
        // Bytes go to name + ".part", so a file under the final name is always a complete
        // download.
        File part = getFileStreamPath(name + ".part");
        int total = 0;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL((Dynamic_New.BASE_URL_PDF_NEW + name).replace(" ", "%20")).openConnection();
            long fileSize = connection.getContentLength();
            // Whole MiB, truncated: 5,500,000 bytes gives 5. An unknown length (-1) gives 0, and
            // progress then stays at 0 until the final report.
            total = (int) (fileSize / (1024 * 1024));
            InputStream in = connection.getInputStream();
            OutputStream out = openFileOutput(name + ".part", MODE_PRIVATE);
            byte[] buffer = new byte[8192];
            long done = 0;
            int last = -1;
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                // For example, 512,000 of 2,048,000 bytes gives 25.
                int progress = fileSize > 0 ? (int) (done * 100 / fileSize) : 0;
                // Reports only when the percentage changes and never 100 here, so 100 comes only
                // from the report after the loop.
                if (progress != last && progress < 100) {
                    last = progress;
                    sendProgress(progress, (int) (done / (1024 * 1024)), total);
                }
            }
            out.close();
            in.close();
            part.renameTo(getFileStreamPath(name));
        } catch (Exception e) {
            e.printStackTrace();
            // Removes the partial file so nothing under either name is left from a failed
            // download.
            part.delete();
        }
        // Sent on success and on failure alike, since this report is the one that closes the
        // progress dialog.
        sendProgress(100, total, total);
    }

    private void sendProgress(int progress, int current, int total) {
        Download download = new Download();
        download.setProgress(progress);
        download.setCurrentFileSize(current);
        download.setTotalFileSize(total);
        Intent intent = new Intent("message_progress");
        intent.putExtra("download22", download);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
