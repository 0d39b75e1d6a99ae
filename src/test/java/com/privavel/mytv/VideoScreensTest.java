/*
 * Drives the video screens under Robolectric: the clip player opened with page-29 extras, the
 * full-screen player, the YouTube page and the download flow. Playback is checked by idling the
 * paused main looper with run() and reading the time label, so each expected time is the start
 * offset plus the idled seconds, shifted by any skip or seek. The download tests install
 * ShadowDownloads and act as the system's download service themselves, setting status and sizes on
 * the shadow DownloadManager's requests. The screen's poll keeps querying while the test thread
 * only sleeps, and pollEnded watches the query count to see that it has stopped.
 */
package com.privavel.mytv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import Healper.ApplicationPreferences;

public class VideoScreensTest extends AppTestBase {
    /**
     * The one video id every player opens; the download test also expects the bytes of the server
     * file VIDEO + "_22.mp4".
     */
    static final String VIDEO = "IRsbRBu30T0";

    @Before
    public void start() throws Exception {
        // The name shows up as "Welcome, asha" on the clip player, and the email must appear in
        // the chat dialog.
        ApplicationPreferences.setValue("user_name", "asha", ctx);
        ApplicationPreferences.setValue("user_email", "asha@example.com", ctx);
    }

    /** The intent the router builds for page 29. */
    Intent page29(String start, String stop) {
        // Start and stop are "h:mm:ss" strings; the tests that pass "0", "0" play on past 40
        // seconds without being stopped.
        return new Intent(ctx, CustomPlayerControlActivity.class).putExtra("video_id", VIDEO).putExtra("start_time", start)
                .putExtra("stop_time", stop).putExtra("video_desc", "<p>Light</p>").putExtra("video_title", "Light");
    }

