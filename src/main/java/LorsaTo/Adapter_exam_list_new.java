/*
 * Shows a list of exams, one row per entry, and moves each row through download, start, resume and
 * analysis states. Binding a row reads the exam's local SQLite file and saved preferences to
 * choose which button and status text to show. That status text then decides what a tap on the
 * start button does. A download fetches the exam's database over FTP on a background task and
 * switches the row to Start once the file holds the expected table. Starting from the instruction
 * dialog resets stored progress before opening the exam screen, and tapping the score counter
 * opens the result screen.
 */
package LorsaTo;

import Healper.ApplicationPreferences;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.adeel.library.easyFTP;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.privavel.mytv.DBManager;
import com.privavel.mytv.DatabaseHelper;
import com.privavel.mytv.ExamActivity_New1;
import com.privavel.mytv.ExamResultActivity;
import com.privavel.mytv.R;

import get_set.DesignLayoutIdCall;
import get_set.Dynamic_New_Get_Set;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Adapter over a list of exam entries. Every row uses one layout and one holder type, and each
 * row's state is read from files and preferences during binding instead of being kept in the
 * adapter.
 */
public class Adapter_exam_list_new extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Entries shown in the list, indexed by adapter position. getItemCount reports its size, so
     * the empty default gives zero rows until the constructor replaces it.
     */
    List<Dynamic_New_Get_Set> data = Collections.emptyList();
    List<Dynamic_New_Get_Set> data_meta = Collections.emptyList();
    Dynamic_New_Get_Set current;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Views of the instruction dialog. Every row shares them, and they are assigned only when a
     * dialog is built, so they refer to the most recently opened dialog.
     */
    TextView txt_positive_marks_new_exam1, exam_title_new_exam1, txt_total_que_new_exam1, txt_total_time_new_exam1, txt_section_new_exam1, txt_negative_marks_new_exam1, txt_total_marks_new_exam1;
    ImageView img_back_instruction_new_exam1;
    TextView start;
    public static int posExam;
    /**
     * lastTimeFlag is read only by the dialog's start button, which adds the LastTimeFlag extra to
     * the exam intent when it equals 1.
     */
    int lastTimeFlag = 0, flag = 0;

    /**
     * Keeps the context used for inflation, database access, preferences and starting activities.
     * The lists are kept by reference, so later changes to them appear on the next bind.
     */
    public Adapter_exam_list_new(FragmentActivity context, List<Dynamic_New_Get_Set> data_New, List<Dynamic_New_Get_Set> data_meta_) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.data = data_New;
        this.data_meta = data_meta_;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.exam_list_new_design, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder is the only place holders are created, and it
        // always creates a MyHolder.
        final MyHolder myHolder = (MyHolder) holder;
        String appColor = "#434343";

        try {
            // Tints the three row icons with the app colour. An unparseable colour string throws
            // inside this try, which leaves the icons as drawn and lets the rest of the bind run.
            appColor = ApplicationPreferences.getValue("AppColor_c", appColor, context);
            myHolder.img_list_icon_exam1.setColorFilter(Color.parseColor(appColor), android.graphics.PorterDuff.Mode.MULTIPLY);
            myHolder.img_start_exam.setColorFilter(Color.parseColor(appColor), android.graphics.PorterDuff.Mode.MULTIPLY);
            myHolder.img_download_exam.setColorFilter(Color.parseColor(appColor), android.graphics.PorterDuff.Mode.MULTIPLY);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A recycled row starts as the layout draws an exam not yet downloaded; the state of the
        // exam's file below then changes it.
        myHolder.img_download_exam.setVisibility(View.VISIBLE);
        myHolder.img_start_exam.setVisibility(View.GONE);
        myHolder.txt_prg_result_que.setVisibility(View.GONE);
        myHolder.circularProgressBar.setVisibility(View.GONE);
        myHolder.txt_status_title.setText("Download");

        // First pass. A database name that is non-empty and not the text null, whose file exists
        // and holds the expected table, marks the exam as downloaded, so the start icon replaces
        // the download icon. An existing file without the table hides the start and reattempt
        // icons and leaves the download icon showing.
        try {
            if (data.get(position).getDb_name() != null && !data.get(position).getDb_name().equalsIgnoreCase("null") && !data.get(position).getDb_name().equalsIgnoreCase("")) {
                File dbFile = new File(DatabaseHelper.DB_PATH + data.get(position).getDb_name());
                if (dbFile.exists()) {
                    // This connection is used only for the table check and is closed before the
                    // second pass opens its own.
                    DBManager dbm = new DBManager(context, data.get(position).getDb_name());
                    dbm.open(data.get(position).getDb_name());
                    if (dbm.isTableExist()) {
                        myHolder.img_download_exam.setVisibility(View.GONE);
                        Drawable drawable = context.getResources().getDrawable(R.drawable.start_exam_new);
                        myHolder.img_start_exam.setImageDrawable(drawable);
                        myHolder.img_start_exam.setVisibility(View.VISIBLE);
                    } else {
                        myHolder.img_reattempt_exam.setVisibility(View.GONE);
                        myHolder.img_start_exam.setVisibility(View.GONE);
                    }
                    dbm.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Second pass: picks the status text for an exam whose file exists. A saved analysis flag
        // of yes wins over the stored status, so a finished exam shows Analysis with its score
        // ring. Otherwise a stored status of yes shows Resume, and any other value shows Start.
        try {
            File dbFile = new File(DatabaseHelper.DB_PATH + data.get(position).getDb_name());
            if (dbFile.exists()) {
                DBManager dbm = new DBManager(context, data.get(position).getDb_name());
                dbm.open(data.get(position).getDb_name());
                // The status is read from inside the exam database before the analysis preference
                // is checked, so one open connection serves all three branches.
                String flagST = dbm.getStatusValue(data.get(position).getDb_name());
                if (ApplicationPreferences.getValue("ANALYSIS_" + data.get(position).getDb_name(), "no", context).equals("yes")) {
                    myHolder.txt_status_title.setText("Analysis");
                    myHolder.txt_prg_result_que.setVisibility(View.VISIBLE);
                    myHolder.circularProgressBar.setVisibility(View.VISIBLE);
                    myHolder.img_start_exam.setVisibility(View.GONE);
                    if (!data.get(position).getDb_name().equals("") && !data.get(position).getPost_id().equals("")) {
                        try {
                            // getLastResult returns a comma-separated record whose fourth field is
                            // shown over the total question count. A record with fewer fields, or
                            // a non-numeric field, throws and is caught below, leaving the ring
                            // without a value.
                            String resultPie = dbm.getLastResult(data.get(position).getPost_id(), data.get(position).getDb_name());
                            String[] strPie = resultPie.split(",");
                            myHolder.txt_prg_result_que.setText(strPie[3] + "/" + data.get(position).getTotal_question());
                            myHolder.circularProgressBar.setColor(Color.parseColor(appColor));
                            myHolder.circularProgressBar.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_chackout));
                            myHolder.circularProgressBar.setBackgroundProgressBarWidth(context.getResources().getDimension(R.dimen._5sdp));
                            // The percentage uses integer division and is truncated: 12 of 50
                            // gives 1200 / 50 = 24, and 7 of 30 gives 700 / 30 = 23. A total of
                            // zero throws and is caught.
                            int progress = (Integer.parseInt(strPie[3]) * 100) / Integer.parseInt(data.get(position).getTotal_question());
                            // Animates the ring from its current value to the percentage over 2500
                            // ms.
                            myHolder.circularProgressBar.setProgressWithAnimation(progress, 2500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (flagST.equals("yes")) {
                    myHolder.txt_status_title.setText("Resume");
                    Drawable drawable = context.getResources().getDrawable(R.drawable.resume_exam_new);
                    myHolder.img_start_exam.setImageDrawable(drawable);
                    myHolder.img_start_exam.setVisibility(View.VISIBLE);
                    myHolder.img_reattempt_exam.setVisibility(View.GONE);
                    myHolder.img_download_exam.setVisibility(View.GONE);
                } else {
                    myHolder.txt_status_title.setText("Start");
                    Drawable drawable = context.getResources().getDrawable(R.drawable.start_exam_new);
                    myHolder.img_start_exam.setImageDrawable(drawable);
                    myHolder.img_start_exam.setVisibility(View.VISIBLE);
                    myHolder.img_reattempt_exam.setVisibility(View.GONE);
                }
                dbm.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        myHolder.txt_exam_name_new.setText(data.get(position).getPost_title());
        // The question count is held as text, both here and where it is parsed for the percentage
        // above.
        myHolder.txt_tot_que_exam_new_1.setText(data.get(position).getTotal_question() + " questions");

        // Tapping the score opens the result screen for this row's exam. The position is captured
        // at bind time, so the listener reads the entry that held this index when the row was
        // bound.
        myHolder.txt_prg_result_que.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    Intent intAnalytics = new Intent(context, ExamResultActivity.class);
                    intAnalytics.putExtra("EXAM_PDF", data.get(position).getPost_content());
                    intAnalytics.putExtra("VIDEO_URL", data.get(position).getVedio_url());
                    intAnalytics.putExtra("EXAM_ID", data.get(position).getPost_id());
                    intAnalytics.putExtra("strExamTitle", data.get(position).post_title);
                    intAnalytics.putExtra("EXAM_DB_NAME", data.get(position).getDb_name());
                    try {
                        // Exam time is stored in minutes and passed in seconds, so 90 becomes
                        // 5400. A non-numeric time skips only this extra, and the screen still
                        // opens.
                        intAnalytics.putExtra("TOT_TIME", (Integer.parseInt(data.get(position).getExam_time())) * 60);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    context.startActivity(intAnalytics);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // A final copy lets the anonymous listeners below read the colour chosen during binding.
        final String finalAppColor = appColor;
        myHolder.img_start_exam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status text set during binding acts as the row's state. Start opens the
                // instruction dialog, Resume goes straight to the exam, and Analysis or Download
                // does nothing on this button.
                if (myHolder.txt_status_title.getText().toString().equalsIgnoreCase("Start")) {
                    if (data.get(position).getExam_start_time() != null) {
                        // An empty start time sets no start date: it is read as a date long past,
                        // so the exam can be started at once.
                        String[] datetime = (data.get(position).getExam_start_time().equalsIgnoreCase("") ? "2000-01-01T00:00:00" : data.get(position).getExam_start_time()).split("T");
                        // The start time is split as date and time joined by T, with the date as
                        // year-month-day and the time as hour:minute:second. Any other shape
                        // throws during the parsing below.
                        String datetoshow = datetime[0];
                        String showtime = datetime[1];

                        String[] date = datetoshow.split("-");
                        int day = Integer.parseInt(date[2]);
                        int month = Integer.parseInt(date[1]);
                        int year = Integer.parseInt(date[0]);

                        String[] time = showtime.split(":");
                        int hour = Integer.parseInt(time[0]);
                        int minute = Integer.parseInt(time[1]);
                        int second = Integer.parseInt(time[2]);

                        Calendar cal = Calendar.getInstance();
                        // Calendar months count from zero, hence month - 1. The milliseconds keep
                        // the current value taken from getInstance.
                        cal.set(year, month - 1, day, hour, minute, second);

                        // While a given start time is not yet past, only a toast with that time is
                        // shown. Once it has passed, or when no start time was given, the
                        // instruction dialog opens.
                        if (!data.get(position).getExam_start_time().equalsIgnoreCase("") && !Calendar.getInstance().getTime().after(cal.getTime())) {
                            DesignLayoutIdCall.toast("Exam start date is:- " + data.get(position).getExam_start_time().replace("T", " "));
                        } else {
                            // A full-screen light dialog that lists the exam's rules. Its views
                            // are stored in the adapter's shared fields.
                            final Dialog dialog_intraction_exam = new Dialog(context, android.R.style.Theme_Light);
                            dialog_intraction_exam.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog_intraction_exam.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog_intraction_exam.setContentView(R.layout.dialog_exam_start_new1);
                            dialog_intraction_exam.setCancelable(true);

                            try {
                                // On Lollipop and later, the dialog draws its own status bar,
                                // tinted from the AppColor preference with an alpha byte added,
                                // and the header takes the plain AppColor value. Any failure here
                                // skips only the styling.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    Window window = dialog_intraction_exam.getWindow();
                                    Drawable background = context.getResources().getDrawable(R.drawable.statusbar_gradient);
                                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                    window.setStatusBarColor(context.getResources().getColor(android.R.color.transparent));
                                    window.setBackgroundDrawable(background);
                                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                    window.setStatusBarColor(Color.parseColor("#E6" + ApplicationPreferences.getValue("AppColor", "#434343", context).substring(1)));
                                }

                                LinearLayout llHeader = dialog_intraction_exam.findViewById(R.id.lin_actionbar_inst_new_exam1);
                                llHeader.setBackgroundColor(Color.parseColor(ApplicationPreferences.getValue("AppColor", "#434343", context)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            img_back_instruction_new_exam1 = dialog_intraction_exam.findViewById(R.id.img_back_instruction_new_exam1);
                            start = dialog_intraction_exam.findViewById(R.id.txt_exam_start);
                            // Replaces the leading # with #E6, giving an eight-digit ARGB value
                            // with the same RGB as the row tint, so #434343 becomes #E6434343.
                            String color_app = "#E6" + finalAppColor.substring(1);
                            start.setBackgroundColor(Color.parseColor(color_app));
                            // Nudges the start button sideways once, after a short delay.
                            doBounceAnimation(start);

                            exam_title_new_exam1 = dialog_intraction_exam.findViewById(R.id.exam_title_new_exam1);
                            txt_total_marks_new_exam1 = dialog_intraction_exam.findViewById(R.id.txt_total_marks_new_exam1);
                            txt_total_time_new_exam1 = dialog_intraction_exam.findViewById(R.id.txt_total_time_new_exam1);
                            txt_total_que_new_exam1 = dialog_intraction_exam.findViewById(R.id.txt_total_que_new_exam1);
                            txt_positive_marks_new_exam1 = dialog_intraction_exam.findViewById(R.id.txt_positive_marks_new_exam1);
                            txt_negative_marks_new_exam1 = dialog_intraction_exam.findViewById(R.id.txt_negative_marks_new_exam1);
                            txt_section_new_exam1 = dialog_intraction_exam.findViewById(R.id.txt_section_new_exam1);
                            ImageView img_icon = dialog_intraction_exam.findViewById(R.id.img_icon);
                            ImageView img_icon1 = dialog_intraction_exam.findViewById(R.id.img_icon1);
                            ImageView img_icon2 = dialog_intraction_exam.findViewById(R.id.img_icon2);
                            ImageView img_icon3 = dialog_intraction_exam.findViewById(R.id.img_icon3);
                            ImageView img_icon4 = dialog_intraction_exam.findViewById(R.id.img_icon4);
                            ImageView img_icon5 = dialog_intraction_exam.findViewById(R.id.img_icon5);

                            img_icon.setColorFilter(Color.parseColor(finalAppColor), android.graphics.PorterDuff.Mode.MULTIPLY);
                            img_icon1.setColorFilter(Color.parseColor(finalAppColor), android.graphics.PorterDuff.Mode.MULTIPLY);
                            img_icon2.setColorFilter(Color.parseColor(finalAppColor), android.graphics.PorterDuff.Mode.MULTIPLY);
                            img_icon3.setColorFilter(Color.parseColor(finalAppColor), android.graphics.PorterDuff.Mode.MULTIPLY);
                            img_icon4.setColorFilter(Color.parseColor(finalAppColor), android.graphics.PorterDuff.Mode.MULTIPLY);
                            img_icon5.setColorFilter(Color.parseColor(finalAppColor), android.graphics.PorterDuff.Mode.MULTIPLY);

                            img_back_instruction_new_exam1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    if (dialog_intraction_exam.isShowing()) {
                                        dialog_intraction_exam.dismiss();
                                    }
                                }
                            });

                            // The section count is always shown as 1.
                            String section_name = "";
                            try {
                                section_name = "1";
                                txt_section_new_exam1.setText(section_name);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                exam_title_new_exam1.setText(data.get(position).getPost_title());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                // Keeps only the whole part of the total marks, so 100.00 shows as
                                // 100. The full stored string is also saved as TOTAL_MARKS, but
                                // only when that parse succeeds.
                                String tMarks = data.get(position).getTotal_marks().split("\\.")[0];
                                txt_total_marks_new_exam1.setText(String.valueOf(Integer.parseInt(tMarks)));
                                ApplicationPreferences.setValue("TOTAL_MARKS", data.get(position).getTotal_marks(), context);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                // Splits the exam minutes into hours and minutes and pads each to
                                // two digits, so 135 shows as 02:15:00 and 45 as 00:45:00. A
                                // non-numeric time leaves the layout's text.
                                int hours = Integer.parseInt(String.valueOf(Integer.parseInt(data.get(position).getExam_time()) / 60));
                                int minutes = Integer.parseInt(String.valueOf(Integer.parseInt(data.get(position).getExam_time()) % 60));
                                String hr, min;
                                if (hours < 10) {
                                    hr = "0" + hours;
                                } else {
                                    hr = "" + hours;
                                }
                                if (minutes < 10) {
                                    min = "0" + minutes;
                                } else {
                                    min = "" + minutes;
                                }
                                txt_total_time_new_exam1.setText(hr + ":" + min + ":00");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                // The count is passed as a String, so setText shows it as text
                                // rather than looking it up as a resource id.
                                txt_total_que_new_exam1.setText(data.get(position).getTotal_question());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                // An empty value leaves the layout's text; otherwise only the
                                // whole part is shown, as with total marks.
                                if (!data.get(position).getPar_que_marks().equals("")) {
                                    txt_positive_marks_new_exam1.setText(String.valueOf(Integer.parseInt(data.get(position).getPar_que_marks().split("\\.")[0])));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                if (!data.get(position).getPar_que_marks_negative().equals("")) {
                                    // The negative mark is shown as stored, with a minus sign in
                                    // front.
                                    txt_negative_marks_new_exam1.setText("-" + data.get(position).getPar_que_marks_negative());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Starting from the dialog begins a fresh attempt. The pause time and
                            // analysis flag are reset, stored answers are cleared, the table is
                            // created again, and status and position are reset to no and 0 before
                            // the exam screen opens.
                            start.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        ApplicationPreferences.setValue("LAST_TIME_PAUSE" + data.get(position).getDb_name(), "0", context);
                                        ApplicationPreferences.setValue("ANALYSIS_" + data.get(position).getDb_name(), "no", context);
                                        DBManager dbm = new DBManager(context, data.get(position).getDb_name());
                                        dbm.open(data.get(position).getDb_name());
                                        // The database steps run only when the table exists. The
                                        // preferences are reset and the exam screen opens either
                                        // way.
                                        if (dbm.isTableExist()) {
                                            dbm.clear_row();
                                            try {
                                                dbm.createTable(data.get(position).getDb_name());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // The first connection is closed before a second one
                                            // writes the status and position.
                                            dbm.close();
                                            try {
                                                DBManager dbm_ = new DBManager(context, data.get(position).getDb_name());
                                                dbm_.open(data.get(position).getDb_name());
                                                dbm_.updateStatusTab(data.get(position).getDb_name(), "no");
                                                dbm_.updatePosTab(data.get(position).getDb_name(), "0");
                                                dbm_.close();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // The row switches to Resume at once, so the list offers
                                    // Resume when the user comes back, even without a rebind.
                                    myHolder.txt_status_title.setText("Resume");
                                    myHolder.circularProgressBar.setVisibility(View.GONE);
                                    myHolder.txt_prg_result_que.setVisibility(View.GONE);
                                    Drawable drawable = context.getResources().getDrawable(R.drawable.resume_exam_new);
                                    myHolder.img_start_exam.setImageDrawable(drawable);
                                    myHolder.img_start_exam.setVisibility(View.VISIBLE);

                                    Intent intent = new Intent(context, ExamActivity_New1.class);
                                    if (lastTimeFlag == 1) {
                                        intent.putExtra("LastTimeFlag", 1);
                                    }
                                    intent.putExtra("strExamTitle", data.get(position).post_title);
                                    intent.putExtra("EXAM_PDF", data.get(position).getPost_content());
                                    intent.putExtra("TOTAL_TIME", data.get(position).getExam_time());
                                    intent.putExtra("VIDEO_URL", data.get(position).getVedio_url());
                                    intent.putExtra("EXAM_ID", data.get(position).getPost_id());
                                    intent.putExtra("EXAM_DB_NAME", data.get(position).getDb_name());
                                    context.startActivity(intent);
                                    // The dialog is dismissed after the exam screen is launched,
                                    // so it does not stay behind the exam.
                                    dialog_intraction_exam.dismiss();
                                }
                            });

                            dialog_intraction_exam.show();
                        }
                    }
                } else if (myHolder.txt_status_title.getText().toString().equalsIgnoreCase("Resume")) {
                    // Resume skips the dialog and keeps stored progress. It marks the launch with
                    // LastTimeFlag 1 and TOTAL_TIME_ID 1, which the Start path does not send.
                    Intent intent = new Intent(context, ExamActivity_New1.class);
                    intent.putExtra("LastTimeFlag", 1);
                    intent.putExtra("strExamTitle", data.get(position).post_title);
                    intent.putExtra("EXAM_PDF", data.get(position).getPost_content());
                    intent.putExtra("VIDEO_URL", data.get(position).getVedio_url());
                    intent.putExtra("EXAM_ID", data.get(position).getPost_id());
                    intent.putExtra("TOTAL_TIME", data.get(position).getExam_time());
                    intent.putExtra("TOTAL_TIME_ID", "1");
                    intent.putExtra("EXAM_DB_NAME", data.get(position).getDb_name());
                    context.startActivity(intent);
                }
            }
        });

        // Checks the network, reads the FTP details and checks the database name, then runs the
        // download off the main thread and updates this row when it finishes.
        myHolder.img_download_exam.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("StaticFieldLeak")
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    String[] arryFTPIP_UIDPASS = null;
                    try {
                        // The setting holds the host, user id and password separated by commas.
                        // The second key is read when the first is empty, and the default 0 means
                        // no server is set.
                        String ftp_idpw = ApplicationPreferences.getValue("FTP_IDPW", "0", context);
                        if (ftp_idpw == null || ftp_idpw.equalsIgnoreCase("")) {
                            ftp_idpw = ApplicationPreferences.getValue("FTP_IDPW_c", "0", context);
                        }
                        arryFTPIP_UIDPASS = ftp_idpw.split(",");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Requires a set host and a database name that resolves inside the database
                    // folder. The setting must also hold at least three parts for the reads below.
                    if (arryFTPIP_UIDPASS != null && !arryFTPIP_UIDPASS[0].equals("0") && isInDbFolder(data.get(position).getDb_name())) {
                        // The exam title with its HTML markup turned into plain text, passed as
                        // the last task argument.
                        String dbName = "" + Html.fromHtml(data.get(position).getPost_title());
                        String ipString = arryFTPIP_UIDPASS[0];
                        String uidString = arryFTPIP_UIDPASS[1];
                        String pWordString = arryFTPIP_UIDPASS[2];
                        String sourcePath = data.get(position).getDb_name();
                        String destinPath = DatabaseHelper.DB_PATH + data.get(position).getDb_name();
                        // This anonymous subclass adds the UI callbacks. Both callbacks run on the
                        // main thread and update this row's holder.
                        MyAsyncTaskDownload obj = new MyAsyncTaskDownload() {
                            @Override
                            protected void onPreExecute() {
                                // Shows the download spinner while the file is being fetched.
                                myHolder.downloadCircularProgressbar.setVisibility(View.VISIBLE);
                            }

                            @Override
                            protected void onPostExecute(String result_) {
                                // doInBackground gives "" without a network and "Failure : <reason>"
                                // when the download fails; either way no database was downloaded.
                                if (result_.equalsIgnoreCase("") || result_.startsWith("Failure : ")) {
                                    Toast.makeText(context, result_.equalsIgnoreCase("") ? context.getResources().getString(R.string.nointernet) : result_, Toast.LENGTH_SHORT).show();
                                    myHolder.downloadCircularProgressbar.setVisibility(View.GONE);
                                } else {
                                    // On success, result_ is the database name, which names both
                                    // the downloaded file and the connection opened here.
                                    myHolder.downloadCircularProgressbar.setVisibility(View.GONE);
                                    // update buttons visibility according to download
                                    DBManager dbm = new DBManager(context, result_);
                                    dbm.open(result_);
                                    boolean isTableExist = dbm.isTableExist();
                                    // The downloaded file counts as usable only if it holds the
                                    // expected table. The row then moves to Start, the table is
                                    // created, and the stored position is reset to 0.
                                    if (isTableExist) {
                                        Toast.makeText(context, "Download Successfully", Toast.LENGTH_SHORT).show();
                                        myHolder.img_download_exam.setVisibility(View.GONE);
                                        Drawable drawable = context.getResources().getDrawable(R.drawable.start_exam_new);
                                        myHolder.img_start_exam.setImageDrawable(drawable);
                                        myHolder.img_start_exam.setVisibility(View.VISIBLE);
                                        try {
                                            // A failure creating the table or closing the
                                            // connection is caught, so the row still moves to
                                            // Start.
                                            dbm.createTable(result_);
                                            dbm.close();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        myHolder.txt_status_title.setText("Start");
                                        try {
                                            DBManager dbm_ = new DBManager(context, result_);
                                            dbm_.open(result_);
                                            dbm_.updatePosTab(result_, "0");
                                            dbm_.close();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // Otherwise the file and its SQLite journal are deleted,
                                        // so the next bind finds no file and shows Download again.
                                        // The name is checked against the folder before anything
                                        // is deleted.
                                        try {
                                            if (!isInDbFolder(result_)) {
                                                throw new IOException("Invalid database name");
                                            }
                                            File file = new File(DatabaseHelper.DB_PATH + result_);
                                            if (file.exists()) {
                                                file.delete();
                                            }
                                            File file1 = new File(DatabaseHelper.DB_PATH + result_ + "-journal");
                                            if (file1.exists()) {
                                                file1.delete();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        Toast.makeText(context, "Please Re-downolad Exam.", Toast.LENGTH_SHORT).show();
                                        myHolder.img_reattempt_exam.setVisibility(View.GONE);
                                        myHolder.img_download_exam.setVisibility(View.VISIBLE);
                                        myHolder.img_start_exam.setVisibility(View.GONE);
                                    }
                                    // Closes the connection opened before the table check.
                                    try {
                                        dbm.close();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        };
                        // Argument order matters: doInBackground reads the host, user id,
                        // password, remote path and local path by index 0 to 4.
                        obj.execute(ipString, uidString, pWordString, sourcePath, destinPath, dbName);
                    } else {
                        // Shown when no server is set or the database name resolves outside the
                        // database folder.
                        DesignLayoutIdCall.toast("Contact to Admin...");
                    }
                } else {
                    DesignLayoutIdCall.toast(context.getString(R.string.nointernet));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up a row's views once, so each bind can reach them without searching the view tree
     * again.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        /**
         * This adapter only ever hides the reattempt icon; it never shows it.
         */
        ImageView img_list_icon_exam1, img_download_exam, img_start_exam, img_reattempt_exam;
        TextView txt_status_title, txt_exam_name_new, txt_tot_que_exam_new_1, txt_prg_result_que;
        CircularProgressBar circularProgressBar, downloadCircularProgressbar;


        public MyHolder(View itemView) {
            super(itemView);

            img_list_icon_exam1 = itemView.findViewById(R.id.img_list_icon_exam1);
            img_download_exam = itemView.findViewById(R.id.img_download_exam);
            img_start_exam = itemView.findViewById(R.id.img_start_exam);
            img_reattempt_exam = itemView.findViewById(R.id.img_reattempt_exam);

            txt_status_title = itemView.findViewById(R.id.txt_status_title);
            txt_exam_name_new = itemView.findViewById(R.id.txt_exam_name_new);
            txt_tot_que_exam_new_1 = itemView.findViewById(R.id.txt_tot_que_exam_new_1);
            txt_prg_result_que = itemView.findViewById(R.id.txt_prg_result_que);

            circularProgressBar = itemView.findViewById(R.id.yourCircularProgressbar);
            downloadCircularProgressbar = itemView.findViewById(R.id.downloadCircularProgressbar);
        }
    }

    /**
     * Resolves the database folder and the candidate file to canonical paths, which removes . and
     * .. parts and follows symbolic links. The name is accepted only if the file lies under the
     * folder, so ../other.db returns false, as does any I/O error.
     */
    private boolean isInDbFolder(String dbName) {
        try {
            String base = new File(String.valueOf(DatabaseHelper.DB_PATH)).getCanonicalPath();
            String target = new File(DatabaseHelper.DB_PATH + dbName).getCanonicalPath();
            // Adding a separator to the base stops a sibling folder whose name merely begins with
            // the base name, such as databases2 beside databases, from matching.
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Moves the view 25 px to the right and back, starting after 500 ms and lasting 1500 ms.
     */
    private void doBounceAnimation(View targetView) {

        ObjectAnimator translationX = ObjectAnimator.ofFloat(targetView, "translationX",
                0, 25, 0);
        translationX.setStartDelay(500);
        translationX.setDuration(1500);
        translationX.start();

    }

    /**
     * Returns true only when an active network is connected or connecting. A SecurityException
     * from the lookup is caught and counts as no network.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = null;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (SecurityException e) {

        }
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @SuppressLint("StaticFieldLeak")
    class MyAsyncTaskDownload extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            // Returns "" when no network is found at run time, the remote path on success, and
            // Failure : followed by the error text if connecting or downloading throws.
            String result = "";
            try {
                if (isNetworkAvailable()) {
                    easyFTP ftp_client = new easyFTP();
                    ftp_client.connect(params[0], params[1], params[2]);
                    ftp_client.downloadFile(params[3], params[4]);
                    // The remote path is the bare database name, which is what onPostExecute opens
                    // and checks.
                    result = "" + params[3];
                }
            } catch (Exception e) {
                return "Failure : " + e.getLocalizedMessage();
            }
            return result;
        }
    }
}
