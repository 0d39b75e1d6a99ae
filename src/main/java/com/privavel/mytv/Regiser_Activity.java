/*
 * Runs a registration screen whose look and field set come from container-scoped preferences. It
 * loads a state list and then district lists from a web API, collects an optional profile photo,
 * and posts the form as JSON. Almost every preference key is suffixed with
 * Sub_Splash_Screen.strContainer, so each container keeps its own values. onCreate builds the UI
 * and starts get_state, whose result starts get_dist; get_dist also runs when a state is picked,
 * typed and left, or restored from the saved "district#state" value. Tapping register validates
 * the form, GetDataTask calls PostMethod off the main thread, and on success the profile is saved
 * and a home screen chosen by container flags is opened.
 */
package com.privavel.mytv;

import Healper.ApplicationPreferences;
import Healper.ServiceHandler;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utility.ControlView;
import utility.Utility;

/**
 * Implements OnDateSetListener so the picker opened from edt_passwo reports back through
 * onDateSet. Several fields are shared between the UI thread and the three AsyncTask inner
 * classes. flag, list_state, list_distic and result are written in doInBackground and read in
 * onPostExecute, and url is read by each task's field initializer.
 */
public class Regiser_Activity extends Base_Activity implements DatePickerDialog.OnDateSetListener {
    /**
     * Counts register taps that found no push token. Once it reaches 5, the next tap posts the
     * form even without a token.
     */
    int tokenTries = 0;
    /**
     * Base64 JPEG of the chosen photo, sent as "Image". It stays "" until a camera capture or
     * gallery pick completes.
     */
    String imageBase64 = "";
    /**
     * Copied from the "LoginMode" and "isActive" intent extras. getStringExtra yields null when an
     * extra is absent. GetDataTask compares both values against "1", "null" and "false" to decide
     * whether a new account is logged in or sent back to wait for approval.
     */
    String strLoginMode = "";
    String strIsActiveMode = "";
    /**
     * "1" when the screen was opened with FROM_HOME "1". In that case back returns to a home
     * screen, and a successful post always stores the login. A missing extra is reset to "0" in
     * onCreate.
     */
    String backTo = "0";
    /**
     * Becomes true once a state is chosen from the suggestion list. From then on, losing focus on
     * the state field no longer refetches districts, because the item click has already done so.
     */
    boolean state_picked = false;
    /**
     * 1 when the last fetch task parsed a successful response, otherwise 0. get_state and get_dist
     * both write it in doInBackground and read it in their own onPostExecute.
     */
    int flag = 0;
    private TimePickerDialog tpd;
    /**
     * Endpoint for the next fetch task. get_state and get_dist copy it into task_url when they are
     * constructed, so it must be assigned before each new task is made.
     */
    String url;
    String jsonresponse;
    /**
     * State names fill list_state and district names fill list_distic. The adapters built in
     * onPostExecute wrap these same list objects rather than copies.
     */
    ArrayList<String> list_state, list_distic;
    AsyncTask<Void, Void, Void> task;
    ServiceHandler sh;
    ProgressDialog pDialog, pDialog1;
    TextView txt_regist;
    EditText edt_mobile;
    EditText edt_passwo;
    EditText edt_username;
    EditText edt_email;
    AutoCompleteTextView edt_full_name, edt_con_passwo;
    Spinner spinner_fnm_area, spinner_con_psw;
    /**
     * Push token appended to the device id in the "Emi" field. It is read again at the end of
     * onCreate and on register taps while it is null or empty, because
     * FirebaseInstanceId.getToken() returns null until a token has been generated.
     */
    public static String regId = "";
    ImageView img_back, img_cep_image, iv_camera, img_hint_view, logo;
    ProgressDialog dialog1;
    LinearLayout LinearLayout1, lin_unm, lin_full_name, lin_full_name1, lin_email, lin_mobile, lin_psw, lin_psw_con, lin_psw_con1;
    private DefaultHttpClient client;
    private HttpPost httppost;
    private HttpGet httpget;
    private StringEntity se;
    private HttpResponse resp;
    /**
     * Response body written by PostMethod on the background thread and read by
     * GetDataTask.onPostExecute. An empty value means no response was received.
     */
    public String result;
    /**
     * Holds "Take Photo" or "Choose from Library" so that onRequestPermissionsResult can resume
     * the same choice after a permission prompt.
     */
    private String userChoosenTask;
    /**
     * Absolute path of the file the camera app is asked to write. onCaptureImageResult reads the
     * photo back from this path.
     */
    private String pictureImagePath = "";
    /**
     * The "district#state" value sent as "Password" in the last post. It is saved as user_pass
     * after a successful registration so the next visit can restore both fields.
     */
    private String strPassword = "";
    /**
     * Request codes that let onActivityResult tell a camera capture (0) from a gallery pick (1).
     */
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    FrameLayout fr_reg_icon, fr_cam_profile;