    static void run(Duration d) {
        // idleFor moves the main looper's clock forward by d and runs every task that falls due in
        // that span, so the player's timers tick as if d had passed.
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void customPlayerPlaysFromStartTimeAndStopsAtStopTime() {
        // Start 0:01:00 is 60 seconds; after 2 idled seconds the label must read 00:01:02.
        CustomPlayerControlActivity a = Robolectric.buildActivity(CustomPlayerControlActivity.class, page29("0:01:00", "0:01:10")).setup().get();
        run(Duration.ofSeconds(2));
        assertEquals("Light", text(a.findViewById(R.id.txt_video_title)));
        assertEquals("Welcome, asha", text(a.findViewById(R.id.txt_user_name_video)));
        assertEquals("00:01:02", text(a.findViewById(R.id.play_time)));
        assertFalse(a.findViewById(R.id.full_screen).isEnabled());

        // Without the stop time, 30 more seconds would reach 00:01:32; the label must stay at
        // 00:01:10 and the play button must be disabled.
        run(Duration.ofSeconds(30));
        assertEquals("00:01:10", text(a.findViewById(R.id.play_time)));
        assertFalse(a.findViewById(R.id.play_video).isEnabled());
        assertEquals(11, ((SeekBar) a.findViewById(R.id.video_seekbar)).getProgress());
    }

    @Test
    public void customPlayerControlsPauseSkipSeekAndOpenChat() {
        CustomPlayerControlActivity a = Robolectric.buildActivity(CustomPlayerControlActivity.class, page29("0", "0")).setup().get();
        run(Duration.ofSeconds(40));
        ImageButton play = a.findViewById(R.id.play_video);
        TextView time = a.findViewById(R.id.play_time);
        assertEquals("00:00:40", text(time));
        // getCreatedFromResId names the drawable resource, so this shows the button has the pause
        // icon while playing.
        assertEquals(R.drawable.ic_pause, shadowOf(play.getDrawable()).getCreatedFromResId());

        // The first tap pauses: 5 idled seconds leave the time at 40 and the button at the play
        // icon.
        play.performClick();
        run(Duration.ofSeconds(5));
        assertEquals("00:00:40", text(time));
        assertEquals(R.drawable.ic_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        // The second tap resumes play before the skips, so each skip is followed by one second of
        // play.
        play.performClick();
        a.findViewById(R.id.img_btn_backwd).performClick();
        run(Duration.ofSeconds(1));
        // 40 minus a 15-second skip is 25, plus the idled second gives 26.
        assertEquals("00:00:26", text(time));
        a.findViewById(R.id.img_btn_forwd).performClick();
        run(Duration.ofSeconds(1));
        // 26 plus a 15-second skip is 41, plus the idled second gives 42.
        assertEquals("00:00:42", text(time));

        SeekBar seek = a.findViewById(R.id.video_seekbar);
        seek.setProgress(50);
        // setProgress does not fire the touch callbacks, so the listener's onStopTrackingTouch is
        // called directly to commit the seek.
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        run(Duration.ofSeconds(1));
        // The seek to progress 50 lands at 00:05:00, and the idled second makes it 00:05:01.
        assertEquals("00:05:01", text(time));

        a.findViewById(R.id.img_chat_video).performClick();
        AlertDialog chat = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(chat).getMessage().toString().contains("asha@example.com"));
    }

    @Test
    public void fullScreenButtonRotatesAndThePlayerKeepsItsPlace() {
        // The controller is kept because the rotation below must be applied through
        // configurationChange.
        ActivityController<CustomPlayerControlActivity> c = Robolectric.buildActivity(CustomPlayerControlActivity.class, page29("0", "0")).setup();
        run(Duration.ofSeconds(5));
        c.get().findViewById(R.id.full_screen).performClick();
        // The tap only requests landscape; Robolectric does not rotate on its own, so the test
        // applies a landscape configuration itself.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, c.get().getRequestedOrientation());

        Configuration land = new Configuration(ctx.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        c.configurationChange(land);
        run(Duration.ofSeconds(1));
        // After the change the screen must have stored "h" under CURRENT_ORIENTATION, and the
        // player must still be at 00:00:05, where it was before the rotation.
        assertEquals("h", ApplicationPreferences.getValue("CURRENT_ORIENTATION", "", ctx));
        assertEquals("00:00:05", text(c.get().findViewById(R.id.play_time)));
    }

    @Test
    public void fullPlayerPlaysGoesFullScreenAndReturnsWithItsTime() {
        // The full player gets only video_id, with no clip bounds.
        FullCustomPlayerControlActivity a = Robolectric.buildActivity(FullCustomPlayerControlActivity.class,
                new Intent(ctx, FullCustomPlayerControlActivity.class).putExtra("video_id", VIDEO)).setup().get();
        run(Duration.ofSeconds(30));
        assertEquals("00:00:30", text(a.findViewById(R.id.play_time1)));
        a.findViewById(R.id.full_screen1).performClick();
        // This player asks for sensor landscape, while the clip player asked for fixed landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, a.getRequestedOrientation());
        a.findViewById(R.id.img_btn_backward).performClick();
        run(Duration.ofMillis(500));
        // 30 minus the 15-second skip is 15, and half a second of play does not change the shown
        // second.
        assertEquals("00:00:15", text(a.findViewById(R.id.play_time1)));

        a.onBackPressed();
        Intent back = shadowOf(a).getNextStartedActivity();
        assertEquals(CustomPlayerControlActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(VIDEO, back.getStringExtra("video_id"));
        // time_back is in milliseconds: 15 seconds after the skip plus 500 ms of play gives about
        // 15500, and 400 ms either way is allowed for the timer's tick.
        assertEquals(15500, back.getIntExtra("time_back", 0), 400);
    }

    @Test
    public void closedPlayersStopRefreshingTheirTime() {
        ActivityController<FullCustomPlayerControlActivity> full = Robolectric.buildActivity(FullCustomPlayerControlActivity.class,
                new Intent(ctx, FullCustomPlayerControlActivity.class).putExtra("video_id", VIDEO)).setup();
        ActivityController<CustomPlayerControlActivity> custom = Robolectric.buildActivity(CustomPlayerControlActivity.class, page29("0", "0")).setup();
        run(Duration.ofSeconds(5));
        // The labels are kept in locals so they can still be read after their activities are
        // destroyed.
        TextView fullTime = full.get().findViewById(R.id.play_time1), customTime = custom.get().findViewById(R.id.play_time);
        full.pause().stop().destroy();
        custom.pause().stop().destroy();
        // The labels are blanked after destroy; if they are still blank after an idled second, no
        // timer left behind wrote to them.
        fullTime.setText("");
        customTime.setText("");
        run(Duration.ofSeconds(1));
        assertEquals("", text(fullTime));
        assertEquals("", text(customTime));
    }

    @Test
    public void aClipOpenedInPortraitAfterAVideoLeftInLandscapeStartsAtItsStartTime() {
        // This first run leaves CURRENT_ORIENTATION at "h" by going to landscape, as the rotation
        // test shows.
        ActivityController<CustomPlayerControlActivity> c = Robolectric.buildActivity(CustomPlayerControlActivity.class, page29("0", "0")).setup();
        run(Duration.ofSeconds(2));
        c.get().findViewById(R.id.full_screen).performClick();
        Configuration land = new Configuration(ctx.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        c.configurationChange(land);
        run(Duration.ofSeconds(1));
        c.pause().stop().destroy();

        // The next activity is built in portrait, so the stored landscape state must not move the
        // new clip away from its own start time.
        RuntimeEnvironment.setQualifiers("+port");
        CustomPlayerControlActivity a = Robolectric.buildActivity(CustomPlayerControlActivity.class, page29("0:01:00", "0:01:10")).setup().get();
        run(Duration.ofSeconds(2));
        // 60 seconds of start plus 2 idled seconds gives 00:01:02, the same as a fresh clip.
        assertEquals("00:01:02", text(a.findViewById(R.id.play_time)));
    }

    @Test
    public void youTubePagePlaysTheId() {
        YouTubePlayerFragmentActivity a = Robolectric.buildActivity(YouTubePlayerFragmentActivity.class,
                new Intent(ctx, YouTubePlayerFragmentActivity.class).putExtra("id", VIDEO)).setup().get();
        run(Duration.ofSeconds(1));
        ViewGroup player = a.findViewById(R.id.youtube_player_fragment_view);
        // The player view's first child must name the id the page received in its "id" extra.
        assertEquals("Playing " + VIDEO, text(player.getChildAt(0)));
    }

    /**
     * Robolectric's download cursor answers getInt for the status only; the platform's answers it for the sizes too.
     * It counts the queries and the cursors not closed yet.
     */
    @Implements(DownloadManager.class)
    public static class ShadowDownloads extends ShadowDownloadManager {
        /**
         * Both counters are static so the test can read them from the shadow. open is reset before
         * use because it carries over between tests; queries is never reset because pollEnded only
         * compares two readings.
         */
        static final AtomicInteger queries = new AtomicInteger(), open = new AtomicInteger();

        @Implementation
        protected Cursor query(DownloadManager.Query query) {
            queries.incrementAndGet();
            open.incrementAndGet();
            return new CursorWrapper(super.query(query)) {
                @Override
                public int getInt(int column) {
                    // The status column goes to the wrapped cursor's getInt; every other column is
                    // read with getLong and narrowed, so the size columns also answer getInt.
                    return column == getColumnIndex(DownloadManager.COLUMN_STATUS) ? super.getInt(column) : (int) getLong(column);
                }

                @Override
                public void close() {
                    // The count drops on every close, so a nonzero value after a test means some
                    // query's cursor was never closed.
                    open.decrementAndGet();
                    super.close();
                }
            };
        }
    }

    /** Opens page 29, taps download and picks 720p; the id of the download the system was handed. */
    long startDownload() throws Exception {
        CustomPlayerControlActivity a = Robolectric.buildActivity(CustomPlayerControlActivity.class, page29("0", "0")).setup().get();
        a.findViewById(R.id.img_download_vdo).performClick();
        // A loading dialog shows first, so the wait goes on until the latest dialog has the
        // quality list (response_lin). Child 1 of that list is the 720p choice.
        AppSteps.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.response_lin) != null);
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.response_lin)).getChildAt(1).performClick();
        ShadowDownloadManager sdm = shadowOf((DownloadManager) ctx.getSystemService(Context.DOWNLOAD_SERVICE));
        // The id is found by scanning from 0 to the first id the shadow holds a request for; if
        // none is found within 100 ids, the result is 100.
        long id = 0;
        while (id < 100 && sdm.getRequest(id) == null) id++;
        return id;
    }

