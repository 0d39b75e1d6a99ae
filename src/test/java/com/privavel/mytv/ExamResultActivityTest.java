/*
 * Covers the result screen after an exam: the submit dialog counts, the score with negative
 * marking, the stored result and analysis flag, the per-category pie rows and the latest-result
 * list. It also covers the exam screen's review mode and a stored result that has no date. Each
 * test works on a paper readied by ExamFiles.download. Answers come either from clicks in a live
 * exam or from flags written straight through DBManager. Result lists are RecyclerViews read
 * through laidOut, which forces layout so that their rows exist.
 */
package com.privavel.mytv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Healper.ApplicationPreferences;

import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ExamResultActivityTest extends AppTestBase {

    @Before
    public void prepare() throws Exception {
        ExamFiles.download(server, ctx);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Width is fixed at 600 and height may grow to 2000, so every row of a short list is laid out;
     * getChildAt returns null for rows that were never created.
     */
    static View laidOut(RecyclerView list, int row) {
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 600, list.getMeasuredHeight());
        return list.getChildAt(row);
    }

    @Test
    public void submitScoresRightWrongWithNegativeMarksAndUnanswered() {
        ExamActivity_New1 exam = Robolectric.buildActivity(ExamActivity_New1.class, ExamFiles.start(ctx, "10")).setup().get();
        // Question 1 gets option 2, question 2 option 1 and question 3 option 3; questions 4 and 5
        // stay untouched, which gives 3 answered and 2 unanswered.
        exam.findViewById(R.id.txt_ans2_c).performClick();
        exam.findViewById(R.id.img_next).performClick();
        exam.findViewById(R.id.txt_ans1_c).performClick();
        exam.findViewById(R.id.img_next).performClick();
        exam.findViewById(R.id.txt_ans3_c).performClick();
        exam.findViewById(R.id.tv_submit).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("3\nAnswered\nQuestions", text(dialog.findViewById(R.id.txt_answered_que)));
        assertEquals("2\nUnanswered\nQuestions", text(dialog.findViewById(R.id.txt_unseen_que)));
        assertEquals("0\nMarked For\nReview", text(dialog.findViewById(R.id.txt_marked_rev_que)));
        // Confirming exit in the dialog submits the exam, and the intent it started is used to
        // build the result screen.
        dialog.findViewById(R.id.txt_btn_exam_exit).performClick();
        Intent submitted = shadowOf(exam).getNextStartedActivity();
        ExamResultActivity result = Robolectric.buildActivity(ExamResultActivity.class, submitted).setup().get();

        // Two right and one wrong at -0.25 give 2 - 0.25 = 1.75 of the 5.00 total marks set by
        // ExamFiles, and 1.75 / 5 is the 35% shown in the latest result.
        assertEquals("Score 1.75 / 5.00", text(result.findViewById(R.id.txt_result_score)));
        assertEquals("yes", ApplicationPreferences.getValue("ANALYSIS_" + ExamFiles.DB, ctx));
        String[] last = new DBManager(ctx, ExamFiles.DB).getLastResult("501", ExamFiles.DB).split(",");
        // The fourth comma-separated field of the last stored result must be 2, which equals the
        // number of right answers here.
        assertEquals("2", last[3]);
        // Each row's share is its count over the 5 questions, so 2 gives 40.0% and 1 gives 20.0%.
        String[][] rows = {{"Right", "2 of 5 questions", "40.0%"}, {"Wrong", "1 of 5 questions", "20.0%"}, {"Unanswered", "2 of 5 questions", "40.0%"}};
        for (int i = 0; i < rows.length; i++) {
            View row = laidOut(result.findViewById(R.id.recycler_exam_graph), i);
            assertEquals(rows[i][0], text(row.findViewById(R.id.txt_improve_title_exam_graph)));
            assertEquals(rows[i][1], text(row.findViewById(R.id.txt_improve_content_exam_graph)));
            assertEquals(rows[i][2], ((PieChart) row.findViewById(R.id.improving_pie_chart_exam_graph)).getCenterText().toString());
        }
        View latest = laidOut(result.findViewById(R.id.recycler_latest_result), 0);
        assertEquals("General Knowledge Test 1", text(latest.findViewById(R.id.txt_post_title_exam_name)));
        assertEquals("35%", text(latest.findViewById(R.id.txt_percentage_exam)));
    }

    @Test
    public void reviewShowsTheRightAnswerTheUsersPickAndTheSolution() {
        // Answers are written directly instead of clicked: B for question 1 and A for question 2,
        // both with flag 1, while question 3 keeps no answer.
        DBManager dbm = new DBManager(ctx, ExamFiles.DB);
        dbm.update_ans_flag(1, "B", "1");
        dbm.update_ans_flag(2, "A", "1");
        dbm.close();
        Intent submitted = new Intent(ctx, ExamResultActivity.class).putExtra("IS_EXAM_SUBMIT", "1").putExtra("EXAM_ID", "501")
                .putExtra("strExamTitle", "General Knowledge Test 1").putExtra("EXAM_DB_NAME", ExamFiles.DB).putExtra("TOT_TIME", 600);
        ExamResultActivity result = Robolectric.buildActivity(ExamResultActivity.class, submitted).setup().get();
        result.findViewById(R.id.txt_btn_review).performClick();
        // The review button opens the exam screen with REVIEW_QUE set to true, and that intent is
        // used unchanged.
        Intent review = shadowOf(result).getNextStartedActivity();
        assertTrue(review.getBooleanExtra("REVIEW_QUE", false));
        ExamActivity_New1 exam = Robolectric.buildActivity(ExamActivity_New1.class, review).setup().get();

        assertEquals("Right", text(exam.findViewById(R.id.lbl_txt_answer_right_wrong)));
        exam.findViewById(R.id.img_next).performClick();
        // Question 2's pick A is wrong, so option 1 carries the wrong-answer ring drawable, option
        // 2 a ShapeDrawable background, and the solution HTML appears in web_preview.
        assertEquals("Wrong", text(exam.findViewById(R.id.lbl_txt_answer_right_wrong)));
        assertEquals(R.drawable.ring_wrong_ansard, shadowOf(exam.findViewById(R.id.txt_ans1_c).getBackground()).getCreatedFromResId());
        assertTrue(exam.findViewById(R.id.txt_ans2_c).getBackground() instanceof ShapeDrawable);
        assertEquals(View.VISIBLE, exam.findViewById(R.id.web_preview).getVisibility());
        assertEquals("<p>नई दिल्ली राजधानी है।</p>", ExamActivity_New1Test.shown(exam.findViewById(R.id.web_preview)));

        exam.findViewById(R.id.img_next).performClick();
        // Question 3 has no answer, so no right or wrong label shows, and clicking an option
        // during review leaves its flag at 0.
        assertEquals(View.GONE, exam.findViewById(R.id.lbl_txt_answer_right_wrong).getVisibility());
        exam.findViewById(R.id.txt_ans3_c).performClick();
        assertEquals(0, new DBManager(ctx, ExamFiles.DB).get_flag(3));
        // The video button starts the player with the question's video id.
        exam.findViewById(R.id.txt_btn_video).performClick();
        Intent video = shadowOf(exam).getNextStartedActivity();
        assertEquals(CustomPlayerControlActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("wk7days", video.getStringExtra("video_id"));
    }

    @Test
    public void aResultWithoutADateIsListedWithoutIt() {
        // The result table is created first so that the raw insert has a table to write to; the
        // row sets only these five columns and so has no date.
        new DBManager(ctx, ExamFiles.DB).createTableForResult(ExamFiles.DB);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DatabaseHelper.DB_PATH + ExamFiles.DB, null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("INSERT INTO exam_result (post_id, db_name, total_question, percentage, post_title) VALUES (?, ?, ?, ?, ?)",
                new Object[]{"501", ExamFiles.DB, "5", "40", "General Knowledge Test 1"});
        db.close();
        Intent analysis = new Intent(ctx, ExamResultActivity.class).putExtra("EXAM_ID", "501")
                .putExtra("strExamTitle", "General Knowledge Test 1").putExtra("EXAM_DB_NAME", ExamFiles.DB).putExtra("TOT_TIME", 600);
        // Unlike the submitted case, no IS_EXAM_SUBMIT extra is passed; the inserted row must
        // still be listed, with its percentage 40 shown as 40% and its missing date as an empty
        // label.
        ExamResultActivity result = Robolectric.buildActivity(ExamResultActivity.class, analysis).setup().get();
        View latest = laidOut(result.findViewById(R.id.recycler_latest_result), 0);
        assertEquals("General Knowledge Test 1", text(latest.findViewById(R.id.txt_post_title_exam_name)));
        assertEquals("40%", text(latest.findViewById(R.id.txt_percentage_exam)));
        assertEquals("", text(latest.findViewById(R.id.txt_exam_date)));
    }
}