    /**
     * Returns false for null or empty input before the pattern is tried. Otherwise the whole text
     * must match Patterns.EMAIL_ADDRESS, so surrounding spaces fail unless the caller trims first,
     * as the register handler does.
     */
    public final static boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Builds the screen in a fixed order. Branding and background come first, then the push token
     * and intent extras, then the state fetch. Next the field hints, prefilled values and
     * REGISTRATION_KEY overrides are applied, and the click and focus listeners that drive the
     * fetch and post tasks are attached last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regiser);

        fr_reg_icon = findViewById(R.id.fr_reg_icon);
        fr_cam_profile = findViewById(R.id.fr_cam_profile);
        logo = findViewById(R.id.logo);
        // reg_icon_logo defaults to "0". Any other value is treated as an image URL: the logo
        // frame is shown with that image and the camera-profile frame is hidden.
        try {
            if (!ApplicationPreferences.getValue("reg_icon_logo" + Sub_Splash_Screen.strContainer, "0", Regiser_Activity.this).equals("0")) {

                String url2 = ApplicationPreferences.getValue("reg_icon_logo" + Sub_Splash_Screen.strContainer, "0", Regiser_Activity.this);
                Glide.with(Regiser_Activity.this).load(url2).into(logo);
                fr_reg_icon.setVisibility(View.VISIBLE);
                fr_cam_profile.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LinearLayout1=findViewById(R.id.LinearLayout1);
        // BG_SCREEN is a comma list of image URLs. With exactly two entries the second is used;
        // with any other count the first is used. For example, "a,b" picks index 1 ("b"), while
        // "a" or "a,b,c" picks index 0.
        String[] arryURL_BG=null;
        if (!ApplicationPreferences.getValue("BG_SCREEN" + Sub_Splash_Screen.strContainer, "0", Regiser_Activity.this).equals("0")) {
            String strURL_BG=ApplicationPreferences.getValue("BG_SCREEN" + Sub_Splash_Screen.strContainer, "0", Regiser_Activity.this);
            arryURL_BG=strURL_BG.split(",");
        }
        int i=0;
        if(arryURL_BG!=null)
        {
            if(arryURL_BG.length==2)
            {
                i=1;
            }
            // Loaded as a bitmap into a SimpleTarget because a LinearLayout background takes a
            // Drawable and is not an ImageView that Glide can target directly.
            Glide.with(Regiser_Activity.this).load(arryURL_BG[i]).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    BitmapDrawable background = new BitmapDrawable(getResources(), bitmap);
                    LinearLayout1.setBackground(background);

                }
            });

        }
        // On API 21 and above the status bar is painted black. setStatusBarColor only takes effect
        // when the window draws system bar backgrounds and the translucent status flag is cleared,
        // hence the two flag calls first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.black));
        }
        // When the container's screenshot setting is "no", FLAG_SECURE keeps this window out of
        // screenshots and non-secure displays. The default "yes" leaves capture allowed.
        try {
            String screenshot = ApplicationPreferences.getValue("screenshot" + Sub_Splash_Screen.strContainer, "yes", Regiser_Activity.this);
            if (screenshot.equalsIgnoreCase("no")) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        sh = new ServiceHandler();
        regId = "";
        // The token may still be null here. The register handler and the last line of onCreate
        // read it again.
        regId = FirebaseInstanceId.getInstance().getToken();

        // Missing extras come back as null rather than throwing, so only backTo is defaulted
        // below. strLoginMode and strIsActiveMode keep null in that case.
        try {
            Intent intent = getIntent();
            strLoginMode = intent.getStringExtra("LoginMode");
            strIsActiveMode = intent.getStringExtra("isActive");
            backTo = intent.getStringExtra("FROM_HOME");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (backTo == null) {
            backTo = "0";
        }
        // ANDROID_ID is stored as the container's device_id. PostMethod later sends it joined with
        // the push token as "Emi".
        String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        ApplicationPreferences.setValue("device_id" + Sub_Splash_Screen.strContainer, "" + android_id, Regiser_Activity.this);
        sh = new ServiceHandler();
        list_state = new ArrayList<String>();
        list_distic = new ArrayList<String>();
        // States are fetched only when a network is available. Otherwise the state list stays
        // empty, no district fetch starts from here, and a no-internet toast is shown.
        if (isNetworkAvailable()) {
            // Copies the container's db_name into the unsuffixed key before the state request is
            // built.
            ApplicationPreferences.setValue("db_name", ApplicationPreferences.getValue("db_name" + Sub_Splash_Screen.strContainer, Regiser_Activity.this), Regiser_Activity.this);
            // get_state takes the url field when it is made, so url must be assigned before
            // new get_state().
            url = Utility.getAPI(1, Regiser_Activity.this) + Sub_Splash_Screen.app_method + "18/332/" + ApplicationPreferences.getValue("db_name" + Sub_Splash_Screen.strContainer, Regiser_Activity.this) + "/" + ApplicationPreferences.getValue("User_id" + Sub_Splash_Screen.strContainer, Regiser_Activity.this) + "/123";
            // get_state shows a non-cancelable progress dialog in onPreExecute. That dialog blocks
            // the screen until the state response has been handled.
            task = new get_state().execute();
        } else {
            toast(getString(R.string.nointernet));
        }

        // REGISTRATION_ICON "yes" reveals the leading icon beside every field, including the icons
        // for the dropdown variants of the state and district rows.
        if (ApplicationPreferences.getValue("REGISTRATION_ICON" + Sub_Splash_Screen.strContainer, "no", Regiser_Activity.this).equals("yes")) {
            findViewById(R.id.icon_img_username).setVisibility(View.VISIBLE);
            findViewById(R.id.icon_img_email).setVisibility(View.VISIBLE);
            findViewById(R.id.icon_img_mobile).setVisibility(View.VISIBLE);
            findViewById(R.id.icon_img_passwo).setVisibility(View.VISIBLE);
            findViewById(R.id.icon_img_con_passwo).setVisibility(View.VISIBLE);
            findViewById(R.id.icon_img_con_passwo1).setVisibility(View.VISIBLE);
            findViewById(R.id.icon_img_full_name).setVisibility(View.VISIBLE);
            findViewById(R.id.icon_img_full_name1).setVisibility(View.VISIBLE);


        }
        edt_full_name = findViewById(R.id.edt_full_name);
        spinner_fnm_area = findViewById(R.id.spinner_fnm_area);

        spinner_con_psw = findViewById(R.id.spinner_con_psw);
        edt_username = findViewById(R.id.edt_username);
        edt_email = findViewById(R.id.edt_email);
        edt_passwo = findViewById(R.id.edt_passwo);
        edt_con_passwo = findViewById(R.id.edt_con_passwo);
        edt_mobile = findViewById(R.id.edt_mobile);
        // Both spinners share the button drawable as the popup background. spinner_fnm_area lists
        // districts and spinner_con_psw lists states.
        spinner_fnm_area.setPopupBackgroundDrawable(getResources().getDrawable(R.drawable.button));
        spinner_con_psw.setPopupBackgroundDrawable(getResources().getDrawable(R.drawable.button));
        // edt_passwo holds the date of birth. Tapping it opens a picker that starts at today, and
        // onDateSet writes the chosen date back. The title is set twice, and the later "Please
        // Select Date" is the one that remains.
        edt_passwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(Regiser_Activity.this, now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH));
                dpd.setTitle("Date of Birth");
                dpd.vibrate(true);
                dpd.setAccentColor(Color.parseColor("#08549D"));
                dpd.setTitle("Please Select Date");
                dpd.show(getFragmentManager(), "Datepickerdialog");
            }
        });


        // Picking a state from the suggestions fetches its districts. With no stored User_id the
        // user slot in the path is "1", giving for example ".../18/333/<db>/1/123/<picked state>".
        // Otherwise the stored id takes that slot.
        edt_con_passwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (ApplicationPreferences.getValue("User_id" + Sub_Splash_Screen.strContainer, Regiser_Activity.this).equalsIgnoreCase("")) {
                    url = Utility.getAPI(1, Regiser_Activity.this) + Sub_Splash_Screen.app_method + "18/333/" + ApplicationPreferences.getValue("db_name" + Sub_Splash_Screen.strContainer, Regiser_Activity.this) + "/1/123/" +
                            parent.getItemAtPosition(position).toString();

                } else {
                    url = Utility.getAPI(1, Regiser_Activity.this) + Sub_Splash_Screen.app_method + "18/333/" + ApplicationPreferences.getValue("db_name" + Sub_Splash_Screen.strContainer, Regiser_Activity.this) + "/" + ApplicationPreferences.getValue("User_id" + Sub_Splash_Screen.strContainer, Regiser_Activity.this) + "/123/" +
                            parent.getItemAtPosition(position).toString();
                }
                task = new get_dist().execute();
                // Marks that the state came from the list, which switches off the focus-loss fetch
                // below.
                state_picked = true;
            }
        });
        // Until a state has been picked from the list, leaving the state field fetches districts
        // for whatever text it holds. This way a typed state name also loads its districts. An
        // empty field still triggers a fetch with an empty trailing segment.
        edt_con_passwo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && !state_picked) {
                    if (ApplicationPreferences.getValue("User_id" + Sub_Splash_Screen.strContainer, Regiser_Activity.this).equalsIgnoreCase("")) {
                        url = Utility.getAPI(1, Regiser_Activity.this) + Sub_Splash_Screen.app_method + "18/333/" + ApplicationPreferences.getValue("db_name" + Sub_Splash_Screen.strContainer, Regiser_Activity.this) + "/1/123/" +
                                edt_con_passwo.getText().toString();

                    } else {
                        url = Utility.getAPI(1, Regiser_Activity.this) + Sub_Splash_Screen.app_method + "18/333/" + ApplicationPreferences.getValue("db_name" + Sub_Splash_Screen.strContainer, Regiser_Activity.this) + "/" + ApplicationPreferences.getValue("User_id" + Sub_Splash_Screen.strContainer, Regiser_Activity.this) + "/123/" +
                                edt_con_passwo.getText().toString();
                    }
                    task = new get_dist().execute();

                }
            }
        });
        // inputLayout_conpsw1 and inputLayout_full_name1 are plain TextViews. They act as labels
        // for the dropdown rows of the state and district fields, which is why they get setText
        // rather than setHint.
        final TextInputLayout inputLayout_username = findViewById(R.id.text_input_username);
        final TextInputLayout inputLayout_email = findViewById(R.id.text_input_email);
        final TextInputLayout inputLayout_mobile = findViewById(R.id.text_input_mobile);
        final TextInputLayout inputLayout_psw = findViewById(R.id.text_input_psw);
        final TextInputLayout inputLayout_conpsw = findViewById(R.id.text_input_con_psw);
        final TextView inputLayout_conpsw1 = findViewById(R.id.text_input_con_psw1);
        final TextInputLayout inputLayout_full_name = findViewById(R.id.text_input_full_name);
        final TextView inputLayout_full_name1 = findViewById(R.id.text_input_full_name1);

        // Each hint is built as HTML: the label in the gray_register color followed by a small red
        // asterisk. The state and district labels appear in both the text-field and dropdown
        // variants.
        inputLayout_username.setHint(Html.fromHtml("<font color=" + getResources().getColor(R.color.gray_register) + ">" + getResources().getString(R.string.uname_u) + "</font><font color=#DC2D34><small> *</small></font>"));
        inputLayout_email.setHint(Html.fromHtml("<font color=" + getResources().getColor(R.color.gray_register) + ">" + getResources().getString(R.string.email) + "</font><font color=#DC2D34><small> *</small></font>"));
        inputLayout_mobile.setHint(Html.fromHtml("<font color=" + getResources().getColor(R.color.gray_register) + ">" + getResources().getString(R.string.mobile_no) + "</font><font color=#DC2D34><small> *</small></font>"));
        inputLayout_psw.setHint(Html.fromHtml("<font color=" + getResources().getColor(R.color.gray_register) + ">" + getResources().getString(R.string.date) + "</font><font color=#DC2D34><small> *</small></font>"));
        inputLayout_conpsw.setHint(Html.fromHtml("<font color=" + getResources().getColor(R.color.gray_register) + ">" + getResources().getString(R.string.state) + "</font><font color=#DC2D34><small> *</small></font>"));
        // The dropdown labels use a gray asterisk instead of the red one on the text-field hints.
        inputLayout_conpsw1.setText(Html.fromHtml("<font color=" + getResources().getColor(R.color.gray_register) + ">" + getResources().getString(R.string.state) + "</font><font color=#5B5B5B><small> *</small></font>"));
        inputLayout_full_name.setHint(Html.fromHtml("<font color=" + getResources().getColor(R.color.gray_register) + ">" + getResources().getString(R.string.dist) + "</font><font color=#DC2D34><small> *</small></font>"));
        inputLayout_full_name1.setText(Html.fromHtml("<font color=" + getResources().getColor(R.color.gray_register) + ">" + getResources().getString(R.string.dist) + "</font><font color=#5B5B5B><small> *</small></font>"));
        // "Date Of Birth" doubles as the placeholder. The register handler refuses to post while
        // the field still holds exactly this text, so a picked date is required.
        edt_passwo.setText("Date Of Birth");

        img_hint_view = findViewById(R.id.img_hint_view);
        txt_regist = findViewById(R.id.txt_regist);
        img_back = findViewById(R.id.img_back);
        img_cep_image = findViewById(R.id.img_cep_image);
        iv_camera = findViewById(R.id.iv_camera);
        lin_unm = findViewById(R.id.lin_unm);
        lin_full_name = findViewById(R.id.lin_full_name);
        lin_full_name1 = findViewById(R.id.lin_full_name1);
        lin_mobile = findViewById(R.id.lin_mobile);
        lin_psw = findViewById(R.id.lin_psw);
        lin_psw_con = findViewById(R.id.lin_psw_con);
        lin_psw_con1 = findViewById(R.id.lin_psw_con1);
        lin_email = findViewById(R.id.lin_email);
        // HINT_IMG is a comma list of image URLs. Each one is loaded in turn into the same
        // img_hint_view, and each Glide into() call on a view replaces that view's earlier
        // request, so the last URL in the list is the one displayed.
        try {
            int imgCounter=0;
            String[] arryURL_HINT=null;
            if (!ApplicationPreferences.getValue("HINT_IMG" + Sub_Splash_Screen.strContainer, "0", Regiser_Activity.this).equals("0")) {
                String strURL_HINT=ApplicationPreferences.getValue("HINT_IMG" + Sub_Splash_Screen.strContainer, "0", Regiser_Activity.this);
                arryURL_HINT=strURL_HINT.split(",");
            }
            if(arryURL_HINT!=null)
            {
                while (imgCounter<arryURL_HINT.length)
                {
                    Glide.with(Regiser_Activity.this).load(arryURL_HINT[imgCounter]).into(img_hint_view);
                    imgCounter++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Back leaves this screen with finish(), so it is not kept on the stack. The destination
        // depends on backTo and the container flags.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Coming from home, the destination is MainActivity_Dynamic_Home unless
                // is_container_c is "yes" or "edu". For those two values the group-app settings
                // choose between the business detail screens and the container main screens.
                if (backTo.equals("1")) {
                    Intent intent = new Intent(getApplicationContext(), MainActivity_Dynamic_Home.class);
                    if (!ApplicationPreferences.getValue("is_container_c", "no", Regiser_Activity.this).equalsIgnoreCase("yes") && !ApplicationPreferences.getValue("is_container_c", "no", Regiser_Activity.this).equalsIgnoreCase("edu")) {
                        intent = new Intent(getApplicationContext(), MainActivity_Dynamic_Home.class);
                    } else {
                        // When isGroupApp is "no" and isGroupAppUserId is not "0", "yes" maps to
                        // BusinessDetalisActivity and "edu" to BusinessDetalisActivity1. Otherwise
                        // the final branch maps them to MainActivity_Container and
                        // MainActivity_Container_exam_1.
                        if (Sub_Splash_Screen.isGroupApp.equalsIgnoreCase("no") && !Sub_Splash_Screen.isGroupAppUserId.equalsIgnoreCase("0")) {

                            if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("yes")) {
                                intent = new Intent(getApplicationContext(), BusinessDetalisActivity.class);
                            } else if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("edu")) {
                                intent = new Intent(getApplicationContext(), BusinessDetalisActivity1.class);
                            }
                        } else if (Sub_Splash_Screen.isGroupApp.equalsIgnoreCase("no") && !Sub_Splash_Screen.isGroupAppUserId.equalsIgnoreCase("0")) {
                            if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("yes")) {
                                intent = new Intent(getApplicationContext(), BusinessDetalisActivity.class);
                            } else if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("edu")) {
                                intent = new Intent(getApplicationContext(), BusinessDetalisActivity1.class);
                            }

                        } else {
                            if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("yes")) {
                                intent = new Intent(getApplicationContext(), MainActivity_Container.class);
                            } else if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("edu")) {
                                intent = new Intent(getApplicationContext(), MainActivity_Container_exam_1.class);
                            }
                        }

                    }

                    startActivity(intent);
                    finish();
                } else {
                    Intent ii = new Intent(getApplicationContext(), Login_Activity.class);
                    startActivity(ii);
                    finish();
                }
            }
        });
        // user_pass holds "district#state" as saved after a successful post. For example
        // "North#West" fills district North and state West, then fetches districts for West. A
        // value without "#" fills the district and then throws at index 1 into the catch, so no
        // fetch starts.
        String district_state = ApplicationPreferences.getValue("user_pass" + Sub_Splash_Screen.strContainer, "", Regiser_Activity.this);
        if (district_state == null || district_state.isEmpty() || district_state.equals("null") || district_state.equalsIgnoreCase("")) {

        } else {
            String[] district_state_parts = district_state.split("#");

            try {
                String dist = district_state_parts[0];
                edt_full_name.setText(dist);
                String state = district_state_parts[1];
                edt_con_passwo.setText(state);
                // The same user-slot rule as the item click applies: "1" when no User_id is
                // stored, otherwise the stored id.
                if (ApplicationPreferences.getValue("User_id" + Sub_Splash_Screen.strContainer, Regiser_Activity.this).equalsIgnoreCase("")) {
                    url = Utility.getAPI(1, Regiser_Activity.this) + Sub_Splash_Screen.app_method + "18/333/" + ApplicationPreferences.getValue("db_name" + Sub_Splash_Screen.strContainer, Regiser_Activity.this) + "/1/123/" + edt_con_passwo.getText().toString();

                } else {
                    url = Utility.getAPI(1, Regiser_Activity.this) + Sub_Splash_Screen.app_method + "18/333/" + ApplicationPreferences.getValue("db_name" + Sub_Splash_Screen.strContainer, Regiser_Activity.this) + "/" + ApplicationPreferences.getValue("User_id" + Sub_Splash_Screen.strContainer, Regiser_Activity.this) + "/123/" + edt_con_passwo.getText().toString();
                }
                // By default execute() runs AsyncTasks one at a time on a shared background
                // thread. This district fetch is therefore queued behind the get_state started
                // above.
                task = new get_dist().execute();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The fields are prefilled from the last saved profile. user_full_name holds the
        // date-of-birth text saved after a successful post, and it falls back to the "Date Of
        // Birth" placeholder.
        edt_email.setText(ApplicationPreferences.getValue("user_email" + Sub_Splash_Screen.strContainer, "", Regiser_Activity.this));

        edt_username.setText(ApplicationPreferences.getValue("user_name" + Sub_Splash_Screen.strContainer, "", Regiser_Activity.this));
        edt_passwo.setText(ApplicationPreferences.getValue("user_full_name" + Sub_Splash_Screen.strContainer, "Date Of Birth", Regiser_Activity.this));
        edt_mobile.setText(ApplicationPreferences.getValue("user_mobile" + Sub_Splash_Screen.strContainer, "", Regiser_Activity.this));

        // The userphoto drawable shows at once. Glide then replaces it with a circular, bordered
        // copy of the saved UserImage URL, or of the bundled reg_user drawable when no URL is
        // stored.
        img_cep_image.setImageDrawable(getResources().getDrawable(R.drawable.userphoto));
        if (!ApplicationPreferences.getValue("UserImage" + Sub_Splash_Screen.strContainer, "", Regiser_Activity.this).equalsIgnoreCase("")) {

            Glide
                    .with(Regiser_Activity.this)
                    .load(ApplicationPreferences.getValue("UserImage" + Sub_Splash_Screen.strContainer, "", Regiser_Activity.this))
                    .asBitmap()
                    .centerCrop()
                    .into(new BitmapImageViewTarget(img_cep_image) {
                        // setResource is overridden so the loaded bitmap goes through ControlView
                        // to get its border, and is made circular before being shown.
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    ControlView.createRoundedBitmapDrawableWithBorder(getResources(), resource);
                            RoundedBitmapDrawableFactory.create(getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            img_cep_image.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        } else {
            Glide.with(Regiser_Activity.this).
                    load(R.drawable.reg_user).
                    asBitmap().centerCrop().into(new BitmapImageViewTarget(img_cep_image) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            ControlView.createRoundedBitmapDrawableWithBorder(getResources(), resource);
                    RoundedBitmapDrawableFactory.create(getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    img_cep_image.setImageDrawable(circularBitmapDrawable);

                }
            });
        }

        // Each registration key entry is a field label; a value in {braces} pre-fills the field and hides it
        String REGISTRATION_KEY=ApplicationPreferences.getValue("REGISTRATION_KEY"+ Sub_Splash_Screen.strContainer,"0",Regiser_Activity.this);
        // Positions in the list map to the username (0), email (1), mobile (2), date-of-birth text
        // in edt_passwo (3), state in edt_con_passwo (4) and district in edt_full_name (5). At
        // least six entries are needed, because fewer throws here outside any try.
        if(!REGISTRATION_KEY.equalsIgnoreCase("0"))
        {
            String[] arr_reg_key=REGISTRATION_KEY.split(",");
            if((arr_reg_key[0].contains("{")) && (arr_reg_key[0].contains("}")))
            {
                // For an entry such as "Team{Blue}", splitting on "{" gives "Team" and "Blue}",
                // and splitting that on "}" leaves "Blue". That value fills the field while its
                // row is hidden, so it is still posted.
                String _newTxt=arr_reg_key[0].split("\\{")[1].split("\\}")[0];
                edt_username.setText(_newTxt);
                lin_unm.setVisibility(View.GONE);
            }
            else
            {
                lin_unm.setVisibility(View.VISIBLE);
            }
            if((arr_reg_key[1].contains("{")) && (arr_reg_key[1].contains("}")))
            {
                String _newTxt=arr_reg_key[1].split("\\{")[1].split("\\}")[0];
                edt_email.setText(_newTxt);
                lin_email.setVisibility(View.GONE);
            }
            else
            {
                lin_email.setVisibility(View.VISIBLE);
            }

            if((arr_reg_key[2].contains("{")) && (arr_reg_key[2].contains("}")))
            {
                String _newTxt=arr_reg_key[2].split("\\{")[1].split("\\}")[0];
                edt_mobile.setText(_newTxt);
                lin_mobile.setVisibility(View.GONE);
            }
            else
            {
                lin_mobile.setVisibility(View.VISIBLE);
            }

            if((arr_reg_key[3].contains("{")) && (arr_reg_key[3].contains("}")))
            {
                String _newTxt=arr_reg_key[3].split("\\{")[1].split("\\}")[0];
                edt_passwo.setText(_newTxt);
                lin_psw.setVisibility(View.GONE);

            }
            else
            {
                lin_psw.setVisibility(View.VISIBLE);
            }
            // A state given in braces hides both state rows. Otherwise isDropdown "yes" shows the
            // spinner row lin_psw_con1, and any other value shows the text row lin_psw_con.
            if((arr_reg_key[4].contains("{")) && (arr_reg_key[4].contains("}")))
            {
                String _newTxt=arr_reg_key[4].split("\\{")[1].split("\\}")[0];
                edt_con_passwo.setText(_newTxt);
                lin_psw_con.setVisibility(View.GONE);
                lin_psw_con1.setVisibility(View.GONE);

            }
            else
            {
                String isDropdown = ApplicationPreferences.getValue("isDropdown" + Sub_Splash_Screen.strContainer, "no", Regiser_Activity.this);
                if (isDropdown.equalsIgnoreCase("yes")) {
                    lin_psw_con.setVisibility(View.GONE);
                    lin_psw_con1.setVisibility(View.VISIBLE);

                } else {
                    lin_psw_con.setVisibility(View.VISIBLE);
                    lin_psw_con1.setVisibility(View.GONE);

                }

            }

            // The district rows follow the same rule as the state rows, with lin_full_name1 as the
            // spinner row and lin_full_name as the text row.
            if((arr_reg_key[5].contains("{")) && (arr_reg_key[5].contains("}")))
            {
                String _newTxt=arr_reg_key[5].split("\\{")[1].split("\\}")[0];
                edt_full_name.setText(_newTxt);
                lin_full_name.setVisibility(View.GONE);
                lin_full_name1.setVisibility(View.GONE);

            }
            else
            {
                String isDropdown = ApplicationPreferences.getValue("isDropdown" + Sub_Splash_Screen.strContainer, "no", Regiser_Activity.this);
                if (isDropdown.equalsIgnoreCase("yes")) {
                    lin_full_name1.setVisibility(View.VISIBLE);
                    lin_full_name.setVisibility(View.GONE);

                } else {
                    lin_full_name1.setVisibility(View.GONE);
                    lin_full_name.setVisibility(View.VISIBLE);

                }

            }

            // These labels replace the string-resource hints set earlier. Entries written with
            // braces would show their full text, but their rows are hidden above.
            inputLayout_username.setHint(Html.fromHtml("<font color=" + getResources().getColor(R.color.gray_register) + ">" + arr_reg_key[0] + "</font><font color=#DC2D34><small> *</small></font>"));
            inputLayout_email.setHint(Html.fromHtml("<font color=" + getResources().getColor(R.color.gray_register) + ">" + arr_reg_key[1] + "</font><font color=#DC2D34><small> *</small></font>"));
            inputLayout_mobile.setHint(Html.fromHtml("<font color=" + getResources().getColor(R.color.gray_register) + ">" + arr_reg_key[2] + "</font><font color=#DC2D34><small> *</small></font>"));
            inputLayout_psw.setHint(Html.fromHtml("<font color=" + getResources().getColor(R.color.gray_register) + ">" + arr_reg_key[3] + "</font><font color=#DC2D34><small> *</small></font>"));
            inputLayout_conpsw.setHint(Html.fromHtml("<font color=" + getResources().getColor(R.color.gray_register) + ">" + arr_reg_key[4] + "</font><font color=#DC2D34><small> *</small></font>"));
            inputLayout_conpsw1.setText(Html.fromHtml("<font color=" + getResources().getColor(R.color.gray_register) + ">" + arr_reg_key[4] + "</font><font color=#5B5B5B><small> *</small></font>"));
            inputLayout_full_name.setHint(Html.fromHtml("<font color=" + getResources().getColor(R.color.gray_register) + ">" + arr_reg_key[5] + "</font><font color=#DC2D34><small> *</small></font>"));
            inputLayout_full_name1.setText(Html.fromHtml("<font color=" + getResources().getColor(R.color.gray_register) + ">" + arr_reg_key[5] + "</font><font color=#5B5B5B><small> *</small></font>"));

        }

        // The keyboard is hidden first so it does not cover the photo source dialog.
        img_cep_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                selectImage();
            }
        });

        // Checks run in this order: all six fields non-empty, a valid trimmed email, a date picked
        // instead of the placeholder, then a network connection, and finally the push-token gate.
        // Each failure shows one toast and stops.
        txt_regist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty means zero characters, so a field holding only spaces counts as filled.
                if (!(isempty_edittext(edt_full_name) || isempty_edittext(edt_username) || isempty_edittext(edt_email) || isempty_text(edt_passwo) || isempty_edittext(edt_con_passwo) || isempty_edittext(edt_mobile))) {

                    if (isValidEmail(edt_email.getText().toString().trim())) {
                        if (!edt_passwo.getText().toString().equals("Date Of Birth")) {
                            if (isNetworkAvailable()) {
                                // For db_name Appsara_2001 the state text is also saved as
                                // api_exchange before posting.
                                if (ApplicationPreferences.getValue("db_name" + Sub_Splash_Screen.strContainer, Regiser_Activity.this).equalsIgnoreCase("Appsara_2001")) {
                                    ApplicationPreferences.setValue("api_exchange" + Sub_Splash_Screen.strContainer, edt_con_passwo.getText().toString(), Regiser_Activity.this);
                                }

                                // Retry fetching the push token up to five times before posting without it
                                if (regId != null && !regId.equalsIgnoreCase("") || tokenTries >= 5) {
                                    // While getToken() keeps returning null, taps one to five only
                                    // bump tokenTries and re-read the token, with no visible
                                    // feedback. The sixth tap posts, and regId then appears as
                                    // "null" in the "Emi" string.
                                    String sendapi = Utility.getAPI(1, Regiser_Activity.this) + "appsarapost.svc/PostUserRegDetail";
                                    new GetDataTask(sendapi).execute();
                                } else {
                                    tokenTries++;
                                    regId = FirebaseInstanceId.getInstance().getToken();
                                }

                            } else {
                                toast(getString(R.string.nointernet));
                            }


                        } else {
                            toast(getString(R.string.entersame_date));
                        }
                    } else {
                        toast(getString(R.string.entervalidemail));
                    }
                } else {

                    // In this branch the first empty field is reported, checking the district
                    // first. The district and state messages use REGISTRATION_KEY entries 5 and 4
                    // as their names, or the word "blanks" when the key is unset.
                    if (isempty_autocom(edt_full_name)==true) {
                        String txtEndName="blanks";
                        try {
                            String REGISTRATION_KEY=ApplicationPreferences.getValue("REGISTRATION_KEY"+ Sub_Splash_Screen.strContainer,"0",Regiser_Activity.this);
                            if(!REGISTRATION_KEY.equalsIgnoreCase("0")) {
                                String[] arr_reg_key=REGISTRATION_KEY.split(",");
                                txtEndName=arr_reg_key[5];
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The toast text is the whole entry, so a braced entry such as
                        // "Team{Blue}" would be shown with its braces.
                        toast("Please enter "+txtEndName);
                    } else if (isempty_edittext(edt_username)==true) {
                        toast(getString(R.string.entername_user));
                    } else if (isempty_edittext(edt_email)==true) {
                        toast(getString(R.string.entervalidemaild));
                    } else if (isempty_text(edt_passwo)) {
                        if (ApplicationPreferences.getValue("db_name" + Sub_Splash_Screen.strContainer, Regiser_Activity.this).equals("Appsara_1071")) {
                            toast(getString(R.string.entervalid_dob));
                        } else {
                            toast(getString(R.string.entervalid_dob));
                        }



                    } else if (isempty_autocom(edt_con_passwo)) {
                        String txtEndName="blanks";
                        try {
                            String REGISTRATION_KEY=ApplicationPreferences.getValue("REGISTRATION_KEY"+ Sub_Splash_Screen.strContainer,"0",Regiser_Activity.this);
                            if(!REGISTRATION_KEY.equalsIgnoreCase("0")) {
                                String[] arr_reg_key=REGISTRATION_KEY.split(",");
                                txtEndName=arr_reg_key[4];
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        toast("Please enter "+txtEndName);
                    } else if (isempty_edittext(edt_mobile)) {
                        toast(getString(R.string.entervalid_mobile));
                    }


                }
            }
        });
        regId = FirebaseInstanceId.getInstance().getToken();
    }

    /**
     * Only request code 123 is handled. When the first permission is granted, the choice
     * remembered in userChoosenTask is resumed; a denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 123:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (userChoosenTask.equals("Take Photo"))
                        openBackCamera();
                    else if (userChoosenTask.equals("Choose from Library"))
                        galleryIntent();
                }
                break;
        }
    }

    /**
     * The dialog item labels are matched back by their exact text in onClick. "Choose from
     * Gallery" is remembered under the name "Choose from Library".
     */
    private void selectImage() {

        final CharSequence[] items = {"Take Photo", "Choose from Gallery",
                "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(Regiser_Activity.this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // When the permission check returns false, nothing starts from here. The
                // permission callback then resumes the remembered choice.
                boolean result = Utility.checkPermission(Regiser_Activity.this);
                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    if (result) {
                        openBackCamera();
                    }
                } else if (items[item].equals("Choose from Gallery")) {
                    userChoosenTask = "Choose from Library";
                    if (result)
                        galleryIntent();
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * ACTION_GET_CONTENT is wrapped in a chooser for any image type. The picked content Uri comes
     * back through onActivityResult with SELECT_FILE.
     */
    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"),
                SELECT_FILE);
    }

    private void cameraIntent() {
        Intent intent = new Intent(
                android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * The file name is the current millisecond time plus ".jpg", placed in the public Pictures
     * directory. The path is kept in a field because, when EXTRA_OUTPUT is given, the camera
     * writes to that location and the returned intent need not carry the image.
     */
    private void openBackCamera() {

        String pictureImageName = System
                .currentTimeMillis()
                + ".jpg";
        pictureImagePath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).getAbsolutePath()
                + "/" + pictureImageName;

        // create a file to save the image
        Uri file = getOutputMediaFileUri(new File(pictureImagePath));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, file); // set the image file name
        startActivityForResult(intent, REQUEST_CAMERA); // start the image capture Intent
    }

    /**
     * On API 21 and above the file is shared through FileProvider, using the app's provider
     * authority, which the manifest must declare with a path covering the Pictures directory.
     * Older versions pass a plain file Uri.
     */
    public Uri getOutputMediaFileUri(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return FileProvider.getUriForFile(Regiser_Activity.this, "com.privavel.mytv.provider", file);
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * Only RESULT_OK results are routed, and the request code selects the handler.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and captures are ignored, which keeps the previous image and imageBase64.
        if (resultCode == RESULT_OK) {

            if (requestCode == SELECT_FILE)
                onSelectFromGalleryResult(data);
            else if (requestCode == REQUEST_CAMERA)
                onCaptureImageResult(data);
        }

    }

    /**
     * The Intent argument is not read. The photo is taken from pictureImagePath, where the camera
     * was asked to save it.
     */
    private void onCaptureImageResult(Intent data) {
        File imgFile = new File(pictureImagePath);
        // When no file was written, the earlier photo and imageBase64 are kept.
        if (imgFile.exists()) {
            // The full-size decode feeds the upload, while Glide loads its own center-cropped copy
            // for the circular preview.
            Bitmap resultBitmap = BitmapFactory.decodeFile(imgFile
                    .getAbsolutePath());

            Glide
                    .with(Regiser_Activity.this)
                    .load(imgFile.getAbsolutePath())
                    .asBitmap()
                    .centerCrop()
                    .into(new BitmapImageViewTarget(img_cep_image) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    ControlView.createRoundedBitmapDrawableWithBorder(getResources(), resource);
                            RoundedBitmapDrawableFactory.create(getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            img_cep_image.setImageDrawable(circularBitmapDrawable);
                        }
                    });

            imageBase64 = "";
            // The photo is re-encoded as JPEG at quality 75 by
            // PreviewDetail_Activity.encodeToBase64, and the result replaces any earlier photo.
            imageBase64 = PreviewDetail_Activity.encodeToBase64(
                    resultBitmap, Bitmap.CompressFormat.JPEG, 75);
        }
    }

    /**
     * The bitmap read through MediaStore is what gets uploaded, while Glide decodes the same Uri
     * again for the circular preview.
     */
    private void onSelectFromGalleryResult(Intent data) {

        Bitmap bm = null;
        // bm stays null when no data came back or when getBitmap throws IOException.
        if (data != null) {
            try {
                bm = MediaStore.Images.Media.getBitmap(
                        getApplicationContext().getContentResolver(),
                        data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Glide.with(Regiser_Activity.this).load(data.getData()).
                asBitmap().centerCrop().into(new BitmapImageViewTarget(img_cep_image) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        ControlView.createRoundedBitmapDrawableWithBorder(getResources(), resource);
                RoundedBitmapDrawableFactory.create(getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                img_cep_image.setImageDrawable(circularBitmapDrawable);
            }
        });
        imageBase64 = "";
        imageBase64 = PreviewDetail_Activity.encodeToBase64(
                bm, Bitmap.CompressFormat.JPEG, 75);

    }

    /**
     * The second test repeats the first: a zero-length text is always equal to "". Only truly
     * empty fields count, not whitespace.
     */
    @Override
    protected boolean isempty_edittext(EditText edittext) {
        if (edittext.getText().length() == 0 && edittext.getText().toString().equalsIgnoreCase("")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the same test for AutoCompleteTextView. It is used in the error branch to report the
     * district and state fields.
     */
    protected boolean isempty_autocom(AutoCompleteTextView edittext) {
        if (edittext.getText().length() == 0 && edittext.getText().toString().equalsIgnoreCase("")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the same test for a plain TextView. It applies to edt_passwo, whose placeholder text
     * keeps it non-empty until it is cleared.
     */
    protected boolean isempty_text(TextView edittext) {
        if (edittext.getText().length() == 0    && edittext.getText().toString().equalsIgnoreCase("")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The keyboard is hidden only when a view has focus, since the window token is taken from the
     * focused view.
     */
    public void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), 0);
        }
    }

    /**
     * monthOfYear is zero-based, so 1 is added. Single digits are zero-padded and the text is
     * day/month/year. For example, month 0 and day 5 become "05/01/" followed by the year.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String monthOfYearS = String.valueOf(monthOfYear+1);
        if (monthOfYearS.length() == 1) {
            monthOfYearS = "0" + monthOfYearS;
        }
        String dayOfMonthS = String.valueOf(dayOfMonth);
        if (dayOfMonthS.length() == 1) {
            dayOfMonthS = "0" + dayOfMonthS;
        }

        String d = dayOfMonthS + "/" + monthOfYearS + "/" + year;

        edt_passwo.setText(d);
    }

    /**
     * This is a blocking network call and must run off the main thread; GetDataTask calls it from
     * doInBackground. result is reset to "" first, so any failure leaves "" for onPostExecute to
     * treat as an error.
     */
    public void PostMethod(Context context, String api_no) {
        result = "";
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 8;
            JSONObject json = new JSONObject();
            // "FullName" carries the date-of-birth text from edt_passwo, and "id" comes from the
            // container's stored id.
            json.put("id", ApplicationPreferences.getValue("id" + Sub_Splash_Screen.strContainer, Regiser_Activity.this));
            json.put("FullName", edt_passwo.getText().toString());
            json.put("UserName", edt_username.getText().toString());
            json.put("Email", edt_email.getText().toString());

            // "Password" is built as "district#state". With isDropdown "yes" the selected spinner
            // items are used; otherwise the text fields are used. The same value is later saved as
            // user_pass.
            String isDropdown = ApplicationPreferences.getValue("isDropdown" + Sub_Splash_Screen.strContainer, "no", Regiser_Activity.this);
            if (isDropdown.equalsIgnoreCase("yes")) {

                json.put("Password", spinner_fnm_area.getSelectedItem() + "#" +
                        spinner_con_psw.getSelectedItem());
            } else {
                json.put("Password", edt_full_name.getText().toString() + "#" +
                        edt_con_passwo.getText().toString());
            }
            strPassword = json.getString("Password");
            json.put("Phone", edt_mobile.getText().toString());
            json.put("Image", imageBase64);
            json.put("dbName", ApplicationPreferences.getValue("db_name" + Sub_Splash_Screen.strContainer, Regiser_Activity.this));
            // "Emi" joins the stored ANDROID_ID and the push token with "#".
            json.put("Emi", ApplicationPreferences.getValue("device_id" + Sub_Splash_Screen.strContainer, Regiser_Activity.this) + "#" + regId);

            // The JSON is sent as the request body, and a new DefaultHttpClient is created for
            // each call.
            httppost = new HttpPost(api_no);
            se = new StringEntity(json.toString());

            httppost.setEntity(se);
            client = new DefaultHttpClient();

            resp = client.execute(httppost);
            // The whole response body becomes result, which GetDataTask parses as JSON.
            result = EntityUtils.toString(resp.getEntity());
            Log.e("", "------->" + result);
        } catch (UnknownHostException e) {
            Activity activity = (Activity) context;
            activity.runOnUiThread(new Runnable() {
                public void run() {
                }
            });
        } catch (SocketTimeoutException e) {
            Activity activity = (Activity) context;
            activity.runOnUiThread(new Runnable() {
                public void run() {
                }
            });
        } catch (HttpHostConnectException e) {
            Activity activity = (Activity) context;
            activity.runOnUiThread(new Runnable() {
                public void run() {
                }
            });
        } catch (ConnectTimeoutException e) {
            Activity activity = (Activity) context;
            activity.runOnUiThread(new Runnable() {
                public void run() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the state list once from onCreate, then hands off to get_dist for the first state.
     */
    private class get_state extends AsyncTask<Void, Void, Void> {
        // The url as it was when the task was made: onCreate sets the field again for a saved state's districts.
        String task_url = url;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled by the user and is dismissed in onPostExecute
            // whatever the outcome.
            pDialog1 = new ProgressDialog(Regiser_Activity.this);
            pDialog1.setMessage(getString(R.string.plzwait));
            pDialog1.setCancelable(false);
            pDialog1.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Making a request to url and getting response
            task_url = task_url.replaceAll(" ", "%20");
            // A null response sets flag to 0, so onPostExecute attaches no adapters.
            jsonresponse = sh.makeServiceCall(task_url, 1);
            if (jsonresponse != null) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonresponse);

                    list_distic.clear();
                    // The expected shape is {"success":"true","Form":[{"qt":[{"name":...}]}]}.
                    // Names from every qt array are appended in order. A missing key throws
                    // JSONException, which sets flag to 0.
                    if (jsonObject.getString("success").equalsIgnoreCase("true")) {
                        JSONArray jsonArray1 = jsonObject.getJSONArray("Form");
                        for (int j = 0; j < jsonArray1.length(); j++) {
                            JSONObject jsonobject2 = jsonArray1.getJSONObject(j);
                            JSONArray JsonArray = jsonobject2.getJSONArray("qt");
                            for (int i = 0; i < JsonArray.length(); i++) {
                                JSONObject jsonobject = JsonArray.getJSONObject(i);
                                list_state.add(jsonobject.getString("name"));

                            }
                        }
                        flag = 1;

                    } else {
                        flag = 0;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    flag = 0;
                }
            } else {
                flag = 0;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The dialog is dismissed before flag is checked, so the screen unblocks even when the
            // fetch failed.
            pDialog1.dismiss();
            if (flag == 1) {
                String REGISTRATION_KEY = ApplicationPreferences.getValue("REGISTRATION_KEY" + Sub_Splash_Screen.strContainer, "0", Regiser_Activity.this);
                if (!REGISTRATION_KEY.equalsIgnoreCase("0")) {
                    String[] arr_reg_key = REGISTRATION_KEY.split(",");
                    // Suggestions are attached only when REGISTRATION_KEY is set and its entry 4
                    // is exactly "State", "City" or "District". The match is case-sensitive, so
                    // any other label leaves the state field without a list.
                    if (arr_reg_key[4].equals("State") || arr_reg_key[4].equals("City") || arr_reg_key[4].equals("District")) {
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(Regiser_Activity.this,
                                android.R.layout.select_dialog_item, list_state);
                        // A threshold of 1 shows suggestions after the first typed character.
                        edt_con_passwo.setThreshold(1);
                        edt_con_passwo.setAdapter(adapter);

                        // The spinner and the autocomplete field share the same list_state
                        // instance through separate adapters.
                        ArrayAdapter<String> adapters = new ArrayAdapter<String>(Regiser_Activity.this, R.layout.row_item_spinner_text1, R.id.txt_lbl_spinner1, list_state);
                        spinner_con_psw.setAdapter(adapters);
                        // The saved state is matched case-insensitively against the spinner
                        // entries, and the first match is selected. Without a saved pair, the
                        // spinner stays on its first item.
                        String district_state = ApplicationPreferences.getValue("user_pass" + Sub_Splash_Screen.strContainer, "", Regiser_Activity.this);
                        if (district_state == null || district_state.isEmpty() || district_state.equals("null") || district_state.equalsIgnoreCase("")) {

                        } else {
                            String[] district_state_parts = district_state.split("#");

                            try {
                                String state = district_state_parts[1];

                                for (int i = 0; i < list_state.size(); i++) {
                                    String type = spinner_con_psw.getItemAtPosition(i).toString();
                                    if (type.equalsIgnoreCase(state)) {
                                        spinner_con_psw.setSelection(i);
                                        break;
                                    }

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Districts are fetched for the first state in the list. An empty list
                        // makes get(0) throw, which is caught here, so no district fetch starts.
                        try {
                            if (ApplicationPreferences.getValue("User_id" + Sub_Splash_Screen.strContainer, Regiser_Activity.this).equalsIgnoreCase("")) {

                                url = Utility.getAPI(1, Regiser_Activity.this) + Sub_Splash_Screen.app_method + "18/333/" + ApplicationPreferences.getValue("db_name" + Sub_Splash_Screen.strContainer, Regiser_Activity.this) + "/1/123/" +
                                        list_state.get(0);
                            } else {
                                url = Utility.getAPI(1, Regiser_Activity.this) + Sub_Splash_Screen.app_method + "18/333/" + ApplicationPreferences.getValue("db_name" + Sub_Splash_Screen.strContainer, Regiser_Activity.this) + "/" + ApplicationPreferences.getValue("User_id" + Sub_Splash_Screen.strContainer, Regiser_Activity.this) + "/123/" +
                                        list_state.get(0);

                            }

                            task = new get_dist().execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // An empty state text field is filled with the first state, matching the
                        // districts just requested.
                        if (edt_con_passwo.getText().toString().equalsIgnoreCase("")) {
                            edt_con_passwo.setText(list_state.get(0));
                        }

                    }
                }
            }

        }


    }

    /**
     * Runs without a progress dialog, so the form stays usable while districts load.
     */
    private class get_dist extends AsyncTask<Void, Void, Void> {
        // The url as it was when the task was made, whatever a later district fetch sets the field to.
        String task_url = url;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Making a request to url and getting response
            task_url = task_url.replaceAll(" ", "%20");
            jsonresponse = sh.makeServiceCall(task_url, 1);
            if (jsonresponse != null) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonresponse);

                    // The list is cleared before parsing, so each fetch replaces the previous
                    // state's districts rather than adding to them.
                    list_distic.clear();
                    if (jsonObject.getString("success").equalsIgnoreCase("true")) {
                        JSONArray jsonArray1 = jsonObject.getJSONArray("Form");
                        for (int j = 0; j < jsonArray1.length(); j++) {
                            JSONObject jsonobject2 = jsonArray1.getJSONObject(j);
                            JSONArray JsonArray = jsonobject2.getJSONArray("qt");
                            for (int i = 0; i < JsonArray.length(); i++) {
                                JSONObject jsonobject = JsonArray.getJSONObject(i);
                                list_distic.add(jsonobject.getString("name"));

                            }
                        }
                        flag = 1;

                    } else {
                        flag = 0;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    flag = 0;
                }
            } else {
                flag = 0;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // On failure, the previous district adapters and text are left untouched.
            if (flag == 1) {

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(Regiser_Activity.this,
                        android.R.layout.select_dialog_item, list_distic);

                // With a threshold of 1, suggestions appear after the first typed character.
                edt_full_name.setThreshold(1);

                edt_full_name.setAdapter(adapter);
                ArrayAdapter<String> adapters = new ArrayAdapter<String>(Regiser_Activity.this, R.layout.row_item_spinner_text1, R.id.txt_lbl_spinner1, list_distic);
                spinner_fnm_area.setAdapter(adapters);
                // With no saved pair, the first district fills the text field, and an empty list
                // throws into the catch. Otherwise the saved district is selected in the spinner
                // by a case-insensitive match.
                String district_state = ApplicationPreferences.getValue("user_pass" + Sub_Splash_Screen.strContainer, "", Regiser_Activity.this);
                if (district_state == null || district_state.isEmpty() || district_state.equals("null") || district_state.equalsIgnoreCase("")) {
                    try {
                        edt_full_name.setText(list_distic.get(0));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    String[] district_state_parts = district_state.split("#");

                    try {
                        String dist = district_state_parts[0];

                        for (int i = 0; i < list_distic.size(); i++) {
                            String type = spinner_fnm_area.getItemAtPosition(i).toString();
                            if (type.equalsIgnoreCase(dist)) {
                                spinner_fnm_area.setSelection(i);
                                break;
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

        }
    }

    /**
     * Posts the registration. onPreExecute shows a blocking dialog, doInBackground runs
     * PostMethod, and onPostExecute parses result, saves the profile and navigates.
     */
    class GetDataTask extends AsyncTask<Void, Void, Void> {

        private String API_NO;
        String jsonObject, message = "";

        /**
         * api_no is the full PostUserRegDetail URL built by the register handler.
         */
        private GetDataTask(String api_no) {
            this.API_NO = api_no;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be dismissed by the user and is cancelled at the start of
            // onPostExecute.
            dialog1 = new ProgressDialog(Regiser_Activity.this);
            dialog1.setMessage("Loading Data....");
            dialog1.setCancelable(false);
            dialog1.show();
        }

        @Override
        @Nullable
        protected Void doInBackground(Void... params) {

            // PostMethod fills the outer result field that onPostExecute reads.
            PostMethod(Regiser_Activity.this, API_NO);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {

                System.out.println("Res : " + result);
                dialog1.cancel();
                // An empty result, meaning no response or an exception in PostMethod, shows the
                // retry toast.
                if (!result.equals("")) {

                    JSONObject object = new JSONObject(result);


                    // "success" is compared case-insensitively. A missing key throws JSONException
                    // and the screen stays open.
                    if (object.getString("success").equalsIgnoreCase("true")) {

                        // The account is logged in when backTo is "1" or when the login mode does
                        // not signal pending approval. For example, LoginMode "1" with isActive
                        // "false" and backTo "0" makes the inner test true, so the negation sends
                        // the user to login. LoginMode "0" stores the profile.
                        if (backTo.equals("1") || !(strLoginMode.equals("1") && strIsActiveMode.equals("null") || strLoginMode.equals("1") && strIsActiveMode.equals("false"))) {

                            // uid, UserImage and HomePageDesign must all be present in the
                            // response. A missing key throws into the outer catch before login is
                            // set.
                            ApplicationPreferences.setValue("User_id" + Sub_Splash_Screen.strContainer, object.getString("uid"), Regiser_Activity.this);
                            ApplicationPreferences.setValue("UserImage" + Sub_Splash_Screen.strContainer, object.getString("UserImage"), Regiser_Activity.this);
                            ApplicationPreferences.setValue("HomePageDesign" + Sub_Splash_Screen.strContainer, object.getString("HomePageDesign"), Regiser_Activity.this);

                            ApplicationPreferences.setValue("user_email" + Sub_Splash_Screen.strContainer, edt_email.getText().toString(), Regiser_Activity.this);
                            ApplicationPreferences.setValue("user_name" + Sub_Splash_Screen.strContainer, edt_username.getText().toString(), Regiser_Activity.this);
                            ApplicationPreferences.setValue("user_mobile" + Sub_Splash_Screen.strContainer, edt_mobile.getText().toString(), Regiser_Activity.this);
                            // Saving the posted "district#state" lets onCreate and the fetch tasks
                            // restore both fields on the next visit.
                            ApplicationPreferences.setValue("user_pass" + Sub_Splash_Screen.strContainer, strPassword, Regiser_Activity.this);
                            ApplicationPreferences.setValue("user_full_name" + Sub_Splash_Screen.strContainer, edt_passwo.getText().toString(), Regiser_Activity.this);
                            // "login" is unsuffixed, so it is shared by every container.
                            ApplicationPreferences.setValue("login", "yes", Regiser_Activity.this);

                            // For a member app of a group (isGroupApp "no" and a non-"0" group
                            // user id), the container's suffixed settings are copied to the
                            // unsuffixed keys. Any failure in this copy is only logged.
                            if (Sub_Splash_Screen.isGroupApp.equalsIgnoreCase("no") && !Sub_Splash_Screen.isGroupAppUserId.equalsIgnoreCase("0")) {
                                try {

                                    ApplicationPreferences.setValue("NOTIF", "true",
                                            Regiser_Activity.this);
                                    // This copies db_name onto itself with Appsara_1111 as the
                                    // default. A later write in this block overwrites it from the
                                    // container key.
                                    ApplicationPreferences.setValue("db_name", ApplicationPreferences.getValue("db_name", "Appsara_1111", Regiser_Activity.this), Regiser_Activity.this);
                                    // User_id is written twice. The later write, from the
                                    // container key just saved from the response, is the one that
                                    // remains.
                                    ApplicationPreferences.setValue("User_id", ApplicationPreferences.getValue("User_id_c", Regiser_Activity.this), Regiser_Activity.this);
                                    ApplicationPreferences.setValue("user_full_name", ApplicationPreferences.getValue("user_full_name" + Sub_Splash_Screen.strContainer, "", Regiser_Activity.this), Regiser_Activity.this);
                                    ApplicationPreferences.setValue("User_id", ApplicationPreferences.getValue("User_id" + Sub_Splash_Screen.strContainer, "", Regiser_Activity.this), Regiser_Activity.this);
                                    ApplicationPreferences.setValue("user_email", ApplicationPreferences.getValue("user_email" + Sub_Splash_Screen.strContainer, "", Regiser_Activity.this), Regiser_Activity.this);

                                    ApplicationPreferences.setValue("user_name", ApplicationPreferences.getValue("user_name" + Sub_Splash_Screen.strContainer, "", Regiser_Activity.this), Regiser_Activity.this);
                                    ApplicationPreferences.setValue("user_mobile", ApplicationPreferences.getValue("user_mobile" + Sub_Splash_Screen.strContainer, "", Regiser_Activity.this), Regiser_Activity.this);
                                    ApplicationPreferences.setValue("UserImage", ApplicationPreferences.getValue("UserImage" + Sub_Splash_Screen.strContainer, "", Regiser_Activity.this), Regiser_Activity.this);
                                    ApplicationPreferences.setValue("user_pass", ApplicationPreferences.getValue("user_pass" + Sub_Splash_Screen.strContainer, "", Regiser_Activity.this), Regiser_Activity.this);

                                    ApplicationPreferences.setValue("UserImage", ApplicationPreferences.getValue("UserImage" + Sub_Splash_Screen.strContainer, "", Regiser_Activity.this), Regiser_Activity.this);


                                    ApplicationPreferences.setValue("userType_id", ApplicationPreferences.getValue("userType_id" + Sub_Splash_Screen.strContainer, "", Regiser_Activity.this), Regiser_Activity.this);
                                    ApplicationPreferences.setValue("db_name", ApplicationPreferences.getValue("db_name" + Sub_Splash_Screen.strContainer, "Appsara_1111", Regiser_Activity.this), Regiser_Activity.this);
                                    ApplicationPreferences.setValue("Branding_Text", ApplicationPreferences.getValue("Branding_Text" + Sub_Splash_Screen.strContainer, "", Regiser_Activity.this), Regiser_Activity.this);
                                    ApplicationPreferences.setValue("Branding_Logo", ApplicationPreferences.getValue("Branding_Logo" + Sub_Splash_Screen.strContainer, "", Regiser_Activity.this), Regiser_Activity.this);
                                    ApplicationPreferences.setValue("Branding_Url", ApplicationPreferences.getValue("Branding_Url" + Sub_Splash_Screen.strContainer, "", Regiser_Activity.this), Regiser_Activity.this);
                                    ApplicationPreferences.setValue("copy_right", ApplicationPreferences.getValue("copy_right" + Sub_Splash_Screen.strContainer, "", Regiser_Activity.this), Regiser_Activity.this);
                                    ApplicationPreferences.setValue("sms_otp1", ApplicationPreferences.getValue("sms_otp1" + Sub_Splash_Screen.strContainer, "", Regiser_Activity.this), Regiser_Activity.this);

                                    ApplicationPreferences.setValue("background", ApplicationPreferences.getValue("background" + Sub_Splash_Screen.strContainer, "", Regiser_Activity.this), Regiser_Activity.this);
                                    ApplicationPreferences.setValue("textfont", ApplicationPreferences.getValue("textfont" + Sub_Splash_Screen.strContainer, "", Regiser_Activity.this), Regiser_Activity.this);
                                    ApplicationPreferences.setValue("no_email", ApplicationPreferences.getValue("no_email" + Sub_Splash_Screen.strContainer, "", Regiser_Activity.this), Regiser_Activity.this);
                                    ApplicationPreferences.setValue("sender_email", ApplicationPreferences.getValue("sender_email" + Sub_Splash_Screen.strContainer, "", Regiser_Activity.this), Regiser_Activity.this);
                                    ApplicationPreferences.setValue("sms_getway", ApplicationPreferences.getValue("sms_getway" + Sub_Splash_Screen.strContainer, "", Regiser_Activity.this), Regiser_Activity.this);
                                    ApplicationPreferences.setValue("cart_show", ApplicationPreferences.getValue("cart_show" + Sub_Splash_Screen.strContainer, "", Regiser_Activity.this), Regiser_Activity.this);
                                    ApplicationPreferences.setValue("default_user_type", ApplicationPreferences.getValue("default_user_type" + Sub_Splash_Screen.strContainer, "", Regiser_Activity.this), Regiser_Activity.this);
                                    ApplicationPreferences.setValue("duplicatelogIn", ApplicationPreferences.getValue("duplicatelogIn" + Sub_Splash_Screen.strContainer, "", Regiser_Activity.this), Regiser_Activity.this);
                                    ApplicationPreferences.setValue("FTP_IDPW", ApplicationPreferences.getValue("FTP_IDPW" + Sub_Splash_Screen.strContainer, "", Regiser_Activity.this), Regiser_Activity.this);
                                    ApplicationPreferences.setValue("HINT_IMG", ApplicationPreferences.getValue("HINT_IMG" + Sub_Splash_Screen.strContainer, "", Regiser_Activity.this), Regiser_Activity.this);
                                    ApplicationPreferences.setValue("REGISTRATION_ICON", ApplicationPreferences.getValue("REGISTRATION_ICON" + Sub_Splash_Screen.strContainer, "", Regiser_Activity.this), Regiser_Activity.this);
                                    ApplicationPreferences.setValue("REGISTRATION_KEY", ApplicationPreferences.getValue("REGISTRATION_KEY" + Sub_Splash_Screen.strContainer, "", Regiser_Activity.this), Regiser_Activity.this);
                                    ApplicationPreferences.setValue("BG_SCREEN", ApplicationPreferences.getValue("BG_SCREEN" + Sub_Splash_Screen.strContainer, "", Regiser_Activity.this), Regiser_Activity.this);
                                    ApplicationPreferences.setValue("reg_icon_logo", ApplicationPreferences.getValue("reg_icon_logo" + Sub_Splash_Screen.strContainer, "", Regiser_Activity.this), Regiser_Activity.this);
                                    ApplicationPreferences.setValue("screenshot", ApplicationPreferences.getValue("screenshot" + Sub_Splash_Screen.strContainer, "", Regiser_Activity.this), Regiser_Activity.this);
                                    ApplicationPreferences.setValue("AppName", ApplicationPreferences.getValue("AppName" + Sub_Splash_Screen.strContainer, "", Regiser_Activity.this), Regiser_Activity.this);
                                    ApplicationPreferences.setValue("search_icon", ApplicationPreferences.getValue("search_icon" + Sub_Splash_Screen.strContainer, "", Regiser_Activity.this), Regiser_Activity.this);
                                    ApplicationPreferences.setValue("isDropdown", ApplicationPreferences.getValue("isDropdown" + Sub_Splash_Screen.strContainer, "", Regiser_Activity.this), Regiser_Activity.this);
                                    ApplicationPreferences.setValue("Version_Code", ApplicationPreferences.getValue("Version_Code" + Sub_Splash_Screen.strContainer, "", Regiser_Activity.this), Regiser_Activity.this);
                                    ApplicationPreferences.setValue("User_type_flag", ApplicationPreferences.getValue("User_type_flag" + Sub_Splash_Screen.strContainer, "", Regiser_Activity.this), Regiser_Activity.this);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // user_type_id is optional in the response. A missing key only skips
                            // this save.
                            try {
                                ApplicationPreferences.setValue("userType_id" + Sub_Splash_Screen.strContainer, object.getString("user_type_id"), Regiser_Activity.this);


                            } catch (Exception e) {

                                e.printStackTrace();
                            }

                            // HomePageDesign "1" routes to the home or container screen and sets
                            // From_Shopping to "1"; the other designs set it to "0".
                            if (object.getString("HomePageDesign").equalsIgnoreCase("1")) {

                                Intent intent = new Intent(getApplicationContext(), MainActivity_Dynamic_Home.class);
                                ApplicationPreferences.setValue("From_Shopping" + Sub_Splash_Screen.strContainer, "1", Regiser_Activity.this);
                                if (!ApplicationPreferences.getValue("is_container_c", "no", Regiser_Activity.this).equalsIgnoreCase("yes") && !ApplicationPreferences.getValue("is_container_c", "no", Regiser_Activity.this).equalsIgnoreCase("edu")) {
                                    intent = new Intent(getApplicationContext(), MainActivity_Dynamic_Home.class);
                                } else {
                                    if (Sub_Splash_Screen.isGroupApp.equalsIgnoreCase("no") && !Sub_Splash_Screen.isGroupAppUserId.equalsIgnoreCase("0")) {

                                        if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("yes")) {
                                            intent = new Intent(getApplicationContext(), BusinessDetalisActivity.class);
                                        } else if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("edu")) {
                                            intent = new Intent(getApplicationContext(), BusinessDetalisActivity1.class);
                                        }
                                    } else {
                                        if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("yes")) {
                                            intent = new Intent(getApplicationContext(), MainActivity_Container.class);
                                        } else if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("edu")) {
                                            intent = new Intent(getApplicationContext(), MainActivity_Container_exam_1.class);
                                        }
                                    }

                                }
                                startActivity(intent);
                                finish();
                            } else if (object.getString("HomePageDesign").equalsIgnoreCase("3")) {

                                // For design "3", START_PAGE "1" (the default) together with a
                                // non-empty HINT_IMG opens StartScreen_Activity first. Otherwise
                                // the usual container routing applies.
                                Intent intent = new Intent(getApplicationContext(), MainActivity_Dynamic_Home.class);

                                if (ApplicationPreferences.getValue("START_PAGE" + Sub_Splash_Screen.strContainer, "1", Regiser_Activity.this).equals("1")) {

                                    // HINT_IMG counts as present only when it is neither the "0"
                                    // default nor "".
                                    if (!ApplicationPreferences.getValue("HINT_IMG" + Sub_Splash_Screen.strContainer, "0", Regiser_Activity.this).equals("0") && !ApplicationPreferences.getValue("HINT_IMG" + Sub_Splash_Screen.strContainer, "0", Regiser_Activity.this).equals("")) {

                                        intent = new Intent(getApplicationContext(), StartScreen_Activity.class);
                                    } else if (!ApplicationPreferences.getValue("is_container_c", "no", Regiser_Activity.this).equalsIgnoreCase("yes") && !ApplicationPreferences.getValue("is_container_c", "no", Regiser_Activity.this).equalsIgnoreCase("edu")) {
                                        intent = new Intent(getApplicationContext(), MainActivity_Dynamic_Home.class);
                                    } else {
                                        if (Sub_Splash_Screen.isGroupApp.equalsIgnoreCase("no") && !Sub_Splash_Screen.isGroupAppUserId.equalsIgnoreCase("0")) {
                                            if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("yes")) {
                                                intent = new Intent(getApplicationContext(), BusinessDetalisActivity.class);
                                            } else if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("edu")) {
                                                intent = new Intent(getApplicationContext(), BusinessDetalisActivity1.class);
                                            }

                                        } else {
                                            if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("yes")) {
                                                intent = new Intent(getApplicationContext(), MainActivity_Container.class);
                                            } else if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("edu")) {
                                                intent = new Intent(getApplicationContext(), MainActivity_Container_exam_1.class);
                                            }
                                        }

                                    }

                                } else {
                                    if (!ApplicationPreferences.getValue("is_container_c", "no", Regiser_Activity.this).equalsIgnoreCase("yes") && !ApplicationPreferences.getValue("is_container_c", "no", Regiser_Activity.this).equalsIgnoreCase("edu")) {
                                        intent = new Intent(getApplicationContext(), MainActivity_Dynamic_Home.class);
                                    } else {
                                        if (Sub_Splash_Screen.isGroupApp.equalsIgnoreCase("no") && !Sub_Splash_Screen.isGroupAppUserId.equalsIgnoreCase("0")) {
                                            if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("yes")) {
                                                intent = new Intent(getApplicationContext(), BusinessDetalisActivity.class);
                                            } else if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("edu")) {
                                                intent = new Intent(getApplicationContext(), BusinessDetalisActivity1.class);
                                            }

                                        } else {
                                            if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("yes")) {
                                                intent = new Intent(getApplicationContext(), MainActivity_Container.class);
                                            } else if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("edu")) {
                                                intent = new Intent(getApplicationContext(), MainActivity_Container_exam_1.class);
                                            }
                                        }

                                    }

                                }
                                ApplicationPreferences.setValue("From_Shopping" + Sub_Splash_Screen.strContainer, "0", Regiser_Activity.this);
                                startActivity(intent);
                                finish();
                            } else {
                                // Any other design value uses the same container routing as design
                                // "1", but with From_Shopping "0".
                                Intent intent = new Intent(getApplicationContext(), MainActivity_Dynamic_Home.class);
                                if (!ApplicationPreferences.getValue("is_container_c", "no", Regiser_Activity.this).equalsIgnoreCase("yes") && !ApplicationPreferences.getValue("is_container_c", "no", Regiser_Activity.this).equalsIgnoreCase("edu")) {
                                    intent = new Intent(getApplicationContext(), MainActivity_Dynamic_Home.class);
                                } else {
                                    if (Sub_Splash_Screen.isGroupApp.equalsIgnoreCase("no") && !Sub_Splash_Screen.isGroupAppUserId.equalsIgnoreCase("0")) {
                                        if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("yes")) {
                                            intent = new Intent(getApplicationContext(), BusinessDetalisActivity.class);
                                        } else if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("edu")) {
                                            intent = new Intent(getApplicationContext(), BusinessDetalisActivity1.class);
                                        }

                                    } else {
                                        if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("yes")) {
                                            intent = new Intent(getApplicationContext(), MainActivity_Container.class);
                                        } else if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("edu")) {
                                            intent = new Intent(getApplicationContext(), MainActivity_Container_exam_1.class);
                                        }
                                    }

                                }
                                ApplicationPreferences.setValue("From_Shopping" + Sub_Splash_Screen.strContainer, "0", Regiser_Activity.this);
                                startActivity(intent);
                                finish();

                            }


                        } else {
                            // In pending approval mode, the user returns to Login_Activity with a
                            // notice.
                            Intent intent = new Intent(Regiser_Activity.this, Login_Activity.class);
                            startActivity(intent);
                            finish();
                            toast("Wait you are in approval mode. Please contact admin.");

                        }


                    } else {
                        // A response whose success is not "true" keeps the form filled so the user
                        // can try again.
                        toast("Please try again... ");
                    }


                } else {
                    toast("Please try again... ");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