    /** True once the download's poll has stopped querying. */
    static boolean pollEnded() throws InterruptedException {
        // The first sleep gives a running poll time to see the changed request. A query count that
        // stays the same over the next 300 ms counts as an ended poll.
        Thread.sleep(500);
        int n = ShadowDownloads.queries.get();
        Thread.sleep(300);
        return n == ShadowDownloads.queries.get();
    }

    @Test
    @Config(shadows = ShadowDownloads.class)
    public void aFailedDownloadEndsItsPoll() throws Exception {
        long id = startDownload();
        DownloadManager dm = (DownloadManager) ctx.getSystemService(Context.DOWNLOAD_SERVICE);
        // The status is set on the request's own shadow, so the poll's next query reports the
        // download as failed.
        shadowOf(shadowOf(dm).getRequest(id)).setStatus(DownloadManager.STATUS_FAILED);
        assertTrue(pollEnded());
    }

    @Test
    @Config(shadows = ShadowDownloads.class)
    public void aDownloadRemovedFromTheNotificationEndsItsPollWithItsCursorClosed() throws Exception {
        ShadowDownloads.open.set(0);
        long id = startDownload();
        ((DownloadManager) ctx.getSystemService(Context.DOWNLOAD_SERVICE)).remove(id);
        assertTrue(pollEnded());
        assertEquals(0, ShadowDownloads.open.get());
    }

