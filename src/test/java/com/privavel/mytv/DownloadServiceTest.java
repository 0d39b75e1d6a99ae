/*
 * Runs DownloadService under Robolectric against a local BackendServer started on port 0,
 * collecting each Download report sent on the "message_progress" local broadcast. The service is
 * started with no extras and takes its target from the static fields Dynamic_New.BASE_URL_PDF_NEW
 * and LAST_PDF_NAME_NEW, so each test sets them first. One test checks that progress climbs to
 * 100, that the saved file matches the served bytes and that PdfView_Fragment pages through it.
 * The other checks that a missing file still reports 100 and saves nothing. Each test stops its
 * own server in finally.
 */
package com.privavel.mytv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import Fragments.Dynamic_New;
import Fragments.PdfView_Fragment;
import backend.BackendServer;
import get_set.Download;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Native graphics mode gives real bitmap rendering, so the PDF page's pixels can be read back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadServiceTest {

    @Test
    public void thePdfIsDownloadedWithProgressAndShownPageByPage() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // The served sample PDF, padded to 300 KB so that the download reports its progress on the way.
            byte[] pdfBytes = java.util.Arrays.copyOf(server.files.get("sample.pdf"), 300 * 1024);
            // putFile returns the file's URL; splitting at the last slash gives the base, up to
            // and including that slash, and the name big.pdf.
            String url = server.putFile("big.pdf", pdfBytes);
            // What DesignLayoutIdCall.downloadPDF sets before it starts the service with no extras.
            Dynamic_New.BASE_URL_PDF_NEW = url.substring(0, url.lastIndexOf("/") + 1);
            Dynamic_New.LAST_PDF_NAME_NEW = url.substring(url.lastIndexOf("/") + 1);
            final List<Download> reports = new ArrayList<Download>();
            LocalBroadcastManager.getInstance(host).registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Reports arrive on the main looper, so the list grows only while the test
                    // idles that looper.
                    reports.add((Download) intent.getParcelableExtra("download22"));
                }
            }, new IntentFilter("message_progress"));
            // startCommand runs with flags 0 and start id 1, as a plain start would.
            Robolectric.buildService(DownloadService.class, new Intent(host, DownloadService.class)).create().startCommand(0, 1);
            // Polls up to 200 times at 50 ms, about 10 seconds, until the newest report says 100.
            // Each round idles to deliver queued broadcasts and sleeps so the download can move
            // on.
            for (int i = 0; i < 200 && (reports.isEmpty() || reports.get(reports.size() - 1).getProgress() != 100); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals(100, reports.get(reports.size() - 1).getProgress());
            // More than two reports, with the second above the first, shows real in-between
            // progress, not a jump straight to 100.
            assertTrue(reports.size() > 2 && reports.get(1).getProgress() > reports.get(0).getProgress());
            // The file lands in the app's files directory under the same name, byte for byte,
            // padding included.
            assertArrayEquals(pdfBytes, Files.readAllBytes(host.getFileStreamPath("big.pdf").toPath()));

            FrameLayout container = new FrameLayout(host);
            // A generated id gives the fragment transaction a container to add into.
            container.setId(View.generateViewId());
            host.setContentView(container);
            Bundle args = new Bundle();
            args.putString("pdf_password", Dynamic_New.PDF_PASSWORD);
            PdfView_Fragment pdf = new PdfView_Fragment();
            pdf.setArguments(args);
            host.getSupportFragmentManager().beginTransaction().add(container.getId(), pdf).addToBackStack(null).commit();
            // Idling runs the committed transaction, so the fragment's view exists before it is
            // looked up.
            shadowOf(Looper.getMainLooper()).idle();
            TextView page = pdf.getView().findViewById(R.id.txt_pdf_page);
            ImageView image = pdf.getView().findViewById(R.id.img_pdf_page);
            assertEquals("1/2", page.getText().toString());
            pdf.getView().findViewById(R.id.txt_pdf_next).performClick();
            assertEquals("2/2", page.getText().toString());
            // The second rendered page has Color.BLUE at pixel (5, 5).
            assertEquals(Color.BLUE, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(5, 5));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aFailedDownloadStillEndsAt100AndLeavesNoFile() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            Dynamic_New.BASE_URL_PDF_NEW = server.url() + "files/";
            // No file by this name was put on the server, so the download request fails.
            Dynamic_New.LAST_PDF_NAME_NEW = "missing.pdf";
            final List<Download> reports = new ArrayList<Download>();
            LocalBroadcastManager.getInstance(host).registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    reports.add((Download) intent.getParcelableExtra("download22"));
                }
            }, new IntentFilter("message_progress"));
            Robolectric.buildService(DownloadService.class, new Intent(host, DownloadService.class)).create().startCommand(0, 1);
            // Only the first report is awaited, up to the same 10 seconds.
            for (int i = 0; i < 200 && reports.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // 100 is the one report that closes the router's progress dialog; the viewer then finds no file.
            assertEquals(100, reports.get(0).getProgress());
            // A failed download leaves no partial file behind.
            assertFalse(host.getFileStreamPath("missing.pdf").exists());
        } finally {
            server.stop();
        }
    }
}
