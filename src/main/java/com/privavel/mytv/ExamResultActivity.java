/*
 * Reads the exam's id, title, database name, PDF, video and total time from the intent extras,
 * opens the exam's database through DBManager and, when the intent marks a fresh submit, scores
 * and stores the attempt before anything is shown. The latest stored row, a comma-joined string,
 * then fills the score line, the time line and a three-row graph, and the earlier results fill a
 * second list. The review button uses the same DBManager to reset the saved question position,
 * then passes the exam's extras on to ExamActivity_New1.
 */
package com.privavel.mytv;

import LorsaTo.Adapter_Exam_Graph;
import LorsaTo.Adapter_Latest_Result;

import Healper.ApplicationPreferences;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import get_set.Dynamic_New_Get_Set;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Result of an exam. After a submit (IS_EXAM_SUBMIT "1") it scores the answers in the exam's
 * database, stores the result and sets ANALYSIS_<db> to "yes" so the exam list shows it; from
 * the list's result button it shows the latest stored result. It shows the score, the time
 * taken, the shares of right, wrong and unanswered questions, the exam's earlier results, and
 * opens the review of the answers (ExamActivity_New1 with REVIEW_QUE).
 */
public class ExamResultActivity extends Base_Activity {
    /**
     * Defaults used when an extra is missing; appColor is replaced by the stored AppColor
     * preference when there is one.
     */
    String strExamId = "0";
    String examTitle = "";
    String examDbName = "";
    String exam_pdf = "";
    String video_url = "";
    String appColor = "#434343";
    private DBManager dbManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_result);

        // TOT_TIME is both the exam's full time shown after "of" and the time recorded when a
        // submit arrives without Exit_TIME.
        Bundle bundle = getIntent().getExtras();
        strExamId = bundle.getString("EXAM_ID", "0");
        examTitle = bundle.getString("strExamTitle", "");
        examDbName = bundle.getString("EXAM_DB_NAME", "");
        exam_pdf = bundle.getString("EXAM_PDF", "");
        video_url = bundle.getString("VIDEO_URL", "");
        int totTime = bundle.getInt("TOT_TIME", 0);

        // The lookup and parse are wrapped so that a failure leaves the top bar in its layout
        // colour.
        try {
            appColor = ApplicationPreferences.getValue("AppColor", appColor, ExamResultActivity.this);
            LinearLayout lin_result_topbar = findViewById(R.id.lin_result_topbar);
            lin_result_topbar.setBackgroundColor(Color.parseColor(appColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView txt_result_title = findViewById(R.id.txt_result_title);
        txt_result_title.setText(examTitle);
        ImageView img_back_result = findViewById(R.id.img_back_result);
        img_back_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The result table is set up before submit writes to it or getLastResult reads it.
        dbManager = new DBManager(ExamResultActivity.this, examDbName);
        dbManager.open(examDbName);
        dbManager.createTableForResult(examDbName);
        // Only the submit path writes a new row; from the exam list the screen just reads what is
        // stored. Exit_TIME falls back to TOT_TIME, e.g. an exam of 1800 seconds submitted without
        // Exit_TIME is saved as taking 1800.
        if ("1".equals(bundle.getString("IS_EXAM_SUBMIT"))) {
            submit(bundle.getString("Exit_TIME", String.valueOf(totTime)));
        }

        // id,post_id,db_name,right,wrong,unanswered,score,total_marks,percentage,exit_time,total_question,call_date
        String[] result = dbManager.getLastResult(strExamId, examDbName).split(",");
        // A full row has twelve fields, so a length over 10 means index 10, total_question,
        // exists; an empty result splits to one field and skips the score, time and graph, while
        // the earlier results below are still shown.
        if (result.length > 10) {
            TextView txt_result_score = findViewById(R.id.txt_result_score);
            // With score "12.50" and total_marks "20.00" this reads "Score 12.50 / 20.00".
            txt_result_score.setText("Score " + result[6] + " / " + result[7]);
            txt_result_score.setTextColor(Color.parseColor(appColor));
            TextView txt_result_time = findViewById(R.id.txt_result_time);
            // The exit time is in seconds; e.g. 200 taken of an 1800 total reads "Time taken
            // 00:03:20 of 00:30:00", and the "of" part is left off when TOT_TIME is 0.
            txt_result_time.setText("Time taken " + hms(Integer.parseInt(result[9])) + (totTime > 0 ? " of " + hms(totTime) : ""));

            // Each graph share is taken of total_question, so the three shares add up to 100 only
            // when right, wrong and unanswered together cover every question.
            int total = Integer.parseInt(result[10]);
            List<Dynamic_New_Get_Set> graph = new ArrayList<>();
            graph.add(graphRow("Right", Integer.parseInt(result[3]), total));
            graph.add(graphRow("Wrong", Integer.parseInt(result[4]), total));
            graph.add(graphRow("Unanswered", Integer.parseInt(result[5]), total));
            RecyclerView recycler_exam_graph = findViewById(R.id.recycler_exam_graph);
            recycler_exam_graph.setLayoutManager(new LinearLayoutManager(this));
            recycler_exam_graph.setAdapter(new Adapter_Exam_Graph(this, graph));
        }

        // The earlier results are read before the close that follows.
        RecyclerView recycler_latest_result = findViewById(R.id.recycler_latest_result);
        recycler_latest_result.setLayoutManager(new LinearLayoutManager(this));
        recycler_latest_result.setAdapter(new Adapter_Latest_Result(this, dbManager.getLatestResults(strExamId)));
        dbManager.close();

        TextView txt_btn_review = findViewById(R.id.txt_btn_review);
        txt_btn_review.setBackgroundColor(Color.parseColor(appColor));
        txt_btn_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The review starts from the first question.
                dbManager.updatePosTab(examDbName, "0");
                dbManager.close();
                // REVIEW_QUE true opens the exam screen for review; the other extras carry this
                // exam's id, title, PDF, video and database name.
                Intent intent = new Intent(ExamResultActivity.this, ExamActivity_New1.class);
                intent.putExtra("REVIEW_QUE", true);
                intent.putExtra("strExamTitle", examTitle);
                intent.putExtra("EXAM_ID", strExamId);
                intent.putExtra("EXAM_PDF", exam_pdf);
                intent.putExtra("VIDEO_URL", video_url);
                intent.putExtra("EXAM_DB_NAME", examDbName);
                startActivity(intent);
            }
        });
    }

    /**
     * Scores the answers: the paper's marks for each right answer less its negative marks for each
     * wrong one, unanswered questions giving nothing, out of TOTAL_MARKS (set by the exam list).
     */
    private void submit(String exitTime) {
        // total,right,wrong,not visited,answered,unanswered,marked
        String[] counts = dbManager.getAnswerCounts().split(",");
        // marks[0] is used as the marks per right answer and marks[1] as the marks taken off per
        // wrong one.
        String[] marks = dbManager.getPaperMarks().split(",");
        int right = Integer.parseInt(counts[1]);
        int wrong = Integer.parseInt(counts[2]);
        // E.g. 30 right and 10 wrong at 2 marks with 0.5 off per wrong give 30 * 2 - 10 * 0.5 =
        // 55.
        float score = right * Float.parseFloat(marks[0]) - wrong * Float.parseFloat(marks[1]);
        // When TOTAL_MARKS is not stored the total is the question count times the marks per right
        // answer, e.g. 50 questions at 2 marks give 100.
        float totalMarks = Float.parseFloat(ApplicationPreferences.getValue("TOTAL_MARKS",
                String.valueOf(Integer.parseInt(counts[0]) * Float.parseFloat(marks[0])), ExamResultActivity.this));
        // A whole, rounded percentage, 0 when the total is 0 or less; 55 of 100 gives "55", and a
        // negative score gives a negative percentage.
        String percentage = String.valueOf(totalMarks > 0 ? Math.round(score * 100 / totalMarks) : 0);
        // counts[5] is the unanswered count; score and total are stored with two decimals in
        // Locale.US so the decimal point stays a dot in any device language.
        dbManager.addResult(strExamId, examDbName, examTitle, right, wrong, Integer.parseInt(counts[5]),
                String.format(Locale.US, "%.2f", score), String.format(Locale.US, "%.2f", totalMarks), percentage, exitTime);
        ApplicationPreferences.setValue("ANALYSIS_" + examDbName, "yes", ExamResultActivity.this);
    }

    /**
     * One graph row: e.g. 7 of 20 gives "7 of 20 questions" and a percentage of "35.0"; a total of
     * 0 gives "0.0" rather than an infinite or NaN share.
     */
    private Dynamic_New_Get_Set graphRow(String title, int count, int total) {
        Dynamic_New_Get_Set row = new Dynamic_New_Get_Set();
        row.setPost_title(title);
        row.setPost_content(count + " of " + total + " questions");
        row.setPercentage(String.format(Locale.US, "%.1f", total > 0 ? count * 100f / total : 0f));
        return row;
    }

    /** Seconds as "HH:MM:SS", e.g. 200 gives "00:03:20". */
    private String hms(int seconds) {
        // Hours are not wrapped, so 90000 seconds gives "25:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
