package com.privavel.mytv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import Healper.ApplicationPreferences;
import LorsaTo.Adapter_exam_list_new;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import get_set.DesignLayoutIdCall;
import get_set.Dynamic_New_Get_Set;

@RunWith(RobolectricTestRunner.class)
public class ExamListTest {
    BackendServer server;
    Context ctx;

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        server = BackendServer.start(0);
        ApplicationPreferences.setValue("API_CHANGE", server.url(), ctx);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void downloadThenStart() throws Exception {
        String idpw = BackendServer.find(server.state.getJSONArray("apps").getJSONObject(0).getJSONArray("Appsetting"), "app_key", "21").getString("app_value");
        ApplicationPreferences.setValue("FTP_IDPW", idpw, ctx);
        ApplicationPreferences.setValue("AppColor", "#1E63C6", ctx);
        new File(new DatabaseHelper(ctx, "x").DB_PATH).mkdirs();
        JSONObject paper = server.state.getJSONObject("exams").getJSONArray("papers").getJSONObject(0);
        Dynamic_New_Get_Set row = new Dynamic_New_Get_Set();
        row.setPost_title(paper.getString("post_title")); row.setDb_name(paper.getString("db_name")); row.setPost_id(paper.getString("post_id"));
        row.setTotal_question(paper.getString("total_question")); row.setExam_time(paper.getString("exam_time"));
        row.setExam_start_time(paper.getString("exam_start_time")); row.setTotal_marks(paper.getString("total_marks"));
        row.setPar_que_marks(paper.getString("par_que_marks")); row.setPar_que_marks_negative(paper.getString("par_que_marks_negative"));
        row.setPost_content(""); row.setVedio_url("");
        List<Dynamic_New_Get_Set> data = new ArrayList<>(); data.add(row);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DesignLayoutIdCall.ctx = activity;
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new Adapter_exam_list_new(activity, data, data));
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 600);
        View item = list.getChildAt(0);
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
        Intent start = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExamActivity_New1.class.getName(), start.getComponent().getClassName());
        assertEquals("gk_test_1.db", start.getStringExtra("EXAM_DB_NAME"));
        ExamActivity_New1 exam = Robolectric.buildActivity(ExamActivity_New1.class, start).setup().get();
        assertEquals("1 / 5", ((TextView) exam.findViewById(R.id.lbl_txt_no_que)).getText().toString());
    }
}
