/*
 * Drives the exam screen under Robolectric against a paper readied before each test. It checks how
 * questions and options are shown, the answer and review flags stored through DBManager, the
 * question grid colours, the hiding of unused option rows, and the countdown across pause, resume
 * and expiry. Each test builds the activity from ExamFiles.start for a ten-minute exam. Results
 * are read back from views, the exam database and ApplicationPreferences. Timer tests advance the
 * paused main looper by set durations instead of sleeping.
 */
package com.privavel.mytv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Healper.ApplicationPreferences;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class ExamActivity_New1Test extends AppTestBase {

    @Before
    public void prepare() throws Exception {
        // Runs before every test, so each one starts from a freshly downloaded paper stored at
        // position 0.
        ExamFiles.download(server, ctx);
    }

    /**
     * Questions and options are rendered into WebViews, so their text comes from the last
     * loadDataWithBaseURL call recorded by the shadow; a view that is not a WebView fails the
     * cast.
     */
    static String shown(View view) {
        return shadowOf((WebView) view).getLastLoadDataWithBaseURL().data;
    }

    static String text(ExamActivity_New1 activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void answeringMarkingAndClearingColourTheGrid() {
        ExamActivity_New1 activity = Robolectric.buildActivity(ExamActivity_New1.class, ExamFiles.start(ctx, "10")).setup().get();
        assertTrue(shown(activity.findViewById(R.id.txt_que)).contains("2 + 3 कितना होता है?"));
        assertEquals("पाँच", shown(activity.findViewById(R.id.txt_ans2)));
        assertEquals("1 / 5", text(activity, R.id.lbl_txt_no_que));

        activity.findViewById(R.id.txt_ans2_c).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_review_lt).getVisibility());
        activity.findViewById(R.id.img_review_lt).performClick();
        activity.findViewById(R.id.img_next).performClick();
        activity.findViewById(R.id.txt_lang).performClick();
        assertTrue(shown(activity.findViewById(R.id.txt_que)).contains("What is the capital of India?"));
        assertEquals("2 / 5", text(activity, R.id.lbl_txt_no_que));
        activity.findViewById(R.id.txt_ans1_c).performClick();
        activity.findViewById(R.id.txt_clear_ans).performClick();

        // Flags are read straight from the exam database: 5 for question 1 (answered, then
        // marked), 2 for question 2 (answered, then cleared) and 0 for question 3 (never opened).
        DBManager dbm = new DBManager(ctx, ExamFiles.DB);
        assertEquals(5, dbm.get_flag(1));
        assertEquals(2, dbm.get_flag(2));
        assertEquals(0, dbm.get_flag(3));
        // loadQuestions refills the static Gridview_typedata list, so the stored picks can be
        // checked: B for question 1 and an empty string for the cleared question 2.
        dbm.loadQuestions();
        assertEquals("B", ExamActivity_New1.Gridview_typedata.get(0).getUser_ans());
        assertEquals("", ExamActivity_New1.Gridview_typedata.get(1).getUser_ans());

        activity.findViewById(R.id.img_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.recycler_view_ques);
        // RecyclerView creates child views only during layout, so the grid is measured and laid
        // out at 600 by 600 pixels; without this getChildAt returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 600, 600);
        int[] colours = {R.color.que_answered_marked, R.color.que_not_answered, R.color.que_not_visited};
        for (int i = 0; i < colours.length; i++) {
            assertEquals(String.valueOf(i + 1), ((TextView) grid.getChildAt(i)).getText().toString());
            assertEquals(ContextCompat.getColor(ctx, colours[i]), ((ColorDrawable) grid.getChildAt(i).getBackground()).getColor());
        }
    }

    @Test
    public void aQuestionWithFewerOptionsHidesTheRowsLeftOver() {
        // Question 3 is reached after two clicks and still shows row 6; question 4 has fewer
        // options, so rows 5 and 6 are gone while row 4 stays.
        ExamActivity_New1 activity = Robolectric.buildActivity(ExamActivity_New1.class, ExamFiles.start(ctx, "10")).setup().get();
        activity.findViewById(R.id.img_next).performClick();
        activity.findViewById(R.id.img_next).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_ans6_c).getVisibility());
        activity.findViewById(R.id.img_next).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.txt_ans6_c).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.txt_ans5).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_ans4_c).getVisibility());
    }

    @Test
    public void pauseSavesTimeAndPositionAndResumeGoesOnFromThem() {
        ExamActivity_New1 activity = Robolectric.buildActivity(ExamActivity_New1.class, ExamFiles.start(ctx, "10")).setup().get();
        activity.findViewById(R.id.img_next).performClick();
        // Five seconds on question 2 should take about 5000 ms off the 600000 ms of ten minutes;
        // the window of 590000 to 596000 leaves room for tick timing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        activity.findViewById(R.id.img_pause).performClick();
        assertTrue(activity.isFinishing());
        long left = Long.parseLong(ApplicationPreferences.getValue("LAST_TIME_PAUSE" + ExamFiles.DB, ctx));
        assertTrue(String.valueOf(left), left > 590000 && left <= 596000);

        // LastTimeFlag 1 with TOTAL_TIME_ID makes the new activity resume from the saved time and
        // position, so it opens on question 2 with the timer at 00:09:5x.
        Intent resume = ExamFiles.start(ctx, "10").putExtra("LastTimeFlag", 1).putExtra("TOTAL_TIME_ID", "1");
        ExamActivity_New1 resumed = Robolectric.buildActivity(ExamActivity_New1.class, resume).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2 / 5", text(resumed, R.id.lbl_txt_no_que));
        assertTrue(text(resumed, R.id.tv_timer), text(resumed, R.id.tv_timer).startsWith("00:09:5"));
    }

    @Test
    public void theTimersEndSubmitsTheExam() {
        // Only 3000 ms are left, so nothing has started after 2 seconds, while after 4 seconds the
        // timer has run out.
        ApplicationPreferences.setValue("LAST_TIME_PAUSE" + ExamFiles.DB, "3000", ctx);
        Intent resume = ExamFiles.start(ctx, "10").putExtra("LastTimeFlag", 1).putExtra("TOTAL_TIME_ID", "1");
        ExamActivity_New1 activity = Robolectric.buildActivity(ExamActivity_New1.class, resume).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals("Time Up", text(activity, R.id.tv_timer));
        // Expiry starts the result screen as a submission, passing the database name and TOT_TIME
        // as 600, the ten minutes in seconds, and finishes the exam.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExamResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("IS_EXAM_SUBMIT"));
        assertEquals(ExamFiles.DB, next.getStringExtra("EXAM_DB_NAME"));
        assertEquals(600, next.getIntExtra("TOT_TIME", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void comingBackAfterLeavingGoesOnWithTheTimeLeft() {
        // The activity is paused and resumed rather than recreated; 30 seconds plus 2 more leave
        // about 9:28, so the timer must start with 00:09:2.
        ActivityController<ExamActivity_New1> controller = Robolectric.buildActivity(ExamActivity_New1.class, ExamFiles.start(ctx, "10")).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String timer = text(controller.get(), R.id.tv_timer);
        assertTrue(timer, timer.startsWith("00:09:2"));
    }
}
