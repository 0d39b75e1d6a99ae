/*
 * Shows one exam question at a time with up to six options, each in a WebView inside a ScrollView,
 * and records the user's choice and a status number per question in the exam database through
 * DBManager. Most state is shared with ExamActivity_New1 through its static fields: the question
 * list Gridview_typedata, the current index main_position, the review-mode switch isQueReview, the
 * grid adapter and the toolbar controls. bindid points those controls at this fragment's onClick.
 * Next, previous and a grid tap each change main_position first and then call call_all, which
 * redraws the whole screen from the question at that index and from its stored status. Option taps
 * and the review toggle write the database first, then copy the new state into the in-memory
 * question and into the grid adapter's colour id.
 */
package Fragments;

import LorsaTo.Adapter_view_ques;

import Healper.ApplicationPreferences;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.privavel.mytv.CustomPlayerControlActivity;
import com.privavel.mytv.DBManager;
import com.privavel.mytv.ExamActivity_New1;
import com.privavel.mytv.R;

import customeView.CircularTextView;
import customeView.RecyclerItemClickListener;

/**
 * The fragment is also the click listener for the activity's toolbar controls, which bindid
 * registers. onClick dispatches on the view id, and every other listener is an anonymous class set
 * up in bindid or onCreateView.
 */
public class Exam_Fragment extends Fragment_Base_Fragment implements View.OnClickListener {

    public static final String EXTRA_NAME = "images";
    /**
     * Root view inflated in onCreateView. bindid looks up every child view from it.
     */
    View view;
    View hiddenPanel;
    TextView myTextView_bold2;
    TextView txt_btn_video;
    TextView txt_btn_instruction;
    TextView lbl_txt_instruction;
    WebView web_instraction_less;
    WebView web_instraction;
    /**
     * Containers for the six option rows. The chosen row gets shapeRectangle as its background,
     * and the other rows that are shown go back to plain white.
     */
    LinearLayout lin_1;
    LinearLayout lin_2;
    LinearLayout lin_3;
    LinearLayout lin_4;
    LinearLayout lin_5;
    LinearLayout lin_6;

    TextView txt_ans_r;
    /**
     * When true, the getters ending in h are used (getQueh, getAns1h to getAns6h,
     * getQue_instration_h and getHindi_tip). When false, the plain getters and getEnglish_tip are
     * used. onCreateView sets it from the paper's language string, and the txt_lang button flips
     * it.
     */
    boolean lang_ch = true;

    /**
     * The option circles. A chosen circle gets the filled oval with white text, and the others get
     * circleOutline with text in appColor. A tap on an option's text is forwarded to the matching
     * circle, so all selection logic lives in the circle handlers.
     */
    CircularTextView txt_ans1_c = null;
    CircularTextView txt_ans2_c = null;
    CircularTextView txt_ans3_c = null;
    CircularTextView txt_ans4_c = null;
    CircularTextView txt_ans5_c = null;
    CircularTextView txt_ans6_c = null;

    /**
     * Records which option was chosen by a tap since the last next or previous move. A true flag
     * makes the next tap on that circle clear the answer instead of saving it again. Only the
     * option handlers set these, and next and previous reset them. call_all does not set them from
     * a restored answer.
     */
    boolean flag_ans1 = false;
    boolean flag_ans2 = false;
    boolean flag_ans3 = false;
    boolean flag_ans4 = false;
    boolean flag_ans5 = false;
    boolean flag_ans6 = false;

    View view_ans1 = null;
    View view_ans2 = null;
    View view_ans3 = null;
    View view_ans4 = null;
    View view_ans5 = null;
    View view_ans6 = null;

    /**
     * WebViews for the question and the six options. Their HTML comes from Gridview_typedata at
     * main_position, and lang_ch picks the language.
     */
    WebView txt_que = null;
    WebView txt_ans1 = null;
    WebView txt_ans2 = null;
    WebView txt_ans3 = null;
    WebView txt_ans4 = null;
    WebView txt_ans5 = null;
    WebView txt_ans6 = null;
    /**
     * Shows the tip for the question in review mode only. myTextView_bold2 is its heading, and
     * call_all and the language button show or hide the two together.
     */
    WebView web_preview = null;

    /**
     * Records whether option row N is shown for the current question. call_all sets all six to
     * false and then sets a flag to true only when that option has text. The handlers repaint only
     * flagged rows to white, so hidden rows keep whatever background they have.
     */
    boolean lin_1_flag = false;
    boolean lin_2_flag = false;
    boolean lin_3_flag = false;
    boolean lin_4_flag = false;
    boolean lin_5_flag = false;
    boolean lin_6_flag = false;


    /**
     * Most writes first replace this field with a new DBManager, open it and close it afterwards.
     * A few reads (grid tap, clear button, review toggle, restoring a saved option A) use
     * whichever instance the field last held.
     */
    private DBManager dbManager;
    /**
     * Built once in bindid from appColor. The same drawable objects are later set as backgrounds
     * on several views.
     */
    GradientDrawable circleOutline ;
    ShapeDrawable oval;
    GradientDrawable shapeRectangle;
    /**
     * The full-screen instruction dialog built by instraction.
     */
    public Dialog dialog_intraction;
    private int progressStatus;
    int sizepage,lastPage;
    /**
     * The colour used for outlines, strokes, circle text and the review icon tint, parsed with
     * Color.parseColor at each use. onCreateView replaces the default with the AppColor
     * preference.
     */
    String appColor="#434343";

