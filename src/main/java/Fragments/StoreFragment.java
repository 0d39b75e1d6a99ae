/*
 * Fragment that shows entries returned by a server as horizontal strips of cards, and offers
 * logout, app sharing, a create-or-manage action, an explorer shortcut and a search that connects
 * by mobile number. onCreateView calls bindView, which clears the strips, starts the loader, puts
 * the count address in the shared url field and runs GetMainData_New_Container_count. That task
 * reads the INTERNAL count and either opens a single entry in BusinessDetalisActivity or starts
 * GetMainData_New_Container, which builds the strips from the same url. Most state travels through
 * ApplicationPreferences keys and the fields url, jsonresponse, totCount and openExplorer.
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
import com.privavel.mytv.BusinessDetalisActivity;
import com.privavel.mytv.ExplorerActivity;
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

public class StoreFragment extends Fragment {
    private static final String TAG = "StoreFragment";
    /**
     * Static, so it outlives any one fragment instance. GetData_New_Cat replaces it each time it
     * builds a category dialog, and the cancel button reads it at click time, so it closes
     * whichever dialog was stored last.
     */
    public static Dialog dialog_status_cat;
    /**
     * Static and reassigned on every bindView, so it points at the button of the most recently
     * bound view; its label depends on userType_id_c.
     */
    public static TextView txt_btn_create_new;
    /**
     * Result of the last GETAPICALL or loginInner run: 1 after a reply whose success is "true", 0
     * after any other reply, a null reply or a JSONException. Both tasks write it in their
     * background step and read it in onPostExecute.
     */
    int flag = 0;
    /**
     * Raw reply text shared by loginInner and both container loaders; each overwrites it in
     * doInBackground and parses it in its own onPostExecute, so it holds the reply of whichever of
     * them made its network call last.
     */
    String jsonresponse;
    /**
     * Raw reply of GETAPICALL; a null value skips parsing and sets flag to 0.
     */
    String jsonresponse_api_call;
    TextView txt_btn_invite_container, txt_btn_explorer;
    TextView edt_mobile_no_fragment_store;
    TextView txt_btn_search_fragment_store;
    /**
     * Request address shared by every task that calls sh.makeServiceCall with it. bindView, the
     * create-new handler and GETAPICALL assign it, and each task's background step rewrites its
     * spaces as %20 in place before the call, so the field keeps the encoded form afterwards.
     */
    String url;
    /**
     * Created in onCreateView before bindView starts the first task, and replaced by the
     * create-new handler; every task uses whichever instance this field holds when its background
     * step runs.
     */
    ServiceHandler sh;
    /**
     * Receives one framed strip per SLIDERIMAGE component from GetMainData_New_Container; bindView
     * empties it before each load so a reload does not stack new strips on the old ones.
     */
    private LinearLayout lin_main_new_container;
    /**
     * Display width in pixels, refreshed at the start of every bindView, so 250 applies only until
     * the first bind. GetData_New_Cat sizes its dialog panel from it.
     */
    int screen_width = 250;
    /**
     * The inflated layout, kept so the broadcast receiver and ConnectByMobile can call bindView
     * again on the same views.
     */
    View root_view;
    /**
     * Loader started by bindView and stopped by the first container task to reach onPostExecute,
     * or by onDestroy.
     */
    private SlidingSquareLoaderView sliding_progress;
    private TextView txt_btn_logout_container;
    /**
     * ANDROID_ID of this device, left empty when the settings lookup throws.
     */
    String strDeviceIdLocal = "";
    /**
     * Reply of GetData_New_Cat, parsed in its onPostExecute.
     */
    String jsonresponse_1, storeId = "";
    /**
     * Count taken from the INTERNAL component by either container task. Only a non-empty value
     * other than the text null overwrites it, and bindView does not reset it, so a count from an
     * earlier load carries over. A count of 1 makes the count task open the single entry; 0 or
     * less shows the connect row and lets the explorer open.
     */
    int totCount = 0;
    /**
     * User id from the same INTERNAL entry; with a count of 1 it replaces the first path segment
     * of appField, as traced in GetMainData_New_Container_count.
     */
    String totCount_user_id = "";
    /**
     * Lets the explorer open automatically at most once per fragment: the branch that opens it
     * clears the flag, and so does the receiver before it rebinds, so coming back to an empty list
     * does not open the explorer again.
     */
    boolean openExplorer = true;
    /**
     * Row holding the mobile-number search; shown when totCount is 0 or less and hidden after
     * ConnectByMobile gets a success reply.
     */
    LinearLayout lin_connect_by_mobileno;

    /**
     * Handles the "thisIsMainPage" local broadcast that the click handlers and loaders register
     * for before they open another screen; one broadcast causes one full reload.
     */
    private final BroadcastReceiver myBroadcastMainPage = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Unregistered first, so further broadcasts are ignored until a handler registers
                // it again; this step has its own try so a failure here does not stop the reload
                // below.
                LocalBroadcastManager.getInstance(getActivity())
                        .unregisterReceiver(myBroadcastMainPage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {

                // Cleared before rebinding so the reload cannot start ExplorerActivity on its own
                // a second time.
                openExplorer = false;
                // root_view is the view from onCreateView, so this repeats the whole first load:
                // clear, loader, count request, list build and button wiring.
                bindView(root_view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };
    /**
     * Holds the loginInner run that GETAPICALL starts after a successful address lookup.
     */
    AsyncTask<Void, Void, Void> task;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout, keeps it in root_view for later rebinds, wires logout, and creates sh
     * before bindView because the first request task calls through it.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_store, container, false);
        root_view = view;
        lin_main_new_container = view.findViewById(R.id.lin_main_new_container);
        txt_btn_logout_container = view.findViewById(R.id.txt_btn_logout_container);

        // Get Local Device ID
        try {
            // Any exception, such as a missing activity, is only logged and leaves
            // strDeviceIdLocal empty.
            strDeviceIdLocal = Settings.Secure.getString(getActivity().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Log Out
        txt_btn_logout_container.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Confirmation first; only the Yes branch changes any stored state before
                    // returning to Login_Activity.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                            getActivity());
                    // set dialog message
                    alertDialogBuilder.setMessage(getString(R.string.logouts));
                    // Cancelable, so pressing back closes the dialog and leaves the user logged
                    // in.
                    alertDialogBuilder.setCancelable(true);
                    alertDialogBuilder.setPositiveButton(getString(R.string.yes),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    Intent intent = null;
                                    // With apptype 1 every preference is cleared, but API_CHANGE
                                    // is read before clearAll and written back after it, so that
                                    // address, or the api_url string when none was stored,
                                    // survives logout. Any other apptype only sets login to no and
                                    // keeps every other key.
                                    if (Sub_Splash_Screen.apptype == 1) {
                                        String API_URl = ApplicationPreferences.getValue("API_CHANGE",
                                                getString(R.string.api_url), getActivity());
                                        ApplicationPreferences.clearAll(getActivity());
                                        intent = new Intent(getActivity(), Login_Activity.class);
                                        ApplicationPreferences.setValue("API_CHANGE", API_URl, getActivity());
                                    } else {
                                        ApplicationPreferences.setValue("login", "no", getActivity());
                                        intent = new Intent(getActivity(), Login_Activity.class);
                                    }

                                    // The host activity is finished after the login screen starts,
                                    // so back does not return to this page.
                                    startActivity(intent);
                                    getActivity().finish();

                                }
                            });

                    alertDialogBuilder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // if this button is clicked, just close
                            // the dialog box and do nothing
                            dialog.cancel();
                        }
                    });

                    // create alert dialog
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    // show it
                    alertDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        sh = new ServiceHandler();
        bindView(view);
        return view;
    }

    /**
     * Runs on first creation, after a successful connect-by-mobile reply, and from the broadcast
     * receiver. Each run resets the strips, restarts the loader, starts the count request and
     * rewires every button on the given view.
     */
    private void bindView(View view) {
        // Width is read on every bind so the category dialog follows the current display size.
        Display display = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        display.getMetrics(displaymetrics);
        screen_width = displaymetrics.widthPixels;
        try {
            // Clearing before the request keeps a rebind from appending a second copy of every
            // strip.
            lin_main_new_container.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            sliding_progress = view.findViewById(R.id.sliding_progress);
            sliding_progress.start();
            sliding_progress.setVisibility(View.VISIBLE);
            sliding_progress.setDuration(150);
            sliding_progress.setDelay(15);
            // AppColor_c must be a string Color.parseColor accepts; if it is not, the exception is
            // caught after the loader was already started and shown, so only the color is skipped.
            sliding_progress.setColor(Color.parseColor(ApplicationPreferences.getValue("AppColor_c", getActivity())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            // Count address: the base from Utility.getAPI, then app_method, then the fixed
            // segments shown, then db_name_c and User_id_c, each followed by a slash.
            // GetMainData_New_Container later reads the same field, so both loads hit this
            // address.
            url = Utility.getAPI(1, getActivity()) + Sub_Splash_Screen.app_method+"18/1/" + ApplicationPreferences.getValue("db_name_c", getActivity()) + "/"
                    + ApplicationPreferences.getValue("User_id_c", getActivity()) + "/123/";
            // Only the count task starts here; the list task follows from its onPostExecute unless
            // a single entry is opened and the host activity finished first.
            new GetMainData_New_Container_count().execute();

        } catch (Exception e) {
            e.printStackTrace();
        }


        try {

            // Looked up on the view passed in; with root_view these are the same views every time,
            // and each listener below simply replaces the previous one.
            txt_btn_create_new = view.findViewById(R.id.txt_btn_create_new);
            txt_btn_invite_container = view.findViewById(R.id.txt_btn_invite_container);
            lin_connect_by_mobileno = view.findViewById(R.id.lin_connect_by_mobileno);
            edt_mobile_no_fragment_store = view.findViewById(R.id.edt_mobile_no_fragment_store);
            txt_btn_search_fragment_store = view.findViewById(R.id.txt_btn_search_fragment_store);

            txt_btn_search_fragment_store.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The typed number is appended as the last path segment of a URL kept in
                        // jsonresponse_connect, which ConnectByMobile later swaps for the server
                        // reply.
                        jsonresponse_connect = Utility.getAPI(1, getActivity()) + Sub_Splash_Screen.app_method+"18/15/" + ApplicationPreferences.getValue("db_name_c", getActivity()) + "/"
                                + ApplicationPreferences.getValue("User_id_c", getActivity()) + "/123/" + edt_mobile_no_fragment_store.getText().toString();
                        // Clearing right after starting the task does not change the request,
                        // because the number is already part of the URL string.
                        new ConnectByMobile().execute();
                        edt_mobile_no_fragment_store.setText("");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // userType_id_c decides both this label and what the button does: "4", in any case, or
            // no stored value, because "4" is the default, means Create new and the category list;
            // anything else means Manage and opens BusinessDetalisActivity.
            if (ApplicationPreferences.getValue("userType_id_c", "4", getActivity()).equalsIgnoreCase("4")) {
                txt_btn_create_new.setText("Create new");
            } else {
                txt_btn_create_new.setText("Manage");
            }
            txt_btn_invite_container.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        // Shares a plain-text store page address built from this app's package
                        // name through the system chooser.
                        final Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        sendIntent
                                .putExtra(
                                        Intent.EXTRA_TEXT,
                                        "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
                        sendIntent.setType("text/plain");
                        startActivity(Intent
                                .createChooser(sendIntent, "Share App to.."));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });



            // The click handler first restores the active preference set, then either loads
            // categories or opens BusinessDetalisActivity, with the same userType_id_c test as the
            // label.
            txt_btn_create_new.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Copies each value saved under its key plus Sub_Splash_Screen.strContainer
                    // into the plain key: with a suffix X, user_emailX lands in user_email.
                    // Missing values become empty. This runs before the branch below because the
                    // category URL there reads the plain db_name and User_id set here.
                    try {
                        // Refesh All

                        ApplicationPreferences.setValue("user_full_name", ApplicationPreferences.getValue("user_full_name" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                        ApplicationPreferences.setValue("User_id", ApplicationPreferences.getValue("User_id" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                        ApplicationPreferences.setValue("user_email", ApplicationPreferences.getValue("user_email" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                        ApplicationPreferences.setValue("user_name", ApplicationPreferences.getValue("user_name" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                        ApplicationPreferences.setValue("user_mobile", ApplicationPreferences.getValue("user_mobile" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                        ApplicationPreferences.setValue("UserImage", ApplicationPreferences.getValue("UserImage" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                        ApplicationPreferences.setValue("user_pass", ApplicationPreferences.getValue("user_pass" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                        ApplicationPreferences.setValue("UserImage", ApplicationPreferences.getValue("UserImage" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                        ApplicationPreferences.setValue("userType_id", ApplicationPreferences.getValue("userType_id" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                        // db_name is the one key whose fallback is not empty, so a missing
                        // suffixed value still yields a fixed default database name.
                        ApplicationPreferences.setValue("db_name", ApplicationPreferences.getValue("db_name" + Sub_Splash_Screen.strContainer, "Appsara_1111", getActivity()), getActivity());


                        ApplicationPreferences.setValue("Branding_Text", ApplicationPreferences.getValue("Branding_Text" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                        ApplicationPreferences.setValue("Branding_Logo", ApplicationPreferences.getValue("Branding_Logo" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                        ApplicationPreferences.setValue("Branding_Url", ApplicationPreferences.getValue("Branding_Url" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                        ApplicationPreferences.setValue("copy_right", ApplicationPreferences.getValue("copy_right" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                        ApplicationPreferences.setValue("sms_otp1", ApplicationPreferences.getValue("sms_otp1" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                        ApplicationPreferences.setValue("background", ApplicationPreferences.getValue("background" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                        ApplicationPreferences.setValue("textfont", ApplicationPreferences.getValue("textfont" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                        ApplicationPreferences.setValue("no_email", ApplicationPreferences.getValue("no_email" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                        ApplicationPreferences.setValue("sender_email", ApplicationPreferences.getValue("sender_email" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                        ApplicationPreferences.setValue("sms_getway", ApplicationPreferences.getValue("sms_getway" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                        ApplicationPreferences.setValue("cart_show", ApplicationPreferences.getValue("cart_show" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                        ApplicationPreferences.setValue("default_user_type", ApplicationPreferences.getValue("default_user_type" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                        ApplicationPreferences.setValue("duplicatelogIn", ApplicationPreferences.getValue("duplicatelogIn" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                        ApplicationPreferences.setValue("FTP_IDPW", ApplicationPreferences.getValue("FTP_IDPW" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                        ApplicationPreferences.setValue("HINT_IMG", ApplicationPreferences.getValue("HINT_IMG" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                        ApplicationPreferences.setValue("REGISTRATION_ICON", ApplicationPreferences.getValue("REGISTRATION_ICON" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                        ApplicationPreferences.setValue("REGISTRATION_KEY", ApplicationPreferences.getValue("REGISTRATION_KEY" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                        ApplicationPreferences.setValue("BG_SCREEN", ApplicationPreferences.getValue("BG_SCREEN" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                        ApplicationPreferences.setValue("reg_icon_logo", ApplicationPreferences.getValue("reg_icon_logo" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                        ApplicationPreferences.setValue("screenshot", ApplicationPreferences.getValue("screenshot" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                        ApplicationPreferences.setValue("AppName", ApplicationPreferences.getValue("AppName" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                        ApplicationPreferences.setValue("search_icon", ApplicationPreferences.getValue("search_icon" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                        ApplicationPreferences.setValue("isDropdown", ApplicationPreferences.getValue("isDropdown" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                        ApplicationPreferences.setValue("Version_Code", ApplicationPreferences.getValue("Version_Code" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                        ApplicationPreferences.setValue("User_type_flag", ApplicationPreferences.getValue("User_type_flag" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Checked again at click time, so the action follows the stored type even if
                    // it changed after the label was set.
                    if (ApplicationPreferences.getValue("userType_id_c", "4", getActivity()).equalsIgnoreCase("4")) {

                        try {
                            // The business page that Add opens reloads this list when it closes
                            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                                    myBroadcastMainPage, new IntentFilter("thisIsMainPage"));
                            // A fresh handler and a category URL built from the plain db_name and
                            // User_id copied just above; GetData_New_Cat reads both fields in its
                            // background step.
                            sh = new ServiceHandler();
                            url = Utility.getAPI(1, getActivity()) + Sub_Splash_Screen.app_method+"18/20/"
                                    + ApplicationPreferences.getValue("db_name", getActivity()) + "/"
                                    + ApplicationPreferences.getValue("User_id", getActivity()) + "/123/";
                            new GetData_New_Cat().execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {

                        // Sets NOTIF, rewrites db_name with its own value or the fixed default,
                        // and stores the content type pair 18 and 5 with appField taken from the
                        // suffixed User_id, then registers the receiver before starting
                        // BusinessDetalisActivity so the list reloads on the broadcast.
                        ApplicationPreferences.setValue("NOTIF", "true", getActivity());
                        ApplicationPreferences.setValue("db_name", ApplicationPreferences.getValue("db_name", "Appsara_1111", getActivity()), getActivity());
                        ApplicationPreferences.setValue("content_type_id", "18", getActivity());
                        ApplicationPreferences.setValue("content_type_value", "5", getActivity());
                        ApplicationPreferences.setValue("appField", ApplicationPreferences.getValue("User_id" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());


                        try {
                            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                                    myBroadcastMainPage, new IntentFilter("thisIsMainPage"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        // Unlike the item click in GetMainData_New_Container, this does not finish
                        // the host activity, so the fragment stays in place for the reload.
                        startActivity(new Intent(getActivity(), BusinessDetalisActivity.class));
                    }
                }
            });

            // Registers the receiver before starting ExplorerActivity, with content_type_id 18,
            // content_type_value 6 and User_id copied from User_id_c.
            txt_btn_explorer = view.findViewById(R.id.txt_btn_explorer);
            txt_btn_explorer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                                myBroadcastMainPage, new IntentFilter("thisIsMainPage"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ApplicationPreferences.setValue("NOTIF", "true", getActivity());
                    ApplicationPreferences.setValue("db_name", ApplicationPreferences.getValue("db_name", "Appsara_1111", getActivity()), getActivity());
                    ApplicationPreferences.setValue("content_type_id", "18", getActivity());
                    ApplicationPreferences.setValue("content_type_value", "6", getActivity());
                    // User_id comes from User_id_c here, not from the suffixed key that the
                    // create-new handler and item clicks use.
                    ApplicationPreferences.setValue("User_id", ApplicationPreferences.getValue("User_id_c", getActivity()), getActivity());

                    startActivity(new Intent(getActivity(), ExplorerActivity.class));

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Convert DP to PX
    private int dpToPx(int dp) {
        // Converts density-independent pixels with the current display metrics and rounds to
        // nearest: 10 dp at density 2.0 gives 20 px, and 0.75 dp at density 2.0 gives 1.5 px,
        // rounded to 2.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    /**
     * Short toast on the host activity; GETAPICALL uses it for the no-internet message.
     */
    public void toast1(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * True only when an active network exists and is connected or connecting; a SecurityException
     * from the connectivity service leaves netInfo null, so the answer is false.
     */
    public boolean isNetworkAvailable1() {
        NetworkInfo netInfo = null;
        try {
            ConnectivityManager conMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            netInfo = conMgr.getActiveNetworkInfo();
        } catch (SecurityException se) {
        }
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A receiver registered for the business or explorer screen goes with this page
        try {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(myBroadcastMainPage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stops the loader in case no container task reached onPostExecute before the fragment was
        // destroyed.
        try {
            sliding_progress.stop();
            sliding_progress.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the category list from url behind a progress dialog and, for each Form entry whose
     * qt array has items, shows a dialog with a searchable one-column list of those categories.
     */
    private class GetData_New_Cat extends AsyncTask<Void, Void, Void> {
        ProgressDialog pDialog;

        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the user waits until onPostExecute closes it.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage(getString(R.string.plzwait));
            pDialog.setCancelable(false);
            pDialog.show();

        }


        protected Void doInBackground(Void... params) {
            // Encodes spaces in place in the shared url; other characters pass unchanged, so a
            // db_name of my db is sent as my%20db.
            url = url.replaceAll(" ", "%20");
            jsonresponse_1 = "";
            jsonresponse_1 = sh.makeServiceCall(url, 1);
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Closed before parsing so it also goes away when the reply is null or malformed and
            // the parse throws into the catch below.
            if (pDialog.isShowing())
                pDialog.cancel();
            try {
                JSONObject json = new JSONObject(jsonresponse_1);
                // Only a success value of "true", in any letter case, leads to a dialog; any other
                // value, or a missing key that throws, shows nothing.
                if (json.getString("success").equalsIgnoreCase("true")) {

                    // Entries whose qt array is empty are passed over without a dialog.
                    JSONArray main_array = json.getJSONArray("Form");
                    if (main_array.length() > 0) {
                        for (int i = 0; i < main_array.length(); i++) {
                            JSONObject JsonMain = main_array.getJSONObject(i);
                            // Every Form entry must carry a qt array; one without it throws into
                            // the outer catch and ends the parse, so later entries get no dialog.
                            JSONArray jArray = JsonMain.getJSONArray("qt");
                            if (jArray.length() > 0) {
                                List<Dynamic_New_Get_Set> data_list_slider = new ArrayList<>();
                                for (int j = 0; j < jArray.length(); j++) {

                                    JSONObject json_data = jArray.getJSONObject(j);
                                    Dynamic_New_Get_Set obj_item_dynamic1 = new Dynamic_New_Get_Set();


                                    // Each category keeps only id and name; a missing key throws
                                    // into the outer catch, so none of the remaining entries is
                                    // shown either.
                                    obj_item_dynamic1.setGroupId(json_data.getString("id"));
                                    obj_item_dynamic1.setName(json_data.getString("name"));


                                    data_list_slider.add(obj_item_dynamic1);

                                }
                                try {
                                    // A new dialog per entry, stored in the static field in place
                                    // of the previous one.
                                    dialog_status_cat = new Dialog(getActivity());
                                    dialog_status_cat.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                                    dialog_status_cat.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog_status_cat.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialog_status_cat.setContentView(R.layout.dialog_business_nm_adr_update);
                                    // Set Dialog Background Col
                                    int color_1 = Color.parseColor(ApplicationPreferences.getValue("AppColor_c", getActivity()));

                                    GradientDrawable gd_1 = new GradientDrawable();
                                    gd_1.setShape(GradientDrawable.RECTANGLE);
                                    gd_1.setColor(getResources().getColor(R.color.white));
                                    gd_1.setStroke(2, color_1);
                                    LinearLayout response_lin = dialog_status_cat.findViewById(R.id.response_lin_business);
                                    response_lin.setBackground(gd_1);

                                    try {
                                        // setElevation exists from API level 21, so older devices
                                        // skip it.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            response_lin.setElevation(12);
                                        }
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                    // The panel is as wide as the screen less the _35sdp
                                    // dimension: if that resolves to 96 px on a 1080 px screen,
                                    // the panel is 984 px wide, with height following its content.
                                    FrameLayout.LayoutParams params_btn = new FrameLayout.LayoutParams(screen_width -
                                            (int) getResources().getDimension(R.dimen._35sdp), FrameLayout.LayoutParams.WRAP_CONTENT);
                                    response_lin.setLayoutParams(params_btn);
                                    TextView txt_btn_business_ok = dialog_status_cat.findViewById(R.id.dialog_title_business);
                                    // Set Dialog Background Col
                                    GradientDrawable gradient2 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                                            new int[]{color_1, color_1, color_1});
                                    gradient2.setShape(GradientDrawable.RECTANGLE);
                                    gradient2.setCornerRadius(4);
                                    gradient2.setStroke(2, color_1);
                                    txt_btn_business_ok.setBackground(gradient2);
                                    try {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            txt_btn_business_ok.setElevation(6);
                                        }
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                    final EditText edt_cmp_nm = dialog_status_cat.findViewById(R.id.edt_cmp_nm_business);
                                    final EditText edt_cmp_adr = dialog_status_cat.findViewById(R.id.edt_cmp_adr_business);
                                    RelativeLayout rel_btn_action = dialog_status_cat.findViewById(R.id.rel_btn_action);
                                    RecyclerView rv = dialog_status_cat.findViewById(R.id.recycler_dialog_cat_new);
                                    // The layout's action row and second text field are hidden,
                                    // and the first field becomes a search box above the category
                                    // list.
                                    rel_btn_action.setVisibility(View.GONE);
                                    edt_cmp_adr.setVisibility(View.GONE);
                                    edt_cmp_nm.setHint("Search");
                                    rv.setVisibility(View.VISIBLE);
                                    // One column, so the categories appear as a plain vertical
                                    // list.
                                    rv.setLayoutManager(new WrappableGridLayoutManager(getActivity(), 1));

                                    final Adapter_list_New_cat mAdapterGridView = new Adapter_list_New_cat(getActivity(),
                                            data_list_slider);
                                    rv.setAdapter(mAdapterGridView);
                                    // Puts E9 in front of the hex digits of AppColor_c: #1CBB9B
                                    // becomes #E91CBB9B, alpha 233 of 255, about 91% opaque. This
                                    // expects a #RRGGBB value; an eight-digit color would give ten
                                    // digits, parseColor would throw into the catch, and no dialog
                                    // would show.
                                    int color_button = Color.parseColor("#E9" + ApplicationPreferences.getValue("AppColor_c", getActivity()).substring(1));

                                    GradientDrawable gradient5 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                                            new int[]{color_1, color_1, color_1});
                                    gradient5.setShape(GradientDrawable.RECTANGLE);
                                    gradient5.setCornerRadius(4);
                                    // Both buttons share this drawable: fill color_1, border
                                    // color_button.
                                    gradient5.setStroke(2, color_button);
                                    TextView txt_btn_business_cancel = dialog_status_cat.findViewById(R.id.txt_btn_business_cancel);
                                    txt_btn_business_cancel.setBackground(gradient5);
                                    txt_btn_business_cancel.setTextColor(getResources().getColor(R.color.white));
                                    try {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            txt_btn_business_cancel.setElevation(6);
                                        }
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                    // Reads the static field when clicked, so it cancels whichever
                                    // category dialog was stored last.
                                    txt_btn_business_cancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog_status_cat.cancel();
                                        }
                                    });
                                    edt_cmp_nm.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                                            try {
                                                // The adapter does the filtering and receives the
                                                // whole current text on every change, an empty
                                                // string when the box is cleared.
                                                mAdapterGridView.filter("" + s);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                        }

                                        @Override
                                        public void afterTextChanged(Editable s) {

                                        }
                                    });
                                    TextView txt_btn_business_submit = dialog_status_cat.findViewById(R.id.txt_btn_business_submit);
                                    txt_btn_business_submit.setBackground(gradient5);
                                    txt_btn_business_submit.setTextColor(getResources().getColor(R.color.white));
                                    try {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            txt_btn_business_submit.setElevation(6);
                                        }
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }

                                    // Shown only after every view was found and styled; any
                                    // missing view throws earlier and this dialog never appears.
                                    dialog_status_cat.show();

                                } catch (Exception e) {
                                    e.printStackTrace();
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

    class GetInnerRegDetails extends AsyncTask<Void, Void, Void> {
        String message = "";
        ProgressDialog dialog1;
        private String API_NO;
        String jsonObject;

        private GetInnerRegDetails(String apiNo) {
            this.API_NO = apiNo;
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
        protected Void doInBackground(Void... voids) {
            return null;
        }
    }

    /**
     * Fetches a user record and app settings from url, stores the user fields and settings in
     * preferences during the background step, and sets flag; onPostExecute only acts on failure.
     */
    private class loginInner extends AsyncTask<Void, Void, Void> {

        JSONObject user;
        ProgressDialog pDialog;
        /**
         * strLenAppSet is the Appsetting count and picks the failure path in onPostExecute;
         * login_mode, strDeviceId and isActiveMode stay inside this task.
         */
        int strLenAppSet = 0;
        String strDeviceId = "";
        String isActiveMode = "";
        String login_mode = "";

        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage(getString(R.string.plzwait));
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected Void doInBackground(Void... params) {
            url = url.replaceAll(" ", "%20");
            jsonresponse = sh.makeServiceCall(url, 1);

            // A null reply skips parsing and counts as failure, with strLenAppSet still 0.
            if (jsonresponse != null) {
                try {
                    JSONObject json = new JSONObject(jsonresponse);
                    // Read before the success check, so a reply without an Appsetting array throws
                    // here, leaving strLenAppSet at 0 and flag at 0; onPostExecute then shows
                    // Database not found.
                    strLenAppSet = json.getJSONArray("Appsetting").length();
                    if (json.getString("success").equalsIgnoreCase("true")) {
                        user = json.getJSONObject("User");
                        // The server sends absent values as the text null. Each user field maps
                        // that to empty, except user_pass, which gets a fixed placeholder text,
                        // and user_type_id, which becomes "0".
                        if (user.getString("user_full_name").equalsIgnoreCase("null")) {
                            ApplicationPreferences.setValue("user_full_name", "", getActivity());
                        } else {
                            ApplicationPreferences.setValue("user_full_name", user.getString("user_full_name"), getActivity());
                        }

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

                        // is_active is kept only when it is not the text null; otherwise
                        // isActiveMode stays empty.
                        if (user.getString("user_device_id").equalsIgnoreCase("null")) {
                            strDeviceId = "null";
                        } else {
                            strDeviceId = user.getString("user_device_id");
                        }

                        if (!user.getString("is_active").equals("null")) {
                            isActiveMode = user.getString("is_active");
                        }
                        // flag becomes 1 only after every user field above was read; a missing key
                        // throws into the catch, which sets 0.
                        flag = 1;
                    } else {
                        flag = 0;
                    }

                    // Reset app settings to their defaults before applying the received ones

                    ApplicationPreferences.setValue("Branding_Text", "", getActivity());
                    // These resets run whether or not success was true, as long as the reply
                    // parsed and had an Appsetting array.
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
                    // is_container_c is reset here and none of the app_key cases below sets it.
                    ApplicationPreferences.setValue("is_container_c", "no", getActivity());

                    // Each setting maps by its app_key text to one preference; unknown keys are
                    // ignored. A null value stores a default, mostly the one from the reset above,
                    // though reg_icon_logo then gets empty rather than 0. Key 5 only fills
                    // login_mode, and key 2 writes AppColor, which the reset does not touch.
                    int app_setting_len = json.getJSONArray("Appsetting").length();
                    for (int i = 0; i < app_setting_len; i++) {
                        // The array is looked up again for every entry; a missing app_key or
                        // app_value throws into the catch, stops the loop and leaves later
                        // settings at their reset values, with flag set to 0.
                        JSONObject json_data = json.getJSONArray("Appsetting").getJSONObject(i);
                        if (json_data.getString("app_key").equals("5")) {
                            login_mode = json_data.getString("app_value");

                        } else if (json_data.getString("app_key").equals("8")) {
                            if (json_data.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("Branding_Text", "", getActivity());
                            } else {
                                ApplicationPreferences.setValue("Branding_Text", json_data.getString("app_value"), getActivity());
                            }
                        } else if (json_data.getString("app_key").equals("9")) {

                            if (json_data.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("Branding_Logo", "", getActivity());
                            } else {
                                ApplicationPreferences.setValue("Branding_Logo", json_data.getString("app_value"), getActivity());
                            }
                        } else if (json_data.getString("app_key").equals("10")) {

                            if (json_data.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("Branding_Url", "", getActivity());
                            } else {
                                ApplicationPreferences.setValue("Branding_Url", json_data.getString("app_value"), getActivity());
                            }
                        } else if (json_data.getString("app_key").equals("11")) {

                            if (json_data.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("copy_right", "", getActivity());
                            } else {
                                ApplicationPreferences.setValue("copy_right", json_data.getString("app_value"), getActivity());
                            }
                        } else if (json_data.getString("app_key").equals("12")) {

                            if (json_data.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("sms_otp1", "", getActivity());
                            } else {
                                ApplicationPreferences.setValue("sms_otp1", json_data.getString("app_value"), getActivity());
                            }
                        } else if (json_data.getString("app_key").equals("13")) {

                            if (json_data.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("background", "", getActivity());
                            } else {
                                ApplicationPreferences.setValue("background", json_data.getString("app_value"), getActivity());
                            }
                        } else if (json_data.getString("app_key").equals("14")) {

                            if (json_data.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("textfont", "", getActivity());
                            } else {
                                ApplicationPreferences.setValue("textfont", json_data.getString("app_value"), getActivity());
                            }
                        } else if (json_data.getString("app_key").equals("15")) {

                            if (json_data.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("no_email", "", getActivity());
                            } else {
                                ApplicationPreferences.setValue("no_email", json_data.getString("app_value"), getActivity());
                            }
                        } else if (json_data.getString("app_key").equals("16")) {

                            if (json_data.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("sender_email", "", getActivity());
                            } else {
                                ApplicationPreferences.setValue("sender_email", json_data.getString("app_value"), getActivity());
                            }
                        } else if (json_data.getString("app_key").equals("17")) {

                            if (json_data.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("sms_getway", "", getActivity());
                            } else {
                                ApplicationPreferences.setValue("sms_getway", json_data.getString("app_value"), getActivity());
                            }
                        } else if (json_data.getString("app_key").equals("18")) {

                            if (json_data.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("cart_show", "", getActivity());
                            } else {
                                ApplicationPreferences.setValue("cart_show", json_data.getString("app_value"), getActivity());
                            }
                        } else if (json_data.getString("app_key").equals("19")) {

                            if (json_data.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("default_user_type", "", getActivity());
                            } else {
                                ApplicationPreferences.setValue("default_user_type", json_data.getString("app_value"), getActivity());
                            }
                        } else if (json_data.getString("app_key").equals("20")) {

                            if (json_data.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("duplicatelogIn", "", getActivity());
                            } else {
                                ApplicationPreferences.setValue("duplicatelogIn", json_data.getString("app_value"), getActivity());
                            }
                        } else if (json_data.getString("app_key").equals("21")) {

                            if (json_data.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("FTP_IDPW", "", getActivity());
                            } else {
                                ApplicationPreferences.setValue("FTP_IDPW", json_data.getString("app_value"), getActivity());
                            }
                        } else if (json_data.getString("app_key").equals("22")) {

                            if (json_data.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("HINT_IMG", "", getActivity());
                            } else {
                                ApplicationPreferences.setValue("HINT_IMG", json_data.getString("app_value"), getActivity());
                            }
                        } else if (json_data.getString("app_key").equals("23")) {

                            if (json_data.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("REGISTRATION_ICON", "", getActivity());
                            } else {
                                ApplicationPreferences.setValue("REGISTRATION_ICON", json_data.getString("app_value"), getActivity());
                            }
                        } else if (json_data.getString("app_key").equals("24")) {

                            if (json_data.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("REGISTRATION_KEY", "", getActivity());
                            } else {
                                ApplicationPreferences.setValue("REGISTRATION_KEY", json_data.getString("app_value"), getActivity());
                            }
                        } else if (json_data.getString("app_key").equals("25")) {

                            if (json_data.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("BG_SCREEN", "", getActivity());
                            } else {
                                ApplicationPreferences.setValue("BG_SCREEN", json_data.getString("app_value"), getActivity());
                            }
                        } else if (json_data.getString("app_key").equals("26")) {

                            if (json_data.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("reg_icon_logo", "", getActivity());
                            } else {
                                ApplicationPreferences.setValue("reg_icon_logo", json_data.getString("app_value"), getActivity());
                            }
                        } else if (json_data.getString("app_key").equals("27")) {

                            if (json_data.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("screenshot", "yes", getActivity());
                            } else {
                                ApplicationPreferences.setValue("screenshot", json_data.getString("app_value"), getActivity());
                            }
                        } else if (json_data.getString("app_key").equals("28")) {

                            if (json_data.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("search_icon", "no", getActivity());
                            } else {
                                ApplicationPreferences.setValue("search_icon", json_data.getString("app_value"), getActivity());
                            }
                        } else if (json_data.getString("app_key").equals("29")) {

                            if (json_data.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("Version_Code", "0", getActivity());
                            } else {
                                ApplicationPreferences.setValue("Version_Code", json_data.getString("app_value"), getActivity());
                            }
                        } else if (json_data.getString("app_key").equals("30")) {

                            if (json_data.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("isDropdown", "no", getActivity());
                            } else {
                                ApplicationPreferences.setValue("isDropdown", json_data.getString("app_value"), getActivity());
                            }
                        } else if (json_data.getString("app_key").equals("4")) {

                            if (json_data.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("User_type_flag", "0", getActivity());
                            } else {
                                ApplicationPreferences.setValue("User_type_flag", json_data.getString("app_value"), getActivity());
                            }
                        } else if (json_data.getString("app_key").equals("2")) {

                            if (json_data.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("AppColor", "#1CBB9B", getActivity());
                            } else {
                                ApplicationPreferences.setValue("AppColor", json_data.getString("app_value"), getActivity());
                            }
                        } else if (json_data.getString("app_key").equals("1")) {

                            if (json_data.getString("app_value").equalsIgnoreCase("null")) {
                                ApplicationPreferences.setValue("AppName", "", getActivity());
                            } else {
                                ApplicationPreferences.setValue("AppName", json_data.getString("app_value"), getActivity());
                            }
                        }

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

        /**
         * Nothing happens on success. On failure with settings present, the suffixed user keys are
         * emptied, db_name is restored from its suffixed value and GetInnerRegDetails starts; with
         * no settings a Database not found toast appears.
         */
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            pDialog.dismiss();

            if (flag != 1) {

                if (strLenAppSet != 0) {
                    ApplicationPreferences.setValue("user_full_name" + Sub_Splash_Screen.strContainer, "", getActivity());
                    ApplicationPreferences.setValue("User_id" + Sub_Splash_Screen.strContainer, "", getActivity());
                    ApplicationPreferences.setValue("user_email" + Sub_Splash_Screen.strContainer, "", getActivity());
                    ApplicationPreferences.setValue("user_name" + Sub_Splash_Screen.strContainer, "", getActivity());
                    ApplicationPreferences.setValue("user_mobile" + Sub_Splash_Screen.strContainer, "", getActivity());
                    ApplicationPreferences.setValue("UserImage" + Sub_Splash_Screen.strContainer, "", getActivity());
                    ApplicationPreferences.setValue("user_pass" + Sub_Splash_Screen.strContainer, "", getActivity());
                    ApplicationPreferences.setValue("UserImage" + Sub_Splash_Screen.strContainer, "", getActivity());
                    // db_name falls back to the fixed default name when no suffixed value is
                    // stored.
                    ApplicationPreferences.setValue("db_name", ApplicationPreferences.getValue("db_name" + Sub_Splash_Screen.strContainer, "Appsara_1111", getActivity()), getActivity());

                    try {

                        // The address is the base from Utility.getAPI with a fixed post method
                        // name appended; the task receives it through its constructor.
                        new GetInnerRegDetails(Utility.getAPI(1, getActivity()) + "appsarapost.svc/PostUserRegDetail").execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // DesignLayoutIdCall.toast is a static helper and is called without a context
                    // here.
                    DesignLayoutIdCall.toast("Database not found");
                }
            }
        }
    }

    /**
     * Looks up an alternative API address, stores it as API_CHANGE and, on success with a network
     * present, chains loginInner for the mobile number stored in user_mobile_c.
     */
    private class GETAPICALL extends AsyncTask<Void, Void, Void> {
        ProgressDialog pDialog;

        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage(getString(R.string.plzwait));
            pDialog.setCancelable(false);
            pDialog.show();

        }


        protected Void doInBackground(Void... params) {
            url = url.replaceAll(" ", "%20");
            jsonresponse_api_call = sh.makeServiceCall(url, 1);


            if (jsonresponse_api_call != null) {
                try {
                    JSONObject json = new JSONObject(jsonresponse_api_call);

                    if (json.getString("success").equalsIgnoreCase("true")) {
                        // Only the first Appurl entry is used; an empty or missing array throws
                        // and sets flag to 0.
                        JSONObject JsonMain = json.getJSONArray("Appurl").getJSONObject(0);
                        if (!JsonMain.getString("url").equalsIgnoreCase("null")) {
                            ApplicationPreferences.setValue("API_CHANGE", JsonMain.getString("url").replace("//", "//new"), getActivity());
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

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            pDialog.dismiss();

            if (flag == 1) {
                // The network is checked only here, after the first request already finished, and
                // only before the chained login request.
                if (isNetworkAvailable1()) {
                    try {
                        String db_name = ApplicationPreferences.getValue("db_name", "Appsara_1111", getActivity());
                        // Saves the current db_name as orginal_db_name before loginInner and its
                        // failure path can overwrite db_name.
                        ApplicationPreferences.setValue("orginal_db_name", db_name, getActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reassigns the shared url, so loginInner's background step reads this
                    // address; spaces in the mobile number or db name become %20 there.
                    url = Utility.getAPI(1, getActivity()) + "appsarapost.svc/GetUserRegDetail/" + ApplicationPreferences.getValue("user_mobile_c", "", getActivity()) + "/"
                            + ApplicationPreferences.getValue("db_name", "Appsara_1111", getActivity());
                    task = new loginInner().execute();
                } else {
                    // Without a network only a toast is shown; loginInner is not started and url
                    // keeps this task's lookup address.
                    toast1(getString(R.string.nointernet));
                }
            }
        }
    }

    /**
     * Holds the connect request URL until ConnectByMobile's background step replaces it with the
     * reply, or with whatever makeServiceCall returns on failure.
     */
    String jsonresponse_connect;

    private class ConnectByMobile extends AsyncTask<Void, Void, Void> {
        ProgressDialog pDialog;

        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage(getString(R.string.plzwait));
            pDialog.setCancelable(false);
            pDialog.show();

        }


        protected Void doInBackground(Void... params) {
            // Encoded, then overwritten with the reply, so after this step the field no longer
            // holds a URL; the click handler rebuilds it on the next search.
            jsonresponse_connect = jsonresponse_connect.replaceAll(" ", "%20");
            jsonresponse_connect = sh.makeServiceCall(jsonresponse_connect, 1);
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            pDialog.dismiss();
            // A null reply or a success other than "true" leaves the row visible and the list
            // unchanged; a malformed reply is only logged.
            if (jsonresponse_connect != null) {
                try {
                    JSONObject json = new JSONObject(jsonresponse_connect);
                    if (json.getString("success").equalsIgnoreCase("true")) {
                        lin_connect_by_mobileno.setVisibility(View.GONE);
                        // A success hides the row and reloads the whole list, starting again with
                        // the count request; the row comes back only if that reload finds totCount
                        // at 0 or less.
                        bindView(root_view);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Second load, started only by GetMainData_New_Container_count: fetches url again and turns
     * each SLIDERIMAGE component into a titled horizontal strip whose cards open the chosen entry.
     */
    private class GetMainData_New_Container extends AsyncTask<Void, Void, Void> {
        protected void onPreExecute() {
            super.onPreExecute();

        }


        protected Void doInBackground(Void... params) {
            url = url.replaceAll(" ", "%20");
            jsonresponse = sh.makeServiceCall(url, 1);
            return null;
        }

        protected void onPostExecute(Void result1) {
            super.onPostExecute(result1);
            try {
                // Stopped before parsing so the loader ends even when the parse below throws.
                sliding_progress.stop();
                sliding_progress.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // A null or malformed reply throws here into the outer catch, so no strips are
                // built and the connect row check is skipped.
                JSONObject json = new JSONObject(jsonresponse);
                if (json.getString("success").equalsIgnoreCase("true")) {

                    final JSONArray main_array = json.getJSONArray("Form");
                    if (main_array.length() > 0) {
                        for (int idx_along = 0; idx_along < main_array.length(); idx_along++) {
                            final JSONObject JsonMain;

                            JsonMain = main_array.getJSONObject(idx_along);


                            // Form entries are handled in array order. An INTERNAL entry sets
                            // totCount and totCount_user_id from its qt items, the last item with
                            // a usable value winning.
                            if (JsonMain.getString("component_name").equalsIgnoreCase("INTERNAL")) {
                                JSONArray jArray = JsonMain.getJSONArray("qt");
                                if (jArray.length() > 0) {


                                    for (int j = 0; j < jArray.length(); j++) {
                                        final JSONObject json_data = jArray.getJSONObject(j);

                                        if (json_data.getString("count") != null && !json_data.getString("count").equalsIgnoreCase("null")
                                                && !json_data.getString("count").equalsIgnoreCase("")) {
                                            // Here a non-numeric count throws
                                            // NumberFormatException into the outer catch, which
                                            // ends the whole parse: later strips are not built and
                                            // the connect row check is skipped.
                                            totCount = Integer.parseInt(json_data.getString("count"));
                                        }
                                        if (json_data.getString("userid") != null && !json_data.getString("userid").equalsIgnoreCase("null")
                                                && !json_data.getString("userid").equalsIgnoreCase("")) {
                                            totCount_user_id = json_data.getString("userid");
                                        }

                                    }


                                }
                            }

                            // A SLIDERIMAGE entry needs both a Meta and a qt array; either one
                            // missing throws into the outer catch and stops the rest of the list.
                            if (JsonMain.getString("component_name").equalsIgnoreCase("SLIDERIMAGE")) {
                                JSONArray jArray = JsonMain.getJSONArray("Meta");
                                List<Dynamic_New_Get_Set> data_list_meta = new ArrayList<>();


                                String header_title = "";
                                // Horizontal Design  add layout
                                Dynamic_New_Get_Set obj_item_dynamic = new Dynamic_New_Get_Set();
                                // All Meta rows fill one shared object, so a later row with the
                                // same meta_key overwrites an earlier one, and header is kept
                                // apart as the strip title. The object is added only when Meta has
                                // rows; otherwise the adapter gets an empty meta list.
                                if (jArray.length() > 0) {
                                    for (int i = 0; i < jArray.length(); i++) {


                                        JSONObject json_data = jArray.getJSONObject(i);


                                        try {
                                            if (json_data.getString("meta_key").equals("height")) {
                                                obj_item_dynamic.setMeta_height(json_data.getString("meta_value"));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        try {

                                            if (json_data.getString("meta_key").equals("width")) {
                                                obj_item_dynamic.setMeta_width(json_data.getString("meta_value"));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        try {

                                            if (json_data.getString("meta_key").equals("padding")) {
                                                obj_item_dynamic.setMeta_padding(json_data.getString("meta_value"));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        try {
                                            if (json_data.getString("meta_key").equals("paddingBC")) {
                                                obj_item_dynamic.setMeta_paddingBc(json_data.getString("meta_value"));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        try {

                                            if (json_data.getString("meta_key").equals("cborder`")) {
                                                obj_item_dynamic.setMeta_cborder(json_data.getString("meta_value"));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            if (json_data.getString("meta_key").equals("showtext")) {
                                                obj_item_dynamic.setMeta_showtext(json_data.getString("meta_value"));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            if (json_data.getString("meta_key").equals("header")) {
                                                header_title = json_data.getString("meta_value");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                    data_list_meta.add(obj_item_dynamic);
                                }
                                // Main Item
                                RecyclerView rv = new RecyclerView(getActivity());

                                // The RecyclerView above is built before this check; when qt is
                                // empty it is never added to the container and the explorer branch
                                // below may run instead.
                                JSONArray jArray1 = JsonMain.getJSONArray("qt");
                                if (jArray1.length() > 0) {
                                    List<Dynamic_New_Get_Set> data_list_slider_image = new ArrayList<>();

                                    for (int j = 0; j < jArray1.length(); j++) {
                                        final JSONObject json_data = jArray1.getJSONObject(j);
                                        // Each card needs post_title, image_url, content_type_id,
                                        // content_type_value and design_layout_id; one missing key
                                        // throws into the outer catch and stops the whole list,
                                        // while valtext is optional.
                                        Dynamic_New_Get_Set obj_item_dynamic1 = new Dynamic_New_Get_Set();
                                        // get all the attribute here
                                        obj_item_dynamic1.setPost_title(json_data.getString("post_title"));
                                        obj_item_dynamic1.setImage_url(json_data.getString("image_url"));
                                        obj_item_dynamic1.setContent_type_id(json_data.getString("content_type_id"));
                                        obj_item_dynamic1.setContent_type_value(json_data.getString("content_type_value"));
                                        obj_item_dynamic1.setDesign_layout_id(json_data.getString("design_layout_id"));
                                        try {
                                            obj_item_dynamic1.setValtext(json_data.getString("valtext"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        // Builds a slash-joined path: USERCFIELD1 when present and
                                        // not the text null, APPCFIELD1 only when USERCFIELD1 is
                                        // absent, then each of APPCFIELD2 to APPCFIELD10 that is
                                        // not null. USERCFIELD1 7, APPCFIELD2 x, APPCFIELD3 null
                                        // and APPCFIELD4 y give 7/x/y; if USERCFIELD1 is the text
                                        // null, the path starts with a slash, as in /x/y.
                                        String USER_CFIELD = "";
                                        try {
                                            try {
                                                if (!json_data.getString("USERCFIELD1").equalsIgnoreCase("null")) {
                                                    USER_CFIELD = json_data.getString("USERCFIELD1");
                                                }
                                            } catch (Exception e) {
                                                // APPCFIELD1 is only read when USERCFIELD1 is missing
                                                if (!json_data.getString("APPCFIELD1").equalsIgnoreCase("null")) {
                                                    USER_CFIELD = json_data.getString("APPCFIELD1");
                                                }
                                            }
                                            // Each later field must exist: the first missing one
                                            // throws to the catch below, which keeps the path
                                            // built so far and skips the rest, so with APPCFIELD5
                                            // absent 7/x/y stays 7/x/y even if APPCFIELD6 is set.
                                            // If APPCFIELD1 is also absent, the throw from inside
                                            // the inner catch leaves the path empty.
                                            if (!json_data.getString("APPCFIELD2").equalsIgnoreCase("null")) {
                                                USER_CFIELD = USER_CFIELD + "/" + json_data.getString("APPCFIELD2");
                                            }
                                            if (!json_data.getString("APPCFIELD3").equalsIgnoreCase("null")) {
                                                USER_CFIELD = USER_CFIELD + "/" + json_data.getString("APPCFIELD3");
                                            }
                                            if (!json_data.getString("APPCFIELD4").equalsIgnoreCase("null")) {
                                                USER_CFIELD = USER_CFIELD + "/" + json_data.getString("APPCFIELD4");
                                            }
                                            if (!json_data.getString("APPCFIELD5").equalsIgnoreCase("null")) {
                                                USER_CFIELD = USER_CFIELD + "/" + json_data.getString("APPCFIELD5");
                                            }
                                            if (!json_data.getString("APPCFIELD6").equalsIgnoreCase("null")) {
                                                USER_CFIELD = USER_CFIELD + "/" + json_data.getString("APPCFIELD6");
                                            }
                                            if (!json_data.getString("APPCFIELD7").equalsIgnoreCase("null")) {
                                                USER_CFIELD = USER_CFIELD + "/" + json_data.getString("APPCFIELD7");
                                            }
                                            if (!json_data.getString("APPCFIELD8").equalsIgnoreCase("null")) {
                                                USER_CFIELD = USER_CFIELD + "/" + json_data.getString("APPCFIELD8");
                                            }

                                            if (!json_data.getString("APPCFIELD9").equalsIgnoreCase("null")) {
                                                USER_CFIELD = USER_CFIELD + "/" + json_data.getString("APPCFIELD9");
                                            }
                                            if (!json_data.getString("APPCFIELD10").equalsIgnoreCase("null")) {
                                                USER_CFIELD = USER_CFIELD + "/" + json_data.getString("APPCFIELD10");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        // Stored as APPCFIELD1 whatever its parts; the click
                                        // handler later copies it to appField.
                                        obj_item_dynamic1.setAPPCFIELD1(USER_CFIELD);

                                        data_list_slider_image.add(obj_item_dynamic1);


                                    }
                                    // Horizontal and not reversed, so cards run left to right in
                                    // qt order.
                                    LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                                    new WrappableGridLayoutManager(getActivity(), 1);
                                    rv.setLayoutManager(layoutManager1);


                                    Adapter_GridView_New_Container mAdapter = new Adapter_GridView_New_Container(getActivity(),
                                            data_list_slider_image, data_list_meta);
                                    rv.setAdapter(mAdapter);
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT);
                                    // Margin around each strip from the _2sdp dimension; the
                                    // header text gets _7sdp padding on every side.
                                    int default_space = (int) getActivity().getResources().getDimension(R.dimen._2sdp);

                                    // Shows the Meta header value, empty when Meta had none.
                                    TextView view = new TextView(getActivity());
                                    view.setLayoutParams(layoutParams);
                                    view.setPadding((int) getActivity().getResources().getDimension(R.dimen._7sdp), (int) getActivity().getResources().getDimension(R.dimen._7sdp), (int) getActivity().getResources().getDimension(R.dimen._7sdp), (int) getActivity().getResources().getDimension(R.dimen._7sdp));
                                    view.setBackground(getActivity().getResources().getDrawable(R.drawable.business_layout_solid_square_full));
                                    view.setText(header_title);
                                    view.setTextColor(getActivity().getResources().getColor(R.color.business_color));

                                    LinearLayout.LayoutParams params_linear = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT
                                    );
                                    params_linear.setMargins(default_space, default_space, default_space, default_space);
                                    LinearLayout lin_main_item_design = new LinearLayout(getActivity());
                                    lin_main_item_design.setLayoutParams(params_linear);
                                    lin_main_item_design.setBackground(getActivity().getResources().getDrawable(R.drawable.business_layout_solid_square));
                                    lin_main_item_design.setOrientation(LinearLayout.VERTICAL);
                                    // Header first, then the strip, inside one vertical frame
                                    // appended to the container in Form order.
                                    lin_main_item_design.addView(view);
                                    lin_main_item_design.addView(rv);

                                    lin_main_new_container.addView(lin_main_item_design);

                                    // With exactly one card, the suffixed keys are copied to the
                                    // plain ones and that card's content type pair and path are
                                    // stored as a click would store them, but no screen is opened
                                    // here.
                                    if (jArray1.length() == 1) {
                                        try {
                                            ApplicationPreferences.setValue("user_full_name", ApplicationPreferences.getValue("user_full_name" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                            ApplicationPreferences.setValue("User_id", ApplicationPreferences.getValue("User_id" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                            ApplicationPreferences.setValue("user_email", ApplicationPreferences.getValue("user_email" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                            ApplicationPreferences.setValue("user_name", ApplicationPreferences.getValue("user_name" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                            ApplicationPreferences.setValue("user_mobile", ApplicationPreferences.getValue("user_mobile" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                            ApplicationPreferences.setValue("UserImage", ApplicationPreferences.getValue("UserImage" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                            ApplicationPreferences.setValue("user_pass", ApplicationPreferences.getValue("user_pass" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                            ApplicationPreferences.setValue("UserImage", ApplicationPreferences.getValue("UserImage" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                            ApplicationPreferences.setValue("userType_id", ApplicationPreferences.getValue("userType_id" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());


                                            ApplicationPreferences.setValue("Branding_Text", ApplicationPreferences.getValue("Branding_Text" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                            ApplicationPreferences.setValue("Branding_Logo", ApplicationPreferences.getValue("Branding_Logo" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                            ApplicationPreferences.setValue("Branding_Url", ApplicationPreferences.getValue("Branding_Url" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                            ApplicationPreferences.setValue("copy_right", ApplicationPreferences.getValue("copy_right" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                            ApplicationPreferences.setValue("sms_otp1", ApplicationPreferences.getValue("sms_otp1" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                            ApplicationPreferences.setValue("background", ApplicationPreferences.getValue("background" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                            ApplicationPreferences.setValue("textfont", ApplicationPreferences.getValue("textfont" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                            ApplicationPreferences.setValue("no_email", ApplicationPreferences.getValue("no_email" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                            ApplicationPreferences.setValue("sender_email", ApplicationPreferences.getValue("sender_email" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                            ApplicationPreferences.setValue("sms_getway", ApplicationPreferences.getValue("sms_getway" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                            ApplicationPreferences.setValue("cart_show", ApplicationPreferences.getValue("cart_show" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                            ApplicationPreferences.setValue("default_user_type", ApplicationPreferences.getValue("default_user_type" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                            ApplicationPreferences.setValue("duplicatelogIn", ApplicationPreferences.getValue("duplicatelogIn" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                            ApplicationPreferences.setValue("FTP_IDPW", ApplicationPreferences.getValue("FTP_IDPW" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                            ApplicationPreferences.setValue("HINT_IMG", ApplicationPreferences.getValue("HINT_IMG" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                            ApplicationPreferences.setValue("REGISTRATION_ICON", ApplicationPreferences.getValue("REGISTRATION_ICON" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                            ApplicationPreferences.setValue("REGISTRATION_KEY", ApplicationPreferences.getValue("REGISTRATION_KEY" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                            ApplicationPreferences.setValue("BG_SCREEN", ApplicationPreferences.getValue("BG_SCREEN" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                            ApplicationPreferences.setValue("reg_icon_logo", ApplicationPreferences.getValue("reg_icon_logo" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                            ApplicationPreferences.setValue("screenshot", ApplicationPreferences.getValue("screenshot" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                            ApplicationPreferences.setValue("AppName", ApplicationPreferences.getValue("AppName" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                            ApplicationPreferences.setValue("search_icon", ApplicationPreferences.getValue("search_icon" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                            ApplicationPreferences.setValue("isDropdown", ApplicationPreferences.getValue("isDropdown" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                            ApplicationPreferences.setValue("Version_Code", ApplicationPreferences.getValue("Version_Code" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                            ApplicationPreferences.setValue("User_type_flag", ApplicationPreferences.getValue("User_type_flag" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        try {
                                            final String AppName = ApplicationPreferences.getValue("AppName", "", getActivity());
                                            final String[] strDesc = new String[3];
                                            try {
                                                if (data_list_slider_image.get(0).getPost_content() != null && !data_list_slider_image.get(0).getPost_content().equalsIgnoreCase("null")) {
                                                    strDesc[0] = data_list_slider_image.get(0).getPost_content();
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }


                                            ApplicationPreferences.setValue("NOTIF", "true", getActivity());
                                            ApplicationPreferences.setValue("db_name", ApplicationPreferences.getValue("db_name", "Appsara_1111", getActivity()), getActivity());
                                            ApplicationPreferences.setValue("content_type_id",  data_list_slider_image.get(0).getContent_type_id(), getActivity());
                                            ApplicationPreferences.setValue("content_type_value",  data_list_slider_image.get(0).getContent_type_value(), getActivity());
                                            ApplicationPreferences.setValue("appField",  data_list_slider_image.get(0).getAPPCFIELD1(), getActivity());
                                            String str_APPCFIELD[] =  data_list_slider_image.get(0).getAPPCFIELD1().split("/", 2);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }

                                    // Card taps open the entry behind the card; the touch listener
                                    // only reports the tapped position.
                                    rv.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(View view, int position) {
                                                    // The position indexes the same list that was given
                                                    // to the adapter.
                                                    Dynamic_New_Get_Set obj_item_dynamic1 = data_list_slider_image.get(position);
                                                    try {
                                                        // Same copy from suffixed to plain keys as the
                                                        // create-new button, done before the next screen
                                                        // opens so it sees that set.
                                                        ApplicationPreferences.setValue("user_full_name", ApplicationPreferences.getValue("user_full_name" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                                        ApplicationPreferences.setValue("User_id", ApplicationPreferences.getValue("User_id" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                                        ApplicationPreferences.setValue("user_email", ApplicationPreferences.getValue("user_email" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                                        ApplicationPreferences.setValue("user_name", ApplicationPreferences.getValue("user_name" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                                        ApplicationPreferences.setValue("user_mobile", ApplicationPreferences.getValue("user_mobile" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                                        ApplicationPreferences.setValue("UserImage", ApplicationPreferences.getValue("UserImage" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                                        ApplicationPreferences.setValue("user_pass", ApplicationPreferences.getValue("user_pass" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                                        ApplicationPreferences.setValue("UserImage", ApplicationPreferences.getValue("UserImage" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                                        ApplicationPreferences.setValue("userType_id", ApplicationPreferences.getValue("userType_id" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());


                                                        ApplicationPreferences.setValue("Branding_Text", ApplicationPreferences.getValue("Branding_Text" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                                        ApplicationPreferences.setValue("Branding_Logo", ApplicationPreferences.getValue("Branding_Logo" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                                        ApplicationPreferences.setValue("Branding_Url", ApplicationPreferences.getValue("Branding_Url" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                                        ApplicationPreferences.setValue("copy_right", ApplicationPreferences.getValue("copy_right" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                                        ApplicationPreferences.setValue("sms_otp1", ApplicationPreferences.getValue("sms_otp1" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                                        ApplicationPreferences.setValue("background", ApplicationPreferences.getValue("background" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                                        ApplicationPreferences.setValue("textfont", ApplicationPreferences.getValue("textfont" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                                        ApplicationPreferences.setValue("no_email", ApplicationPreferences.getValue("no_email" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                                        ApplicationPreferences.setValue("sender_email", ApplicationPreferences.getValue("sender_email" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                                        ApplicationPreferences.setValue("sms_getway", ApplicationPreferences.getValue("sms_getway" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                                        ApplicationPreferences.setValue("cart_show", ApplicationPreferences.getValue("cart_show" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                                        ApplicationPreferences.setValue("default_user_type", ApplicationPreferences.getValue("default_user_type" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                                        ApplicationPreferences.setValue("duplicatelogIn", ApplicationPreferences.getValue("duplicatelogIn" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                                        ApplicationPreferences.setValue("FTP_IDPW", ApplicationPreferences.getValue("FTP_IDPW" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                                        ApplicationPreferences.setValue("HINT_IMG", ApplicationPreferences.getValue("HINT_IMG" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                                        ApplicationPreferences.setValue("REGISTRATION_ICON", ApplicationPreferences.getValue("REGISTRATION_ICON" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                                        ApplicationPreferences.setValue("REGISTRATION_KEY", ApplicationPreferences.getValue("REGISTRATION_KEY" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                                        ApplicationPreferences.setValue("BG_SCREEN", ApplicationPreferences.getValue("BG_SCREEN" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                                        ApplicationPreferences.setValue("reg_icon_logo", ApplicationPreferences.getValue("reg_icon_logo" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                                        ApplicationPreferences.setValue("screenshot", ApplicationPreferences.getValue("screenshot" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                                        ApplicationPreferences.setValue("AppName", ApplicationPreferences.getValue("AppName" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                                        ApplicationPreferences.setValue("search_icon", ApplicationPreferences.getValue("search_icon" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                                        ApplicationPreferences.setValue("isDropdown", ApplicationPreferences.getValue("isDropdown" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                                        ApplicationPreferences.setValue("Version_Code", ApplicationPreferences.getValue("Version_Code" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());
                                                        ApplicationPreferences.setValue("User_type_flag", ApplicationPreferences.getValue("User_type_flag" + Sub_Splash_Screen.strContainer, "", getActivity()), getActivity());

                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                    try {
                                                        final String AppName = ApplicationPreferences.getValue("AppName", "", getActivity());
                                                        final String[] strDesc = new String[3];
                                                        try {
                                                            if (obj_item_dynamic1.getPost_content() != null && !obj_item_dynamic1.getPost_content().equalsIgnoreCase("null")) {
                                                                strDesc[0] = obj_item_dynamic1.getPost_content();
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }

                                                        ApplicationPreferences.setValue("NOTIF", "true", getActivity());
                                                        ApplicationPreferences.setValue("db_name", ApplicationPreferences.getValue("db_name", "Appsara_1111", getActivity()), getActivity());
                                                        // The tapped card's content type pair and its joined
                                                        // path go to content_type_id, content_type_value and
                                                        // appField.
                                                        ApplicationPreferences.setValue("content_type_id", obj_item_dynamic1.getContent_type_id(), getActivity());
                                                        ApplicationPreferences.setValue("content_type_value", obj_item_dynamic1.getContent_type_value(), getActivity());
                                                        ApplicationPreferences.setValue("appField", obj_item_dynamic1.getAPPCFIELD1(), getActivity());


                                                        try {
                                                            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                                                                    myBroadcastMainPage, new IntentFilter("thisIsMainPage"));
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }

                                                        startActivity(new Intent(getActivity(), BusinessDetalisActivity.class));
                                                        // Unlike the create-new branch, the host activity is
                                                        // finished right after BusinessDetalisActivity
                                                        // starts.
                                                        getActivity().finish();
                                                    } catch (Exception e) {

                                                        e.printStackTrace();
                                                    }
                                                }

                                            })
                                    );
                                } else if (openExplorer) {
                                    // A SLIDERIMAGE entry with an empty qt opens the explorer path
                                    // once. totCount here reflects earlier loads and INTERNAL
                                    // entries earlier in Form; ExplorerActivity starts only when
                                    // it is 0 or less, yet the flag is cleared and the keys
                                    // written either way.
                                    openExplorer = false;
                                    ApplicationPreferences.setValue("NOTIF", "true", getActivity());
                                    ApplicationPreferences.setValue("db_name", ApplicationPreferences.getValue("db_name", "Appsara_1111", getActivity()), getActivity());
                                    ApplicationPreferences.setValue("content_type_id", "18", getActivity());
                                    ApplicationPreferences.setValue("content_type_value", "6", getActivity());
                                    ApplicationPreferences.setValue("User_id", ApplicationPreferences.getValue("User_id_c", getActivity()), getActivity());
                                    try {
                                        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                                                myBroadcastMainPage, new IntentFilter("thisIsMainPage"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (totCount <= 0) {
                                        startActivity(new Intent(getActivity(), ExplorerActivity.class));
                                    }
                                }
                            }
                        }
                    } else if (openExplorer) {
                        // Same explorer path when the reply succeeded but its Form array is empty.
                        openExplorer = false;
                        ApplicationPreferences.setValue("NOTIF", "true", getActivity());
                        ApplicationPreferences.setValue("db_name", ApplicationPreferences.getValue("db_name", "Appsara_1111", getActivity()), getActivity());
                        ApplicationPreferences.setValue("content_type_id", "18", getActivity());
                        ApplicationPreferences.setValue("content_type_value", "6", getActivity());
                        ApplicationPreferences.setValue("User_id", ApplicationPreferences.getValue("User_id_c", getActivity()), getActivity());
                        try {
                            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                                    myBroadcastMainPage, new IntentFilter("thisIsMainPage"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (totCount <= 0) {
                            startActivity(new Intent(getActivity(), ExplorerActivity.class));
                        }
                    }
                }
                // Runs after the Form handling whether success was true or not, as long as parsing
                // got this far; it can show the row but never hides it.
                if (totCount <= 0) {
                    lin_connect_by_mobileno.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();

            }

        }
    }

    /**
     * First load, started by bindView: reads the count from the INTERNAL entry and, when it is 1,
     * opens the single entry directly and finishes the host activity; otherwise it starts
     * GetMainData_New_Container to build the strips.
     */
    private class GetMainData_New_Container_count extends AsyncTask<Void, Void, Void> {
        protected void onPreExecute() {
            super.onPreExecute();

        }


        protected Void doInBackground(Void... params) {
            // Encodes spaces in the shared url; GetMainData_New_Container later reads the field as
            // left here.
            url = url.replaceAll(" ", "%20");
            jsonresponse = sh.makeServiceCall(url, 1);
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // Stopped before the list task starts, so the second request runs without the
                // loader.
                sliding_progress.stop();
                sliding_progress.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // A null or malformed reply throws into the outer catch: the list task is not
                // started and the connect row check is skipped.
                JSONObject json = new JSONObject(jsonresponse);
                if (json.getString("success").equalsIgnoreCase("true")) {

                    final JSONArray main_array = json.getJSONArray("Form");
                    if (main_array.length() > 0) {
                        for (int idx_along = 0; idx_along < main_array.length(); idx_along++) {
                            final JSONObject JsonMain;
                            JsonMain = main_array.getJSONObject(idx_along);


                            if (JsonMain.getString("component_name").equalsIgnoreCase("INTERNAL")) {
                                JSONArray jArray = JsonMain.getJSONArray("qt");
                                if (jArray.length() > 0) {


                                    for (int j = 0; j < jArray.length(); j++) {
                                        final JSONObject json_data = jArray.getJSONObject(j);

                                        // Unlike the list task, a bad count is caught per item
                                        // here, so the loop and the rest of the parse go on and
                                        // totCount keeps its previous value.
                                        try {
                                            if (json_data.getString("count") != null && !json_data.getString("count").equalsIgnoreCase("null")
                                                    && !json_data.getString("count").equalsIgnoreCase("")) {
                                                totCount = Integer.parseInt(json_data.getString("count"));
                                            }
                                            if (json_data.getString("userid") != null && !json_data.getString("userid").equalsIgnoreCase("null")
                                                    && !json_data.getString("userid").equalsIgnoreCase("")) {
                                                totCount_user_id = json_data.getString("userid");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }


                                    }


                                }
                            }

                            // Here a SLIDERIMAGE entry needs only qt; Meta is not read.
                            if (JsonMain.getString("component_name").equalsIgnoreCase("SLIDERIMAGE")) {
                                JSONArray jArray = JsonMain.getJSONArray("qt");
                                // Main Item
                                if (jArray.length() > 0) {
                                    List<Dynamic_New_Get_Set> data_list_slider_image = new ArrayList<>();

                                    for (int j = 0; j < jArray.length(); j++) {
                                        final JSONObject json_data = jArray.getJSONObject(j);
                                        Dynamic_New_Get_Set obj_item_dynamic1 = new Dynamic_New_Get_Set();
                                        // get all the attribute here
                                        obj_item_dynamic1.setPost_title(json_data.getString("post_title"));
                                        obj_item_dynamic1.setImage_url(json_data.getString("image_url"));
                                        obj_item_dynamic1.setContent_type_id(json_data.getString("content_type_id"));
                                        obj_item_dynamic1.setContent_type_value(json_data.getString("content_type_value"));
                                        obj_item_dynamic1.setDesign_layout_id(json_data.getString("design_layout_id"));
                                        try {
                                            obj_item_dynamic1.setValtext(json_data.getString("valtext"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        String USER_CFIELD = "";
                                        try {
                                            try {
                                                if (!json_data.getString("USERCFIELD1").equalsIgnoreCase("null")) {
                                                    USER_CFIELD = json_data.getString("USERCFIELD1");
                                                }
                                            } catch (Exception e) {
                                                // APPCFIELD1 is only read when USERCFIELD1 is missing
                                                if (!json_data.getString("APPCFIELD1").equalsIgnoreCase("null")) {
                                                    USER_CFIELD = json_data.getString("APPCFIELD1");
                                                }
                                            }
                                            if (!json_data.getString("APPCFIELD2").equalsIgnoreCase("null")) {
                                                USER_CFIELD = USER_CFIELD + "/" + json_data.getString("APPCFIELD2");
                                            }
                                            if (!json_data.getString("APPCFIELD3").equalsIgnoreCase("null")) {
                                                USER_CFIELD = USER_CFIELD + "/" + json_data.getString("APPCFIELD3");
                                            }
                                            if (!json_data.getString("APPCFIELD4").equalsIgnoreCase("null")) {
                                                USER_CFIELD = USER_CFIELD + "/" + json_data.getString("APPCFIELD4");
                                            }
                                            if (!json_data.getString("APPCFIELD5").equalsIgnoreCase("null")) {
                                                USER_CFIELD = USER_CFIELD + "/" + json_data.getString("APPCFIELD5");
                                            }
                                            if (!json_data.getString("APPCFIELD6").equalsIgnoreCase("null")) {
                                                USER_CFIELD = USER_CFIELD + "/" + json_data.getString("APPCFIELD6");
                                            }
                                            if (!json_data.getString("APPCFIELD7").equalsIgnoreCase("null")) {
                                                USER_CFIELD = USER_CFIELD + "/" + json_data.getString("APPCFIELD7");
                                            }
                                            if (!json_data.getString("APPCFIELD8").equalsIgnoreCase("null")) {
                                                USER_CFIELD = USER_CFIELD + "/" + json_data.getString("APPCFIELD8");
                                            }

                                            if (!json_data.getString("APPCFIELD9").equalsIgnoreCase("null")) {
                                                USER_CFIELD = USER_CFIELD + "/" + json_data.getString("APPCFIELD9");
                                            }
                                            if (!json_data.getString("APPCFIELD10").equalsIgnoreCase("null")) {
                                                USER_CFIELD = USER_CFIELD + "/" + json_data.getString("APPCFIELD10");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        obj_item_dynamic1.setAPPCFIELD1(USER_CFIELD);

                                        data_list_slider_image.add(obj_item_dynamic1);

                                        // Rewritten on every card but always from card 0, so after
                                        // the loop these keys describe the first card of the last
                                        // SLIDERIMAGE entry handled.
                                        ApplicationPreferences.setValue("NOTIF", "true", getActivity());
                                        ApplicationPreferences.setValue("db_name", ApplicationPreferences.getValue("db_name", "Appsara_1111", getActivity()), getActivity());
                                        ApplicationPreferences.setValue("content_type_id", data_list_slider_image.get(0).getContent_type_id(), getActivity());
                                        ApplicationPreferences.setValue("content_type_value", data_list_slider_image.get(0).getContent_type_value(), getActivity());
                                        ApplicationPreferences.setValue("appField", data_list_slider_image.get(0).getAPPCFIELD1(), getActivity());
                                        // Limit 2 cuts at the first slash only: 7/x/y gives 7 and
                                        // x/y, and a path with no slash gives one part.
                                        String str_APPCFIELD[] = data_list_slider_image.get(0).getAPPCFIELD1().split("/", 2);
                                        // With a single business, open it directly
                                        if (totCount == 1) {
                                            // Replaces the first segment with the INTERNAL user
                                            // id: with userid 42 and path 7/x/y, appField becomes
                                            // 42/x/y, and a path without a slash becomes just 42.
                                            // The test runs on card 0, and totCount must come from
                                            // an INTERNAL entry earlier in Form or from an earlier
                                            // load.
                                            ApplicationPreferences.setValue("appField", totCount_user_id + (str_APPCFIELD.length > 1 ? "/" + str_APPCFIELD[1] : ""), getActivity());

                                            try {
                                                LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                                                        myBroadcastMainPage, new IntentFilter("thisIsMainPage"));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }


                                            startActivity(new Intent(getActivity(), BusinessDetalisActivity.class));
                                            getActivity().finish();
                                            // One business is opened once; the host is finished, so nothing more is read
                                            return;


                                        }


                                    }
                                }
                            }
                        }
                        // Started only when Form had entries and no single entry was opened; with
                        // an empty Form or a success other than "true" the list task never runs,
                        // so its explorer branches are not reached either.
                        try {
                            new GetMainData_New_Container().execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
                // Same row check as the list task, so with a count of 0 the row shows after this
                // first load, before the list task finishes.
                if (totCount <= 0) {


                    lin_connect_by_mobileno.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();

            }

        }
    }
}
