/*
 * Builds a home page of business sections for the signed-in account. On view creation it shows a
 * loader, asks the server for a business count, then asks again and adds one titled,
 * sideways-scrolling card per slider component to a vertical container. If the count response
 * reports exactly one business, or the user taps a card, it copies the account's suffixed
 * preference keys into the plain ones, writes the chosen content keys and opens the business
 * details screen. If no cards come back and the count is zero or less, it opens the explorer
 * screen once. The AsyncTask classes share the url, sh, jsonresponse and flag fields, so each
 * reads the address held in url at the moment its background step runs. A local broadcast receiver
 * is registered before another screen opens; on the page broadcast it unregisters itself and
 * rebuilds the page through bindView.
 */
package Fragments;

import LorsaTo.Adapter_GridView_New_Container;
import LorsaTo.Adapter_list_New_cat;

import Healper.ApplicationPreferences;
import Healper.ServiceHandler;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hamza.slidingsquaresloaderview.SlidingSquareLoaderView;
import com.privavel.mytv.BusinessDetalisActivity1;
import com.privavel.mytv.ExplorerExam1Activity;
import com.privavel.mytv.Login_Activity;
import com.privavel.mytv.R;
import com.privavel.mytv.Sub_Splash_Screen;

import customeView.RecyclerItemClickListener;
import customeView.WrappableGridLayoutManager;

import get_set.DesignLayoutIdCall;
import get_set.Dynamic_New_Get_Set;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utility.Utility;

/**
 * Fragment with a no-argument constructor; its state lives in the fields below and in
 * ApplicationPreferences, which the tasks and click handlers read and write by string key.
 */
public class StoreFragmentExam1 extends Fragment {
    private static final String TAG = "StoreFragmentExam1";
    private TextView txt_btn_logout_container;
    /**
     * HTTP helper shared by the request tasks; onCreateView creates it before bindView starts the
     * first request, and each task calls makeServiceCall(url, 1) on it from a background thread.
     */
    ServiceHandler sh;
    /**
     * Raw response of GETAPICALL, written in its background step and parsed there as well.
     */
    String jsonresponse_api_call;
    private SlidingSquareLoaderView sliding_progress_exam1;
    /**
     * Raw body of the name-list request, written by GetData_New_Cat's background step and parsed
     * in its onPostExecute on the main thread.
     */
    String jsonresponse_1;
    /**
     * Holds the loginInner task that GETAPICALL starts once it has set the login address in url.
     */
    AsyncTask<Void, Void, Void> task;
    /**
     * Raw response shared by the count task, the container task and loginInner; each writes it in
     * doInBackground, and the count and container tasks parse it later in onPostExecute, so a task
     * that overlaps another can read the other's body.
     */
    String jsonresponse;
    private LinearLayout lin_main_new_container_exam1;
    /**
     * Address of the next request. The tasks replace spaces with %20 in this field itself, so a
     * later task that reuses it gets the encoded form, e.g. ".../a b/" becomes ".../a%20b/" and
     * stays that way.
     */
    String url;
    /**
     * Placeholder width in pixels until bindView stores the real display width; the category
     * dialog subtracts a margin from it to size its panel.
     */
    int screen_width = 250;
    TextView txt_btn_invite_container;
    TextView txt_btn_explorer;
    /**
     * Static, so it points at the create/manage button of the most recently built view of any
     * instance of this fragment.
     */
    public static TextView txt_btn_create_new;
    /**
     * ANDROID_ID read in onCreateView; stays empty when reading it throws.
     */
    String strDeviceIdLocal = "";
    String storeId = "";
    String jsonresponse_connect;
    /**
     * Static reference to the category dialog built by GetData_New_Cat; its cancel button cancels
     * whatever dialog this field holds when the button is pressed.
     */
    public static Dialog dialog_status_cat;
    /**
     * Business count taken from the INTERNAL component. It starts at 0, and bindView does not
     * reset it, so a rebuild keeps the last parsed value unless a new count arrives. It decides
     * both the single-business jump and the explorer jump.
     */
    int totCount = 0;
    /**
     * User id from the INTERNAL component; it replaces the first path segment of appField when the
     * count is exactly 1.
     */
    String totCount_user_id = "";
    /**
     * Root view kept so the page receiver can call bindView again without a new inflate.
     */
    View root_view;
    /**
     * Guards the automatic jump to the explorer screen. The first empty result clears it, and the
     * page receiver clears it before rebuilding, so the jump happens at most once for each
     * fragment instance.
     */
    boolean openExplorer = true;