    /**
     * The scroll container for the question. call_all scrolls it back to the top on every redraw.
     */
    ScrollView lin_swipe;
    /**
     * Inflates the layout, restores the saved question index and the language, and binds the
     * views, which also draws the current question through call_all. After that it registers the
     * grid tap handler. The database block must run before bindid, because call_all reads
     * main_position and lang_ch.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        progressStatus=0;
        view = inflater.inflate(R.layout.exam_fragment, null);
        try {

        // If reading the preference throws, the exception is printed and appColor keeps its
        // default.
        appColor=ApplicationPreferences.getValue("AppColor",getActivity());
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            // Opens the exam database named by the activity. The same connection is used below for
            // the saved position and the paper language.
            dbManager = new DBManager(getActivity(), ExamActivity_New1.EXAM_DB_NAME_NEW);
            dbManager.open(ExamActivity_New1.EXAM_DB_NAME_NEW);

                // The stored position is a string that the pause button writes through
                // updatePosTab. For example, "7" restores index 7, and call_all then shows it as 8
                // / N. A value that is not numeric throws, and the catch below skips the rest of
                // this block.
                ExamActivity_New1.main_position= Integer.parseInt(dbManager.getPosValue(ExamActivity_New1.EXAM_DB_NAME_NEW));
                // The language string is split on commas, and only its first two parts are
                // compared with "True". "True,True" gives lang_ch true and the label ENGLISH.
                // "True,False" gives lang_ch true and an empty label. "False,True" gives lang_ch
                // false and an empty label. If neither part is "True", lang_ch keeps its current
                // value. A string with no comma has one part, so reading lang[1] throws and the
                // catch takes over.
                String[] lang=dbManager.getPaperLanguage().split(",");
                if(lang[0].equals("True") && lang[1].equals("True")){
                    lang_ch=true;
                    ExamActivity_New1.txt_lang.setText("ENGLISH");
                }else if(lang[0].equals("True")){
                    lang_ch=true;
                    ExamActivity_New1.txt_lang.setText("");
                }else if(lang[1].equals("True")){
                    lang_ch=false;
                    ExamActivity_New1.txt_lang.setText("");
                }

            // In review mode the exam countdown is stopped, because answers cannot change. This
            // runs only if the position and language steps above did not throw.
            if(ExamActivity_New1.isQueReview){
                ExamActivity_New1.countDownTimer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must run after the block above, so that call_all inside bindid already sees the restored
        // main_position and lang_ch.
        bindid(view);


        sizepage = ExamActivity_New1.Gridview_typedata.size();


        // Added to the activity's question grid. A tap toggles the side drawer, moves
        // main_position to the tapped index, updates that question's status and redraws the
        // screen.
        ExamActivity_New1.recycler_view_ques.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Toggles the right drawer that holds the grid before the jump.
                ExamActivity_New1.slide_me_exam.toggleRightDrawer();

                // The new index is set before anything below reads it, so the status read and the
                // redraw both refer to the tapped question.
                ExamActivity_New1.main_position=i;
                int get_flag = 0;
                // This read uses the dbManager field as it currently stands. That may be a
                // connection closed by an earlier handler; DBManager opens its file again on its
                // next use, so the read still works.
                get_flag = dbManager.get_flag(ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getId());

                // Statuses 4, 0, 2 and 9 become 2 when the question is visited. The grid colour
                // changes in every mode, but the database is written only outside review mode.
                // Statuses 1, 3 and 5 are left as they are and only redrawn.
                if (get_flag == 4 || get_flag == 0 || get_flag == 2 || get_flag == 9) {
                    Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(2);
                    ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged( ExamActivity_New1.main_position,Adapter_view_ques.questions.size());
                    // Opens a fresh connection for the write and closes it right after, whether or
                    // not the write ran.
                    dbManager = new DBManager(getActivity(), ExamActivity_New1.EXAM_DB_NAME_NEW);
                    dbManager.open(ExamActivity_New1.EXAM_DB_NAME_NEW);
                    if(!ExamActivity_New1.isQueReview){
                        dbManager.update_flag(ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getId(), "2");
                    }

                        dbManager.close();

                }
                // Redraws the screen for the tapped question. This runs for every status,
                // including the ones not changed above.
                call_all();
            }
        }));


        return view;
    }

    /**
     * Looks up the views, wires the listeners and builds the three drawables, then draws the
     * current question with call_all. The option listeners are attached after that. The drawables
     * must exist before call_all runs, because call_all sets them as backgrounds.
     */
    private void bindid(View view) {

        lin_swipe=(ScrollView)view.findViewById(R.id.lin_swipe);

        // These controls belong to the activity. setOnClickListener replaces any listener set on
        // them before, so the fragment instance that ran bindid last receives their clicks.
        ExamActivity_New1.img_review_lt.setOnClickListener(this);
        ExamActivity_New1.img_pause.setOnClickListener(this);
        ExamActivity_New1.txt_lang.setOnClickListener(this);
        ExamActivity_New1.img_next.setOnClickListener(this);
        ExamActivity_New1.img_prev.setOnClickListener(this);


        // The question and the six option WebViews. Each option WebView pairs with the circle and
        // the row of the same number.
        txt_que = (WebView) view.findViewById(R.id.txt_que);
        txt_ans1 = (WebView) view.findViewById(R.id.txt_ans1);
        txt_ans2 = (WebView) view.findViewById(R.id.txt_ans2);
        txt_ans3 = (WebView) view.findViewById(R.id.txt_ans3);
        txt_ans4 = (WebView) view.findViewById(R.id.txt_ans4);
        txt_ans5 = (WebView) view.findViewById(R.id.txt_ans5);
        txt_ans6 = (WebView) view.findViewById(R.id.txt_ans6);
        web_preview = (WebView) view.findViewById(R.id.web_preview);
        myTextView_bold2 = (TextView) view.findViewById(R.id.myTextView_bold2);

        txt_btn_video = (TextView) view.findViewById(R.id.txt_btn_video);
        txt_btn_instruction = (TextView) view.findViewById(R.id.txt_btn_instruction);
        lbl_txt_instruction = (TextView) view.findViewById(R.id.lbl_txt_instruction);

        web_instraction_less = (WebView) view.findViewById(R.id.web_instraction_less);
        web_instraction = (WebView) view.findViewById(R.id.web_instraction);

        lin_1 = (LinearLayout) view.findViewById(R.id.lin_1);
        lin_2 = (LinearLayout) view.findViewById(R.id.lin_2);
        lin_3 = (LinearLayout) view.findViewById(R.id.lin_3);
        lin_4 = (LinearLayout) view.findViewById(R.id.lin_4);
        lin_5 = (LinearLayout) view.findViewById(R.id.lin_5);
        lin_6 = (LinearLayout) view.findViewById(R.id.lin_6);

        // Switches between the short instruction preview and the full instruction, and the button
        // text follows the choice. Only VISIBLE and GONE are handled. If the full view were
        // INVISIBLE, neither branch would run.
        txt_btn_instruction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (web_instraction.getVisibility() == View.VISIBLE) {
                    web_instraction_less.setVisibility(View.VISIBLE);
                    web_instraction.setVisibility(View.GONE);
                    txt_btn_instruction.setText("View more");
                } else if (web_instraction.getVisibility() == View.GONE) {
                    web_instraction_less.setVisibility(View.GONE);
                    web_instraction.setVisibility(View.VISIBLE);
                    txt_btn_instruction.setText("View less");

                }
            }
        });


        // Asks each WebView to render at high priority.
        txt_que.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        txt_ans1.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        txt_ans2.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        txt_ans3.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        txt_ans4.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        txt_ans5.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        txt_ans6.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        web_preview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);




        // Turns off the horizontal scroll bar on the question WebView only.
        txt_que.setHorizontalScrollBarEnabled(false);
        // Long click is turned off on all eight WebViews, and the handlers below also consume it.
        txt_que.setLongClickable(false);
        txt_ans1.setLongClickable(false);
        txt_ans2.setLongClickable(false);
        txt_ans3.setLongClickable(false);
        txt_ans4.setLongClickable(false);
        txt_ans5.setLongClickable(false);
        txt_ans6.setLongClickable(false);
        web_preview.setLongClickable(false);


        // Each of these handlers returns true, which consumes the long press so that it goes no
        // further.
        txt_que.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        txt_ans1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        txt_ans2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        txt_ans3.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        txt_ans4.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        txt_ans5.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        txt_ans6.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        web_preview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // Opens the video player for the current question's video. The video button is shown only
        // in review mode, and only when a video id is present.
        txt_btn_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent in = new Intent(getActivity(), CustomPlayerControlActivity.class);
                    // Passes the video id and the start and stop times of the question at
                    // main_position.
                    in.putExtra("video_id", ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getVideoId());
                    in.putExtra("start_time", ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getVideoStartTime());
                    in.putExtra("stop_time", ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getVideoEndTime());
                    // Both orientation preferences are set to "v" before the player activity
                    // starts. Any exception while building or starting the intent is printed and
                    // ignored.
                    ApplicationPreferences.setValue("LAST_ORIENTATION", "v", getActivity());
                    ApplicationPreferences.setValue("CURRENT_ORIENTATION", "v", getActivity());
                    startActivity(in);
                }catch (Exception e){e.printStackTrace();}
            }
        });

        // Draws all eight WebViews on a hardware layer from KitKat on, and on a software layer
        // before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            txt_que.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
            txt_ans1.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
            txt_ans2.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
            txt_ans3.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
            txt_ans4.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
            txt_ans5.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
            txt_ans6.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
            web_preview.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);

        } else {
            txt_que.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
            txt_ans1.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
            txt_ans2.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
            txt_ans3.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
            txt_ans4.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
            txt_ans5.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
            txt_ans6.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
            web_preview.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);

        }


        txt_ans_r = (TextView) view.findViewById(R.id.txt_ans_r);
        // Only this first circle is given circleOutline here. call_all and the option handlers set
        // the backgrounds of the others.
        txt_ans1_c = (CircularTextView) view.findViewById(R.id.txt_ans1_c);
        // The filled circle for a chosen option: an oval in appColor with an intrinsic size of 100
        // by 100.
        oval = new ShapeDrawable(new OvalShape());
        oval.setIntrinsicHeight(100);
        oval.setIntrinsicWidth(100);
        oval.getPaint().setColor(Color.parseColor(appColor));
        oval.getPaint().setStrokeWidth(1);


        // The frame for the chosen row: white with a 5 px appColor stroke. The radii come in pairs
        // for the top-left, top-right, bottom-right and bottom-left corners. So {2,2,2,2,0,0,0,0}
        // rounds the two top corners by 2 and leaves the bottom corners square.
        shapeRectangle = new GradientDrawable();
        shapeRectangle.setShape(GradientDrawable.RECTANGLE);
        shapeRectangle.setCornerRadii(new float[]{2, 2, 2, 2, 0, 0, 0, 0});
        shapeRectangle.setColor(Color.WHITE);
        shapeRectangle.setStroke(5, Color.parseColor(appColor));

        int strokeColor = Color.parseColor(appColor);


        int fillColor = Color.parseColor("#FFFFFF");


        // The outline for a circle that is not chosen: a white oval with a 4 px ring in appColor.
        circleOutline = new GradientDrawable();
        circleOutline.setColor(fillColor);
        circleOutline.setShape(GradientDrawable.OVAL);
        circleOutline.setStroke(4, strokeColor);

        txt_ans1_c.setBackground(circleOutline);

        txt_ans2_c = (CircularTextView) view.findViewById(R.id.txt_ans2_c);
        txt_ans3_c = (CircularTextView) view.findViewById(R.id.txt_ans3_c);
        txt_ans4_c = (CircularTextView) view.findViewById(R.id.txt_ans4_c);
        txt_ans5_c = (CircularTextView) view.findViewById(R.id.txt_ans5_c);
        txt_ans6_c = (CircularTextView) view.findViewById(R.id.txt_ans6_c);


        view_ans1 = view.findViewById(R.id.view_ans1);
        view_ans2 = view.findViewById(R.id.view_ans2);
        view_ans3 = view.findViewById(R.id.view_ans3);
        view_ans4 = view.findViewById(R.id.view_ans4);
        view_ans5 = view.findViewById(R.id.view_ans5);
        view_ans6 = view.findViewById(R.id.view_ans6);

        // Draws the current question now that the views and the drawables exist. The option
        // listeners below are attached after the first draw.
        call_all();


        // When the finger lifts, the option text forwards to its circle's click handler, so
        // tapping the text selects the option just like tapping the circle. Returning false also
        // leaves the event to the WebView.
        txt_ans1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP){
                    txt_ans1_c.performClick();
                }

                return false;
            }
        });


        txt_ans2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP){
                    txt_ans2_c.performClick();
                }
                return false;
            }
        });

        txt_ans3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP){
                    txt_ans3_c.performClick();
                }
                return false;
            }
        });

        txt_ans4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP){
                    txt_ans4_c.performClick();
                }
                return false;
            }
        });

        txt_ans5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP){
                    txt_ans5_c.performClick();
                }
                return false;
            }
        });

        txt_ans6.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP){
                    txt_ans6_c.performClick();
                }
                return false;
            }
        });


        // Does nothing in review mode. If flag_ans1 is false, it selects A: grid colour 1, a
        // filled circle with white text, the row frame, the other circles outlined, and the other
        // shown rows reset to white. It then saves A with status 1. If flag_ans1 is true, it
        // resets the flag and clicks the clear button instead.
        txt_ans1_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ExamActivity_New1.isQueReview){
                if (flag_ans1 == false) {
                    // Grid colour 1 is set on the adapter's copy of the question, and the grid is
                    // asked to rebind its items from this index on.
                    Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(1);
                    ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged(ExamActivity_New1.main_position,Adapter_view_ques.questions.size());
                    txt_ans1_c.setBackground(oval);
                    txt_ans1_c.setTextColor(getActivity().getResources().getColor(R.color.white));

                    txt_ans2_c.setBackground(circleOutline);
                    txt_ans3_c.setBackground(circleOutline);
                    txt_ans4_c.setBackground(circleOutline);
                    txt_ans5_c.setBackground(circleOutline);
                    txt_ans6_c.setBackground(circleOutline);

                    // The row gets the framed background, and the option WebView switches to
                    // que_transp.
                    lin_1.setBackground(shapeRectangle);
                    txt_ans1.setBackgroundColor(getResources().getColor(R.color.que_transp));


                    // Only rows flagged as shown for this question are repainted white. The
                    // WebView backgrounds below are reset for every other option whatever its
                    // flag.
                    if(lin_2_flag==true) {lin_2.setBackgroundColor(getActivity().getResources().getColor(R.color.white));}
                    if(lin_3_flag==true) {lin_3.setBackgroundColor(getActivity().getResources().getColor(R.color.white));}
                    if(lin_4_flag==true) {lin_4.setBackgroundColor(getActivity().getResources().getColor(R.color.white));}
                    if(lin_5_flag==true) {lin_5.setBackgroundColor(getActivity().getResources().getColor(R.color.white));}
                    if(lin_6_flag==true) {lin_6.setBackgroundColor(getActivity().getResources().getColor(R.color.white));}

                    txt_ans2.setBackgroundColor(getResources().getColor(R.color.white));
                    txt_ans3.setBackgroundColor(getResources().getColor(R.color.white));
                    txt_ans4.setBackgroundColor(getResources().getColor(R.color.white));
                    txt_ans5.setBackgroundColor(getResources().getColor(R.color.white));
                    txt_ans6.setBackgroundColor(getResources().getColor(R.color.white));

                    txt_ans2_c.setTextColor(Color.parseColor(appColor));
                    txt_ans3_c.setTextColor(Color.parseColor(appColor));
                    txt_ans4_c.setTextColor(Color.parseColor(appColor));
                    txt_ans5_c.setTextColor(Color.parseColor(appColor));
                    txt_ans6_c.setTextColor(Color.parseColor(appColor));

                    // Opens a fresh connection, writes the answer letter A with status 1, and
                    // closes it. The in-memory user_ans is then set to A, which call_all reads
                    // when it restores the choice later.
                    dbManager = new DBManager(getActivity(), ExamActivity_New1.EXAM_DB_NAME_NEW);
                    dbManager.open(ExamActivity_New1.EXAM_DB_NAME_NEW);
                    dbManager.update_ans_flag(ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getId(), "A", "1");
                    dbManager.close();
                    ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).setUser_ans("A");

                    // Marks A as chosen, so a second tap on A goes to the clear branch.
                    flag_ans1 = true;
                    flag_ans2 = false;
                    flag_ans3 = false;
                    flag_ans4 = false;
                    flag_ans5 = false;
                    flag_ans6 = false;

                } else {
                    // A second tap on the chosen option hands off to the clear button. That button
                    // erases the answer in the database and in memory, and resets every circle and
                    // row.
                    flag_ans1 = false;
                    ExamActivity_New1.txt_clear_ans.performClick();
                }
                }
            }
        });

        // Listener for the activity's clear button, which the option handlers also trigger on a
        // second tap. Outside review mode it sets grid colour 2, outlines all six circles with
        // appColor text, whitens the shown rows and every option WebView, and writes an empty
        // answer with status 2.
        ExamActivity_New1.txt_clear_ans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ExamActivity_New1.isQueReview){
                int get_flag = 0;
                // This read uses the dbManager field as last assigned, which the option handlers
                // close after saving; DBManager opens its file again for it.
                get_flag = dbManager.get_flag(ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getId());

                if (get_flag != 4 || get_flag != 0 || get_flag != 2) {
                    Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(2);
                    ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged(ExamActivity_New1.main_position,Adapter_view_ques.questions.size());

                    txt_ans1_c.setBackground(circleOutline);
                    txt_ans2_c.setBackground(circleOutline);
                    txt_ans3_c.setBackground(circleOutline);
                    txt_ans4_c.setBackground(circleOutline);
                    txt_ans5_c.setBackground(circleOutline);
                    txt_ans6_c.setBackground(circleOutline);

                    txt_ans1_c.setTextColor(Color.parseColor(appColor));
                    txt_ans2_c.setTextColor(Color.parseColor(appColor));
                    txt_ans3_c.setTextColor(Color.parseColor(appColor));
                    txt_ans4_c.setTextColor(Color.parseColor(appColor));
                    txt_ans5_c.setTextColor(Color.parseColor(appColor));
                    txt_ans6_c.setTextColor(Color.parseColor(appColor));

                    // Only rows flagged as shown for the current question are repainted.
                    if(lin_1_flag==true) {lin_1.setBackgroundColor(getActivity().getResources().getColor(R.color.white));}
                    if(lin_2_flag==true) {lin_2.setBackgroundColor(getActivity().getResources().getColor(R.color.white));}
                    if(lin_3_flag==true) {lin_3.setBackgroundColor(getActivity().getResources().getColor(R.color.white));}
                    if(lin_4_flag==true) {lin_4.setBackgroundColor(getActivity().getResources().getColor(R.color.white));}
                    if(lin_5_flag==true) {lin_5.setBackgroundColor(getActivity().getResources().getColor(R.color.white));}
                    if(lin_6_flag==true) {lin_6.setBackgroundColor(getActivity().getResources().getColor(R.color.white));}

                    txt_ans1.setBackgroundColor(getResources().getColor(R.color.white));
                    txt_ans2.setBackgroundColor(getResources().getColor(R.color.white));
                    txt_ans3.setBackgroundColor(getResources().getColor(R.color.white));
                    txt_ans4.setBackgroundColor(getResources().getColor(R.color.white));
                    txt_ans5.setBackgroundColor(getResources().getColor(R.color.white));
                    txt_ans6.setBackgroundColor(getResources().getColor(R.color.white));

                    // The cleared state is written through a fresh connection: an empty answer
                    // letter with status 2.
                    dbManager = new DBManager(getActivity(), ExamActivity_New1.EXAM_DB_NAME_NEW);
                    dbManager.open(ExamActivity_New1.EXAM_DB_NAME_NEW);
                    dbManager.update_ans_flag(ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getId(), "", "2");
                    dbManager.close();

                    // With user_ans empty, call_all falls into its last branch and outlines every
                    // circle the next time this question is drawn.
                    ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).setUser_ans("");
                }
                }
            }
        });

        // Follows the same pattern as option A, for option B: in review mode it does nothing. A
        // first tap saves B with status 1 and highlights circle 2 and row 2. A tap while flag_ans2
        // is true clears the answer through the clear button.
        txt_ans2_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ExamActivity_New1.isQueReview){
                if (flag_ans2 == false) {

                    // Grid colour 1 marks the question as answered in the adapter's list, before
                    // the database write below.
                    Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(1);
                    ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged(ExamActivity_New1.main_position,Adapter_view_ques.questions.size());

                    txt_ans1_c.setBackground(circleOutline);
                    txt_ans3_c.setBackground(circleOutline);
                    txt_ans4_c.setBackground(circleOutline);
                    txt_ans5_c.setBackground(circleOutline);
                    txt_ans6_c.setBackground(circleOutline);

                    txt_ans2_c.setBackground(oval);
                    txt_ans2_c.setTextColor(getActivity().getResources().getColor(R.color.white));

                    lin_2.setBackground(shapeRectangle);
                    txt_ans2.setBackgroundColor(getResources().getColor(R.color.que_transp));

                    if(lin_1_flag==true) {lin_1.setBackgroundColor(getActivity().getResources().getColor(R.color.white));}
                    if(lin_3_flag==true) {lin_3.setBackgroundColor(getActivity().getResources().getColor(R.color.white));}
                    if(lin_4_flag==true) {lin_4.setBackgroundColor(getActivity().getResources().getColor(R.color.white));}
                    if(lin_5_flag==true) {lin_5.setBackgroundColor(getActivity().getResources().getColor(R.color.white));}
                    if(lin_6_flag==true) {lin_6.setBackgroundColor(getActivity().getResources().getColor(R.color.white));}

                    txt_ans1.setBackgroundColor(getResources().getColor(R.color.white));
                    txt_ans3.setBackgroundColor(getResources().getColor(R.color.white));
                    txt_ans4.setBackgroundColor(getResources().getColor(R.color.white));
                    txt_ans5.setBackgroundColor(getResources().getColor(R.color.white));
                    txt_ans6.setBackgroundColor(getResources().getColor(R.color.white));

                    txt_ans1_c.setTextColor(Color.parseColor(appColor));
                    txt_ans3_c.setTextColor(Color.parseColor(appColor));
                    txt_ans4_c.setTextColor(Color.parseColor(appColor));
                    txt_ans5_c.setTextColor(Color.parseColor(appColor));
                    txt_ans6_c.setTextColor(Color.parseColor(appColor));


                    // Writes answer letter B with status 1 through a fresh connection, then copies
                    // B into the in-memory question.
                    dbManager = new DBManager(getActivity(), ExamActivity_New1.EXAM_DB_NAME_NEW);
                    dbManager.open(ExamActivity_New1.EXAM_DB_NAME_NEW);
                    dbManager.update_ans_flag(ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getId(), "B", "1");
                    dbManager.close();
                    ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).setUser_ans("B");
                    flag_ans1 = false;
                    flag_ans2 = true;
                    flag_ans3 = false;
                    flag_ans4 = false;
                    flag_ans5 = false;
                    flag_ans6 = false;

                } else {
                    flag_ans2 = false;
                    ExamActivity_New1.txt_clear_ans.performClick();
                }
                }
            }
        });

        // Follows the same pattern for option C: it saves C with status 1 and highlights circle 3
        // and row 3, or, when flag_ans3 is already true, clears the answer through the clear
        // button.
        txt_ans3_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ExamActivity_New1.isQueReview){
                if (flag_ans3 == false) {

                    Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(1);
                    ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged(ExamActivity_New1.main_position, Adapter_view_ques.questions.size());
                    txt_ans3_c.setBackground(oval);
                    txt_ans3_c.setTextColor(getActivity().getResources().getColor(R.color.white));

                    lin_3.setBackground(shapeRectangle);
                    txt_ans3.setBackgroundColor(getResources().getColor(R.color.que_transp));

                    if(lin_1_flag==true) {lin_1.setBackgroundColor(getActivity().getResources().getColor(R.color.white));}
                    if(lin_2_flag==true) {lin_2.setBackgroundColor(getActivity().getResources().getColor(R.color.white));}
                    if(lin_4_flag==true) {lin_4.setBackgroundColor(getActivity().getResources().getColor(R.color.white));}
                    if(lin_5_flag==true) {lin_5.setBackgroundColor(getActivity().getResources().getColor(R.color.white));}
                    if(lin_6_flag==true) {lin_6.setBackgroundColor(getActivity().getResources().getColor(R.color.white));}

                    txt_ans1.setBackgroundColor(getResources().getColor(R.color.white));
                    txt_ans2.setBackgroundColor(getResources().getColor(R.color.white));
                    txt_ans4.setBackgroundColor(getResources().getColor(R.color.white));
                    txt_ans5.setBackgroundColor(getResources().getColor(R.color.white));
                    txt_ans6.setBackgroundColor(getResources().getColor(R.color.white));

                    txt_ans1_c.setTextColor(Color.parseColor(appColor));
                    txt_ans2_c.setTextColor(Color.parseColor(appColor));
                    txt_ans4_c.setTextColor(Color.parseColor(appColor));
                    txt_ans5_c.setTextColor(Color.parseColor(appColor));
                    txt_ans6_c.setTextColor(Color.parseColor(appColor));

                    txt_ans2_c.setBackground(circleOutline);
                    txt_ans1_c.setBackground(circleOutline);
                    txt_ans4_c.setBackground(circleOutline);
                    txt_ans5_c.setBackground(circleOutline);
                    txt_ans6_c.setBackground(circleOutline);

                    // Writes answer letter C with status 1 through a fresh connection, then copies
                    // C into the in-memory question.
                    dbManager = new DBManager(getActivity(), ExamActivity_New1.EXAM_DB_NAME_NEW);
                    dbManager.open(ExamActivity_New1.EXAM_DB_NAME_NEW);
                    dbManager.update_ans_flag(ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getId(), "C", "1");
                    dbManager.close();
                    ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).setUser_ans("C");
                    flag_ans1 = false;
                    flag_ans2 = false;
                    flag_ans3 = true;
                    flag_ans4 = false;
                    flag_ans5 = false;
                    flag_ans6 = false;

                } else {
                    flag_ans3 = false;
                    ExamActivity_New1.txt_clear_ans.performClick();
                }
                }
            }
        });

        // Follows the same pattern for option D: it saves D with status 1 and highlights circle 4
        // and row 4, or, when flag_ans4 is already true, clears the answer through the clear
        // button.
        txt_ans4_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ExamActivity_New1.isQueReview){
                if (flag_ans4 == false) {

                    Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(1);
                    ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged(ExamActivity_New1.main_position,Adapter_view_ques.questions.size());
                    txt_ans2_c.setBackground(circleOutline);
                    txt_ans3_c.setBackground(circleOutline);
                    txt_ans1_c.setBackground(circleOutline);
                    txt_ans5_c.setBackground(circleOutline);
                    txt_ans6_c.setBackground(circleOutline);

                    txt_ans4_c.setBackground(oval);
                    txt_ans4_c.setTextColor(getActivity().getResources().getColor(R.color.white));

                    lin_4.setBackground(shapeRectangle);
                    txt_ans4.setBackgroundColor(getResources().getColor(R.color.que_transp));

                    if(lin_1_flag==true) {lin_1.setBackgroundColor(getActivity().getResources().getColor(R.color.white));}
                    if(lin_2_flag==true) {lin_2.setBackgroundColor(getActivity().getResources().getColor(R.color.white));}
                    if(lin_3_flag==true) {lin_3.setBackgroundColor(getActivity().getResources().getColor(R.color.white));}
                    if(lin_5_flag==true) {lin_5.setBackgroundColor(getActivity().getResources().getColor(R.color.white));}
                    if(lin_6_flag==true) {lin_6.setBackgroundColor(getActivity().getResources().getColor(R.color.white));}

                    txt_ans1.setBackgroundColor(getResources().getColor(R.color.white));
                    txt_ans2.setBackgroundColor(getResources().getColor(R.color.white));
                    txt_ans3.setBackgroundColor(getResources().getColor(R.color.white));
                    txt_ans5.setBackgroundColor(getResources().getColor(R.color.white));
                    txt_ans6.setBackgroundColor(getResources().getColor(R.color.white));

                    txt_ans1_c.setTextColor(Color.parseColor(appColor));
                    txt_ans2_c.setTextColor(Color.parseColor(appColor));
                    txt_ans3_c.setTextColor(Color.parseColor(appColor));
                    txt_ans5_c.setTextColor(Color.parseColor(appColor));
                    txt_ans6_c.setTextColor(Color.parseColor(appColor));

                    // Writes answer letter D with status 1 through a fresh connection, then copies
                    // D into the in-memory question.
                    dbManager = new DBManager(getActivity(), ExamActivity_New1.EXAM_DB_NAME_NEW);
                    dbManager.open(ExamActivity_New1.EXAM_DB_NAME_NEW);
                    dbManager.update_ans_flag(ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getId(), "D", "1");
                    dbManager.close();
                    ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).setUser_ans("D");

                    flag_ans1 = false;
                    flag_ans2 = false;
                    flag_ans3 = false;
                    flag_ans4 = true;
                    flag_ans5 = false;
                    flag_ans6 = false;

                } else {
                    flag_ans4 = false;
                    ExamActivity_New1.txt_clear_ans.performClick();
                }
                }
            }
        });

        // Follows the same pattern for option E: it saves E with status 1 and highlights circle 5
        // and row 5, or, when flag_ans5 is already true, clears the answer through the clear
        // button.
        txt_ans5_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ExamActivity_New1.isQueReview){
                if (flag_ans5 == false) {

                    Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(1);
                    ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged(ExamActivity_New1.main_position,Adapter_view_ques.questions.size());
                    txt_ans2_c.setBackground(circleOutline);
                    txt_ans3_c.setBackground(circleOutline);
                    txt_ans4_c.setBackground(circleOutline);
                    txt_ans1_c.setBackground(circleOutline);
                    txt_ans6_c.setBackground(circleOutline);

                    txt_ans5_c.setBackground(oval);
                    txt_ans5_c.setTextColor(getActivity().getResources().getColor(R.color.white));

                    lin_5.setBackground(shapeRectangle);
                    txt_ans5.setBackgroundColor(getResources().getColor(R.color.que_transp));

                    if(lin_1_flag==true) {lin_1.setBackgroundColor(getActivity().getResources().getColor(R.color.white));}
                    if(lin_2_flag==true) {lin_2.setBackgroundColor(getActivity().getResources().getColor(R.color.white));}
                    if(lin_3_flag==true) {lin_3.setBackgroundColor(getActivity().getResources().getColor(R.color.white));}
                    if(lin_4_flag==true) {lin_4.setBackgroundColor(getActivity().getResources().getColor(R.color.white));}
                    if(lin_6_flag==true) {lin_6.setBackgroundColor(getActivity().getResources().getColor(R.color.white));}

                    txt_ans1.setBackgroundColor(getResources().getColor(R.color.white));
                    txt_ans2.setBackgroundColor(getResources().getColor(R.color.white));
                    txt_ans3.setBackgroundColor(getResources().getColor(R.color.white));
                    txt_ans4.setBackgroundColor(getResources().getColor(R.color.white));
                    txt_ans6.setBackgroundColor(getResources().getColor(R.color.white));

                    txt_ans1_c.setTextColor(Color.parseColor(appColor));
                    txt_ans2_c.setTextColor(Color.parseColor(appColor));
                    txt_ans3_c.setTextColor(Color.parseColor(appColor));
                    txt_ans4_c.setTextColor(Color.parseColor(appColor));
                    txt_ans6_c.setTextColor(Color.parseColor(appColor));

                    // Writes answer letter E with status 1 through a fresh connection, then copies
                    // E into the in-memory question.
                    dbManager = new DBManager(getActivity(), ExamActivity_New1.EXAM_DB_NAME_NEW);
                    dbManager.open(ExamActivity_New1.EXAM_DB_NAME_NEW);
                    dbManager.update_ans_flag(ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getId(), "E", "1");
                    dbManager.close();
                    ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).setUser_ans("E");

                    flag_ans1 = false;
                    flag_ans2 = false;
                    flag_ans3 = false;
                    flag_ans4 = false;
                    flag_ans5 = true;
                    flag_ans6 = false;

                } else {
                    flag_ans5 = false;
                    ExamActivity_New1.txt_clear_ans.performClick();
                }
                }
            }
        });


        // Follows the same pattern for option F: it saves F with status 1 and highlights circle 6
        // and row 6, or, when flag_ans6 is already true, clears the answer through the clear
        // button.
        txt_ans6_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ExamActivity_New1.isQueReview){
                if (flag_ans6 == false) {
                    Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(1);
                    ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged(ExamActivity_New1.main_position,Adapter_view_ques.questions.size());

                    txt_ans2_c.setBackground(circleOutline);
                    txt_ans3_c.setBackground(circleOutline);
                    txt_ans4_c.setBackground(circleOutline);
                    txt_ans5_c.setBackground(circleOutline);
                    txt_ans1_c.setBackground(circleOutline);

                    txt_ans6_c.setBackground(oval);
                    txt_ans6_c.setTextColor(getActivity().getResources().getColor(R.color.white));

                    lin_6.setBackground(shapeRectangle);
                    txt_ans6.setBackgroundColor(getResources().getColor(R.color.que_transp));

                    if(lin_1_flag==true) {lin_1.setBackgroundColor(getActivity().getResources().getColor(R.color.white));}
                    if(lin_2_flag==true) {lin_2.setBackgroundColor(getActivity().getResources().getColor(R.color.white));}
                    if(lin_3_flag==true) {lin_3.setBackgroundColor(getActivity().getResources().getColor(R.color.white));}
                    if(lin_4_flag==true) {lin_4.setBackgroundColor(getActivity().getResources().getColor(R.color.white));}
                    if(lin_5_flag==true) {lin_5.setBackgroundColor(getActivity().getResources().getColor(R.color.white));}

                    txt_ans1.setBackgroundColor(getResources().getColor(R.color.white));
                    txt_ans2.setBackgroundColor(getResources().getColor(R.color.white));
                    txt_ans3.setBackgroundColor(getResources().getColor(R.color.white));
                    txt_ans4.setBackgroundColor(getResources().getColor(R.color.white));
                    txt_ans5.setBackgroundColor(getResources().getColor(R.color.white));

                    txt_ans1_c.setTextColor(Color.parseColor(appColor));
                    txt_ans2_c.setTextColor(Color.parseColor(appColor));
                    txt_ans3_c.setTextColor(Color.parseColor(appColor));
                    txt_ans4_c.setTextColor(Color.parseColor(appColor));
                    txt_ans5_c.setTextColor(Color.parseColor(appColor));

                    // Writes answer letter F with status 1 through a fresh connection, then copies
                    // F into the in-memory question.
                    dbManager = new DBManager(getActivity(), ExamActivity_New1.EXAM_DB_NAME_NEW);
                    dbManager.open(ExamActivity_New1.EXAM_DB_NAME_NEW);
                    dbManager.update_ans_flag(ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getId(), "F", "1");
                    dbManager.close();
                    ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).setUser_ans("F");

                    flag_ans1 = false;
                    flag_ans2 = false;
                    flag_ans3 = false;
                    flag_ans4 = false;
                    flag_ans5 = false;
                    flag_ans6 = true;

                } else {
                    flag_ans6 = false;
                    ExamActivity_New1.txt_clear_ans.performClick();
                }
                }
            }
        });

    }




    /**
     * Redraws the screen for main_position. It fills in the instructions, the question, the
     * options that have text and the saved choice. In review mode it also marks the right answer
     * and shows the verdict. It then sets the grid colour and the review icon from the stored
     * status, and updates the counter. Any exception in the body is caught and printed, and the
     * wait dialog is dismissed after the catch either way.
     */
    public void call_all() {
        // A wait dialog that cannot be cancelled. It is shown at the start and dismissed at the
        // end of this same call.
        final ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setMessage("Please Wait...");
        pd.setCancelable(false);
        pd.show();
        // The verdict label starts hidden. Only the review block below shows it again, and only
        // when the user gave an answer.
        ExamActivity_New1.lbl_txt_answer_right_wrong.setVisibility(View.GONE);
        // Each question opens scrolled to the top.
        lin_swipe.smoothScrollTo(0, 0);

        try {
            // The instruction always opens in its short form, with the button offering "View
            // more".
            web_instraction_less.setVisibility(View.VISIBLE);
            web_instraction.setVisibility(View.GONE);
            txt_btn_instruction.setText("View more");

            // Previous is enabled only from index 1 on. Next is not disabled here, because its
            // handler checks the upper bound itself.
            if (ExamActivity_New1.main_position > 0) {
                ExamActivity_New1.img_prev.setEnabled(true);
            } else {
                ExamActivity_New1.img_prev.setEnabled(false);
            }

            // An empty instruction hides the preview, its button and its label. A null instruction
            // makes equals throw, the outer catch takes it, and the rest of the screen is left
            // undrawn.
            if (lang_ch) {
                if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getQue_instration_h().equals("")) {
                    web_instraction_less.setVisibility(View.GONE);
                    txt_btn_instruction.setVisibility(View.GONE);
                    lbl_txt_instruction.setVisibility(View.GONE);
                } else {
                    web_instraction_less.setVisibility(View.VISIBLE);
                    txt_btn_instruction.setVisibility(View.VISIBLE);
                    lbl_txt_instruction.setVisibility(View.VISIBLE);
                }
                // The short preview and the full view get the same HTML. They differ only in which
                // one is visible.
                web_instraction_less.loadDataWithBaseURL("", ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getQue_instration_h(), "text/html", "UTF-8", "");
                web_instraction.loadDataWithBaseURL("", ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getQue_instration_h(), "text/html", "UTF-8", "");
            } else {
                if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getQue_instration_e().equals("")) {
                    web_instraction_less.setVisibility(View.GONE);
                    txt_btn_instruction.setVisibility(View.GONE);
                    lbl_txt_instruction.setVisibility(View.GONE);

                } else {
                    web_instraction_less.setVisibility(View.VISIBLE);
                    txt_btn_instruction.setVisibility(View.VISIBLE);
                    lbl_txt_instruction.setVisibility(View.VISIBLE);
                }
                web_instraction_less.loadDataWithBaseURL("", ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getQue_instration_e(), "text/html", "UTF-8", "");
                web_instraction.loadDataWithBaseURL("", ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getQue_instration_e(), "text/html", "UTF-8", "");

            }

            // Every option row starts hidden; the rows with text are shown below.
            for (View row : new View[]{txt_ans1, txt_ans1_c, txt_ans2, txt_ans2_c, txt_ans3, txt_ans3_c, txt_ans4, txt_ans4_c, txt_ans5, txt_ans5_c, txt_ans6, txt_ans6_c})
                row.setVisibility(View.GONE);
            lin_1_flag = lin_2_flag = lin_3_flag = lin_4_flag = lin_5_flag = lin_6_flag = false;

            //set white
            txt_ans1.setBackgroundColor(getResources().getColor(R.color.white));
            txt_ans2.setBackgroundColor(getResources().getColor(R.color.white));
            txt_ans3.setBackgroundColor(getResources().getColor(R.color.white));
            txt_ans4.setBackgroundColor(getResources().getColor(R.color.white));
            txt_ans5.setBackgroundColor(getResources().getColor(R.color.white));
            txt_ans6.setBackgroundColor(getResources().getColor(R.color.white));

            txt_ans1_c.setTextColor(Color.parseColor(appColor));
            txt_ans2_c.setTextColor(Color.parseColor(appColor));
            txt_ans3_c.setTextColor(Color.parseColor(appColor));
            txt_ans4_c.setTextColor(Color.parseColor(appColor));
            txt_ans5_c.setTextColor(Color.parseColor(appColor));
            txt_ans6_c.setTextColor(Color.parseColor(appColor));

            if (lang_ch) {
                //que
                txt_que.loadDataWithBaseURL("", ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getQueh(), "text/html", "UTF-8", "");

                //ans
                txt_ans1.loadDataWithBaseURL("", ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns1h(), "text/html", "UTF-8", "");
                // Every option WebView is loaded even if it stays hidden. Visibility is decided
                // from the same strings further down.
                txt_ans2.loadDataWithBaseURL("", ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns2h(), "text/html", "UTF-8", "");
                txt_ans3.loadDataWithBaseURL("", ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns3h(), "text/html", "UTF-8", "");
                txt_ans4.loadDataWithBaseURL("", ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns4h(), "text/html", "UTF-8", "");
                txt_ans5.loadDataWithBaseURL("", ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns5h(), "text/html", "UTF-8", "");
                txt_ans6.loadDataWithBaseURL("", ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns6h(), "text/html", "UTF-8", "");
                // The tip and the video button are handled only in review mode. Outside review
                // mode this call does not change their visibility.
                if(ExamActivity_New1.isQueReview){

                // The tip is shown only when it is non-null and non-empty. Otherwise the tip view
                // and its heading are both hidden.
                if(ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getHindi_tip()!=null && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getHindi_tip().equals("")) {
                    web_preview.setVisibility(View.VISIBLE);
                    myTextView_bold2.setVisibility(View.VISIBLE);
                    web_preview.loadDataWithBaseURL("", ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getHindi_tip(), "text/html", "UTF-8", "");
                }else{
                    web_preview.setVisibility(View.GONE);
                    myTextView_bold2.setVisibility(View.GONE);
                }
                // The video button appears only when the question has a non-empty video id.
                if(ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getVideoId()!=null && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getVideoId().equals("")) {
                    txt_btn_video.setVisibility(View.VISIBLE);
                }else{
                    txt_btn_video.setVisibility(View.GONE);
                }
                }


                // An option row is shown only when its text is non-null, non-empty and not the
                // literal string "null". The rows were hidden above, so a question with fewer
                // options shows no row left over from the one before.
                if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns1h() != null && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns1h().isEmpty() && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns1h().equals("null")) {
                    lin_1_flag=true;
                    txt_ans1.setVisibility(View.VISIBLE);
                    txt_ans1_c.setVisibility(View.VISIBLE);
                    lin_1.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                }
                if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns2h() != null && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns2h().isEmpty() && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns2h().equals("null")) {
                    lin_2_flag=true;
                    txt_ans2.setVisibility(View.VISIBLE);
                    txt_ans2_c.setVisibility(View.VISIBLE);
                    lin_2.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                }
                if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns3h() != null && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns3h().isEmpty() && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns3h().equals("null")) {
                    lin_3_flag=true;
                    txt_ans3.setVisibility(View.VISIBLE);
                    txt_ans3_c.setVisibility(View.VISIBLE);
                    lin_3.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                }
                if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns4h() != null && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns4h().isEmpty() && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns4h().equals("null")) {
                    lin_4_flag=true;
                    txt_ans4.setVisibility(View.VISIBLE);
                    txt_ans4_c.setVisibility(View.VISIBLE);
                    lin_4.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                }
                if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns5h() != null && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns5h().isEmpty() && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns5h().equals("null")) {
                    lin_5_flag=true;
                    txt_ans5.setVisibility(View.VISIBLE);
                    txt_ans5_c.setVisibility(View.VISIBLE);
                    lin_5.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                }
                if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns6h() != null && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns6h().isEmpty() && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns6h().equals("null")) {
                    lin_6_flag=true;
                    txt_ans6.setVisibility(View.VISIBLE);
                    txt_ans6_c.setVisibility(View.VISIBLE);
                    lin_6.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                }

            } else {

                //que
                txt_que.loadDataWithBaseURL("", ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getQue(), "text/html", "UTF-8", "");

                //ans
                txt_ans1.loadDataWithBaseURL("", ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns1(), "text/html", "UTF-8", "");
                // The same loading for the plain getters. Each option WebView is filled even if
                // its row stays hidden below.
                txt_ans2.loadDataWithBaseURL("", ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns2(), "text/html", "UTF-8", "");
                txt_ans3.loadDataWithBaseURL("", ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns3(), "text/html", "UTF-8", "");
                txt_ans4.loadDataWithBaseURL("", ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns4(), "text/html", "UTF-8", "");
                txt_ans5.loadDataWithBaseURL("", ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns5(), "text/html", "UTF-8", "");
                txt_ans6.loadDataWithBaseURL("", ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns6(), "text/html", "UTF-8", "");
                // Review-only tip and video button, this time with the English tip. The same
                // non-null and non-empty rules apply.
                if(ExamActivity_New1.isQueReview){
                    if(ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getEnglish_tip()!=null && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getEnglish_tip().equals("")) {
                        web_preview.setVisibility(View.VISIBLE);
                        myTextView_bold2.setVisibility(View.VISIBLE);
                        web_preview.loadDataWithBaseURL("", ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getEnglish_tip(), "text/html", "UTF-8", "");
                    }else{
                        web_preview.setVisibility(View.GONE);
                        myTextView_bold2.setVisibility(View.GONE);
                    }
                    if(ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getVideoId()!=null && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getVideoId().equals("")) {
                        txt_btn_video.setVisibility(View.VISIBLE);
                    }else{
                        txt_btn_video.setVisibility(View.GONE);
                    }
                }

                // An option row is shown only when its plain text is non-null, non-empty and not
                // the literal "null". This matches the rule used for the other language above.
                if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns1() != null && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns1().isEmpty() && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns1().equals("null")) {
                    lin_1_flag=true;
                    txt_ans1.setVisibility(View.VISIBLE);
                    txt_ans1_c.setVisibility(View.VISIBLE);
                    lin_1.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                }
                if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns2() != null && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns2().isEmpty() && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns2().equals("null")) {
                    lin_2_flag=true;
                    txt_ans2.setVisibility(View.VISIBLE);
                    txt_ans2_c.setVisibility(View.VISIBLE);
                    lin_2.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                }
                if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns3() != null && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns3().isEmpty() && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns3().equals("null")) {
                    lin_3_flag=true;
                    txt_ans3.setVisibility(View.VISIBLE);
                    txt_ans3_c.setVisibility(View.VISIBLE);
                    lin_3.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                }
                if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns4() != null && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns4().isEmpty() && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns4().equals("null")) {
                    lin_4_flag=true;
                    txt_ans4.setVisibility(View.VISIBLE);
                    txt_ans4_c.setVisibility(View.VISIBLE);
                    lin_4.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                }
                if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns5() != null && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns5().isEmpty() && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns5().equals("null")) {
                    lin_5_flag=true;
                    txt_ans5.setVisibility(View.VISIBLE);
                    txt_ans5_c.setVisibility(View.VISIBLE);
                    lin_5.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                }
                if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns6() != null && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns6().isEmpty() && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns6().equals("null")) {
                    lin_6_flag=true;
                    txt_ans6.setVisibility(View.VISIBLE);
                    txt_ans6_c.setVisibility(View.VISIBLE);
                    lin_6.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                }

            }





            // Restores a saved answer from the in-memory user_ans letter, compared
            // case-insensitively, together with check_color_id from Gridview_typedata. For A, id 1
            // draws the full selection with the framed row. Id 5 fills the circle without the
            // frame. Ids 2 to 4 only write the same id back to the grid. Any other id outlines
            // circle 1. An answer that is empty, null or "null" goes to the final else.
            if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getUser_ans() != null && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getUser_ans().isEmpty() && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getUser_ans().equals("null") && ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getUser_ans().equalsIgnoreCase("A")) {



                if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getCheck_color_id() == 1) {
                    txt_ans1_c.setBackground(oval);
                    txt_ans1_c.setTextColor(getActivity().getResources().getColor(R.color.white));
                    lin_1.setBackground(shapeRectangle);
                    txt_ans1.setBackgroundColor(getResources().getColor(R.color.que_transp));

                    txt_ans2_c.setBackground(circleOutline);
                    txt_ans3_c.setBackground(circleOutline);
                    txt_ans4_c.setBackground(circleOutline);
                    txt_ans5_c.setBackground(circleOutline);
                    txt_ans6_c.setBackground(circleOutline);

                    // The colour id is read from Gridview_typedata but written to
                    // Adapter_view_ques.questions. Both lists are indexed by main_position.
                    Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(1);
                    ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged(ExamActivity_New1.main_position,Adapter_view_ques.questions.size());

                    // Only option A makes this extra status read. If the stored status is 5,
                    // circle 1 switches to the ring_markd_reviw_and_ans drawable with green_light
                    // text. The read uses the dbManager field as it was last assigned.
                    int get_flag = 0;
                    get_flag = dbManager.get_flag(ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getId());
                    if(get_flag==5){
                        txt_ans1_c.setBackground(getResources().getDrawable(R.drawable.ring_markd_reviw_and_ans));
                        txt_ans1_c.setTextColor(getResources().getColor(R.color.green_light));
                    }


                } else if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getCheck_color_id() == 2) {
                    Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(2);
                    ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged( ExamActivity_New1.main_position,Adapter_view_ques.questions.size());

                } else if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getCheck_color_id() == 3) {
                    Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(3);
                    ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged(ExamActivity_New1.main_position,Adapter_view_ques.questions.size());

                } else if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getCheck_color_id() == 4) {
                    Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(4);
                    ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged( ExamActivity_New1.main_position,Adapter_view_ques.questions.size());

                } else if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getCheck_color_id() == 5) {

                    txt_ans1_c.setBackground(oval);
                    txt_ans1_c.setTextColor(getActivity().getResources().getColor(R.color.white));


                    txt_ans2_c.setBackground(circleOutline);
                    txt_ans3_c.setBackground(circleOutline);
                    txt_ans4_c.setBackground(circleOutline);
                    txt_ans5_c.setBackground(circleOutline);
                    txt_ans6_c.setBackground(circleOutline);
                    Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(5);
                    ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged( ExamActivity_New1.main_position,Adapter_view_ques.questions.size());

                } else {
                    txt_ans1_c.setBackground(circleOutline);
                    txt_ans1_c.setTextColor(Color.parseColor(appColor));

                }

            } else if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getUser_ans() != null && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getUser_ans().isEmpty() && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getUser_ans().equals("null") && ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getUser_ans().equalsIgnoreCase("B")) {
                if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getCheck_color_id() == 1) {
                    txt_ans2_c.setBackground(oval);
                    txt_ans2_c.setTextColor(getActivity().getResources().getColor(R.color.white));
                    txt_ans1_c.setBackground(circleOutline);

                    lin_2.setBackground(shapeRectangle);
                    txt_ans2.setBackgroundColor(getResources().getColor(R.color.que_transp));

                    txt_ans3_c.setBackground(circleOutline);
                    txt_ans4_c.setBackground(circleOutline);
                    txt_ans5_c.setBackground(circleOutline);
                    txt_ans6_c.setBackground(circleOutline);
                    Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(1);
                    ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged( ExamActivity_New1.main_position,Adapter_view_ques.questions.size());


                } else if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getCheck_color_id() == 2) {
                    Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(2);
                    ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged( ExamActivity_New1.main_position,Adapter_view_ques.questions.size());

                } else if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getCheck_color_id() == 3) {
                    Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(3);
                    ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged( ExamActivity_New1.main_position,Adapter_view_ques.questions.size());


                } else if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getCheck_color_id() == 4) {
                    Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(4);
                    ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged( ExamActivity_New1.main_position,Adapter_view_ques.questions.size());

                } else if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getCheck_color_id() == 5) {

                    txt_ans2_c.setBackground(oval);
                    txt_ans2_c.setTextColor(getActivity().getResources().getColor(R.color.white));
                    txt_ans1_c.setBackground(circleOutline);
                    txt_ans3_c.setBackground(circleOutline);
                    txt_ans4_c.setBackground(circleOutline);
                    txt_ans5_c.setBackground(circleOutline);
                    txt_ans6_c.setBackground(circleOutline);
                    Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(5);
                    ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged( ExamActivity_New1.main_position,Adapter_view_ques.questions.size());
                } else {
                    txt_ans2_c.setBackground(circleOutline);
                    txt_ans2_c.setTextColor(Color.parseColor(appColor));
                }

            } else if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getUser_ans() != null && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getUser_ans().isEmpty() && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getUser_ans().equals("null") && ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getUser_ans().equalsIgnoreCase("C")) {
                if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getCheck_color_id() == 1) {
                    txt_ans3_c.setBackground(oval);
                    txt_ans3_c.setTextColor(getActivity().getResources().getColor(R.color.white));
                    lin_3.setBackground(shapeRectangle);
                    txt_ans3.setBackgroundColor(getResources().getColor(R.color.que_transp));

                    txt_ans1_c.setBackground(circleOutline);
                    txt_ans2_c.setBackground(circleOutline);
                    txt_ans4_c.setBackground(circleOutline);
                    txt_ans5_c.setBackground(circleOutline);
                    txt_ans6_c.setBackground(circleOutline);

                    Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(1);
                    ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged( ExamActivity_New1.main_position,Adapter_view_ques.questions.size());


                } else if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getCheck_color_id() == 2) {
                    Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(2);
                    ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged( ExamActivity_New1.main_position,Adapter_view_ques.questions.size());

                } else if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getCheck_color_id() == 3) {
                    Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(3);
                    ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged( ExamActivity_New1.main_position,Adapter_view_ques.questions.size());


                } else if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getCheck_color_id() == 4) {
                    Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(4);
                    ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged( ExamActivity_New1.main_position,Adapter_view_ques.questions.size());


                } else if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getCheck_color_id() == 5) {

                    txt_ans3_c.setBackground(oval);
                    txt_ans3_c.setTextColor(getActivity().getResources().getColor(R.color.white));


                    txt_ans2_c.setBackground(circleOutline);
                    txt_ans1_c.setBackground(circleOutline);
                    txt_ans4_c.setBackground(circleOutline);
                    txt_ans5_c.setBackground(circleOutline);
                    txt_ans6_c.setBackground(circleOutline);
                    Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(5);
                    ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged( ExamActivity_New1.main_position,Adapter_view_ques.questions.size());
                } else {
                    txt_ans3_c.setBackground(circleOutline);
                }

            } else if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getUser_ans() != null && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getUser_ans().isEmpty() && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getUser_ans().equals("null") && ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getUser_ans().equalsIgnoreCase("D")) {
                if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getCheck_color_id() == 1) {
                    txt_ans4_c.setBackground(oval);
                    txt_ans4_c.setTextColor(getActivity().getResources().getColor(R.color.white));
                    lin_4.setBackground(shapeRectangle);
                    txt_ans4.setBackgroundColor(getResources().getColor(R.color.que_transp));

                    txt_ans1_c.setBackground(circleOutline);
                    txt_ans2_c.setBackground(circleOutline);
                    txt_ans3_c.setBackground(circleOutline);
                    txt_ans5_c.setBackground(circleOutline);
                    txt_ans6_c.setBackground(circleOutline);

                    Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(1);
                    ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged( ExamActivity_New1.main_position,Adapter_view_ques.questions.size());


                } else if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getCheck_color_id() == 2) {
                    Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(2);
                    ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged( ExamActivity_New1.main_position,Adapter_view_ques.questions.size());

                } else if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getCheck_color_id() == 3) {
                    Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(3);
                    ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged( ExamActivity_New1.main_position,Adapter_view_ques.questions.size());


                } else if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getCheck_color_id() == 4) {
                    Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(4);
                    ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged( ExamActivity_New1.main_position,Adapter_view_ques.questions.size());

                } else if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getCheck_color_id() == 5) {

                    txt_ans4_c.setBackground(oval);
                    txt_ans4_c.setTextColor(getActivity().getResources().getColor(R.color.white));


                    txt_ans1_c.setBackground(circleOutline);
                    txt_ans2_c.setBackground(circleOutline);
                    txt_ans3_c.setBackground(circleOutline);
                    txt_ans5_c.setBackground(circleOutline);
                    txt_ans6_c.setBackground(circleOutline);
                    Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(5);
                    ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged( ExamActivity_New1.main_position,Adapter_view_ques.questions.size());
                } else {
                    txt_ans4_c.setBackground(circleOutline);
                }

            } else if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getUser_ans() != null && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getUser_ans().isEmpty() && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getUser_ans().equals("null") && ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getUser_ans().equalsIgnoreCase("E")) {
                if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getCheck_color_id() == 1) {
                    txt_ans5_c.setBackground(oval);
                    txt_ans5_c.setTextColor(getActivity().getResources().getColor(R.color.white));
                    lin_5.setBackground(shapeRectangle);
                    txt_ans5.setBackgroundColor(getResources().getColor(R.color.que_transp));

                    txt_ans1_c.setBackground(circleOutline);
                    txt_ans2_c.setBackground(circleOutline);
                    txt_ans3_c.setBackground(circleOutline);
                    txt_ans4_c.setBackground(circleOutline);
                    txt_ans6_c.setBackground(circleOutline);

                    Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(1);
                    ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged( ExamActivity_New1.main_position,Adapter_view_ques.questions.size());


                } else if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getCheck_color_id() == 2) {
                    Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(2);
                    ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged( ExamActivity_New1.main_position,Adapter_view_ques.questions.size());

                } else if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getCheck_color_id() == 3) {
                    Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(3);
                    ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged( ExamActivity_New1.main_position,Adapter_view_ques.questions.size());


                } else if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getCheck_color_id() == 4) {
                    Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(4);
                    ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged(ExamActivity_New1.main_position,Adapter_view_ques.questions.size());

                } else if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getCheck_color_id() == 5) {

                    txt_ans5_c.setBackground(oval);
                    txt_ans5_c.setTextColor(getActivity().getResources().getColor(R.color.white));
                    txt_ans1_c.setBackground(circleOutline);
                    txt_ans2_c.setBackground(circleOutline);
                    txt_ans3_c.setBackground(circleOutline);
                    txt_ans4_c.setBackground(circleOutline);
                    txt_ans6_c.setBackground(circleOutline);
                    Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(5);
                    ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged( ExamActivity_New1.main_position,Adapter_view_ques.questions.size());
                } else {
                    txt_ans5_c.setBackground(circleOutline);
                }

            } else if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getUser_ans() != null && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getUser_ans().isEmpty() && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getUser_ans().equals("null") && ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getUser_ans().equalsIgnoreCase("F")) {
                if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getCheck_color_id() == 1) {
                    txt_ans6_c.setBackground(oval);
                    txt_ans6_c.setTextColor(getActivity().getResources().getColor(R.color.white));
                    lin_6.setBackground(shapeRectangle);
                    txt_ans6.setBackgroundColor(getResources().getColor(R.color.que_transp));

                    txt_ans1_c.setBackground(circleOutline);
                    txt_ans2_c.setBackground(circleOutline);
                    txt_ans3_c.setBackground(circleOutline);
                    txt_ans4_c.setBackground(circleOutline);
                    txt_ans5_c.setBackground(circleOutline);

                    Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(1);
                    ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged( ExamActivity_New1.main_position,Adapter_view_ques.questions.size());


                } else if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getCheck_color_id() == 2) {
                    Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(2);
                    ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged( ExamActivity_New1.main_position,Adapter_view_ques.questions.size());

                } else if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getCheck_color_id() == 3) {
                    Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(3);
                    ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged( ExamActivity_New1.main_position,Adapter_view_ques.questions.size());


                } else if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getCheck_color_id() == 4) {
                    Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(4);
                    ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged( ExamActivity_New1.main_position,Adapter_view_ques.questions.size());

                } else if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getCheck_color_id() == 5) {

                    txt_ans6_c.setBackground(oval);
                    txt_ans6_c.setTextColor(getActivity().getResources().getColor(R.color.white));


                    txt_ans1_c.setBackground(circleOutline);
                    txt_ans2_c.setBackground(circleOutline);
                    txt_ans3_c.setBackground(circleOutline);
                    txt_ans4_c.setBackground(circleOutline);
                    txt_ans5_c.setBackground(circleOutline);
                    Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(5);
                    ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged( ExamActivity_New1.main_position,Adapter_view_ques.questions.size());
                } else {
                    txt_ans6_c.setBackground(circleOutline);
                }

            } else {

                // No usable saved answer, so every circle is outlined and no row keeps a frame.
                txt_ans1_c.setBackground(circleOutline);
                txt_ans2_c.setBackground(circleOutline);
                txt_ans3_c.setBackground(circleOutline);
                txt_ans4_c.setBackground(circleOutline);
                txt_ans5_c.setBackground(circleOutline);
                txt_ans6_c.setBackground(circleOutline);

            }
    // Runs only in review mode, and only when the question has a right answer. The user's choice
    // first gets the ring_wrong_ansard ring, then the right option gets the filled oval, so a
    // correct choice ends up filled. For example, user B with right answer b shows "Right" in
    // appColor with B filled. User A with right answer C shows "Wrong" in red, with A ringed and C
    // filled.
    try{
            if(ExamActivity_New1.isQueReview){

                if(ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getRight_ans()!=null && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getRight_ans().isEmpty() && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getRight_ans().equals("null")){

                    if(ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getUser_ans()!=null && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getUser_ans().isEmpty() && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getUser_ans().equals("null")) {
                        if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getUser_ans().equalsIgnoreCase("A")) {
                            txt_ans1_c.setBackground(getResources().getDrawable(R.drawable.ring_wrong_ansard));
                        } else if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getUser_ans().equalsIgnoreCase("B")) {
                            txt_ans2_c.setBackground(getResources().getDrawable(R.drawable.ring_wrong_ansard));
                        } else if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getUser_ans().equalsIgnoreCase("C")) {
                            txt_ans3_c.setBackground(getResources().getDrawable(R.drawable.ring_wrong_ansard));
                        } else if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getUser_ans().equalsIgnoreCase("D")) {
                            txt_ans4_c.setBackground(getResources().getDrawable(R.drawable.ring_wrong_ansard));
                        } else if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getUser_ans().equalsIgnoreCase("E")) {
                            txt_ans5_c.setBackground(getResources().getDrawable(R.drawable.ring_wrong_ansard));
                        } else if (ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getUser_ans().equalsIgnoreCase("F")) {
                            txt_ans6_c.setBackground(getResources().getDrawable(R.drawable.ring_wrong_ansard));
                        }

                        // The verdict compares the letters case-insensitively. If the user gave no
                        // answer, this inner block is skipped and the verdict stays hidden.
                        if(ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getUser_ans().equalsIgnoreCase(ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getRight_ans())){
                            ExamActivity_New1.lbl_txt_answer_right_wrong.setVisibility(View.VISIBLE);
                            ExamActivity_New1.lbl_txt_answer_right_wrong.setText("Right");
                            ExamActivity_New1.lbl_txt_answer_right_wrong.setTextColor(Color.parseColor(appColor));
                        }else{
                            ExamActivity_New1.lbl_txt_answer_right_wrong.setText("Wrong");
                            ExamActivity_New1.lbl_txt_answer_right_wrong.setTextColor(getActivity().getResources().getColor(R.color.red));
                            ExamActivity_New1.lbl_txt_answer_right_wrong.setVisibility(View.VISIBLE);
                        }

                    }

                    // The right option is filled last. This overrides both the restore branches
                    // and the wrong-answer ring above. Any exception in this review block is
                    // caught and dropped without printing.
                    if(ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getRight_ans().equalsIgnoreCase("A")){
                        txt_ans1_c.setBackground(oval);
                        txt_ans1_c.setTextColor(getActivity().getResources().getColor(R.color.white));
                    }else if(ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getRight_ans().equalsIgnoreCase("B")){
                        txt_ans2_c.setBackground(oval);
                        txt_ans2_c.setTextColor(getActivity().getResources().getColor(R.color.white));
                    }else if(ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getRight_ans().equalsIgnoreCase("C")){
                        txt_ans3_c.setBackground(oval);
                        txt_ans3_c.setTextColor(getActivity().getResources().getColor(R.color.white));
                    }else if(ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getRight_ans().equalsIgnoreCase("D")){
                        txt_ans4_c.setBackground(oval);
                        txt_ans4_c.setTextColor(getActivity().getResources().getColor(R.color.white));
                    }else if(ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getRight_ans().equalsIgnoreCase("E")){
                        txt_ans5_c.setBackground(oval);
                        txt_ans5_c.setTextColor(getActivity().getResources().getColor(R.color.white));
                    }else if(ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getRight_ans().equalsIgnoreCase("F")){
                        txt_ans6_c.setBackground(oval);
                        txt_ans6_c.setTextColor(getActivity().getResources().getColor(R.color.white));
                    }

                }
            }
        }catch (Exception e){}


            // Reads the stored status through a fresh connection that is closed at once. The grid
            // colour and the review icon below depend only on this value.
            dbManager = new DBManager(getActivity(), ExamActivity_New1.EXAM_DB_NAME_NEW);
            dbManager.open(ExamActivity_New1.EXAM_DB_NAME_NEW);
            int get_flag = dbManager.get_flag(ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getId());
            dbManager.close();
            // Stored statuses 2 and 4 both show grid colour 2 and the review icon in the app
            // colour. Status 5 and status 3 show the review icon tinted red. Status 1 shows the
            // icon in the app colour. Statuses 9 and 0 show grid colour 4. Any other value leaves
            // the grid entry and the icon unchanged. The icon is the mark button, so it stays
            // visible except in review mode.
            if (get_flag == 4 || get_flag == 2) {
                Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(2);
                ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged( ExamActivity_New1.main_position,Adapter_view_ques.questions.size());

                // MULTIPLY tints the review icon with appColor. Outside review mode the icon stays
                // visible so that it can be tapped to mark the question.
                ExamActivity_New1.img_review_lt.setColorFilter(Color.parseColor(appColor), android.graphics.PorterDuff.Mode.MULTIPLY);
                ExamActivity_New1.img_review_lt.setVisibility(ExamActivity_New1.isQueReview ? View.GONE : View.VISIBLE);

            } else if (get_flag == 5) {
                Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(5);
                ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged( ExamActivity_New1.main_position,Adapter_view_ques.questions.size());

                ExamActivity_New1.img_review_lt.setColorFilter(getActivity().getResources().getColor(R.color.red), android.graphics.PorterDuff.Mode.MULTIPLY);
                ExamActivity_New1.img_review_lt.setVisibility(View.VISIBLE);

            }else if (get_flag == 3) {

                // In review mode, status 3 leaves the grid colour alone and only tints the icon
                // red.
                if(!ExamActivity_New1.isQueReview){
                    Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(3);
                    ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged( ExamActivity_New1.main_position,Adapter_view_ques.questions.size());
                }

                ExamActivity_New1.img_review_lt.setColorFilter(getActivity().getResources().getColor(R.color.red), android.graphics.PorterDuff.Mode.MULTIPLY);
                ExamActivity_New1.img_review_lt.setVisibility(View.VISIBLE);

            } else if (get_flag == 1) {
                Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(1);
                ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged( ExamActivity_New1.main_position,Adapter_view_ques.questions.size());
                ExamActivity_New1.img_review_lt.setColorFilter(Color.parseColor(appColor), android.graphics.PorterDuff.Mode.MULTIPLY);
                ExamActivity_New1.img_review_lt.setVisibility(ExamActivity_New1.isQueReview ? View.GONE : View.VISIBLE);

            }else if (get_flag == 9 || get_flag == 0) {
                Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(4);
                ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged( ExamActivity_New1.main_position,Adapter_view_ques.questions.size());
                ExamActivity_New1.img_review_lt.setColorFilter(Color.parseColor(appColor), android.graphics.PorterDuff.Mode.MULTIPLY);
                ExamActivity_New1.img_review_lt.setVisibility(ExamActivity_New1.isQueReview ? View.GONE : View.VISIBLE);
                if (Adapter_view_ques.questions.get(ExamActivity_New1.main_position).getId() == 1) {
                    Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(2);
                    ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged(ExamActivity_New1.main_position,Adapter_view_ques.questions.size());
                }

            }


            try{
            // Shows a one-based position over the total. For example, index 0 of 25 questions
            // shows "1 / 25". A failure here is ignored.
            String str_pos=""+(ExamActivity_New1.main_position + 1);
            ExamActivity_New1.lbl_txt_no_que.setText(str_pos+" / "+ExamActivity_New1.Gridview_typedata.size());}catch (Exception e){

            }
            // Asks the runtime for a garbage collection after the redraw.
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the catch, so the wait dialog closes even when the redraw threw.
        pd.dismiss();
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }



    /**
     * Handles the activity's toolbar controls that bindid pointed at this fragment: next, pause,
     * previous, review mark and language.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.img_next:
                // Moves on only while a next index exists. With 10 questions, index 8 moves to 9,
                // but at index 9 the check 10 > 10 fails and the last-question dialog is shown
                // instead.
                if (ExamActivity_New1.Gridview_typedata.size() > (ExamActivity_New1.main_position+1)) {
                    // The tap state belongs to the question being left, so it is reset before
                    // moving.
                    flag_ans1 = false;
                    flag_ans2 = false;
                    flag_ans3 = false;
                    flag_ans4 = false;
                    flag_ans5 = false;
                    flag_ans6 = false;

                    dbManager = new DBManager(getActivity(), ExamActivity_New1.EXAM_DB_NAME_NEW);

                    dbManager.open(ExamActivity_New1.EXAM_DB_NAME_NEW);
                    int get_flag = 0;
                    // The index is raised before the status read, so the status and any write
                    // refer to the question about to be shown.
                    ExamActivity_New1.main_position++;
                    get_flag = dbManager.get_flag(ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getId());
                    // Statuses 4, 0 and 9 become 2 when the question is visited. Status 2 is
                    // already 2, and 1, 3 and 5 stay as they are. Outside review mode the new
                    // status is also written to the database.
                    if (get_flag == 4 || get_flag == 0 || get_flag == 9) {
                        Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(2);
                        ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged( ExamActivity_New1.main_position,Adapter_view_ques.questions.size());
                        if(!ExamActivity_New1.isQueReview){
                            dbManager.update_flag(ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getId(), "2");
                        }

                        dbManager.close();
                    }

                    // Redraws for the new index whatever its status.
                    call_all();

                } else {
                    // In review mode, tapping next on the last question does nothing.
                    if(!ExamActivity_New1.isQueReview){
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage("You are on last question...Submit test if you have finished.").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alert1 = builder.create();
                        alert1.show();
                    }
                }
                break;

            // Outside review mode, this saves the remaining time under LAST_TIME_PAUSE plus the
            // database name. It saves main_position through updatePosTab, which onCreateView reads
            // back, then stops the timer and closes the activity. If saving the position fails,
            // the error is printed and the pause still goes ahead.
            case R.id.img_pause:
                try{
                    if(!ExamActivity_New1.isQueReview){

                    ApplicationPreferences.setValue("LAST_TIME_PAUSE" + ExamActivity_New1.EXAM_DB_NAME_NEW, ""+ExamActivity_New1.lastTimePause, getActivity());

                    try {
                        dbManager = new DBManager(getActivity(), ExamActivity_New1.EXAM_DB_NAME_NEW);
                        dbManager.open(ExamActivity_New1.EXAM_DB_NAME_NEW);
                        // The index is stored as text. For example, index 7 is stored as "7", and
                        // onCreateView parses it back to 7.
                        dbManager.updatePosTab(ExamActivity_New1.EXAM_DB_NAME_NEW, ExamActivity_New1.main_position+"");
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    ExamActivity_New1.countDownTimer.cancel();
                    getActivity().finish();
                }}catch (Exception e ){
                    e.printStackTrace();
                }
                break;
            case R.id.img_prev:
                // Moves back only from index 1 on, which matches the enabled state that call_all
                // gives the previous button.
                if (ExamActivity_New1.main_position > 0) {


                    flag_ans1 = false;
                    flag_ans2 = false;
                    flag_ans3 = false;
                    flag_ans4 = false;
                    flag_ans5 = false;
                    flag_ans6 = false;

                    dbManager = new DBManager(getActivity(), ExamActivity_New1.EXAM_DB_NAME_NEW);
                    dbManager.open(ExamActivity_New1.EXAM_DB_NAME_NEW);
                    int get_flag = 0;
                    // The index is lowered before the status read, so the status and the write
                    // refer to the question about to be shown.
                    ExamActivity_New1.main_position--;
                    get_flag = dbManager.get_flag(ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getId());
                    // The same visit rule as next: statuses 4, 0 and 9 become 2 in the grid, and
                    // also in the database outside review mode.
                    if (get_flag == 4 || get_flag == 0 || get_flag == 9) {

                        Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(2);
                        ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged( ExamActivity_New1.main_position,Adapter_view_ques.questions.size());
                        dbManager = new DBManager(getActivity(), ExamActivity_New1.EXAM_DB_NAME_NEW);

                        dbManager.open(ExamActivity_New1.EXAM_DB_NAME_NEW);
                        if(!ExamActivity_New1.isQueReview){
                            dbManager.update_flag(ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getId(), "2");
                        }

                        dbManager.close();
                    }

                    // Redraws only when the move happened. At index 0 the tap does nothing.
                    call_all();
                }
                break;
            // Toggles review marking, outside review mode only. Status 1 becomes 5, and statuses
            // 2, 4 and 0 become 3, both showing the red icon. Status 5 reverts to 1 and 3 reverts
            // to 2, and the icon goes back to the app colour.
            case R.id.img_review_lt:
                // Marking for review is allowed only outside review mode. In review mode the tap
                // is ignored.
                if(!ExamActivity_New1.isQueReview){

                int get_flag = 0;
                // This read uses the dbManager field as last assigned (reopened by DBManager if
                // call_all or a handler closed it) before it opens a new connection.
                get_flag = dbManager.get_flag(ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getId());

                // Status 1 becomes 5. The database is written, the grid gets colour 5, and the
                // review icon turns red.
                if (get_flag == 1) {



                    dbManager = new DBManager(getActivity(), ExamActivity_New1.EXAM_DB_NAME_NEW);

                    dbManager.open(ExamActivity_New1.EXAM_DB_NAME_NEW);
                    dbManager.update_flag(ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getId(), "5");

                    dbManager.close();
                    Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(5);
                    ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged( ExamActivity_New1.main_position,Adapter_view_ques.questions.size());


                    ExamActivity_New1.img_review_lt.setColorFilter(getActivity().getResources().getColor(R.color.red), android.graphics.PorterDuff.Mode.MULTIPLY);
                    ExamActivity_New1.img_review_lt.setVisibility(View.VISIBLE);

                } else if (get_flag == 2 || get_flag == 4 || get_flag == 0) {

                    dbManager = new DBManager(getActivity(), ExamActivity_New1.EXAM_DB_NAME_NEW);

                    dbManager.open(ExamActivity_New1.EXAM_DB_NAME_NEW);
                    dbManager.update_flag(ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getId(), "3");

                    dbManager.close();

                    Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(3);
                    ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged( ExamActivity_New1.main_position,Adapter_view_ques.questions.size());

                    ExamActivity_New1.img_review_lt.setColorFilter(getActivity().getResources().getColor(R.color.red), android.graphics.PorterDuff.Mode.MULTIPLY);
                    ExamActivity_New1.img_review_lt.setVisibility(View.VISIBLE);
                } else {

                    // Any other status resets the icon to appColor. Status 5 then goes back to 1
                    // and status 3 back to 2, in the database and in the grid colour. Other
                    // values, such as 9, change only the icon and refresh the grid.
                    ExamActivity_New1.img_review_lt.setColorFilter(Color.parseColor(appColor), android.graphics.PorterDuff.Mode.MULTIPLY);
                    ExamActivity_New1.img_review_lt.setVisibility(ExamActivity_New1.isQueReview ? View.GONE : View.VISIBLE);
                    dbManager = new DBManager(getActivity(), ExamActivity_New1.EXAM_DB_NAME_NEW);

                    dbManager.open(ExamActivity_New1.EXAM_DB_NAME_NEW);
                    if (get_flag == 5) {
                        if(!ExamActivity_New1.isQueReview){
                        dbManager.update_flag(ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getId(), "1");
                        }
                        dbManager.close();
                        Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(1);

                    }
                    if (get_flag == 3) {
                        if(!ExamActivity_New1.isQueReview){
                        dbManager.update_flag(ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getId(), "2");
                        }
                        dbManager.close();
                        Adapter_view_ques.questions.get(ExamActivity_New1.main_position).setCheck_color_id(2);

                    }

                    // Rebinds the grid from this index on, so the reverted colour shows.
                    ExamActivity_New1.mAdaptergrid.notifyItemRangeChanged( ExamActivity_New1.main_position,Adapter_view_ques.questions.size());
                }
            }
            break;

            // Flips lang_ch and reloads the question and option texts in the other language. In
            // review mode it also reloads the tip and the video button. The label reads HINDI
            // after switching to the plain getters and ENGLISH after switching back. The
            // instruction and the set of shown option rows are not recomputed here, and keep what
            // call_all set until the next redraw.
            case R.id.txt_lang:
                if (lang_ch) {
                    txt_que.loadDataWithBaseURL("", ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getQue(), "text/html", "UTF-8", "");
                    txt_ans1.loadDataWithBaseURL("", ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns1(), "text/html", "UTF-8", "");
                    txt_ans2.loadDataWithBaseURL("", ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns2(), "text/html", "UTF-8", "");
                    txt_ans3.loadDataWithBaseURL("", ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns3(), "text/html", "UTF-8", "");
                    txt_ans4.loadDataWithBaseURL("", ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns4(), "text/html", "UTF-8", "");
                    txt_ans5.loadDataWithBaseURL("", ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns5(), "text/html", "UTF-8", "");
                    txt_ans6.loadDataWithBaseURL("", ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns6(), "text/html", "UTF-8", "");
                    if(ExamActivity_New1.isQueReview){
                        if(ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getEnglish_tip()!=null && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getEnglish_tip().equals("")) {
                            web_preview.setVisibility(View.VISIBLE);
                            myTextView_bold2.setVisibility(View.VISIBLE);
                            web_preview.loadDataWithBaseURL("", ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getEnglish_tip(), "text/html", "UTF-8", "");
                        }else{
                            web_preview.setVisibility(View.GONE);
                            myTextView_bold2.setVisibility(View.GONE);
                        }
                        if(ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getVideoId()!=null && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getVideoId().equals("")) {
                            txt_btn_video.setVisibility(View.VISIBLE);
                        }else{
                            txt_btn_video.setVisibility(View.GONE);
                        }
                    }
                    lang_ch = false;
                    ExamActivity_New1.txt_lang.setText("HINDI");
                } else {
                    ExamActivity_New1.txt_lang.setText("ENGLISH");
                    lang_ch = true;
                    txt_que.loadDataWithBaseURL("", ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getQueh(), "text/html", "UTF-8", "");
                    txt_ans1.loadDataWithBaseURL("", ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns1h(), "text/html", "UTF-8", "");
                    txt_ans2.loadDataWithBaseURL("", ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns2h(), "text/html", "UTF-8", "");
                    txt_ans3.loadDataWithBaseURL("", ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns3h(), "text/html", "UTF-8", "");
                    txt_ans4.loadDataWithBaseURL("", ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns4h(), "text/html", "UTF-8", "");
                    txt_ans5.loadDataWithBaseURL("", ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns5h(), "text/html", "UTF-8", "");
                    txt_ans6.loadDataWithBaseURL("", ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getAns6h(), "text/html", "UTF-8", "");
                    if(ExamActivity_New1.isQueReview){

                    if(ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getHindi_tip()!=null && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getHindi_tip().equals("")) {
                        web_preview.setVisibility(View.VISIBLE);
                        myTextView_bold2.setVisibility(View.VISIBLE);
                        web_preview.loadDataWithBaseURL("", ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getHindi_tip(), "text/html", "UTF-8", "");
                    }else{
                        web_preview.setVisibility(View.GONE);
                        myTextView_bold2.setVisibility(View.GONE);
                    }

                    if(ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getVideoId()!=null && !ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getVideoId().equals("")) {
                        txt_btn_video.setVisibility(View.VISIBLE);
                    }else{
                        txt_btn_video.setVisibility(View.GONE);
                    }
                    }

                }
                break;
            default:
                break;
        }
    }



    /**
     * Builds and shows a full-screen dialog with the light theme, no title and a transparent
     * window background, holding the current question's instruction in the language chosen by
     * lang_ch. Because it is not cancelable, back and outside taps do not close it. Only the close
     * image does, by cancelling the dialog kept in dialog_intraction.
     */
    public void instraction(Context context) {


        dialog_intraction = new Dialog(context, android.R.style.Theme_Light);
        dialog_intraction.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_intraction.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_intraction.setContentView(R.layout.dialog_instraction);

        dialog_intraction.setCancelable(false);
        WebView web_instraction = (WebView) dialog_intraction.findViewById(R.id.web_instraction);
        // Long press is turned off and consumed here too, as on the fragment's WebViews.
        web_instraction.setLongClickable(false);
        web_instraction.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        ImageView img_close=(ImageView)dialog_intraction.findViewById(R.id.img_close_i);
        // The instruction text follows lang_ch in the same way as in call_all: the h getter when
        // true, the e getter when false.
        if (lang_ch) {
            web_instraction.loadDataWithBaseURL("", ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getQue_instration_h(), "text/html", "UTF-8", "");
        } else {
            web_instraction.loadDataWithBaseURL("", ExamActivity_New1.Gridview_typedata.get(ExamActivity_New1.main_position).getQue_instration_e(), "text/html", "UTF-8", "");
        }
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_intraction.cancel();
            }
        });
        dialog_intraction.show();

    }

}
