package com.privavel.mytv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
        for (int i = 0; i < 200 && !"Download Successfully".equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("Download Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, item.findViewById(R.id.img_start_exam).getVisibility());
        assertEquals("Start", ((TextView) item.findViewById(R.id.txt_status_title)).getText().toString());
        item.findViewById(R.id.img_start_exam).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("5", ((TextView) dialog.findViewById(R.id.txt_total_marks_new_exam1)).getText().toString());
        assertEquals("00:10:00", ((TextView) dialog.findViewById(R.id.txt_total_time_new_exam1)).getText().toString());
        assertEquals("-0.25", ((TextView) dialog.findViewById(R.id.txt_negative_marks_new_exam1)).getText().toString());
        dialog.findViewById(R.id.txt_exam_start).performClick();
        Intent start = shadowOf(home).getNextStartedActivity();
        assertEquals(ExamActivity_New1.class.getName(), start.getComponent().getClassName());
        assertEquals("gk_test_1.db", start.getStringExtra("EXAM_DB_NAME"));
        ExamActivity_New1 exam = Robolectric.buildActivity(ExamActivity_New1.class, start).setup().get();
        assertEquals("1 / 5", ((TextView) exam.findViewById(R.id.lbl_txt_no_que)).getText().toString());
    }
}