    /**
     * Public no-argument constructor, which the platform needs to re-create the fragment after a
     * configuration change or process restart.
     */
    public StoreFragmentExam1() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout, wires the sign-out button, creates the shared ServiceHandler and hands
     * the root to bindView, which starts loading; the same root is also kept in root_view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View root = inflater.inflate(R.layout.fragment_store_exam1, container, false);
        root_view = root;
        lin_main_new_container_exam1 = root.findViewById(R.id.lin_main_new_container_exam1);
        txt_btn_logout_container = root.findViewById(R.id.txt_btn_logout_container);
        // ANDROID_ID comes through the activity's content resolver; any exception here is only
        // logged and leaves strDeviceIdLocal empty.
        try {
            strDeviceIdLocal = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        txt_btn_logout_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    // Sign-out asks for confirmation first. The dialog is cancelable, so back or a
                    // tap outside dismisses it the same way No does.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                            getActivity());
                    alertDialogBuilder
                            .setMessage(getString(R.string.logouts));
                    alertDialogBuilder.setCancelable(true);
                    alertDialogBuilder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // With apptype 1 the preferences are wiped by clearAll. API_CHANGE is
                            // read before the wipe and written back after it, so the chosen server
                            // address survives sign-out; swapping those two steps would lose it,
                            // and a missing value falls back to the api_url string resource.
                            if (Sub_Splash_Screen.apptype == 1) {

                                String str_dbAPI = ApplicationPreferences.getValue("API_CHANGE", getString(R.string.api_url),
                                        getActivity());
                                ApplicationPreferences.clearAll(getActivity());

                                Intent d = new Intent(getActivity(), Login_Activity.class);
                                ApplicationPreferences.setValue("API_CHANGE",str_dbAPI,getActivity());
                                startActivity(d);
                                // Finishing the host removes this page from the back stack, so
                                // pressing back on the login screen does not return here.
                                getActivity().finish();
                            } else {
                                // Other app types keep every stored preference and only set login
                                // to "no" before returning to the login screen.
                                ApplicationPreferences.setValue("login", "no",getActivity() );


                                Intent d = new Intent(getActivity(), Login_Activity.class);
                                startActivity(d);
                                getActivity().finish();
                            }


                        }

                    });
                    alertDialogBuilder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                } catch (Exception ed) {
                    ed.printStackTrace();
                }
            }
        });

        // sh must exist before bindView, because bindView starts the count task, which calls it
        // from its background step.
        sh = new ServiceHandler();

        bindView(root);

        return root;
    }

    /**
     * Rebuilds the whole page: clears the old sections, restarts the loader, starts the count
     * request and rewires the three lower buttons. The page receiver calls it again with
     * root_view, so each step here must tolerate running more than once on the same views.
     */
    private void bindView(View root) {

        // Display width in pixels, e.g. 1080 on a 1080×2340 screen; stored in screen_width for
        // sizing the category dialog.
        Display display = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        screen_width = metrics.widthPixels;
        try {

            // Clearing first keeps a rebuild from stacking a second copy of each section card
            // under the first.
            lin_main_new_container_exam1.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The loader is started and shown before its color is parsed, so an unreadable
            // AppColor_c value only skips the color and leaves the default animation running.
            sliding_progress_exam1 = root.findViewById(R.id.sliding_progress_exam1);
            sliding_progress_exam1.start();
            sliding_progress_exam1.setVisibility(View.VISIBLE);
            sliding_progress_exam1.setDuration(150);
            sliding_progress_exam1.setDelay(15);
            sliding_progress_exam1.setColor(Color.parseColor(ApplicationPreferences.getValue("AppColor_c", getActivity())));
        } catch (Exception e) {
            e.printStackTrace();


        }
        try {
            // Count request address: base API, the app method, fixed path segments and the
            // suffixed db_name_c and User_id_c, ending with a slash. With db "d" and user "u" the
            // tail is "18/1/d/u/123/". The container task later sends its request to this same
            // field.
            url = Utility.getAPI(1, getActivity()) + Sub_Splash_Screen.app_method
                    + "18/" + "1" + "/" + ApplicationPreferences.getValue("db_name_c", getActivity())
                    + "/" + ApplicationPreferences.getValue("User_id_c", getActivity())
                    + "/123/";

            // Only the count task is started here; it starts the container task itself after
            // parsing its response, so the container request follows the count request.
            GetMainData_New_Container_count task = new GetMainData_New_Container_count();
            task.execute();


        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            txt_btn_create_new = root.findViewById(R.id.txt_btn_create_new);
            txt_btn_invite_container = root.findViewById(R.id.txt_btn_invite_container);

            // A missing userType_id_c counts as "4". That value labels the button "Create new",
            // and any other value labels it "Manage". The click handler checks the same key again,
            // so label and action agree.
            if((ApplicationPreferences.getValue("userType_id_c", "4", getActivity())).equalsIgnoreCase("4"))
            {
                txt_btn_create_new.setText("Create new");
            }
            else
            {
                txt_btn_create_new.setText("Manage");
            }


            txt_btn_invite_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Shares a plain-text store listing link built from this app's package
                        // name through the system chooser. A failure to start the chooser is only
                        // logged.
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
                        sendIntent.setType("text/plain");
                        startActivity(Intent.createChooser(sendIntent, "Share App to.."));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Tapping the button first copies every setting saved under its key plus
            // Sub_Splash_Screen.strContainer into the plain key, so the screens opened next read
            // the container account's values. Missing entries become empty, except db_name, which
            // falls back to a fixed default. The same copy runs before a business is opened from a
            // card.
            txt_btn_create_new.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    try {
                        ApplicationPreferences.setValue("user_full_name",ApplicationPreferences.getValue("user_full_name"+Sub_Splash_Screen.strContainer,
                                "", getActivity()), getActivity());

                        ApplicationPreferences.setValue("User_id",ApplicationPreferences.getValue("User_id"+Sub_Splash_Screen.strContainer,
                                "", getActivity()), getActivity());

                        ApplicationPreferences.setValue("user_email",ApplicationPreferences.getValue("user_email"+Sub_Splash_Screen.strContainer,
                                "", getActivity()), getActivity());

                        ApplicationPreferences.setValue("user_name",ApplicationPreferences.getValue("user_name"+Sub_Splash_Screen.strContainer,
                                "", getActivity()), getActivity());

                        ApplicationPreferences.setValue("user_mobile",ApplicationPreferences.getValue("user_mobile"+Sub_Splash_Screen.strContainer,
                                "", getActivity()), getActivity());

                        ApplicationPreferences.setValue("UserImage",ApplicationPreferences.getValue("UserImage"+Sub_Splash_Screen.strContainer,
                                "", getActivity()), getActivity());

                        ApplicationPreferences.setValue("user_pass",ApplicationPreferences.getValue("user_pass"+Sub_Splash_Screen.strContainer,
                                "", getActivity()), getActivity());

                        ApplicationPreferences.setValue("UserImage",ApplicationPreferences.getValue("UserImage"+Sub_Splash_Screen.strContainer,
                                "", getActivity()), getActivity());

                        ApplicationPreferences.setValue("userType_id",ApplicationPreferences.getValue("userType_id"+Sub_Splash_Screen.strContainer,
                                "", getActivity()), getActivity());

                        ApplicationPreferences.setValue("db_name",ApplicationPreferences.getValue("db_name"+Sub_Splash_Screen.strContainer,
                                "Appsara_1111", getActivity()), getActivity());

                        ApplicationPreferences.setValue("Branding_Text",ApplicationPreferences.getValue("Branding_Text"+Sub_Splash_Screen.strContainer,
                                "", getActivity()), getActivity());

                        ApplicationPreferences.setValue("Branding_Logo", ApplicationPreferences.getValue("Branding_Logo"+Sub_Splash_Screen.strContainer,""
                                , getActivity()), getActivity());

                        ApplicationPreferences.setValue("Branding_Url",ApplicationPreferences.getValue("Branding_Url"+Sub_Splash_Screen.strContainer,
                                "", getActivity()), getActivity());

                        ApplicationPreferences.setValue("copy_right",ApplicationPreferences.getValue("copy_right"+Sub_Splash_Screen.strContainer,
                                "", getActivity()), getActivity());

                        ApplicationPreferences.setValue("sms_otp1", ApplicationPreferences.getValue("sms_otp1"+Sub_Splash_Screen.strContainer,
                                "", getActivity()), getActivity());

                        ApplicationPreferences.setValue("background", ApplicationPreferences.getValue("background"+Sub_Splash_Screen.strContainer,""
                                , getActivity()), getActivity());

                        ApplicationPreferences.setValue("textfont", ApplicationPreferences.getValue("textfont"+Sub_Splash_Screen.strContainer,""
                                , getActivity()), getActivity());

                        ApplicationPreferences.setValue("no_email", ApplicationPreferences.getValue("no_email"+Sub_Splash_Screen.strContainer,""
                                , getActivity()), getActivity());

                        ApplicationPreferences.setValue("sender_email", ApplicationPreferences.getValue("sender_email"+Sub_Splash_Screen.strContainer,""
                                , getActivity()), getActivity());

                        ApplicationPreferences.setValue("sms_getway", ApplicationPreferences.getValue("sms_getway"+Sub_Splash_Screen.strContainer,""
                                , getActivity()), getActivity());

                        ApplicationPreferences.setValue("cart_show", ApplicationPreferences.getValue("cart_show"+Sub_Splash_Screen.strContainer,""
                                , getActivity()), getActivity());

                        ApplicationPreferences.setValue("default_user_type",ApplicationPreferences.getValue("default_user_type"+Sub_Splash_Screen.strContainer,
                                "", getActivity()), getActivity());

                        ApplicationPreferences.setValue("duplicatelogIn",ApplicationPreferences.getValue("duplicatelogIn"+Sub_Splash_Screen.strContainer,
                                "", getActivity()), getActivity());

                        ApplicationPreferences.setValue("FTP_IDPW",ApplicationPreferences.getValue("FTP_IDPW"+Sub_Splash_Screen.strContainer,
                                "", getActivity()), getActivity());

                        ApplicationPreferences.setValue("HINT_IMG",ApplicationPreferences.getValue("HINT_IMG"+Sub_Splash_Screen.strContainer,
                                "", getActivity()), getActivity());

                        ApplicationPreferences.setValue("REGISTRATION_ICON",ApplicationPreferences.getValue("REGISTRATION_ICON"+Sub_Splash_Screen.strContainer,
                                "", getActivity()), getActivity());

                        ApplicationPreferences.setValue("REGISTRATION_KEY",ApplicationPreferences.getValue("REGISTRATION_KEY"+Sub_Splash_Screen.strContainer,
                                "", getActivity()), getActivity());

                        ApplicationPreferences.setValue("BG_SCREEN",ApplicationPreferences.getValue("BG_SCREEN"+Sub_Splash_Screen.strContainer,
                                "", getActivity()), getActivity());

                        ApplicationPreferences.setValue("reg_icon_logo",ApplicationPreferences.getValue("reg_icon_logo"+Sub_Splash_Screen.strContainer,
                                "", getActivity()), getActivity());

                        ApplicationPreferences.setValue("screenshot",ApplicationPreferences.getValue("screenshot"+Sub_Splash_Screen.strContainer,
                                "", getActivity()), getActivity());

                        ApplicationPreferences.setValue("AppName",ApplicationPreferences.getValue("AppName"+Sub_Splash_Screen.strContainer,
                                "", getActivity()), getActivity());

                        ApplicationPreferences.setValue("search_icon",ApplicationPreferences.getValue("search_icon"+Sub_Splash_Screen.strContainer,
                                "", getActivity()), getActivity());

                        ApplicationPreferences.setValue("isDropdown",ApplicationPreferences.getValue("isDropdown"+Sub_Splash_Screen.strContainer,
                                "", getActivity()), getActivity());

                        ApplicationPreferences.setValue("Version_Code",ApplicationPreferences.getValue("Version_Code"+Sub_Splash_Screen.strContainer,
                                "", getActivity()), getActivity());


                        ApplicationPreferences.setValue("User_type_flag",ApplicationPreferences.getValue("User_type_flag"+Sub_Splash_Screen.strContainer,
                                "", getActivity()), getActivity());


                    }catch (Exception e) {
                        // A failure midway, such as a null activity, stops the copy and leaves the
                        // keys copied so far updated.
                        try {
                            e.printStackTrace();
                        } catch (Exception e15) {
                            e15.printStackTrace();
                        }
                    }


                    // The branch is chosen on the suffixed userType_id_c at click time, the same
                    // value that set the button label in bindView.
                    if((ApplicationPreferences.getValue("userType_id_c","4",getActivity())).equalsIgnoreCase("4"))
                    {


                        try {

                            // The business page that Add opens reloads this list when it closes
                            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(myBroadcastMainPage, new IntentFilter("thisIsMainPage"));
                            sh = new ServiceHandler();
                            // The list request uses the plain db_name and User_id just copied
                            // above, so the copy must come first. With db "d" and user "u" the
                            // tail is "18/20/d/u/123/". This overwrites url, which a container
                            // task that has not yet sent its request would also read.
                            url = Utility.getAPI(1, getActivity()) + Sub_Splash_Screen.app_method
                                    + "18/" + "20" + "/" + ApplicationPreferences.getValue("db_name", getActivity())
                                    + "/" + ApplicationPreferences.getValue("User_id", getActivity())
                                    + "/123/";

                            // GetData_New_Cat shows a blocking progress dialog, then a searchable
                            // dialog listing the returned names.
                            GetData_New_Cat task = new GetData_New_Cat();
                            task.execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    else
                    {


                        // Other user types go straight to the business screen: content keys "18"
                        // and "5" are written, db_name is rewritten with its own value or the
                        // default, and appField takes the suffixed User_id value.
                        ApplicationPreferences.setValue("NOTIF", "true",getActivity());
                        ApplicationPreferences.setValue("db_name", ApplicationPreferences.getValue("db_name","Appsara_1111",getActivity()),getActivity());
                        ApplicationPreferences.setValue("content_type_id",  "18",getActivity());
                        ApplicationPreferences.setValue("content_type_value",  "5",getActivity());
                        ApplicationPreferences.setValue("appField", ApplicationPreferences.getValue("User_id"+Sub_Splash_Screen.strContainer,""
                                , getActivity()), getActivity());

                        try {

                            // Registering before starting the screen means a "thisIsMainPage"
                            // broadcast received while that screen is open rebuilds this page; if
                            // none arrives, onDestroy removes the registration.
                            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(myBroadcastMainPage, new IntentFilter("thisIsMainPage"));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The host is not finished here, unlike the card tap, so back from the
                        // business screen returns to this page.
                        startActivity(new Intent(getActivity(), BusinessDetalisActivity1.class));

                    }
                }
            });

            txt_btn_explorer = root.findViewById(R.id.txt_btn_explorer);

            // Explorer registers the page receiver, then writes content keys "18" and "6" and sets
            // the plain User_id from User_id_c. The automatic explorer jump in
            // GetMainData_New_Container writes the same values.
            txt_btn_explorer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(myBroadcastMainPage, new IntentFilter("thisIsMainPage"));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    ApplicationPreferences.setValue("NOTIF", "true",getActivity());
                    ApplicationPreferences.setValue("db_name", ApplicationPreferences.getValue("db_name","Appsara_1111",getActivity()),getActivity());
                    ApplicationPreferences.setValue("content_type_id",  "18",getActivity());
                    ApplicationPreferences.setValue("content_type_value",  "6",getActivity());
                    ApplicationPreferences.setValue("User_id",  ApplicationPreferences.getValue("User_id_c",getActivity()),getActivity());

                    // The host stays open, so closing the explorer returns here and a page
                    // broadcast can rebuild the list.
                    startActivity(new Intent(getActivity(), ExplorerExam1Activity.class));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts dp to whole pixels with the current display density, rounding to the nearest value:
     * 10 dp at density 2.0 gives 20, and 3 dp at density 1.5 gives 4.5, which rounds to 5.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }


    /**
     * Fetches a list of names and shows it in a searchable dialog. The body passes through
     * jsonresponse_1, so a second task started before the first finishes overwrites it.
     */
    private class GetData_New_Cat extends AsyncTask<Void, Void, Void> {

        ProgressDialog pDialog;

        @Override
        protected Void doInBackground(Void... params) {
            // Spaces become %20 in the shared url field itself, not in a copy; other characters
            // are sent unchanged.
            url = url.replaceAll(" ", "%20");
            jsonresponse_1 = "";
            // Runs off the main thread; the body is handed to onPostExecute only through the
            // jsonresponse_1 field.
            jsonresponse_1 = sh.makeServiceCall(url, 1);
            return null;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog cannot be cancelled, so the page stays blocked until
            // onPostExecute cancels it.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage(getString(R.string.plzwait));
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected void onPostExecute(Void result1) {
            super.onPostExecute(result1);
            // The isShowing check avoids cancelling a dialog that has already gone.
            if (pDialog.isShowing()) {
                pDialog.cancel();
            }

            try {
                // A null or non-JSON body throws here, and the outer catch skips the dialog
                // entirely. success must be the string "true" in any letter case.
                JSONObject json = new JSONObject(jsonresponse_1);
                if (json.getString("success").equalsIgnoreCase("true")) {
                    JSONArray Form = json.getJSONArray("Form");
                    // One dialog is built for each Form entry whose qt array is non-empty; entries
                    // with an empty qt are skipped, and each new dialog replaces the static
                    // reference in dialog_status_cat.
                    if (Form.length() > 0) {
                        for (int i = 0; i < Form.length(); i++) {
                            JSONObject component = Form.getJSONObject(i);
                            JSONArray qt = component.getJSONArray("qt");
                            if (qt.length() > 0) {
                                List<Dynamic_New_Get_Set> data_new_cat = new ArrayList<Dynamic_New_Get_Set>();
                                for (int j = 0; j < qt.length(); j++) {
                                    JSONObject item = qt.getJSONObject(j);
                                    Dynamic_New_Get_Set obj_item = new Dynamic_New_Get_Set();
                                    // Each row keeps only id and name. A row missing either key
                                    // throws to the outer catch, which ends the whole parse with
                                    // no dialog for this entry or any later one.
                                    obj_item.setGroupId(item.getString("id"));
                                    obj_item.setName(item.getString("name"));



                                    data_new_cat.add(obj_item);
                                }

                                try {
                                    // Styling failures from here on reach the inner catch, which
                                    // drops only this entry's dialog and lets the loop go on to
                                    // the next entry.
                                    dialog_status_cat = new Dialog(getActivity());
                                    dialog_status_cat.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                                    // FEATURE_NO_TITLE has to be requested before setContentView
                                    // below, because the platform throws if a window feature is
                                    // requested after content is set.
                                    dialog_status_cat.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    // The window background is transparent so only the bordered
                                    // panel shows around the content.
                                    dialog_status_cat.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialog_status_cat.setContentView(R.layout.dialog_business_nm_adr_update);

                                    // App color from AppColor_c. The panel gets a white fill with
                                    // a 2 px border in this color, and an unreadable value throws
                                    // into the catch below, so this entry gets no dialog.
                                    int color_app = Color.parseColor(ApplicationPreferences.getValue("AppColor_c", getActivity()));
                                    GradientDrawable shapenew = new GradientDrawable();
                                    shapenew.setShape(GradientDrawable.RECTANGLE);
                                    shapenew.setColor(getResources().getColor(R.color.white));
                                    shapenew.setStroke(2, color_app);

                                    LinearLayout response_lin = dialog_status_cat.findViewById(R.id.response_lin_business);
                                    response_lin.setBackground(shapenew);
                                    try {
                                        // setElevation exists only from API 21, hence the version
                                        // check; older devices show the panel flat.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            response_lin.setElevation(12);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // Panel width is the screen width less the _35sdp dimension,
                                    // e.g. 1080 − 70 = 1010 px when that dimension resolves to 70
                                    // px; its height wraps the content.
                                    FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(screen_width - (int) getResources().getDimension(R.dimen._35sdp), FrameLayout.LayoutParams.WRAP_CONTENT);
                                    response_lin.setLayoutParams(params1);

                                    TextView dia_title = dialog_status_cat.findViewById(R.id.dialog_title_business);

                                    // All three gradient stops use the same color, so the title
                                    // strip renders as a solid app-colored bar with slightly
                                    // rounded corners.
                                    GradientDrawable shape_title = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                                            new int[]{color_app, color_app, color_app});
                                    shape_title.setShape(GradientDrawable.RECTANGLE);
                                    shape_title.setCornerRadius(4);
                                    shape_title.setStroke(2, color_app);

                                    dia_title.setBackground(shape_title);
                                    try {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            dia_title.setElevation(6);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    final EditText cmp_nm = dialog_status_cat.findViewById(R.id.edt_cmp_nm_business);
                                    final EditText cmp_adr = dialog_status_cat.findViewById(R.id.edt_cmp_adr_business);
                                    final RelativeLayout layout_submit = dialog_status_cat.findViewById(R.id.rel_btn_action);
                                    final RecyclerView recyclerview_new_dialog = dialog_status_cat.findViewById(R.id.recycler_dialog_cat_new);


                                    // The update form is reused as a picker: the submit row and
                                    // the address field are hidden, and the name field becomes the
                                    // search box above the list.
                                    layout_submit.setVisibility(View.GONE);
                                    cmp_adr.setVisibility(View.GONE);

                                    cmp_nm.setHint("Search");
                                    recyclerview_new_dialog.setVisibility(View.VISIBLE);
                                    // A one-column grid manager lays the names out as a single
                                    // vertical list.
                                    WrappableGridLayoutManager gridLayoutManager = new WrappableGridLayoutManager(getActivity(), 1);
                                    recyclerview_new_dialog.setLayoutManager(gridLayoutManager);
                                    final Adapter_list_New_cat mAdapterGridView = new Adapter_list_New_cat(getActivity(), data_new_cat);
                                    recyclerview_new_dialog.setAdapter(mAdapterGridView);

                                    // Puts E9 in front of the six color digits, so "#1CBB9B"
                                    // becomes "#E91CBB9B", which parseColor reads as #AARRGGBB.
                                    // This relies on AppColor_c being exactly "#" followed by six
                                    // hex digits.
                                    String color = "#E9" +ApplicationPreferences.getValue("AppColor_c", getActivity()).substring(1);
                                    int color_button = Color.parseColor(color);


                                    // The cancel and submit buttons share this drawable: a solid
                                    // app-color fill with the translucent variant as a 2 px
                                    // border.
                                    GradientDrawable shape_cancel = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                                            new int[]{color_app, color_app, color_app});
                                    shape_cancel.setShape(GradientDrawable.RECTANGLE);
                                    shape_cancel.setCornerRadius(4);
                                    shape_cancel.setStroke(2, color_button);

                                    TextView txt_btn_business_cancel = dialog_status_cat.findViewById(R.id.txt_btn_business_cancel);
                                    txt_btn_business_cancel.setBackground(shape_cancel);
                                    txt_btn_business_cancel.setTextColor(getResources().getColor(R.color.white));
                                    try {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            txt_btn_business_cancel.setElevation(6);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    txt_btn_business_cancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Cancels the dialog held in the static field at click
                                            // time.
                                            dialog_status_cat.cancel();
                                        }
                                    });


                                    cmp_nm.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                                            try {
                                                // Each keystroke passes the full current text to the
                                                // adapter's filter; s + "" turns the CharSequence
                                                // into a String, and an empty box passes "".
                                                mAdapterGridView.filter(s + "");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        public void afterTextChanged(Editable s) {
                                        }
                                    });


                                    TextView txt_btn_business_submit = dialog_status_cat.findViewById(R.id.txt_btn_business_submit);
                                    txt_btn_business_submit.setBackground(shape_cancel);
                                    txt_btn_business_submit.setTextColor(getResources().getColor(R.color.white));
                                    try {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            txt_btn_business_submit.setElevation(6);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Shown last, after every view in it has been styled and
                                    // wired.
                                    dialog_status_cat.show();

                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Short toast on the host activity.
     */
    public void toast1(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    public boolean isNetworkAvailable1() {
        ConnectivityManager connectivityManager = null;
        NetworkInfo activeNetworkInfo = null;
        try {
            connectivityManager = (ConnectivityManager) getActivity()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        } catch (SecurityException e) {
        }
        // True only when an active network exists and is connected or connecting. A
        // SecurityException leaves activeNetworkInfo null, so the result is false.
        return activeNetworkInfo != null
                && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Result flag shared by loginInner and GETAPICALL: 1 after a parsed success, 0 otherwise. It
     * is written in doInBackground and read in onPostExecute, which runs only after doInBackground
     * returns.
     */
    int flag = 0;

    /**
     * Tears down what the page started: the receiver registration and the loader animation.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // A receiver registered for the business or explorer screen goes with this page
        try {
            // If getActivity() is null here, getInstance throws and the catch only logs it.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(myBroadcastMainPage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Stops the loader in case the view is destroyed while a request is still running.
            sliding_progress_exam1.stop();
            sliding_progress_exam1.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Fetches the account's registration details from the GetUserRegDetail address that GETAPICALL
     * puts in url. It copies the user fields and app settings into plain preference keys, and sets
     * flag to 1 only when success is "true" and every user field was read.
     */
    private class loginInner extends AsyncTask<Void, Void, Void> {

        ProgressDialog pDialog;
        JSONObject user;
        int strLenAppSet = 0;
        String strDeviceId = "";
        String isActiveMode = "";
        String login_mode = "";

        @Override
        protected Void doInBackground(Void... params) {
            url = url.replaceAll(" ", "%20");
            // A null response sets flag to 0 without any parsing.
            jsonresponse = sh.makeServiceCall(url, 1);
            if (jsonresponse != null) {
                try {

                    JSONObject jsonObj = new JSONObject(jsonresponse);
                    // Appsetting is read before success is checked, so its length is known even
                    // for a failed login; a missing Appsetting throws and leaves strLenAppSet at
                    // 0.
                    JSONArray app_settings = jsonObj.getJSONArray("Appsetting");
                    strLenAppSet = app_settings.length();

                    if (jsonObj.getString("success").equalsIgnoreCase("true")) {

                        user = jsonObj.getJSONObject("User");

                        // Server nulls arrive as the text "null". Each user field maps that to a
                        // fallback before saving it under the plain key: "" for most fields, "0"
                        // for userType_id, and the text "Date Of Birth" for user_pass.
                        if (user.getString("user_full_name").equalsIgnoreCase("null")) {
                            ApplicationPreferences.setValue("user_full_name", "", getActivity());
                        } else {
                            ApplicationPreferences.setValue("user_full_name", user.getString("user_full_name"), getActivity());
                        }

                        // uid is saved as-is, including the text "null".
                        ApplicationPreferences.setValue("User_id", user.getString("uid"), getActivity());

                        if (user.getString("user_email").equalsIgnoreCase("null")) {
                            ApplicationPreferences.setValue("user_email", "", getActivity());
                        } else {
                            ApplicationPreferences.setValue("user_email", user.getString("user_email"), getActivity());
                        }

                        if (user.getString("user_name").equalsIgnoreCase("null")) {
                            ApplicationPreferences.setValue("user_name", "", getActivity());
                        } else {
                            ApplicationPreferences.setValue("user_name", user.getString("user_name"), getActivity());
                        }

                        if (user.getString("user_mobile").equalsIgnoreCase("null")) {
                            ApplicationPreferences.setValue("user_mobile", "", getActivity());
                        } else {
                            ApplicationPreferences.setValue("user_mobile", user.getString("user_mobile"), getActivity());
                        }

                        if (user.getString("UserImage").equalsIgnoreCase("null")) {
                            ApplicationPreferences.setValue("UserImage", "", getActivity());
                        } else {
                            ApplicationPreferences.setValue("UserImage", user.getString("UserImage"), getActivity());
                        }

                        if (user.getString("user_pass").equalsIgnoreCase("null")) {
                            ApplicationPreferences.setValue("user_pass", "Date Of Birth", getActivity());
                        } else {
                            ApplicationPreferences.setValue("user_pass", user.getString("user_pass"), getActivity());
                        }

                        if (user.getString("UserImage").equalsIgnoreCase("null")) {
                            ApplicationPreferences.setValue("UserImage", "", getActivity());
                        } else {
                            ApplicationPreferences.setValue("UserImage", user.getString("UserImage"), getActivity());
                        }

                        if (user.getString("user_type_id").equalsIgnoreCase("null")) {
                            ApplicationPreferences.setValue("userType_id", "0", getActivity());
                        } else {
                            ApplicationPreferences.setValue("userType_id", user.getString("user_type_id"), getActivity());
                        }
                        // strDeviceId and isActiveMode are kept on the task only. is_active is
                        // taken only when it is not "null"; otherwise isActiveMode stays empty.
                        if (user.getString("user_device_id").equalsIgnoreCase("null")) {
                            strDeviceId = "null";
                        } else {

                            strDeviceId = user.getString("user_device_id");
                        }
                        if (!user.getString("is_active").equals("null")) {
                            isActiveMode = user.getString("is_active");
                        }

                        // Reached only when every user field above was present; a missing one
                        // throws into the catch below with flag 0.
                        flag = 1;
                    } else {
                        flag = 0;
                    }
                    // Defaults for the app settings read below
                    ApplicationPreferences.setValue("Branding_Text", "", getActivity());
                    ApplicationPreferences.setValue("Branding_Logo", "", getActivity());
                    ApplicationPreferences.setValue("Branding_Url", "", getActivity());
                    ApplicationPreferences.setValue("copy_right", "", getActivity());
                    ApplicationPreferences.setValue("sms_otp1", "", getActivity());
                    ApplicationPreferences.setValue("background", "", getActivity());
                    ApplicationPreferences.setValue("textfont", "", getActivity());
                    ApplicationPreferences.setValue("no_email", "", getActivity());
                    ApplicationPreferences.setValue("sender_email", "", getActivity());
                    ApplicationPreferences.setValue("sms_getway", "", getActivity());
                    ApplicationPreferences.setValue("cart_show", "", getActivity());
                    ApplicationPreferences.setValue("default_user_type", "", getActivity());
                    ApplicationPreferences.setValue("duplicatelogIn", "", getActivity());
                    ApplicationPreferences.setValue("FTP_IDPW", "", getActivity());
                    ApplicationPreferences.setValue("HINT_IMG", "", getActivity());
                    ApplicationPreferences.setValue("REGISTRATION_ICON", "", getActivity());
                    ApplicationPreferences.setValue("REGISTRATION_KEY", "", getActivity());
                    ApplicationPreferences.setValue("BG_SCREEN", "", getActivity());
                    ApplicationPreferences.setValue("reg_icon_logo", "0", getActivity());
                    ApplicationPreferences.setValue("screenshot", "yes", getActivity());
                    ApplicationPreferences.setValue("AppName", "", getActivity());
                    ApplicationPreferences.setValue("search_icon", "no", getActivity());
                    ApplicationPreferences.setValue("isDropdown", "no", getActivity());
                    ApplicationPreferences.setValue("Version_Code", "0", getActivity());
                    ApplicationPreferences.setValue("User_type_flag", "0", getActivity());

                    // is_container_c is set to "no" for any parsed response, whether or not the
                    // login succeeded.
                    ApplicationPreferences.setValue("is_container_c","no",getActivity());

                    // Settings are matched on the exact app_key string. Keys with no branch are
                    // skipped, and when a key appears twice the later entry wins because each
                    // write overwrites the earlier one.
                    int iLenApps = jsonObj.getJSONArray("Appsetting").length();

                    for (int i = 0; i < iLenApps; i++) {
                        // The array is looked up again on each pass; it is the same array counted
                        // into strLenAppSet above.
                        JSONObject jInnerApks = jsonObj.getJSONArray("Appsetting").getJSONObject(i);
                        if (jInnerApks.getString("app_key").equals("5")) {
                            // Key 5 goes into the task's login_mode field, not into preferences.
                            login_mode = jInnerApks.getString("app_value");
                        } else if (jInnerApks.getString("app_key").equals("8")) {

                            if (jInnerApks.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("Branding_Text", "", getActivity());
                            } else {
                                ApplicationPreferences.setValue("Branding_Text", jInnerApks.getString("app_value"), getActivity());
                            }

                        } else if (jInnerApks.getString("app_key").equals("9")) {
                            if (jInnerApks.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("Branding_Logo", "", getActivity());
                            } else {
                                ApplicationPreferences.setValue("Branding_Logo", jInnerApks.getString("app_value"), getActivity());
                            }
                        } else if (jInnerApks.getString("app_key").equals("10")) {
                            if (jInnerApks.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("Branding_Url", "", getActivity());
                            } else {
                                ApplicationPreferences.setValue("Branding_Url", jInnerApks.getString("app_value"), getActivity());
                            }
                        } else if (jInnerApks.getString("app_key").equals("11")) {
                            if (jInnerApks.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("copy_right", "", getActivity());
                            } else {
                                ApplicationPreferences.setValue("copy_right", jInnerApks.getString("app_value"), getActivity());
                            }
                        } else if (jInnerApks.getString("app_key").equals("12")) {
                            if (jInnerApks.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("sms_otp1", "", getActivity());
                            } else {
                                ApplicationPreferences.setValue("sms_otp1", jInnerApks.getString("app_value"), getActivity());
                            }
                        } else if (jInnerApks.getString("app_key").equals("13")) {
                            if (jInnerApks.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("background", "", getActivity());
                            } else {
                                ApplicationPreferences.setValue("background", jInnerApks.getString("app_value"), getActivity());
                            }
                        } else if (jInnerApks.getString("app_key").equals("14")) {
                            if (jInnerApks.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("textfont", "", getActivity());
                            } else {
                                ApplicationPreferences.setValue("textfont", jInnerApks.getString("app_value"), getActivity());
                            }

                        } else if (jInnerApks.getString("app_key").equals("15")) {
                            if (jInnerApks.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("no_email", "", getActivity());
                            } else {
                                ApplicationPreferences.setValue("no_email", jInnerApks.getString("app_value"), getActivity());
                            }
                        } else if (jInnerApks.getString("app_key").equals("16")) {

                            if (jInnerApks.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("sender_email", "", getActivity());
                            } else {
                                ApplicationPreferences.setValue("sender_email", jInnerApks.getString("app_value"), getActivity());
                            }

                        } else if (jInnerApks.getString("app_key").equals("17")) {
                            if (jInnerApks.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("sms_getway", "", getActivity());
                            } else {
                                ApplicationPreferences.setValue("sms_getway", jInnerApks.getString("app_value"), getActivity());
                            }
                        } else if (jInnerApks.getString("app_key").equals("18")) {
                            if (jInnerApks.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("cart_show", "", getActivity());
                            } else {
                                ApplicationPreferences.setValue("cart_show", jInnerApks.getString("app_value"), getActivity());
                            }
                        } else if (jInnerApks.getString("app_key").equals("19")) {
                            if (jInnerApks.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("default_user_type", "", getActivity());
                            } else {
                                ApplicationPreferences.setValue("default_user_type", jInnerApks.getString("app_value"), getActivity());
                            }
                        } else if (jInnerApks.getString("app_key").equals("20")) {
                            if (jInnerApks.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("duplicatelogIn", "", getActivity());
                            } else {
                                ApplicationPreferences.setValue("duplicatelogIn", jInnerApks.getString("app_value"), getActivity());
                            }
                        } else if (jInnerApks.getString("app_key").equals("21")) {
                            if (jInnerApks.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("FTP_IDPW", "", getActivity());
                            } else {
                                ApplicationPreferences.setValue("FTP_IDPW", jInnerApks.getString("app_value"), getActivity());
                            }
                        } else if (jInnerApks.getString("app_key").equals("22")) {
                            if (jInnerApks.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("HINT_IMG", "", getActivity());
                            } else {
                                ApplicationPreferences.setValue("HINT_IMG", jInnerApks.getString("app_value"), getActivity());

                            }
                        } else if (jInnerApks.getString("app_key").equals("23")) {
                            if (jInnerApks.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("REGISTRATION_ICON", "", getActivity());
                            } else {
                                ApplicationPreferences.setValue("REGISTRATION_ICON", jInnerApks.getString("app_value"), getActivity());
                            }
                        } else if (jInnerApks.getString("app_key").equals("24")) {
                            if (jInnerApks.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("REGISTRATION_KEY", "", getActivity());
                            } else {
                                ApplicationPreferences.setValue("REGISTRATION_KEY", jInnerApks.getString("app_value"), getActivity());
                            }
                        } else if (jInnerApks.getString("app_key").equals("25")) {
                            if (jInnerApks.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("BG_SCREEN", "", getActivity());
                            } else {
                                ApplicationPreferences.setValue("BG_SCREEN", jInnerApks.getString("app_value"), getActivity());
                            }
                        } else if (jInnerApks.getString("app_key").equals("26")) {
                            if (jInnerApks.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("reg_icon_logo", "", getActivity());
                            } else {
                                ApplicationPreferences.setValue("reg_icon_logo", jInnerApks.getString("app_value"), getActivity());
                            }
                        } else if (jInnerApks.getString("app_key").equals("27")) {
                            // For keys 27 to 30 and key 4, "null" restores the same default
                            // written before the loop, e.g. "yes" for screenshot. Key 26 instead
                            // maps "null" to "", although its default above is "0".
                            if (jInnerApks.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("screenshot", "yes", getActivity());
                            } else {
                                ApplicationPreferences.setValue("screenshot", jInnerApks.getString("app_value"), getActivity());
                            }

                        } else if (jInnerApks.getString("app_key").equals("28")) {
                            if (jInnerApks.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("search_icon", "no", getActivity());
                            } else {
                                ApplicationPreferences.setValue("search_icon", jInnerApks.getString("app_value"), getActivity());
                            }

                        } else if (jInnerApks.getString("app_key").equals("29")) {
                            if (jInnerApks.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("Version_Code", "0", getActivity());
                            } else {
                                ApplicationPreferences.setValue("Version_Code", jInnerApks.getString("app_value"), getActivity());
                            }

                        } else if (jInnerApks.getString("app_key").equals("30")) {
                            if (jInnerApks.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("isDropdown", "no", getActivity());
                            } else {
                                ApplicationPreferences.setValue("isDropdown", jInnerApks.getString("app_value"), getActivity());
                            }

                        } else if (jInnerApks.getString("app_key").equals("4")) {
                            if (jInnerApks.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("User_type_flag", "0", getActivity());
                            } else {
                                ApplicationPreferences.setValue("User_type_flag", jInnerApks.getString("app_value"), getActivity());
                            }

                        } else if (jInnerApks.getString("app_key").equals("2")) {
                            // Key 2 writes AppColor, which is a different key from the AppColor_c
                            // this page colors itself with; "null" falls back to a fixed color.
                            if (jInnerApks.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("AppColor", "#1CBB9B", getActivity());
                            } else {
                                ApplicationPreferences.setValue("AppColor", jInnerApks.getString("app_value"), getActivity());
                            }

                        } else if (jInnerApks.getString("app_key").equals("1")) {
                            if (jInnerApks.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("AppName", "", getActivity());
                            } else {
                                ApplicationPreferences.setValue("AppName", jInnerApks.getString("app_value"), getActivity());
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A JSON error partway leaves the preferences written so far in place and sets
                    // flag to 0.
                    e.printStackTrace();
                    flag = 0;
                }
            } else {
                flag = 0;
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage(getString(R.string.plzwait));
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected void onPostExecute(Void result1) {
            super.onPostExecute(result1);
            pDialog.dismiss();
            // Only a failure does anything here; with flag 1 the task ends with the preferences
            // already saved.
            if (flag != 1) {

                // A non-zero strLenAppSet means the Appsetting list was read, but success was not
                // "true" or a later field was missing. For example, success "false" with three
                // settings gives 3 and takes this branch, while a null body keeps it at 0 and
                // shows the toast.
                if (strLenAppSet != 0) {

                    // Clears the suffixed user keys, then restores the plain db_name from the
                    // suffixed one, using the fixed default when that is absent.
                    ApplicationPreferences.setValue("user_full_name"+Sub_Splash_Screen.strContainer,
                            "", getActivity());

                    ApplicationPreferences.setValue("User_id"+Sub_Splash_Screen.strContainer,
                            "", getActivity());

                    ApplicationPreferences.setValue("user_email"+Sub_Splash_Screen.strContainer,
                            "", getActivity());

                    ApplicationPreferences.setValue("user_name"+Sub_Splash_Screen.strContainer,
                            "", getActivity());

                    ApplicationPreferences.setValue("user_mobile"+Sub_Splash_Screen.strContainer,
                            "", getActivity());

                    ApplicationPreferences.setValue("UserImage"+Sub_Splash_Screen.strContainer,
                            "", getActivity());

                    ApplicationPreferences.setValue("user_pass"+Sub_Splash_Screen.strContainer,
                            "", getActivity());

                    ApplicationPreferences.setValue("UserImage"+Sub_Splash_Screen.strContainer,
                            "", getActivity());

                    ApplicationPreferences.setValue("db_name", ApplicationPreferences.getValue("db_name"+Sub_Splash_Screen.strContainer,
                            "Appsara_1111", getActivity()), getActivity());



                    try {


                            // The post address comes from the same base API plus the
                            // PostUserRegDetail method.
                            GetInnerRegDetails dbCheck = new GetInnerRegDetails(Utility.getAPI(1, getActivity()) + "appsarapost.svc/PostUserRegDetail");
                            dbCheck.execute();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // The toast goes through DesignLayoutIdCall.
                    DesignLayoutIdCall.toast("Database not found");
                }
            }
        }
    }


    /**
     * Holds a request address passed in at construction and shows a non-cancelable "Loading
     * Data...." progress dialog before its background step.
     */
    class GetInnerRegDetails extends AsyncTask<Void, Void, Void> {

        private String API_NO;
        String jsonObject;
        String message = "";
        ProgressDialog dialog1;

        private GetInnerRegDetails(String api) {

            // Kept as given; the constructor is private, so only this fragment's code creates the
            // task.
            this.API_NO = api;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog1 = new ProgressDialog(getActivity());
            dialog1.setMessage("Loading Data....");
            dialog1.setCancelable(false);
            dialog1.show();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        @Nullable
        @Override
        protected Void doInBackground(Void... params) {


            return null;
        }
    }



    /**
     * Asks the server for an alternative base address and saves it as API_CHANGE, then starts
     * loginInner with a GetUserRegDetail address. loginInner depends on the url this task sets in
     * onPostExecute.
     */
    private class GETAPICALL extends AsyncTask<Void, Void, Void> {

        ProgressDialog pDialog;

        @Override
        protected Void doInBackground(Void... params) {
            url = url.replaceAll(" ", "%20");
            jsonresponse_api_call = sh.makeServiceCall(url, 1);
            if (jsonresponse_api_call != null) {
                try {

                    JSONObject jsonObj = new JSONObject(jsonresponse_api_call);
                    if (jsonObj.getString("success").equalsIgnoreCase("true")) {

                        // Only the first Appurl entry is used; an empty or missing array throws
                        // and sets flag to 0.
                        JSONObject app_url = jsonObj.getJSONArray("Appurl").getJSONObject(0);
                        if (!app_url.getString("url").equalsIgnoreCase("null")) {

                            ApplicationPreferences.setValue("API_CHANGE",
                                    jsonObj.getJSONArray("Appurl").getJSONObject(0).getString("url").replace("//", "//new"), getActivity());


                        }
                        // flag is 1 on success even when the address was "null" and nothing was
                        // saved.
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
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage(getString(R.string.plzwait));
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected void onPostExecute(Void result1) {
            super.onPostExecute(result1);
            // Dismissed before the outcome is handled, so a failure leaves the page with no
            // message unless the network check below runs.
            pDialog.dismiss();

            // With flag 0 nothing follows, so a failed address lookup never starts the login
            // request.
            if (flag == 1) {

                if (isNetworkAvailable1() == true) {

                    try {
                        // Keeps the plain db_name as orginal_db_name before the login request can
                        // replace it.
                        ApplicationPreferences.setValue("orginal_db_name", ApplicationPreferences.getValue("db_name", "Appsara_1111", getActivity()), getActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The address ends with the suffixed user_mobile_c and the plain db_name; with
                    // mobile "m" and db "d" the tail is "GetUserRegDetail/m/d".
                    url = Utility.getAPI(1, getActivity()) + "appsarapost.svc/GetUserRegDetail/"
                            +
                            ApplicationPreferences.getValue("user_mobile_c", "", getActivity()) + "/" + ApplicationPreferences.getValue("db_name",
                            "Appsara_1111", getActivity());
                    // The running login task is kept in the task field.
                    task = new loginInner().execute();
                } else {
                    // Without a network the login is not attempted, and only a toast is shown.
                    toast1(getString(R.string.nointernet));
                }

            }

        }
    }

    /**
     * First request of each page build. It reads the business count and, when that is exactly 1,
     * opens that business directly instead of drawing the page; otherwise it starts the container
     * task.
     */
    private class GetMainData_New_Container_count extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            url = url.replaceAll(" ", "%20");
            // Writes jsonresponse, which the container task later overwrites with its own
            // response.
            jsonresponse = sh.makeServiceCall(url, 1);
            return null;
        }


        @Override
        protected void onPreExecute() {
            // No dialog here; the loader started in bindView covers the wait.
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(Void result1) {
            super.onPostExecute(result1);

            try {
                // The loader stops whether or not the response parses; the container task stops it
                // again when it finishes.
                sliding_progress_exam1.stop();
                sliding_progress_exam1.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                // A null or non-JSON body throws to the outer catch, so neither the jump nor the
                // container task happens.
                JSONObject json = new JSONObject(jsonresponse);
                if (json.getString("success").equalsIgnoreCase("true")) {
                    JSONArray Form = json.getJSONArray("Form");
                    if (Form.length() > 0) {
                        for (int i = 0; i < Form.length(); i++) {

                            JSONObject component = Form.getJSONObject(i);

                            // INTERNAL must come before SLIDERIMAGE in Form for its count to steer
                            // this pass; otherwise totCount still holds an earlier response's
                            // value, or 0.
                            if (component.getString("component_name").equalsIgnoreCase("INTERNAL")) {
                                JSONArray qt = component.getJSONArray("qt");

                                if (qt.length() > 0) {
                                    for (int j = 0; j < qt.length(); j++) {
                                        JSONObject item = qt.getJSONObject(j);
                                        try {
                                            // Each qt item can set the count and the user id.
                                            // Empty or "null" values are skipped and later items
                                            // overwrite earlier ones. A non-numeric count such as
                                            // "two" throws into the per-item catch and skips that
                                            // item's userid too.
                                            if (item.getString("count") != null && !item.getString("count").equalsIgnoreCase("null") && !item.getString("count").equalsIgnoreCase("")) {
                                                totCount = Integer.parseInt(
                                                        item.getString("count")
                                                );
                                            }
                                            if (item.getString("userid") != null && !item.getString("userid").equalsIgnoreCase("null") && !item.getString("userid").equalsIgnoreCase("")) {
                                                totCount_user_id = item.getString("userid");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }

                            // Slider items are parsed here only to pick the business to open when
                            // the count is 1; drawing happens in the container task.
                            if (component.getString("component_name").equalsIgnoreCase("SLIDERIMAGE")) {
                                JSONArray qt = component.getJSONArray("qt");

                                if (qt.length() > 0) {
                                    List<Dynamic_New_Get_Set> data_slider_image = new ArrayList<Dynamic_New_Get_Set>();
                                    for (int j = 0; j < qt.length(); j++) {
                                        JSONObject item = qt.getJSONObject(j);
                                        Dynamic_New_Get_Set obj_item = new Dynamic_New_Get_Set();
                                        // post_title, image_url, content_type_id,
                                        // content_type_value and design_layout_id are required. A
                                        // missing one throws to the outer catch, which ends the
                                        // pass without starting the container task.
                                        obj_item.setPost_title(item.getString("post_title"));
                                        obj_item.setImage_url(item.getString("image_url"));
                                        obj_item.setContent_type_id(item.getString("content_type_id"));
                                        obj_item.setContent_type_value(item.getString("content_type_value"));
                                        obj_item.setDesign_layout_id(item.getString("design_layout_id"));
                                        try {
                                            // valtext is optional; when it is missing, the
                                            // exception is logged and the item keeps no value.
                                            obj_item.setValtext(item.getString("valtext"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        // Builds a slash-joined path. For example, USERCFIELD1
                                        // "7", APPCFIELD2 "a", APPCFIELD3 "null" and APPCFIELD4
                                        // "b", with the rest "null", give "7/a/b". A missing
                                        // APPCFIELDn key stops the appending there and keeps what
                                        // was built so far.
                                        String custom_field = "";
                                        try {
                                            // APPCFIELD1 is only taken when the item has no USERCFIELD1
                                            try {
                                                // A USERCFIELD1 of "null" leaves custom_field empty,
                                                // so the following parts start with a slash, e.g.
                                                // "/a".
                                                if (!item.getString("USERCFIELD1").equalsIgnoreCase("null")) {
                                                    custom_field = item.getString("USERCFIELD1");
                                                }
                                            } catch (Exception e2) {
                                                if (!item.getString("APPCFIELD1").equalsIgnoreCase("null")) {
                                                    custom_field = item.getString("APPCFIELD1");
                                                }
                                            }
                                            if (item.getString("APPCFIELD2").equalsIgnoreCase("null")) {

                                            } else {
                                                custom_field = custom_field + "/" + item.getString("APPCFIELD2");
                                            }
                                            if (item.getString("APPCFIELD3").equalsIgnoreCase("null")) {

                                            } else {
                                                custom_field = custom_field + "/" + item.getString("APPCFIELD3");
                                            }
                                            if (item.getString("APPCFIELD4").equalsIgnoreCase("null")) {

                                            } else {
                                                custom_field = custom_field + "/" + item.getString("APPCFIELD4");
                                            }
                                            if (item.getString("APPCFIELD5").equalsIgnoreCase("null")) {

                                            } else {
                                                custom_field = custom_field + "/" + item.getString("APPCFIELD5");
                                            }
                                            if (item.getString("APPCFIELD6").equalsIgnoreCase("null")) {

                                            } else {
                                                custom_field = custom_field + "/" + item.getString("APPCFIELD6");
                                            }
                                            if (item.getString("APPCFIELD7").equalsIgnoreCase("null")) {

                                            } else {
                                                custom_field = custom_field + "/" + item.getString("APPCFIELD7");
                                            }
                                            if (item.getString("APPCFIELD8").equalsIgnoreCase("null")) {

                                            } else {
                                                custom_field = custom_field + "/" + item.getString("APPCFIELD8");
                                            }
                                            if (item.getString("APPCFIELD9").equalsIgnoreCase("null")) {

                                            } else {
                                                custom_field = custom_field + "/" + item.getString("APPCFIELD9");
                                            }
                                            if (item.getString("APPCFIELD10").equalsIgnoreCase("null")) {

                                            } else {
                                                custom_field = custom_field + "/" + item.getString("APPCFIELD10");
                                            }

                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                        // The joined path is stored as the item's APPCFIELD1.
                                        obj_item.setAPPCFIELD1(custom_field);
                                        data_slider_image.add(obj_item);

                                        // These writes run for each item but always read item 0,
                                        // so they end up holding the first item's values.
                                        ApplicationPreferences.setValue("NOTIF", "true", getActivity());
                                        ApplicationPreferences.setValue("db_name", ApplicationPreferences.getValue("db_name", "Appsara_1111", getActivity()), getActivity());
                                        ApplicationPreferences.setValue("content_type_id", (data_slider_image.get(0)).getContent_type_id(), getActivity());
                                        ApplicationPreferences.setValue("content_type_value", (data_slider_image.get(0)).getContent_type_value(), getActivity());
                                        ApplicationPreferences.setValue("appField", (data_slider_image.get(0)).getAPPCFIELD1(), getActivity());
                                        // split with limit 2 separates the first segment from the
                                        // rest: "7/a/b" gives ["7", "a/b"], and "7" gives ["7"].
                                        String[] path = (data_slider_image.get(0)).getAPPCFIELD1().split("/", 2);

                                        // With a count of 1, the first segment is swapped for the
                                        // INTERNAL user id: userid "42" with "7/a/b" gives
                                        // "42/a/b", and with "7" alone gives "42". Since this runs
                                        // for item 0, the loop never reaches a second item.
                                        if (totCount == 1) {
                                            ApplicationPreferences.setValue("appField", totCount_user_id + (path.length > 1 ? "/" + path[1] : ""), getActivity());
                                            try {
                                                // Registered before the business screen starts, so a
                                                // page broadcast can rebuild this page.
                                                LocalBroadcastManager.getInstance(getActivity()).registerReceiver(myBroadcastMainPage, new IntentFilter("thisIsMainPage"));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            startActivity(new Intent(getActivity(), BusinessDetalisActivity1.class));
                                            // The host is finished right after the start, so the
                                            // business screen replaces this page.
                                            getActivity().finish();
                                            // One business is opened once; the host is finished, so nothing more is read
                                            return;
                                        }

                                    }





                                }
                            }
                        }
                        try {
                            // Reached only when success was "true", Form was non-empty and no
                            // single-business jump happened. The container task reuses url and
                            // jsonresponse.
                            GetMainData_New_Container task = new GetMainData_New_Container();
                            task.execute();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Second request of a page build. It draws one card for each SLIDERIMAGE component with a
     * non-empty qt. When there is nothing to show and the count is not positive, it opens the
     * explorer once instead.
     */
    private class GetMainData_New_Container extends AsyncTask<Void, Void, Void> {


        @Override
        protected Void doInBackground(Void... params) {
            // The request goes to whatever url holds now; straight after the count task that is
            // the same count address, already encoded.
            url = url.replaceAll(" ", "%20");
            jsonresponse = sh.makeServiceCall(url, 1);

            return null;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(Void result1) {
            super.onPostExecute(result1);


            try {
                // Stops the loader that bindView started, even when this response fails to parse.
                sliding_progress_exam1.stop();
                sliding_progress_exam1.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {

                // Any parse failure below reaches the outer catch, which stops drawing the
                // remaining sections but keeps the cards already added.
                JSONObject json = new JSONObject(jsonresponse);
                if (json.getString("success").equalsIgnoreCase("true")) {
                    JSONArray Form = json.getJSONArray("Form");
                    if (Form.length() > 0) {
                        for (int i = 0; i < Form.length(); i++) {

                            JSONObject component = Form.getJSONObject(i);

                            // Unlike the count task there is no per-item catch here, so a
                            // non-numeric count throws to the outer catch and stops drawing every
                            // remaining section.
                            if (component.getString("component_name").equalsIgnoreCase("INTERNAL")) {
                                JSONArray qt = component.getJSONArray("qt");

                                if (qt.length() > 0) {
                                    for (int j = 0; j < qt.length(); j++) {
                                        JSONObject item = qt.getJSONObject(j);
                                        if (item.getString("count") != null && !item.getString("count").equalsIgnoreCase("null") && !item.getString("count").equalsIgnoreCase("")) {
                                            totCount = Integer.parseInt(
                                                    item.getString("count")
                                            );
                                        }
                                        if (item.getString("userid") != null && !item.getString("userid").equalsIgnoreCase("null") && !item.getString("userid").equalsIgnoreCase("")) {
                                            totCount_user_id = item.getString("userid");
                                        }
                                    }
                                }
                            }

                            if (component.getString("component_name").equalsIgnoreCase("SLIDERIMAGE")) {

                                // Section settings and heading from the Meta entries
                                JSONArray meta = component.getJSONArray("Meta");
                                // data_container holds at most one entry, the section's settings,
                                // and stays empty when Meta is empty. A missing Meta array throws
                                // to the outer catch.
                                List<Dynamic_New_Get_Set> data_container = new ArrayList<Dynamic_New_Get_Set>();
                                Dynamic_New_Get_Set obj_meta = new Dynamic_New_Get_Set();
                                // Heading text from the "header" meta entry; the header view shows
                                // empty text when there is none.
                                String mainHeading = "";
                                if (meta.length() > 0) {
                                    for (int k = 0; k < meta.length(); k++) {
                                        JSONObject meta_item = meta.getJSONObject(k);
                                        try {
                                            // Each meta key is checked in its own try, so one bad
                                            // entry does not skip the other keys of the same
                                            // entry.
                                            if (meta_item.getString("meta_key").equals("height")) {
                                                obj_meta.setMeta_height(meta_item.getString("meta_value"));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            if (meta_item.getString("meta_key").equals("width")) {
                                                obj_meta.setMeta_width(meta_item.getString("meta_value"));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            if (meta_item.getString("meta_key").equals("padding")) {
                                                obj_meta.setMeta_padding(meta_item.getString("meta_value"));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            if (meta_item.getString("meta_key").equals("paddingBC")) {
                                                obj_meta.setMeta_paddingBc(meta_item.getString("meta_value"));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            if (meta_item.getString("meta_key").equals("cborder`")) {
                                                obj_meta.setMeta_cborder(meta_item.getString("meta_value"));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            if (meta_item.getString("meta_key").equals("showtext")) {
                                                obj_meta.setMeta_showtext(meta_item.getString("meta_value"));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            if (meta_item.getString("meta_key").equals("header")) {
                                                mainHeading = meta_item.getString("meta_value");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    data_container.add(obj_meta);
                                }

                                JSONArray qt = component.getJSONArray("qt");

                                if (qt.length() > 0) {
                                    List<Dynamic_New_Get_Set> data_slider_image = new ArrayList<Dynamic_New_Get_Set>();
                                    for (int j = 0; j < qt.length(); j++) {
                                        JSONObject item = qt.getJSONObject(j);
                                        Dynamic_New_Get_Set obj_item = new Dynamic_New_Get_Set();
                                        // The same required keys as in the count task; a missing
                                        // one aborts this and later sections, while cards already
                                        // added stay.
                                        obj_item.setPost_title(item.getString("post_title"));
                                        obj_item.setImage_url(item.getString("image_url"));
                                        obj_item.setContent_type_id(item.getString("content_type_id"));
                                        obj_item.setContent_type_value(item.getString("content_type_value"));
                                        obj_item.setDesign_layout_id(item.getString("design_layout_id"));
                                        try {
                                            obj_item.setValtext(item.getString("valtext"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        String custom_field = "";
                                        try {
                                            // APPCFIELD1 is only taken when the item has no USERCFIELD1
                                            try {
                                                if (!item.getString("USERCFIELD1").equalsIgnoreCase("null")) {
                                                    custom_field = item.getString("USERCFIELD1");
                                                }
                                            } catch (Exception e2) {
                                                if (!item.getString("APPCFIELD1").equalsIgnoreCase("null")) {
                                                    custom_field = item.getString("APPCFIELD1");
                                                }
                                            }
                                            if (item.getString("APPCFIELD2").equalsIgnoreCase("null")) {

                                            } else {
                                                custom_field = custom_field + "/" + item.getString("APPCFIELD2");
                                            }
                                            if (item.getString("APPCFIELD3").equalsIgnoreCase("null")) {

                                            } else {
                                                custom_field = custom_field + "/" + item.getString("APPCFIELD3");
                                            }
                                            if (item.getString("APPCFIELD4").equalsIgnoreCase("null")) {

                                            } else {
                                                custom_field = custom_field + "/" + item.getString("APPCFIELD4");
                                            }
                                            if (item.getString("APPCFIELD5").equalsIgnoreCase("null")) {

                                            } else {
                                                custom_field = custom_field + "/" + item.getString("APPCFIELD5");
                                            }
                                            if (item.getString("APPCFIELD6").equalsIgnoreCase("null")) {

                                            } else {
                                                custom_field = custom_field + "/" + item.getString("APPCFIELD6");
                                            }
                                            if (item.getString("APPCFIELD7").equalsIgnoreCase("null")) {

                                            } else {
                                                custom_field = custom_field + "/" + item.getString("APPCFIELD7");
                                            }
                                            if (item.getString("APPCFIELD8").equalsIgnoreCase("null")) {

                                            } else {
                                                custom_field = custom_field + "/" + item.getString("APPCFIELD8");
                                            }
                                            if (item.getString("APPCFIELD9").equalsIgnoreCase("null")) {

                                            } else {
                                                custom_field = custom_field + "/" + item.getString("APPCFIELD9");
                                            }
                                            if (item.getString("APPCFIELD10").equalsIgnoreCase("null")) {

                                            } else {
                                                custom_field = custom_field + "/" + item.getString("APPCFIELD10");
                                            }

                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }

                                        obj_item.setAPPCFIELD1(custom_field);
                                        data_slider_image.add(obj_item);


                                    }

                                    ////////// create  layout
                                    RecyclerView mRecyclerView = new RecyclerView(getActivity());


                                    // Cards scroll sideways in a horizontal LinearLayoutManager
                                    // that is not reversed.
                                    LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                                    WrappableGridLayoutManager gridLayoutManager = new WrappableGridLayoutManager(getActivity(), 1);
                                    mRecyclerView.setLayoutManager(horizontalLayoutManagaer);

                                    // The adapter gets both the items and the section settings
                                    // list, which is empty when Meta had no entries.
                                    Adapter_GridView_New_Container mAdapterGridView =
                                            new Adapter_GridView_New_Container(getActivity(), data_slider_image, data_container);
                                    mRecyclerView.setAdapter(mAdapterGridView);

                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    // A _2sdp margin around each card and _7sdp padding inside the
                                    // header, both resolved to pixels by getDimension and
                                    // truncated by the int cast, so 6.6 px becomes 6.
                                    final int default_space = (int) getActivity().getResources().getDimension(R.dimen._2sdp);


                                    // The header is a plain TextView created in code, full width
                                    // and wrapping its text, on the solid square background.
                                    TextView txt_header = new TextView(getActivity());

                                    int scaledSizeInPixels = (int) getActivity().getResources().getDimension(R.dimen._7sdp);

                                    txt_header.setLayoutParams(layoutParams);
                                    txt_header.setPadding(scaledSizeInPixels,
                                            scaledSizeInPixels,
                                            scaledSizeInPixels,
                                            scaledSizeInPixels);

                                    txt_header.setBackground(getActivity().getResources().getDrawable(R.drawable.business_layout_solid_square_full));
                                    txt_header.setText(mainHeading);
                                    txt_header.setTextColor(getActivity().getResources().getColor(R.color.business_color));

                                    LinearLayout.LayoutParams params_final = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params_final.setMargins(default_space, default_space, default_space, default_space);

                                    // Each section is a vertical card holding the header and then
                                    // the list, appended to the page container in Form order.
                                    LinearLayout lin_main_item_design = new LinearLayout(getActivity());
                                    lin_main_item_design.setLayoutParams(params_final);
                                    lin_main_item_design.setBackground(getActivity().getResources().getDrawable(R.drawable.business_layout_solid_square));
                                    lin_main_item_design.setOrientation(LinearLayout.VERTICAL);
                                    lin_main_item_design.addView(txt_header);
                                    lin_main_item_design.addView(mRecyclerView);
                                    lin_main_new_container_exam1.addView(lin_main_item_design);

                                    // A section with a single card also copies the suffixed
                                    // settings into the plain keys and writes that item's content
                                    // keys and appField, but stays on this page until the card is
                                    // tapped.
                                    if(qt.length()==1)
                                    {
                                        try {
                                            ApplicationPreferences.setValue("user_full_name",ApplicationPreferences.getValue("user_full_name"+Sub_Splash_Screen.strContainer,
                                                    "", getActivity()), getActivity());

                                            ApplicationPreferences.setValue("User_id",ApplicationPreferences.getValue("User_id"+Sub_Splash_Screen.strContainer,
                                                    "", getActivity()), getActivity());

                                            ApplicationPreferences.setValue("user_email",ApplicationPreferences.getValue("user_email"+Sub_Splash_Screen.strContainer,
                                                    "", getActivity()), getActivity());

                                            ApplicationPreferences.setValue("user_name",ApplicationPreferences.getValue("user_name"+Sub_Splash_Screen.strContainer,
                                                    "", getActivity()), getActivity());

                                            ApplicationPreferences.setValue("user_mobile",ApplicationPreferences.getValue("user_mobile"+Sub_Splash_Screen.strContainer,
                                                    "", getActivity()), getActivity());

                                            ApplicationPreferences.setValue("UserImage",ApplicationPreferences.getValue("UserImage"+Sub_Splash_Screen.strContainer,
                                                    "", getActivity()), getActivity());

                                            ApplicationPreferences.setValue("user_pass",ApplicationPreferences.getValue("user_pass"+Sub_Splash_Screen.strContainer,
                                                    "", getActivity()), getActivity());

                                            ApplicationPreferences.setValue("UserImage",ApplicationPreferences.getValue("UserImage"+Sub_Splash_Screen.strContainer,
                                                    "", getActivity()), getActivity());

                                            ApplicationPreferences.setValue("userType_id",ApplicationPreferences.getValue("userType_id"+Sub_Splash_Screen.strContainer,
                                                    "", getActivity()), getActivity());

                                            ApplicationPreferences.setValue("Branding_Text",ApplicationPreferences.getValue("Branding_Text"+Sub_Splash_Screen.strContainer,
                                                    "", getActivity()), getActivity());

                                            ApplicationPreferences.setValue("Branding_Logo", ApplicationPreferences.getValue("Branding_Logo"+Sub_Splash_Screen.strContainer,""
                                                    , getActivity()), getActivity());

                                            ApplicationPreferences.setValue("Branding_Url",ApplicationPreferences.getValue("Branding_Url"+Sub_Splash_Screen.strContainer,
                                                    "", getActivity()), getActivity());

                                            ApplicationPreferences.setValue("copy_right",ApplicationPreferences.getValue("copy_right"+Sub_Splash_Screen.strContainer,
                                                    "", getActivity()), getActivity());

                                            ApplicationPreferences.setValue("sms_otp1", ApplicationPreferences.getValue("sms_otp1"+Sub_Splash_Screen.strContainer,
                                                    "", getActivity()), getActivity());

                                            ApplicationPreferences.setValue("background", ApplicationPreferences.getValue("background"+Sub_Splash_Screen.strContainer,""
                                                    , getActivity()), getActivity());

                                            ApplicationPreferences.setValue("textfont", ApplicationPreferences.getValue("textfont"+Sub_Splash_Screen.strContainer,""
                                                    , getActivity()), getActivity());

                                            ApplicationPreferences.setValue("no_email", ApplicationPreferences.getValue("no_email"+Sub_Splash_Screen.strContainer,""
                                                    , getActivity()), getActivity());

                                            ApplicationPreferences.setValue("sender_email", ApplicationPreferences.getValue("sender_email"+Sub_Splash_Screen.strContainer,""
                                                    , getActivity()), getActivity());

                                            ApplicationPreferences.setValue("sms_getway", ApplicationPreferences.getValue("sms_getway"+Sub_Splash_Screen.strContainer,""
                                                    , getActivity()), getActivity());

                                            ApplicationPreferences.setValue("cart_show", ApplicationPreferences.getValue("cart_show"+Sub_Splash_Screen.strContainer,""
                                                    , getActivity()), getActivity());

                                            ApplicationPreferences.setValue("default_user_type",ApplicationPreferences.getValue("default_user_type"+Sub_Splash_Screen.strContainer,
                                                    "", getActivity()), getActivity());

                                            ApplicationPreferences.setValue("duplicatelogIn",ApplicationPreferences.getValue("duplicatelogIn"+Sub_Splash_Screen.strContainer,
                                                    "", getActivity()), getActivity());

                                            ApplicationPreferences.setValue("FTP_IDPW",ApplicationPreferences.getValue("FTP_IDPW"+Sub_Splash_Screen.strContainer,
                                                    "", getActivity()), getActivity());

                                            ApplicationPreferences.setValue("HINT_IMG",ApplicationPreferences.getValue("HINT_IMG"+Sub_Splash_Screen.strContainer,
                                                    "", getActivity()), getActivity());

                                            ApplicationPreferences.setValue("REGISTRATION_ICON",ApplicationPreferences.getValue("REGISTRATION_ICON"+Sub_Splash_Screen.strContainer,
                                                    "", getActivity()), getActivity());

                                            ApplicationPreferences.setValue("REGISTRATION_KEY",ApplicationPreferences.getValue("REGISTRATION_KEY"+Sub_Splash_Screen.strContainer,
                                                    "", getActivity()), getActivity());

                                            ApplicationPreferences.setValue("BG_SCREEN",ApplicationPreferences.getValue("BG_SCREEN"+Sub_Splash_Screen.strContainer,
                                                    "", getActivity()), getActivity());

                                            ApplicationPreferences.setValue("reg_icon_logo",ApplicationPreferences.getValue("reg_icon_logo"+Sub_Splash_Screen.strContainer,
                                                    "", getActivity()), getActivity());

                                            ApplicationPreferences.setValue("screenshot",ApplicationPreferences.getValue("screenshot"+Sub_Splash_Screen.strContainer,
                                                    "", getActivity()), getActivity());

                                            ApplicationPreferences.setValue("AppName",ApplicationPreferences.getValue("AppName"+Sub_Splash_Screen.strContainer,
                                                    "", getActivity()), getActivity());

                                            ApplicationPreferences.setValue("search_icon",ApplicationPreferences.getValue("search_icon"+Sub_Splash_Screen.strContainer,
                                                    "", getActivity()), getActivity());

                                            ApplicationPreferences.setValue("isDropdown",ApplicationPreferences.getValue("isDropdown"+Sub_Splash_Screen.strContainer,
                                                    "", getActivity()), getActivity());

                                            ApplicationPreferences.setValue("Version_Code",ApplicationPreferences.getValue("Version_Code"+Sub_Splash_Screen.strContainer,
                                                    "", getActivity()), getActivity());


                                            ApplicationPreferences.setValue("User_type_flag",ApplicationPreferences.getValue("User_type_flag"+Sub_Splash_Screen.strContainer,
                                                    "", getActivity()), getActivity());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        try {
                                            ApplicationPreferences.getValue("AppName","", getActivity());
                                            String[] desc = new String[3];

                                            try {
                                                if ((data_slider_image.get(0)).getPost_content() != null && !(data_slider_image.get(0)).getPost_content().equalsIgnoreCase("null")) {
                                                    desc[0] = (data_slider_image.get(0)).getPost_content();
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            ApplicationPreferences.setValue("NOTIF", "true", getActivity());
                                            ApplicationPreferences.setValue("db_name", ApplicationPreferences.getValue("db_name","Appsara_1111",getActivity()),getActivity());
                                            ApplicationPreferences.setValue("content_type_id", (data_slider_image.get(0)).getContent_type_id(),getActivity());
                                            ApplicationPreferences.setValue("content_type_value", (data_slider_image.get(0)).getContent_type_value(),getActivity());

                                            ApplicationPreferences.setValue("appField", (data_slider_image.get(0)).getAPPCFIELD1(),getActivity());
                                            String[] path1 = (data_slider_image.get(0)).getAPPCFIELD1().split("/", 2);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }

                                    // A tap copies the suffixed settings, writes the tapped item's
                                    // content keys and appField, registers the page receiver and
                                    // opens the business screen, then finishes the host.
                                    mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(),
                                            new RecyclerItemClickListener.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(View view, int position) {

                                                    // position indexes data_slider_image, the list given
                                                    // to this section's adapter.
                                                    Dynamic_New_Get_Set obj_item = data_slider_image.get(position);

                                                    try {
                                                        ApplicationPreferences.setValue("user_full_name",ApplicationPreferences.getValue("user_full_name"+Sub_Splash_Screen.strContainer,
                                                                "", getActivity()), getActivity());

                                                        ApplicationPreferences.setValue("User_id",ApplicationPreferences.getValue("User_id"+Sub_Splash_Screen.strContainer,
                                                                "", getActivity()), getActivity());

                                                        ApplicationPreferences.setValue("user_email",ApplicationPreferences.getValue("user_email"+Sub_Splash_Screen.strContainer,
                                                                "", getActivity()), getActivity());

                                                        ApplicationPreferences.setValue("user_name",ApplicationPreferences.getValue("user_name"+Sub_Splash_Screen.strContainer,
                                                                "", getActivity()), getActivity());

                                                        ApplicationPreferences.setValue("user_mobile",ApplicationPreferences.getValue("user_mobile"+Sub_Splash_Screen.strContainer,
                                                                "", getActivity()), getActivity());

                                                        ApplicationPreferences.setValue("UserImage",ApplicationPreferences.getValue("UserImage"+Sub_Splash_Screen.strContainer,
                                                                "", getActivity()), getActivity());

                                                        ApplicationPreferences.setValue("user_pass",ApplicationPreferences.getValue("user_pass"+Sub_Splash_Screen.strContainer,
                                                                "", getActivity()), getActivity());

                                                        ApplicationPreferences.setValue("UserImage",ApplicationPreferences.getValue("UserImage"+Sub_Splash_Screen.strContainer,
                                                                "", getActivity()), getActivity());

                                                        ApplicationPreferences.setValue("userType_id",ApplicationPreferences.getValue("userType_id"+Sub_Splash_Screen.strContainer,
                                                                "", getActivity()), getActivity());

                                                        ApplicationPreferences.setValue("Branding_Text",ApplicationPreferences.getValue("Branding_Text"+Sub_Splash_Screen.strContainer,
                                                                "", getActivity()), getActivity());

                                                        ApplicationPreferences.setValue("Branding_Logo", ApplicationPreferences.getValue("Branding_Logo"+Sub_Splash_Screen.strContainer,""
                                                                , getActivity()), getActivity());

                                                        ApplicationPreferences.setValue("Branding_Url",ApplicationPreferences.getValue("Branding_Url"+Sub_Splash_Screen.strContainer,
                                                                "", getActivity()), getActivity());

                                                        ApplicationPreferences.setValue("copy_right",ApplicationPreferences.getValue("copy_right"+Sub_Splash_Screen.strContainer,
                                                                "", getActivity()), getActivity());

                                                        ApplicationPreferences.setValue("sms_otp1", ApplicationPreferences.getValue("sms_otp1"+Sub_Splash_Screen.strContainer,
                                                                "", getActivity()), getActivity());

                                                        ApplicationPreferences.setValue("background", ApplicationPreferences.getValue("background"+Sub_Splash_Screen.strContainer,""
                                                                , getActivity()), getActivity());

                                                        ApplicationPreferences.setValue("textfont", ApplicationPreferences.getValue("textfont"+Sub_Splash_Screen.strContainer,""
                                                                , getActivity()), getActivity());

                                                        ApplicationPreferences.setValue("no_email", ApplicationPreferences.getValue("no_email"+Sub_Splash_Screen.strContainer,""
                                                                , getActivity()), getActivity());

                                                        ApplicationPreferences.setValue("sender_email", ApplicationPreferences.getValue("sender_email"+Sub_Splash_Screen.strContainer,""
                                                                , getActivity()), getActivity());

                                                        ApplicationPreferences.setValue("sms_getway", ApplicationPreferences.getValue("sms_getway"+Sub_Splash_Screen.strContainer,""
                                                                , getActivity()), getActivity());

                                                        ApplicationPreferences.setValue("cart_show", ApplicationPreferences.getValue("cart_show"+Sub_Splash_Screen.strContainer,""
                                                                , getActivity()), getActivity());

                                                        ApplicationPreferences.setValue("default_user_type",ApplicationPreferences.getValue("default_user_type"+Sub_Splash_Screen.strContainer,
                                                                "", getActivity()), getActivity());

                                                        ApplicationPreferences.setValue("duplicatelogIn",ApplicationPreferences.getValue("duplicatelogIn"+Sub_Splash_Screen.strContainer,
                                                                "", getActivity()), getActivity());

                                                        ApplicationPreferences.setValue("FTP_IDPW",ApplicationPreferences.getValue("FTP_IDPW"+Sub_Splash_Screen.strContainer,
                                                                "", getActivity()), getActivity());

                                                        ApplicationPreferences.setValue("HINT_IMG",ApplicationPreferences.getValue("HINT_IMG"+Sub_Splash_Screen.strContainer,
                                                                "", getActivity()), getActivity());

                                                        ApplicationPreferences.setValue("REGISTRATION_ICON",ApplicationPreferences.getValue("REGISTRATION_ICON"+Sub_Splash_Screen.strContainer,
                                                                "", getActivity()), getActivity());

                                                        ApplicationPreferences.setValue("REGISTRATION_KEY",ApplicationPreferences.getValue("REGISTRATION_KEY"+Sub_Splash_Screen.strContainer,
                                                                "", getActivity()), getActivity());

                                                        ApplicationPreferences.setValue("BG_SCREEN",ApplicationPreferences.getValue("BG_SCREEN"+Sub_Splash_Screen.strContainer,
                                                                "", getActivity()), getActivity());

                                                        ApplicationPreferences.setValue("reg_icon_logo",ApplicationPreferences.getValue("reg_icon_logo"+Sub_Splash_Screen.strContainer,
                                                                "", getActivity()), getActivity());

                                                        ApplicationPreferences.setValue("screenshot",ApplicationPreferences.getValue("screenshot"+Sub_Splash_Screen.strContainer,
                                                                "", getActivity()), getActivity());

                                                        ApplicationPreferences.setValue("AppName",ApplicationPreferences.getValue("AppName"+Sub_Splash_Screen.strContainer,
                                                                "", getActivity()), getActivity());

                                                        ApplicationPreferences.setValue("search_icon",ApplicationPreferences.getValue("search_icon"+Sub_Splash_Screen.strContainer,
                                                                "", getActivity()), getActivity());

                                                        ApplicationPreferences.setValue("isDropdown",ApplicationPreferences.getValue("isDropdown"+Sub_Splash_Screen.strContainer,
                                                                "", getActivity()), getActivity());

                                                        ApplicationPreferences.setValue("Version_Code",ApplicationPreferences.getValue("Version_Code"+Sub_Splash_Screen.strContainer,
                                                                "", getActivity()), getActivity());


                                                        ApplicationPreferences.setValue("User_type_flag",ApplicationPreferences.getValue("User_type_flag"+Sub_Splash_Screen.strContainer,
                                                                "", getActivity()), getActivity());
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                    try {
                                                        ApplicationPreferences.getValue("AppName","", getActivity());
                                                        String[] desc = new String[3];

                                                        try {
                                                            if (obj_item.getPost_content() != null && !obj_item.getPost_content().equalsIgnoreCase("null")) {
                                                                desc[0] = obj_item.getPost_content();
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                        ApplicationPreferences.setValue("NOTIF", "true", getActivity());
                                                        ApplicationPreferences.setValue("db_name", ApplicationPreferences.getValue("db_name","Appsara_1111",getActivity()),getActivity());
                                                        ApplicationPreferences.setValue("content_type_id", obj_item.getContent_type_id(),getActivity());
                                                        ApplicationPreferences.setValue("content_type_value", obj_item.getContent_type_value(),getActivity());
                                                        // appField takes the item's joined path unchanged;
                                                        // only the single-business jump in the count task
                                                        // swaps in the user id.
                                                        ApplicationPreferences.setValue("appField", obj_item.getAPPCFIELD1(),getActivity());


                                                        try {

                                                            // Registered before the business screen opens, so
                                                            // its page broadcast rebuilds this page.
                                                            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(myBroadcastMainPage, new IntentFilter("thisIsMainPage"));

                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }

                                                        startActivity(new Intent(getActivity(), BusinessDetalisActivity1.class));
                                                        // The host is finished after the start, so the
                                                        // business screen replaces this page.
                                                        getActivity().finish();

                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            }));


                                } else if (openExplorer) {
                                    // An empty qt opens the explorer at most once: openExplorer is
                                    // cleared first, so a later empty section or a rebuild does
                                    // not repeat it.
                                    openExplorer = false;

                                    ApplicationPreferences.setValue("NOTIF", "true",getActivity());
                                    ApplicationPreferences.setValue("db_name", ApplicationPreferences.getValue("db_name","Appsara_1111",getActivity()),getActivity());
                                    ApplicationPreferences.setValue("content_type_id",  "18",getActivity());
                                    ApplicationPreferences.setValue("content_type_value",  "6",getActivity());
                                    ApplicationPreferences.setValue("User_id",  ApplicationPreferences.getValue("User_id_c",getActivity()),getActivity());

                                    try {

                                        // The receiver is registered even when the count stops the
                                        // explorer from opening.
                                        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(myBroadcastMainPage, new IntentFilter("thisIsMainPage"));

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // The explorer opens only when totCount is 0 or below. With a
                                    // count of 2 the keys are still written and the receiver
                                    // registered, but no screen opens.
                                    if (totCount <= 0) {
                                        startActivity(new Intent(getActivity(), ExplorerExam1Activity.class));
                                    }
                                }

                            }

                        }

                    } else if (openExplorer) {
                        // An empty Form list takes the same explorer path as an empty section,
                        // guarded by the same openExplorer flag.
                        openExplorer = false;

                        ApplicationPreferences.setValue("NOTIF", "true",getActivity());
                        ApplicationPreferences.setValue("db_name", ApplicationPreferences.getValue("db_name","Appsara_1111",getActivity()),getActivity());
                        ApplicationPreferences.setValue("content_type_id",  "18",getActivity());
                        ApplicationPreferences.setValue("content_type_value",  "6",getActivity());
                        ApplicationPreferences.setValue("User_id",  ApplicationPreferences.getValue("User_id_c",getActivity()),getActivity());

                        try {

                            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(myBroadcastMainPage, new IntentFilter("thisIsMainPage"));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        // Same count rule as above: a positive count leaves the page empty without
                        // opening the explorer.
                        if (totCount <= 0) {
                            startActivity(new Intent(getActivity(), ExplorerExam1Activity.class));
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * The single receiver for the "thisIsMainPage" action. The page registers it before opening
     * another screen, and onDestroy removes it.
     */
    private final BroadcastReceiver myBroadcastMainPage = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // It unregisters itself first, so one broadcast triggers one rebuild; the next
                // screen opened registers it again.
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(myBroadcastMainPage);
            } catch (Exception k) {
                try {
                    k.printStackTrace();
                } catch (Exception a) {
                    a.printStackTrace();
                }
            }
            try {
                // Clearing openExplorer before the rebuild keeps an empty result from sending the
                // user straight back to the explorer.
                openExplorer = false;

                // Rebuilds on the kept root view, which clears the old cards and starts a new
                // count request.
                bindView(root_view);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
