/*
 * Checks the exam list on the logged-in home page against the backend replacement. It covers
 * downloading a paper over FTP, the row switching from download to start, the start dialog and the
 * intent it launches, row rebinding, an empty start time and a failed download. Each test logs in
 * as user 9000000001, waits for the list from DynamicPagesTest.list and uses its first row. Tests
 * that change the backend edit server.state before logging in, so the list is built from the
 * edited papers. Downloads end after the click returns, so results are awaited by polling while
 * the main looper is idled.
 */
package com.privavel.mytv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import Healper.ApplicationPreferences;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The exam list of the dynamic home: a paper downloaded by FTP, then started. */
public class ExamListTest extends AppTestBase {

    @Test
    public void downloadThenStart() throws Exception {
        Activity home = AppSteps.login(Robolectric.buildActivity(Login_Activity.class).setup().get(), "9000000001");
        AppSteps.waitFor(() -> DynamicPagesTest.list(home, 8) != null);
        RecyclerView list = DynamicPagesTest.list(home, 8);
        View item = list.getChildAt(0);
        assertEquals("General Knowledge Test 1", ((TextView) item.findViewById(R.id.txt_exam_name_new)).getText().toString());
        item.findViewById(R.id.img_download_exam).performClick();
        // The download completes after the click returns, so the loop idles the main looper and
        // sleeps 50 ms, up to 200 times or about 10 seconds, until the success toast appears; the
        // assert after it fails if the toast never does.
        for (int i = 0; i < 200 && !"Download Successfully".equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("Download Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, item.findViewById(R.id.img_start_exam).getVisibility());
        assertEquals("Start", ((TextView) item.findViewById(R.id.txt_status_title)).getText().toString());
        item.findViewById(R.id.img_start_exam).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the paper's settings: 5 total marks, the ten minutes as 00:10:00 and a
        // negative mark of -0.25.
        assertEquals("5", ((TextView) dialog.findViewById(R.id.txt_total_marks_new_exam1)).getText().toString());
        assertEquals("00:10:00", ((TextView) dialog.findViewById(R.id.txt_total_time_new_exam1)).getText().toString());
        assertEquals("-0.25", ((TextView) dialog.findViewById(R.id.txt_negative_marks_new_exam1)).getText().toString());
        dialog.findViewById(R.id.txt_exam_start).performClick();
        // Under Robolectric the start button only records an intent; building the exam activity
        // from it confirms the paper opens at question 1 of 5.
        Intent start = shadowOf(home).getNextStartedActivity();
        assertEquals(ExamActivity_New1.class.getName(), start.getComponent().getClassName());
        assertEquals("gk_test_1.db", start.getStringExtra("EXAM_DB_NAME"));
        ExamActivity_New1 exam = Robolectric.buildActivity(ExamActivity_New1.class, start).setup().get();
        assertEquals("1 / 5", ((TextView) exam.findViewById(R.id.lbl_txt_no_que)).getText().toString());
    }

    /** The exam list of user 9000000001's home, with its papers as the backend replacement now holds them. */
    static RecyclerView examList(Activity home) throws Exception {
        AppSteps.waitFor(() -> DynamicPagesTest.list(home, 8) != null);
        return DynamicPagesTest.list(home, 8);
    }

    /**
     * The same click-and-poll as in downloadThenStart, shared by the tests below; it fails the
     * test unless the success toast shows within about 10 seconds.
     */
    static void download(View item) throws Exception {
        item.findViewById(R.id.img_download_exam).performClick();
        for (int i = 0; i < 200 && !"Download Successfully".equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("Download Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRowReboundToAnExamNotDownloadedShowsItsDownload() throws Exception {
        // A second paper is copied from the first with its own post id, title and database name
        // before login, so the list holds one exam that gets downloaded and one that does not.
        JSONArray papers = server.state.getJSONObject("exams").getJSONArray("papers");
        papers.put(new JSONObject(papers.getJSONObject(0).toString()).put("post_id", "502")
                .put("post_title", "General Knowledge Test 2").put("db_name", "gk_test_2.db"));
        Activity home = AppSteps.login(Robolectric.buildActivity(Login_Activity.class).setup().get(), "9000000001");
        RecyclerView list = examList(home);
        View item = list.getChildAt(0);
        download(item);
        assertEquals(View.GONE, item.findViewById(R.id.img_download_exam).getVisibility());

        // Scrolling recycles the row of the downloaded exam for the other one.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(item), 1);
        // The same row view, now bound to position 1, must show the second paper's title and
        // return its buttons and status to the not-downloaded state instead of keeping the first
        // exam's start state.
        assertEquals("General Knowledge Test 2", ((TextView) item.findViewById(R.id.txt_exam_name_new)).getText().toString());
        assertEquals(View.VISIBLE, item.findViewById(R.id.img_download_exam).getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.img_start_exam).getVisibility());
        assertEquals("Download", ((TextView) item.findViewById(R.id.txt_status_title)).getText().toString());
    }

    @Test
    public void anExamWithoutAStartTimeCanBeStarted() throws Exception {
        // The start time is blanked on the backend before login; the dialog must still show the
        // duration, and starting must still launch the exam screen.
        server.state.getJSONObject("exams").getJSONArray("papers").getJSONObject(0).put("exam_start_time", "");
        Activity home = AppSteps.login(Robolectric.buildActivity(Login_Activity.class).setup().get(), "9000000001");
        View item = examList(home).getChildAt(0);
        download(item);
        item.findViewById(R.id.img_start_exam).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("00:10:00", ((TextView) dialog.findViewById(R.id.txt_total_time_new_exam1)).getText().toString());
        dialog.findViewById(R.id.txt_exam_start).performClick();
        assertEquals(ExamActivity_New1.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedDownloadIsReportedAsAFailure() throws Exception {
        Activity home = AppSteps.login(Robolectric.buildActivity(Login_Activity.class).setup().get(), "9000000001");
        View item = examList(home).getChildAt(0);
        // The FTP setting holds three comma-separated parts; only the third is replaced, so host
        // and user stay valid while the connection is refused.
        String[] idpw = ApplicationPreferences.getValue("FTP_IDPW", home).split(",");
        ApplicationPreferences.setValue("FTP_IDPW", idpw[0] + "," + idpw[1] + ",not-the-password", home);
        item.findViewById(R.id.img_download_exam).performClick();
        // A failure raises no success toast to poll for, so the test waits for the row's progress
        // bar to be hidden, then checks the failure toast and that download stays offered while
        // start stays hidden.
        AppSteps.waitFor(() -> item.findViewById(R.id.downloadCircularProgressbar).getVisibility() == View.GONE);
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("Failure : "));
        assertEquals(View.VISIBLE, item.findViewById(R.id.img_download_exam).getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.img_start_exam).getVisibility());
    }
}