    @Test
    @Config(shadows = ShadowDownloads.class)
    public void downloadSavesTheChosenStream() throws Exception {
        CustomPlayerControlActivity a = Robolectric.buildActivity(CustomPlayerControlActivity.class, page29("0", "0")).setup().get();
        a.findViewById(R.id.img_download_vdo).performClick();
        LinearLayout choices = null;
        // The stream list comes in while the test thread sleeps, so each pass sleeps 50 ms and
        // then idles the main looper to run what has been posted. The limit is 200 passes, about
        // 10 seconds.
        for (int i = 0; i < 200 && choices == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.findViewById(R.id.response_lin) != null) choices = d.findViewById(R.id.response_lin);
        }
        // There are three choices: child 1 is 720p and child 2 is the audio stream.
        assertEquals(3, choices.getChildCount());
        assertEquals("Audio 128 kbit/s dash", ((Button) choices.getChildAt(2)).getText().toString());
        Button hd = (Button) choices.getChildAt(1);
        assertEquals("720p", hd.getText().toString());
        hd.performClick();

        // The system's download service: fetch the enqueued URL into its destination and report success.
        DownloadManager dm = (DownloadManager) ctx.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager sdm = shadowOf(dm);
        DownloadManager.Request request = null;
        // The scan has no upper limit, so it assumes the tap has already queued a request.
        for (long id = 0; request == null; id++) request = sdm.getRequest(id);
        File saved = new File(shadowOf(request).getDestination().getPath());
        // The test acts as the download service: it fetches the request's URL from the server and
        // writes the bytes into the request's destination file.
        try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
            Files.write(saved.toPath(), in.readAllBytes());
        }
        // Total and bytes so far are both set to the full file length, then the test waits up to
        // about 10 seconds for the progress frame fr_prg to stop being visible.
        shadowOf(request).setTotalSize(saved.length());
        shadowOf(request).setBytesSoFar(saved.length());
        for (int i = 0; i < 200 && a.findViewById(R.id.fr_prg).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Success only once the sizes are read, as the platform reports it, so the poll ends on a full count.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);

        assertEquals("Lesson 1 Light & Colour.mp4", saved.getName());
        // The saved bytes must match the server's VIDEO + "_22.mp4", the file behind the 720p
        // choice.
        assertArrayEquals(server.files.get(VIDEO + "_22.mp4"), Files.readAllBytes(saved.toPath()));
        assertEquals("100%", text(a.findViewById(R.id.txt_prg)));
        // Once the download ends, the progress label must read 100% and the download button must
        // be visible again.
        assertEquals(View.VISIBLE, a.findViewById(R.id.img_download_vdo).getVisibility());
    }

    @Test
    public void downloadOfAVideoWithoutStreamsClosesTheLoadingDialogAndOffersNothing() throws Exception {
        // video_id is overwritten with an id the server has no streams for.
        Intent i = page29("0", "0").putExtra("video_id", "unknown0000");
        CustomPlayerControlActivity a = Robolectric.buildActivity(CustomPlayerControlActivity.class, i).setup().get();
        a.findViewById(R.id.img_download_vdo).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The loop waits up to about 10 seconds, idling the main looper, for the loading dialog to
        // close.
        for (int n = 0; n < 200 && loading.isShowing(); n++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(loading.isShowing());
        // The latest dialog is still the loading one, which shows that no list of choices was
        // opened after it.
        assertEquals(loading, ShadowDialog.getLatestDialog());
    }
}
