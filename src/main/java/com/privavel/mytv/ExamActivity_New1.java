/*
 * Runs a timed exam against a per-exam database named by the EXAM_DB_NAME extra. onCreate reads
 * the intent extras, marks the exam's status tab and then calls bind. bind wires the views, loads
 * the questions into a five-column grid, places Exam_Fragment in the main frame, and starts the
 * countdown plus a thread that steps the progress bar. Most views and values are public static
 * fields, shared across instances and reachable from other classes. Each timer tick stores the
 * remaining milliseconds in lastTimePause; onBackPressed saves that under LAST_TIME_PAUSE plus the
 * database name, and a later fn_countdown with lastTimeFlag 1 restarts from it. Submitting sends a
 * local broadcast and opens ExamResultActivity, either at once when defaultExitFlag is 1 or after
 * a summary dialog.
 */
package com.privavel.mytv;

import LorsaTo.Adapter_view_ques;

import Fragments.Exam_Fragment;

import Healper.ApplicationPreferences;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.navdrawer.SimpleSideDrawer;

import get_set.ques;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ExamActivity_New1 extends Base_Activity implements View.OnClickListener {
    public static final String TAG = "";
    public static ImageView img_pause, img_next, img_prev, img_rough_pad_none, img_review_lt_none, img_review_lt,
            img_watch;
    public static SimpleSideDrawer slide_me_exam;
    public static TextView lbl_txt_que, lbl_txt_no_que;
    public static TextView txt_clear_ans, txt_no_ques, txt_exit_exam_preview;
    public static TextView lbl_txt_answer_right_wrong;
    public static TextView txt_lang;
    TextView tv_time;
    /**
     * Question list the grid adapter is built on; bind creates the adapter over it right after
     * dbManager.loadQuestions().
     */
    public static List<ques> Gridview_typedata = new ArrayList<>();
    /**
     * Reset to 0 in bind and written to the database by onBackPressed through updatePosTab.
     */
    public static int main_position;
    TextView tv_submit;
    public static String color_set;
    public static String color_text_set;
    /**
     * Set from the REVIEW_QUE extra. When true, bind hides the exam controls, onResume cancels the
     * timer, and the submit button acts as back.
     */
    public static boolean isQueReview = false;
    /**
     * Database name for this exam. It is also the suffix of the LAST_TIME_PAUSE preference key, so
     * each exam keeps its own paused time.
     */
    public static String EXAM_DB_NAME_NEW = "";
    String strExamId = "0";
    String exam_pdf = "";
    String video_url = "";
    String examTitle = "";
    String startDateTime = "";
    /**
     * Replaced by the AppColor preference only inside the Lollipop branch. Every use passes it to
     * Color.parseColor, so it must be a '#'-prefixed hex colour.
     */
    String appColor = "#434343";
    public static CountDownTimer countDownTimer;
    /**
     * Seconds the current CountDownTimer runs for; fn_countdown sets it.
     */
    public static long time = 0;
    public static RecyclerView recycler_view_ques;
    public static Adapter_view_ques mAdaptergrid;
    private DBManager dbManager;
    public Dialog dialog_exit_exam, dialog_pad;
    LinearLayout lin_not_click;
    ImageView img_menu, img_rough_pad;
    /**
     * Copied from set_time by fn_countdown and used by setProgress as the bar's maximum.
     */
    int endTime = 250;
    int myProgress = 0;
    int progress;
    int step_millis;
    ProgressBar progressbar;
    /**
     * set_time is the countdown length in seconds, tot_time is the nominal length reported to the
     * result screen, and intValue is the progress thread's step counter from 0 to 100.
     */
    int set_time = 600, tot_time = 0, intValue = 0;
    Handler handler = new Handler();
    /**
     * When 1, the submit handler skips the summary dialog. Time-up and the exit-preview text set
     * it.
     */
    int defaultExitFlag = 0;

    /**
     * Milliseconds left at the last timer tick; 0 until the first tick.
     */
    public static long lastTimePause = 0;
    /**
     * When 1, the next fn_countdown resumes from the saved pause time. It is read from the
     * LastTimeFlag extra (0 if absent) and set by onPause.
     */
    public static int lastTimeFlag = 0;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_exam_new_1);

        // A "no" screenshot preference adds FLAG_SECURE, which blocks screenshots and screen
        // recording of this window; the default is "yes".
        try {
            String strSCRSHOT = ApplicationPreferences.getValue("screenshot", "yes",
                    ExamActivity_New1.this);
            if (strSCRSHOT.equalsIgnoreCase("no"))
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                appColor = ApplicationPreferences.getValue("AppColor", ExamActivity_New1.this);
                // Drops the leading '#' and prefixes two hex digits as the alpha channel, so
                // "#434343" becomes "#E6434343". A missing or malformed AppColor throws here, and
                // the catch also skips the layout background below.
                window.setStatusBarColor(Color.parseColor("#E6" + appColor.substring(1)));
            }
            LinearLayout lin_exam_activity = findViewById(R.id.lin_exam_activity);
            lin_exam_activity.setBackgroundColor(Color.parseColor(appColor));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without extras the bundle is null, the exception is caught, and the name stays empty.
        try {
            Bundle bundle = getIntent().getExtras();
            EXAM_DB_NAME_NEW = bundle.getString("EXAM_DB_NAME", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Colours are kept as the decimal string of their packed int value.
        color_set = ContextCompat.getColor(this, R.color.colorAccent) + "";
        color_text_set = ContextCompat.getColor(this, R.color.colorPrimary) + "";

        // The database is opened only to mark the status tab "yes" and closed again; bind reopens
        // it.
        dbManager = new DBManager(this, EXAM_DB_NAME_NEW);
        dbManager.open(EXAM_DB_NAME_NEW);

        try {
            dbManager.updateStatusTab(EXAM_DB_NAME_NEW, "yes");
            dbManager.close();
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            Bundle bundle = getIntent().getExtras();
            examTitle = bundle.getString("strExamTitle", "");
            TextView exam_title = findViewById(R.id.exam_title);
            exam_title.setText(examTitle);
        } catch (Exception e) {
            isQueReview = false;
            e.printStackTrace();
        }

        try {
            Bundle bundle = getIntent().getExtras();
            // Defaults to false when the extra is absent.
            isQueReview = bundle.getBoolean("REVIEW_QUE", false);
        } catch (Exception e) {
            isQueReview = false;
            e.printStackTrace();
        }

        try {
            Bundle bundle = getIntent().getExtras();
            strExamId = bundle.getString("EXAM_ID", "0");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String strTotalTimeId = "0";
        try {
            Bundle bundle = getIntent().getExtras();
            strTotalTimeId = bundle.getString("TOTAL_TIME_ID", "0");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // TOTAL_TIME_ID "1" comes with the list's Resume (LastTimeFlag 1): the timer then runs
            // the remaining time stored at pause (see fn_countdown), and set_time keeps its
            // default of 600 s. tot_time is still read so the result screen gets the nominal
            // length.
            if (!strTotalTimeId.equals("1")) {
                Bundle bundle = getIntent().getExtras();
                // TOTAL_TIME is in minutes, so "30" gives 1800 s. A non-numeric value throws;
                // set_time then keeps 600, tot_time stays 0 and isQueReview is reset to false.
                set_time = Integer.parseInt(bundle.getString("TOTAL_TIME", "25")) * 60;
            }

            Bundle bundle = getIntent().getExtras();
            tot_time = Integer.parseInt(bundle.getString("TOTAL_TIME", "25")) * 60;
        } catch (Exception e) {
            isQueReview = false;
            e.printStackTrace();
        }

        try {
            Bundle bundle = getIntent().getExtras();
            exam_pdf = bundle.getString("EXAM_PDF", "");
            video_url = bundle.getString("VIDEO_URL", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            // When the exam database file already exists, a "test123" file under the public
            // Pictures directory is deleted. Any failure here is ignored.
            if (getApplicationContext().getDatabasePath(EXAM_DB_NAME_NEW).exists()) {
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "test123");
                file.delete();
            }

        } catch (Exception e) {
        }

        try {
            Bundle bundle = getIntent().getExtras();
            lastTimeFlag = bundle.getInt("LastTimeFlag");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // bind relies on every field set above, so it has to run last.
        bind();
    }

    private void bind() {
        // Every new screen starts at the first question.
        main_position = 0;
        tv_submit = findViewById(R.id.tv_submit);
        lbl_txt_que = findViewById(R.id.lbl_txt_que);
        lbl_txt_no_que = findViewById(R.id.lbl_txt_no_que);

        tv_submit.setTextColor(Color.parseColor(appColor));
        lbl_txt_que.setTextColor(Color.parseColor(appColor));
        lbl_txt_no_que.setTextColor(Color.parseColor(appColor));

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared before onBackPressed, which saves the position and cancels
                // the timer.
                if (isQueReview) {
                    isQueReview = false;
                    onBackPressed();
                } else {
                    // A one-element array lets the anonymous ok listener below read and change the
                    // value. It holds the seconds used: with tot_time 1800 and lastTimePause
                    // 1,200,000 ms, 1800 − 1200 = 600.
                    int[] exam_stop = {0};
                    try {
                        exam_stop[0] = tot_time - Integer.parseInt(String.valueOf(lastTimePause / 1000));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (defaultExitFlag == 1) {
                        // exam interrupted: go straight to the result screen
                        Intent intent = new Intent("thisIsForMyFragment");
                        //and send to MyFragment
                        LocalBroadcastManager.getInstance(ExamActivity_New1.this).sendBroadcast(intent);
                        // Storing "0" makes a later resume ignore the saved time, because
                        // fn_countdown only reads a stored value that is not "0".
                        ApplicationPreferences.setValue("LAST_TIME_PAUSE" + EXAM_DB_NAME_NEW, "" + 0, ExamActivity_New1.this);
                        Intent i = new Intent(ExamActivity_New1.this, ExamResultActivity.class);
                        i.putExtra("EXAM_PDF", exam_pdf);
                        i.putExtra("VIDEO_URL", video_url);
                        i.putExtra("EXAM_ID", strExamId);
                        i.putExtra("START_TIME", startDateTime);
                        i.putExtra("STOP_TIME", startDateTime);
                        i.putExtra("IS_EXAM_SUBMIT", "1");
                        i.putExtra("strExamTitle", examTitle);
                        i.putExtra("EXAM_DB_NAME", EXAM_DB_NAME_NEW);
                        // A zero or negative elapsed time, for example when no tick has run yet
                        // and lastTimePause is 0 (1800 − 0 stays positive, but tot_time 0 gives
                        // 0), is reported as the full tot_time.
                        if (exam_stop[0] < 1) {
                            exam_stop[0] = tot_time;
                        }
                        i.putExtra("Exit_TIME", String.valueOf(exam_stop[0]));
                        i.putExtra("TOT_TIME", tot_time);
                        startActivity(i);
                        finish();
                    } else {
                        dbManager = new DBManager(ExamActivity_New1.this, EXAM_DB_NAME_NEW);
                        dbManager.open(EXAM_DB_NAME_NEW);
                        // getAnswerCounts returns a comma-separated string; fields 4, 5 and 6 feed
                        // the answered, unanswered and marked-for-review labels below.
                        final String msg = dbManager.getAnswerCounts();
                        String[] seprated = msg.split(",");
                        dialog_exit_exam = new Dialog(ExamActivity_New1.this);
                        dialog_exit_exam.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog_exit_exam.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog_exit_exam.setContentView(R.layout.dialog_exam_end);
                        // Not cancelable, so only the exit or cancel button closes the dialog.
                        dialog_exit_exam.setCancelable(false);
                        LinearLayout lin_actionbar_inst1 = dialog_exit_exam.findViewById(R.id.lin_actionbar_inst1);
                        try {
                            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                            DisplayMetrics displayMetrics = new DisplayMetrics();
                            display.getMetrics(displayMetrics);
                            // The dialog header is as wide as the screen minus _30sdp and _35sdp
                            // tall.
                            int width = displayMetrics.widthPixels - (int) getResources().getDimension(R.dimen._30sdp);
                            int height = (int) getResources().getDimension(R.dimen._35sdp);
                            lin_actionbar_inst1.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        TextView txt_answered_que = dialog_exit_exam.findViewById(R.id.txt_answered_que);
                        TextView txt_marked_rev_que = dialog_exit_exam.findViewById(R.id.txt_marked_rev_que);
                        TextView txt_unseen_que = dialog_exit_exam.findViewById(R.id.txt_unseen_que);

                        TextView ok = dialog_exit_exam.findViewById(R.id.txt_btn_exam_exit);
                        TextView btn_exam_cancel = dialog_exit_exam.findViewById(R.id.txt_btn_exam_cancel);
                        lin_actionbar_inst1.setBackgroundColor(Color.parseColor(appColor));
                        ok.setTextColor(Color.parseColor(appColor));
                        btn_exam_cancel.setTextColor(Color.parseColor(appColor));

                        try {
                            // If the count string has fewer than seven fields, the index error is
                            // caught and the labels keep their layout text.
                            txt_answered_que.setText(seprated[4] + "\nAnswered\nQuestions");
                            txt_marked_rev_que.setText(seprated[6] + "\nMarked For\nReview");
                            txt_unseen_que.setText(seprated[5] + "\nUnanswered\nQuestions");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same hand-off as the direct path above: broadcast, reset the
                                // stored pause time, open the result screen and finish.
                                Intent intent = new Intent("thisIsForMyFragment");
                                //and send to MyFragment
                                LocalBroadcastManager.getInstance(ExamActivity_New1.this).sendBroadcast(intent);
                                ApplicationPreferences.setValue("LAST_TIME_PAUSE" + EXAM_DB_NAME_NEW, "" + 0, ExamActivity_New1.this);
                                Intent i = new Intent(ExamActivity_New1.this, ExamResultActivity.class);
                                i.putExtra("EXAM_PDF", exam_pdf);
                                i.putExtra("VIDEO_URL", video_url);
                                i.putExtra("EXAM_ID", strExamId);
                                i.putExtra("START_TIME", startDateTime);
                                i.putExtra("STOP_TIME", startDateTime);
                                i.putExtra("IS_EXAM_SUBMIT", "1");
                                i.putExtra("strExamTitle", examTitle);
                                i.putExtra("EXAM_DB_NAME", EXAM_DB_NAME_NEW);
                                if (exam_stop[0] < 1) {
                                    exam_stop[0] = tot_time;
                                }
                                i.putExtra("Exit_TIME", String.valueOf(exam_stop[0]));
                                i.putExtra("TOT_TIME", tot_time);
                                startActivity(i);
                                finish();
                            }
                        });
                        btn_exam_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only closes the dialog; the countdown keeps running.
                                dialog_exit_exam.cancel();
                            }
                        });
                        dialog_exit_exam.show();
                    }
                }
            }
        });

        progressbar = findViewById(R.id.progressbar);
        // shared menu
        slide_me_exam = new SimpleSideDrawer(this);
        slide_me_exam.setRightBehindContentView(R.layout.right_menu);

        recycler_view_ques = findViewById(R.id.recycler_view_ques);
        int numberOfColumns = 5;
        // The question-number grid shows five cells per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), numberOfColumns);
        recycler_view_ques.setLayoutManager(layoutManager);

        dbManager = new DBManager(ExamActivity_New1.this, EXAM_DB_NAME_NEW);
        dbManager.open(EXAM_DB_NAME_NEW);
        try {
            // The result table is created before the questions are loaded. A failure here,
            // for example because the table already exists, is only logged.
            dbManager.createTableForResult(EXAM_DB_NAME_NEW);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Questions are loaded only after the result table step above.
        dbManager.loadQuestions();
        mAdaptergrid = new Adapter_view_ques(this, Gridview_typedata);
        recycler_view_ques.setAdapter(mAdaptergrid);
        LinearLayout linear_item = new LinearLayout(this);
        linear_item.setOrientation(LinearLayout.VERTICAL);
        linear_item.setGravity(Gravity.CENTER);

        int cell_width, cell_height;
        cell_width = (int) getResources().getDimension(R.dimen._28sdp);
        cell_height = (int) getResources().getDimension(R.dimen._28sdp);
        LinearLayout.LayoutParams params = new
                LinearLayout.LayoutParams(cell_width, cell_height);
        int margin = 2;
        params.setMargins(4, margin, 4, margin);

        for (int i = 0; i < Gridview_typedata.size(); i++) {
        }
        txt_clear_ans = findViewById(R.id.txt_clear_ans);
        txt_no_ques = findViewById(R.id.txt_no_ques);
        tv_time = findViewById(R.id.tv_timer);
        tv_time.setTextColor(Color.parseColor(appColor));
        img_review_lt = findViewById(R.id.img_review_lt);
        img_rough_pad_none = findViewById(R.id.img_rough_pad_none);
        img_review_lt_none = findViewById(R.id.img_review_lt_none);
        txt_exit_exam_preview = findViewById(R.id.txt_exit_exam_preview);
        txt_exit_exam_preview.setTextColor(Color.parseColor(appColor));
        img_watch = findViewById(R.id.img_watch);
        lbl_txt_answer_right_wrong = findViewById(R.id.lbl_txt_answer_right_wrong);
        // MULTIPLY tints the icon with the app colour; the same is done for the icons below.
        img_watch.setColorFilter(Color.parseColor(appColor), android.graphics.PorterDuff.Mode.MULTIPLY);
        img_menu = findViewById(R.id.img_menu);
        img_pause = findViewById(R.id.img_pause);
        txt_lang = findViewById(R.id.txt_lang);
        lin_not_click = findViewById(R.id.lin_not_click);
        img_rough_pad = findViewById(R.id.img_rough_pad);
        img_next = findViewById(R.id.img_next);
        img_prev = findViewById(R.id.img_prev);
        img_next.setColorFilter(Color.parseColor(appColor), android.graphics.PorterDuff.Mode.MULTIPLY);
        img_prev.setColorFilter(Color.parseColor(appColor), android.graphics.PorterDuff.Mode.MULTIPLY);
        img_rough_pad.setColorFilter(Color.parseColor(appColor), android.graphics.PorterDuff.Mode.MULTIPLY);
        img_review_lt.setColorFilter(Color.parseColor(appColor), android.graphics.PorterDuff.Mode.MULTIPLY);
        img_watch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the watch is forwarded to img_pause, so whatever click listener
                // img_pause carries handles it.
                img_pause.performClick();
            }
        });

        // Review mode swaps the exam controls for their "none" placeholders and shows the
        // exit-preview text instead of submit and pause.
        if (isQueReview) {
            tv_submit.setVisibility(View.GONE);
            img_review_lt.setVisibility(View.GONE);
            img_rough_pad.setVisibility(View.GONE);
            img_rough_pad_none.setVisibility(View.VISIBLE);
            img_review_lt_none.setVisibility(View.VISIBLE);
            img_pause.setVisibility(View.GONE);
            img_watch.setVisibility(View.INVISIBLE);
            txt_exit_exam_preview.setVisibility(View.VISIBLE);
        }

        txt_exit_exam_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While isQueReview is true, the submit handler takes the back path, so this flag
                // matters only when it is false.
                defaultExitFlag = 1;
                tv_submit.performClick();
            }
        });

        try {
            Calendar calendar1 = Calendar.getInstance();
            SimpleDateFormat tstime = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
            String time1 = tstime.format(calendar1.getTime());
            int year = calendar1.get(Calendar.YEAR);
            int month = calendar1.get(Calendar.MONTH) + 1;
            int day = calendar1.get(Calendar.DATE);
            // Calendar.MONTH is zero-based, hence the +1. Day 5 of month 3 gives "05-03-" followed
            // by the year and the HH:mm:ss time.
            startDateTime = setZero(day) + "-" + setZero(month) + "-" + year + " " + time1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        img_rough_pad.setOnClickListener(this);
        img_menu.setOnClickListener(this);
        txt_lang.setOnClickListener(this);
        lin_not_click.setOnClickListener(this);

        // The exam fragment fills frm_main_parent and replaces anything already there.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frm_main_parent, new Exam_Fragment());
        transaction.commit();


        // Starts the timer from set_time, or from the saved pause time when lastTimeFlag is 1.
        fn_countdown();

        intValue = 0;
        // Each step lasts one hundredth of set_time, e.g. 600 s gives 6000 ms, so the bar reaches
        // 100 after about set_time seconds. The timer's setProgress calls write to the same bar.
        step_millis = (set_time * 1000) / 100;
        progressbar.setScaleY(4f);
        // advances the progress bar in 100 steps over the exam time
        Thread mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (intValue < 100) {
                    intValue += 1;
                    // The handler was created on the main thread with the activity, so each post
                    // updates the view on the UI thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressbar.setProgress(intValue);
                        }
                    });
                    try {
                        Thread.sleep(step_millis);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mThread.start();
    }

    /**
     * Pads a one-digit value with a leading zero: 7 gives "07", 12 gives "12".
     */
    private String setZero(int day) {
        if (day < 10)
            return "0" + day;
        else
            return String.valueOf(day);
    }


    @Override
    public void onClick(View view) {
        // Only the menu and rough-pad ids have a case. The other views registered in bind fall
        // through with no action.
        switch (view.getId()) {
            case R.id.img_menu:
                slide_me_exam.toggleRightDrawer();
                break;
            case R.id.img_rough_pad:
                pad(ExamActivity_New1.this);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the activity clicks pause and sets lastTimeFlag, so onResume rebuilds the
        // countdown from the saved remaining time.
        try {
            img_pause.performClick();
            lastTimeFlag = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // fn_countdown builds the timer anew from the remaining time that pause stored
        // (LAST_TIME_PAUSE), so the exam goes on from where it was left.
        if (lastTimeFlag == 1) {
            fn_countdown();
        }
        // In review mode the timer started by bind is stopped, since no time limit applies.
        if (isQueReview) {
            countDownTimer.cancel();
        }
    }


    @Override
    public void onBackPressed() {
        // super runs first and finishes the activity; the saving below still runs afterwards.
        super.onBackPressed();
        try {
            // Stores milliseconds; fn_countdown divides the value by 1000 when resuming.
            ApplicationPreferences.setValue("LAST_TIME_PAUSE" + EXAM_DB_NAME_NEW, lastTimePause + "", ExamActivity_New1.this);
            try {
                dbManager = new DBManager(ExamActivity_New1.this, EXAM_DB_NAME_NEW);
                dbManager.open(EXAM_DB_NAME_NEW);
                dbManager.updatePosTab(EXAM_DB_NAME_NEW, main_position + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Stops the timer so it cannot fire onFinish and auto-submit after the screen has
            // closed.
            countDownTimer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pad(Context activity_context) {
        // Opens a full-screen scratch pad built on SignaturePad. The drawing is dropped when the
        // dialog closes.
        dialog_pad = new Dialog(activity_context, android.R.style.Theme_Light);
        dialog_pad.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_pad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_pad.setContentView(R.layout.dialog_pad);
        dialog_pad.setCancelable(false);
        final SignaturePad signaturePad = dialog_pad.findViewById(R.id.signaturePad);
        final TextView clearButton = dialog_pad.findViewById(R.id.clearButton);
        TextView close = dialog_pad.findViewById(R.id.close);
        clearButton.setBackgroundColor(Color.parseColor(appColor));
        close.setBackgroundColor(Color.parseColor(appColor));
        // Clear stays disabled until something is drawn: onSigned enables it and onClear disables
        // it again.
        clearButton.setEnabled(false);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signaturePad.clear();
            }
        });
        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
            }

            @Override
            public void onSigned() {
                clearButton.setEnabled(true);
            }

            @Override
            public void onClear() {
                clearButton.setEnabled(false);
            }

        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_pad.cancel();
            }
        });

        dialog_pad.show();
    }


    private void fn_countdown() {
        // A zero or negative set_time starts no timer and only shows a toast.
        if (set_time > 0) {
            myProgress = 0;
            try {
                // On the first call countDownTimer is still null; the resulting exception is
                // swallowed.
                countDownTimer.cancel();
            } catch (Exception e) {
            }
            String currentString = set_time + "";
            progress = 1;
            endTime = Integer.parseInt(currentString);
            time = endTime;


            // The saved value is in milliseconds, so "754321" gives 754 s. The flag is reset so
            // later calls start from set_time again.
            if (lastTimeFlag == 1) {
                if (!ApplicationPreferences.getValue("LAST_TIME_PAUSE" + EXAM_DB_NAME_NEW, time + "", ExamActivity_New1.this).equals("0"))
                    time = Long.valueOf(ApplicationPreferences.getValue("LAST_TIME_PAUSE" + EXAM_DB_NAME_NEW, time + "", ExamActivity_New1.this)) / 1000;
                lastTimeFlag = 0;
            }
            // Ticks once a second over time seconds.
            countDownTimer = new CountDownTimer(time * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Each tick records the remaining time for pause and back, and advances the
                    // tick count passed to setProgress.
                    lastTimePause = millisUntilFinished;
                    setProgress(progress, endTime);
                    progress = progress + 1;
                    // 3,725,000 ms gives 3725 s, which splits into hours 1, minutes 2 and seconds
                    // 5. Hours wrap at 24.
                    int secs = (int) (millisUntilFinished / 1000) % 60;
                    int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                    int hours = (int) ((millisUntilFinished / (1000 * 60 * 60)) % 24);
                    String finalString = hours + ":" + minutes + ":" + secs;

                    // Only the minutes field is checked. While it is at most 2, a fade-in-out
                    // blink is restarted on the timer text every tick.
                    if (minutes <= 2) {
                        Animation anim = new AlphaAnimation(0.0f, 1.0f);
                        anim.setDuration(500); //You can manage the time of the blink with this parameter
                        anim.setStartOffset(20);
                        anim.setRepeatMode(Animation.REVERSE);
                        anim.setRepeatCount(Animation.INFINITE);
                        tv_time.startAnimation(anim);
                    }
                    if (finalString.equals("0:0:0")) {
                        tv_time.setText("00:00:00");
                    } else {
                        // Each branch pads whichever fields have one digit: 1:2:5 takes the first
                        // branch and shows "01:02:05", while 12:2:5 takes the fourth and shows
                        // "12:02:05".
                        if (String.valueOf(hours).length() == 1 && String.valueOf(minutes).length() == 1 &&
                                String.valueOf(secs).length() == 1)
                            tv_time.setText("0" + hours + ":" + "0" + minutes + ":" + "0" + secs);
                        else if (String.valueOf(hours).length() == 1 && String.valueOf(minutes).length() == 1) {
                            tv_time.setText("0" + hours + ":" + "0" + minutes + ":" + secs);
                        } else if (String.valueOf(hours).length() == 1 && String.valueOf(secs).length() == 1) {
                            tv_time.setText("0" + hours + ":" + minutes + ":" + "0" + secs);
                        } else if (String.valueOf(minutes).length() == 1 && String.valueOf(secs).length() == 1) {
                            tv_time.setText(hours + ":" + "0" + minutes + ":" + "0" + secs);
                        } else if (String.valueOf(hours).length() == 1) {
                            tv_time.setText("0" + hours + ":" + minutes + ":" + secs);
                        } else if (String.valueOf(minutes).length() == 1) {
                            tv_time.setText(hours + ":" + "0" + minutes + ":" + secs);
                        } else if (String.valueOf(secs).length() == 1) {
                            tv_time.setText(hours + ":" + minutes + ":" + "0" + secs);
                        } else
                            tv_time.setText(hours + ":" + minutes + ":" + secs);
                    }
                }

                @Override
                public void onFinish() {
                    setProgress(progress, endTime);
                    progressbar.setProgress(0);
                    tv_time.setText("Time Up");
                    defaultExitFlag = 1;
                    tv_submit.performClick();
                }
            };
            countDownTimer.start();

        } else
            Toast.makeText(getApplicationContext(), "Please enter the value", Toast.LENGTH_LONG).show();

    }

    /**
     * Max and secondary progress are both endTime, so the secondary track is full and the primary
     * fill shows ticks elapsed; at tick 300 of 600 the bar is half filled.
     */
    public void setProgress(int valueProgress, int endTime) {
        progressbar.setMax(endTime);
        progressbar.setSecondaryProgress(endTime);
        progressbar.setProgress(valueProgress);

    }


}
