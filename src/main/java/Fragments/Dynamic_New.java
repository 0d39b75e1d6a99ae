/*
 * Builds a screen from server-sent JSON and handles the cart, address and GPS posts made from that
 * screen. onCreateView first compares a stored minimum version code with the installed one: a
 * higher stored value shows a blocking update dialog, and otherwise bindid runs. bindid picks the
 * page's content type id and value from arguments and preferences, builds a cache file name and a
 * request URL, reads any cached copy to find its age in minutes, then starts GetMainData_New. That
 * task either reuses the cache or calls the server, writes the cache back, and on the UI thread
 * turns each "Form" entry into a RecyclerView through addComponent, fill and openItem. The post
 * tasks call PostMethod in the background and read its reply from the shared result field, while
 * public static fields and the toolbar widgets of MainActivity_Dynamic_Home carry state outside
 * any one instance.
 */
package Fragments;
import LorsaTo.Product_Adapter;

import Healper.ApplicationPreferences;
import Healper.ServiceHandler;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.hamza.slidingsquaresloaderview.SlidingSquareLoaderView;
import com.privavel.mytv.MainActivity_Dynamic_Home;
import com.privavel.mytv.R;
import com.privavel.mytv.Sub_Splash_Screen;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import notification.DBManagerQry;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

import utility.Utility;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;
import androidx.annotation.Nullable;
import get_set.DesignLayoutIdCall;
import java.io.File;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONArray;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import LorsaTo.Adapter_GridView_New;
import LorsaTo.Adapter_GridView_New_Container;
import LorsaTo.Adapter_HT_listwith_img_New;
import LorsaTo.Adapter_Image_GridView_New;
import LorsaTo.Adapter_MapView_New;
import LorsaTo.Adapter_VTextButton_New;
import LorsaTo.Adapter_dropd_New;
import LorsaTo.Adapter_exam_list_new;
import LorsaTo.Adapter_listwith_img_New;
import customeView.RecyclerItemClickListener;
import customeView.WrappableGridLayoutManager;
import get_set.Dynamic_New_Get_Set;
import java.lang.reflect.Field;
import java.util.Iterator;

/**
 * dialog2 and toast, used by the post tasks, are not declared in this class, so they are members
 * inherited from Fragment_Base_Fragment or its ancestors.
 */
public class Dynamic_New extends Fragment_Base_Fragment {

    private Context context;
    private LayoutInflater inflater;

    public static int examNotify =0;

    /**
     * Read again from User_type_flag in bindid; the value "1" makes a default content type value
     * of "1" stand for the stored userType_id.
     */
    private String user_type = "0";

    /**
     * Each PostMethod call overwrites these four request fields, so they only ever hold the most
     * recent post.
     */
    private StringEntity se;
    private DefaultHttpClient client;
    private HttpPost httppost;
    private HttpResponse resp;
    View view;
    /**
     * url is the page request that GetMainData_New sends, and jsonresponse is the page JSON from
     * the cache file or the server; a null jsonresponse means no copy is in hand, which forces a
     * server call.
     */
    String url, jsonresponse;

    ProgressDialog dialog3;


    /**
     * Holds the most recently started page load; each reload replaces it with a new
     * GetMainData_New.
     */
    AsyncTask<Void, Void, Void> task;


    LinearLayout lin_main_new;
    LinearLayout lin_back_cl;
    private DBManagerQry dbManagerqry;
    /**
     * Static, and emptied by GetMainData_New.onPreExecute at the start of every load.
     */
    public static LinearLayout lin_home_menuBottom_new;

    private SlidingSquareLoaderView slidingview2;

    /**
     * design_id, cont_id and next_pg_id name the page that PostDataCartAddress, PostDataCart and
     * PostDataCart1 open through DesignLayoutIdCall after a successful post.
     */
    public String design_id = "0";

    public String cont_id = "0";

    public String next_pg_id = "0";
    /**
     * Public static cart fields; PostDataCart1 treats item_price_variant's length as the number of
     * variant replies to wait for and indexes qty_pprice_variant by the replies counted so far.
     */
    public static List<Product_Adapter.PeopleListItem> items_home_new;

    public static int addToCart_multi_variant;

    public static String item_price = "0";

    public static String[] item_price_variant;

    public static String qty_pprice = "1";

    public static String qty_pprice_variant[];

    public static String grp_var_id = "0";

    public static String grp_var_id_variant[];

    public static String productDetails = "";

    ArrayList<HashMap<String,String>> ImagesArray;
    ArrayList<HashMap<String, String>> IMAGES;

    /**
     * "yes" makes a successful cart post open the next page as well as show a toast.
     */
    public String buyNow = "no";
    ServiceHandler sh;

    public static ArrayList<String> imgShare;

    /**
     * Counts PostDataCart1's successful replies within one multi-variant add and returns to 0 once
     * it equals item_price_variant.length.
     */
    int last_time_call_cart_count = 0;

    public static String PDF_PASSWORD= "";

    public static String LAST_PDF_NAME_NEW= "";

    public static String BASE_URL_PDF_NEW= "";

    int flag = 0;

    boolean isGPSEnabled;
    boolean isNetworkEnabled;
    Location location;
    private LocationManager locationManager;
    LocationManager service;

    /**
     * These defaults are also what bindid compares against to decide whether this is the home
     * page; arguments and the notification path can replace them.
     */
    String content_type_id = "18";
    String content_type_value = "1";
    String appFieldJoin = "";
    /**
     * Sent as the time segment of the request URL; when a cached page with success "true" is read,
     * its DtTime replaces this default.
     */
    String dt_time_url = "20000000000000";

    // each receiver unregisters itself and reloads the page from its url
    String url_broadcast = "";
    /**
     * Unregistering first means one broadcast triggers at most one reload; if unregistering
     * throws, the catch still lets the reload go ahead.
     */
    private final BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                LocalBroadcastManager.getInstance(getActivity())
                        .unregisterReceiver(Dynamic_New.this.myBroadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (!url_broadcast.equalsIgnoreCase("")) {
                    url = "";
                    // Clearing the response makes GetMainData_New's reuse test fail, so the reload
                    // always asks the server instead of showing the cache.
                    jsonresponse = null;
                    url = url_broadcast;
                    task = new GetMainData_New().execute();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    String url_broadcast_address = "";
    /**
     * Same unregister-then-reload pattern as myBroadcastReceiver, driven by url_broadcast_address.
     */
    private final BroadcastReceiver myBroadcastReceiverAddress = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                LocalBroadcastManager.getInstance(getActivity())
                        .unregisterReceiver(Dynamic_New.this.myBroadcastReceiverAddress);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (!url_broadcast_address.equalsIgnoreCase("")) {
                    url = "";
                    jsonresponse = null;
                    url = url_broadcast_address;
                    task = new GetMainData_New().execute();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    String url_broadcast5002 = "";
    /**
     * Same unregister-then-reload pattern as myBroadcastReceiver, driven by url_broadcast5002.
     */
    private final BroadcastReceiver myBroadcastReceiver5002 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                LocalBroadcastManager.getInstance(getActivity())
                        .unregisterReceiver(Dynamic_New.this.myBroadcastReceiver5002);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (!url_broadcast5002.equalsIgnoreCase("")) {
                    url = "";
                    jsonresponse = null;
                    url = url_broadcast5002;
                    task = new GetMainData_New().execute();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * localUrlFileName is the cache key without ".json", and diff_time is the age in whole minutes
     * of the cached page, which stays 0 when there is no cache or its DtTime fails to parse.
     */
    String localUrlFileName = "";
    long diff_time = 0L;
    double latitude = 0.0;
    double longitude = 0.0;
    String spinner_id = "0";
    /**
     * Reply text left by PostMethod; the post tasks read it in onPostExecute, and an empty string
     * means the post failed.
     */
    String result = "";
    /**
     * When 1, PostDataCart treats a successful reply as a removal, not an addition.
     */
    int deleteCartFlag = 0;
    /**
     * Set from is_container_c; while true, the menu button doesn't open the side drawer.
     */
    private boolean isContainer = false;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent, so the layout's root layout parameters are not applied against
        // the container.
        view = inflater.inflate(R.layout.fragment_dynamic_new, null);

        int verCode = 0;
        try {
        PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            verCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Overwritten by the stored Version_Code (default "0"), so 1 survives only when the parse
        // throws. For example, stored "12" against an installed 10 shows the dialog; stored "0"
        // never does.
        int cversionCode=1;
        try{
        user_type=ApplicationPreferences.getValue("User_type_flag", "0", getActivity());
        cversionCode = Integer.parseInt(ApplicationPreferences.getValue("Version_Code", "0", getActivity()));
        }catch (Exception e){e.printStackTrace();}

        // On this branch bindid never runs, so nothing loads behind the non-cancelable dialog.
        if(cversionCode>verCode) {
            //show popup
            try {
            Dialog d = new Dialog(getActivity());
            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            d.setContentView(R.layout.dialog_update_app);
            d.setCancelable(false);

            TextView v = d.findViewById(R.id.update_app);
            String col = ApplicationPreferences.getValue("AppColor", getActivity());
            // If AppColor is absent or not a parsable color, parseColor throws and the outer catch
            // skips showing the dialog.
            int colorInterger = Color.parseColor(col);

            // Three equal color stops give a solid fill with a matching 2px border.
            GradientDrawable shape =  new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {colorInterger,colorInterger,colorInterger});
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setCornerRadius(4);

            shape.setStroke(2,colorInterger);
            LinearLayout.LayoutParams params_child1 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            v.setTextColor(getResources().getColor(R.color.white_like));
            v.setBackground(shape);
            v.setLayoutParams(params_child1);
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    v.setElevation(6);
                }
            }catch (Exception e){e.printStackTrace();}

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // With apptype 1, API_CHANGE is read before clearAll and written back after
                    // it, so only that key and login survive; any other apptype keeps only login,
                    // set to "no".
                    if(Sub_Splash_Screen.apptype == 1) {
                        String api_url = ApplicationPreferences.getValue("API_CHANGE",getString(R.string.api_url), getActivity());
                        ApplicationPreferences.clearAll(getActivity());
                        ApplicationPreferences.setValue("API_CHANGE", api_url, getActivity());
                        ApplicationPreferences.setValue("login", "no", getActivity());
                    }else{
                        ApplicationPreferences.clearAll(getActivity());
                        ApplicationPreferences.setValue("login", "no", getActivity());
                    }

                    String uri ="";

                    try {
                        // Opens the store listing for this app's own package.
                        uri = "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
                    }catch (Exception ex){
                        uri = "market://details?id=" + getActivity().getPackageName();
                    }

                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    startActivity(i);

                    // Finishing the activity after starting the store leaves the out-of-date
                    // screen closed.
                    getActivity().finish();

                }
            });
            d.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        } else {
            bindid(view);
        }
		return view;
	}

    /**
     * Sets up the loader, local database, container flag, toolbar button, page identity, cache age
     * and request URL, then starts GetMainData_New. Runs once from onCreateView and again from
     * PostDataCart after an item is removed while the cart still holds items.
     */
    private void bindid(View view) {

        sh = new ServiceHandler();

        try {
            slidingview2 = view.findViewById(R.id.sliding_view22);
            slidingview2.start();
            slidingview2.setVisibility(View.VISIBLE);
            slidingview2.setDuration(150);

            slidingview2.setDelay(15);
            String col =ApplicationPreferences.getValue("AppColor", getActivity());
            int colorInterger = Color.parseColor(col);
            slidingview2.setColor(colorInterger);
            String userId = ApplicationPreferences.getValue("User_id", getActivity());
            dbManagerqry = new DBManagerQry(getActivity());
            // Opens the notification database and creates its table; a failure here is caught
            // along with the loader setup in the same block.
            dbManagerqry.open();
            dbManagerqry.createTableNotif();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try {
            // Both "yes" and "edu" count as container mode.
            if(ApplicationPreferences.getValue("is_container_c", "no", getActivity()).equalsIgnoreCase("yes") || ApplicationPreferences.getValue("is_container_c", "no", getActivity()).equalsIgnoreCase("edu")) {
                isContainer = true;
            }
            else
            {isContainer = false;}
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try {
            ApplicationPreferences.getValue("User_id", getActivity());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


        //back logic for fragment
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            MainActivity_Dynamic_Home.fragmentCount = getFragmentManager().getBackStackEntryCount();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                MainActivity_Dynamic_Home.img_menu_home.setImageDrawable(getResources().getDrawable(R.drawable.left_arrow_key, getActivity().getApplicationContext().getTheme()));
            } else {
                MainActivity_Dynamic_Home.img_menu_home.setImageDrawable(getResources().getDrawable(R.drawable.left_arrow_key));
            }


            MainActivity_Dynamic_Home.img_menu_home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity_Dynamic_Home.ManageBackstack();
                }
            });

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                MainActivity_Dynamic_Home.img_menu_home.setImageDrawable(getResources().getDrawable(R.drawable.left_menu_icon, getActivity().getApplicationContext().getTheme()));
            } else {
                MainActivity_Dynamic_Home.img_menu_home.setImageDrawable(getResources().getDrawable(R.drawable.left_menu_icon));
            }

        }

        MainActivity_Dynamic_Home.img_menu_home.setEnabled(true);

        lin_main_new = view.findViewById(R.id.lin_main_new);//new home


        lin_back_cl = view.findViewById(R.id.lin_back_cl);

        lin_home_menuBottom_new = view.findViewById(R.id.lin_home_menuBottom_new);

        try {
            // Clears views left from an earlier bindid run; GetMainData_New.onPreExecute clears
            // again before drawing.
            lin_main_new.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();

        }


        try {
            // Arguments, when present, replace the default content type id and value, add the app
            // field suffix and set the toolbar title from "back".
            Bundle b = getArguments();
            if (b != null) {
                content_type_id = b.getString("content_type_id", "18");
                content_type_value = b.getString("content_type_value", "1");

                appFieldJoin = b.getString("app_field1", "");
                MainActivity_Dynamic_Home.txt_app_name_home.setText(b.getString("back",""));
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        user_type=ApplicationPreferences.getValue("User_type_flag", "0", getActivity());
        String userTypeId = "1";
        // A type-1 user's default value "1" becomes their stored userType_id. For example,
        // userType_id "7" makes both content_type_value and userTypeId "7".
        if (user_type.equalsIgnoreCase("1") && content_type_value.equalsIgnoreCase("1")) {
            userTypeId = ApplicationPreferences.getValue("userType_id", "1", getActivity());
            content_type_value = userTypeId;
        }
        // && binds tighter than ||, so this is the home test: id "18" with value "1", or a type-1
        // user with id "18" and value equal to userTypeId.
        if (content_type_id.equalsIgnoreCase("18") && content_type_value.equalsIgnoreCase("1") || user_type.equalsIgnoreCase("1") && content_type_id.equalsIgnoreCase("18") && content_type_value.equalsIgnoreCase(userTypeId)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                MainActivity_Dynamic_Home.img_menu_home.setImageDrawable(getResources().getDrawable(R.drawable.left_menu_icon, getActivity().getApplicationContext().getTheme()));
            } else {
                MainActivity_Dynamic_Home.img_menu_home.setImageDrawable(getResources().getDrawable(R.drawable.left_menu_icon));
            }

            try {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                // popBackStack only queues a pop, so the count doesn't change inside the loop and
                // one pop is queued per existing entry.
                for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                    fm.popBackStack();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String apName = ApplicationPreferences.getValue("AppName", "", getActivity());
            MainActivity_Dynamic_Home.txt_app_name_home.setText(apName);
            MainActivity_Dynamic_Home.img_menu_home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The home page's menu button toggles the drawer, except in container mode,
                    // where it does nothing.
                    if (!isContainer) {
                        MainActivity_Dynamic_Home.slide_me_home.toggleLeftDrawer();
                    }
                }
            });
        }

        // ANDROID_ID is appended only to home-page URLs.
        String deviceId = Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        localUrlFileName = "";
        if (!appFieldJoin.equals("")) {
            // db_name needs an underscore: split("_")[1] takes the text between the first and
            // second one. For id "18", value "1", db_name "x_abc" and user "42" the key is
            // "181abc42"; slashes are removed so the key stays a single file name.
            localUrlFileName = content_type_id + content_type_value + ApplicationPreferences.getValue("db_name", getActivity()).split("_")[1] + ApplicationPreferences.getValue("User_id", getActivity()) + appFieldJoin;
            localUrlFileName = localUrlFileName.replace("/","");
        } else {
            localUrlFileName = content_type_id + content_type_value + ApplicationPreferences.getValue("db_name", getActivity()).split("_")[1] + ApplicationPreferences.getValue("User_id", getActivity());
            localUrlFileName = localUrlFileName.replace("/","");
        }
        String fileName = localUrlFileName + ".json";
        try {
            String fileData = Utility.readJsonData(getActivity(), fileName);
            // A cached text of "null" counts as no cache.
            if (fileData != null && !fileData.equalsIgnoreCase("") && !fileData.equalsIgnoreCase("null")) {
                jsonresponse = fileData;
                if (jsonresponse != null) {
                    //set last start time
                    try {
                        JSONObject jsnobject = new JSONObject(jsonresponse);
                        // Only a cached page with success "true" sets dt_time_url and stores its
                        // Reftime as db_ref_time, the maximum cache age that GetMainData_New
                        // allows.
                        if (jsnobject.getString("success").equalsIgnoreCase("true")) {
                            dt_time_url = jsnobject.getString("DtTime");
                            ApplicationPreferences.setValue("db_ref_time", jsnobject.getString("Reftime"), getActivity());
                            // DtTime is read as fixed-width digits: 4 for year, then 2 each for
                            // month, day, hour, minute and second. These are rebuilt into the
                            // "yyyy/M/dd HH:mm:ss" form. A shorter string throws, and the
                            // exception is caught, leaving diff_time at 0.
                            String lastTime = dt_time_url.substring(0, 4) + "/" + dt_time_url.substring(4, 6) + "/" + dt_time_url.substring(6, 8) + " " + dt_time_url.substring(8, 10) + ":" + dt_time_url.substring(10, 12) + ":" + dt_time_url.substring(12, 14);
                            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/M/dd HH:mm:ss");
                            Date date1 = sdf1.parse(lastTime);

                            Calendar calendar = Calendar.getInstance();
                            // The current time is written in the same text form as lastTime so
                            // both parse with sdf1; Calendar months start at 0, hence the +1.
                            String cal = calendar.get(Calendar.YEAR) + "/" + setZero(calendar.get(Calendar.MONTH) + 1) + "/" + setZero(calendar.get(Calendar.DAY_OF_MONTH)) + " " + setZero(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + setZero(calendar.get(Calendar.MINUTE)) + ":" + setZero(calendar.get(Calendar.SECOND));
                            Date date2 = sdf1.parse(cal);

                            long difference = date2.getTime() - date1.getTime();
                            // Whole minutes, with the remainder dropped: a page cached at 10:00:00
                            // and read at 10:45:30 gives 2,730,000 ms and a diff_time of 45.
                            diff_time = difference / (60 * 1000);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Sub_Splash_Screen.app_method.equalsIgnoreCase("")) {
            // A default method path is used when the shared method is still empty.
            Sub_Splash_Screen.app_method = ApplicationPreferences.getValue("APP_METHOD", "AppsaraPost.svc/GetPostList/", getActivity());
        }

			/*create url*/
        if (content_type_value.equalsIgnoreCase("1") ||(user_type.equalsIgnoreCase("1") && content_type_value.equalsIgnoreCase(userTypeId))) {
            url = Utility.getAPI(1, getActivity()) + Sub_Splash_Screen.app_method +
                    content_type_id + "/" + content_type_value + "/" + ApplicationPreferences.getValue("db_name", getActivity())
                    + "/" + ApplicationPreferences.getValue("User_id", getActivity()) + "/" + dt_time_url + "/" + deviceId + "/" + appFieldJoin;
        } else {
            url = Utility.getAPI(1, getActivity()) + Sub_Splash_Screen.app_method +
                    content_type_id + "/" + content_type_value + "/" + ApplicationPreferences.getValue("db_name", getActivity())
                    + "/" + ApplicationPreferences.getValue("User_id", getActivity()) + "/" + dt_time_url + "/" + appFieldJoin;
        }

        /*refresh url in case of notification */
        try{
            // A pending notification replaces the page with the one it stored, sends "123" in the
            // time segment instead of dt_time_url, and resets NOTIF so this happens once.
            if(ApplicationPreferences.getValue("NOTIF", "null",getActivity()).equals("true")) {
                String col_str = ApplicationPreferences.getValue("AppColor", "#434343",getActivity());
                // If AppColor is still the default "#434343", it is replaced with the stored
                // AppColor_c.
                if(col_str==null || col_str.equalsIgnoreCase("#434343"))
                {
                    col_str = ApplicationPreferences.getValue("AppColor_c", "#434343",getActivity());
                    ApplicationPreferences.setValue("AppColor",ApplicationPreferences.getValue("AppColor_c", "#1CBB9B",getActivity()),getActivity());
                }
                content_type_id  = ApplicationPreferences.getValue("content_type_id","18",getActivity());
                content_type_value = ApplicationPreferences.getValue("content_type_value", "1",getActivity());
                appFieldJoin = ApplicationPreferences.getValue("appField", "",getActivity());
                user_type=ApplicationPreferences.getValue("User_type_flag", "0", getActivity());

                // Empty stored values fall back to the same defaults as the fields.
                if(content_type_id.equals(""))content_type_id = "18";
                if(content_type_value.equals(""))content_type_value = "1";

                if (user_type.equalsIgnoreCase("1") && content_type_value.equalsIgnoreCase("1")) {
                    userTypeId = ApplicationPreferences.getValue("userType_id", "1", getActivity());
                    content_type_value = userTypeId;
                }

                if (content_type_value.equalsIgnoreCase("1") || (user_type.equalsIgnoreCase("1") && content_type_value.equalsIgnoreCase(userTypeId))) {
                    url = Utility.getAPI(1, getActivity()) + Sub_Splash_Screen.app_method +
                            content_type_id + "/" + content_type_value + "/" + ApplicationPreferences.getValue("db_name", getActivity())
                            + "/" + ApplicationPreferences.getValue("User_id", getActivity()) + "/" + "123" + "/" + deviceId + "/" + appFieldJoin;
                } else {
                    url = Utility.getAPI(1, getActivity()) + Sub_Splash_Screen.app_method +
                            content_type_id + "/" + content_type_value + "/" + ApplicationPreferences.getValue("db_name", getActivity())
                            + "/" + ApplicationPreferences.getValue("User_id", getActivity()) + "/" + "123" + "/" + appFieldJoin;
                }
                ApplicationPreferences.setValue("NOTIF","false",getActivity());
            }
        }catch (Exception e){e.printStackTrace();}

        // Starts the load with whichever URL the steps above built last.
        task = new GetMainData_New().execute();
    }

    /***************   Call once function   ***************/
    @Override
    public void onDestroy() {
        // Entries in the app-named folder are removed one at a time by deleting the first item of
        // a fresh listing on each pass. File.delete fails on a non-empty subfolder, and the folder
        // itself is removed only once it is empty.
        super.onDestroy();
        // Delete all files from sd card
        try {
            String path = Environment
                    .getExternalStorageDirectory().toString()
                    + File.separator
                    + getString(R.string.app_name);
            File file_del = new File(path);
            if (file_del.exists()) {
                int count = file_del.getAbsoluteFile().listFiles().length;
                for (int i = 0; i < count; i++) {
                    try {
                        file_del.getAbsoluteFile()
                                .listFiles()[0].delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                file_del.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Restores the title handed over as "back_name", or the app's home name when there are no
        // arguments.
        Bundle bundle_back_appName = this.getArguments();

        if (bundle_back_appName != null) {
            MainActivity_Dynamic_Home.txt_app_name_home.setText(bundle_back_appName.getString("back_name"));
        }else {
            MainActivity_Dynamic_Home.txt_app_name_home.setText(MainActivity_Dynamic_Home.APPName_home);
        }

        if (getFragmentManager().getBackStackEntryCount() > 0) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                MainActivity_Dynamic_Home.img_menu_home.setImageDrawable(getResources().getDrawable(R.drawable.left_arrow_key, getActivity().getApplicationContext().getTheme()));
            }else {
                @SuppressWarnings("deprecation")
                Drawable top = getResources().getDrawable(R.drawable.left_arrow_key);
                MainActivity_Dynamic_Home.img_menu_home.setImageDrawable(top);
            }


            // In back mode the button pops a fragment and lowers fragmentCount, which stops at 0.
            MainActivity_Dynamic_Home.img_menu_home.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    MainActivity_Dynamic_Home.ManageBackstack();
                    if (MainActivity_Dynamic_Home.fragmentCount>0) {
                        MainActivity_Dynamic_Home.fragmentCount--;
                    }
                }
            });
        } else {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                MainActivity_Dynamic_Home.img_menu_home.setImageDrawable(getResources().getDrawable(R.drawable.left_menu_icon, getActivity().getApplicationContext().getTheme()));
            }else {
                MainActivity_Dynamic_Home.img_menu_home.setImageDrawable(getResources().getDrawable(R.drawable.left_menu_icon));
            }

            MainActivity_Dynamic_Home.fragmentCount = 0;
            MainActivity_Dynamic_Home.img_menu_home
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // In menu mode, a count of 0 or less toggles the drawer (skipped in
                            // container mode); a positive count goes back and is lowered.
                            if (MainActivity_Dynamic_Home.fragmentCount <= 0) {
                                if (!isContainer) {
                                    MainActivity_Dynamic_Home.slide_me_home.toggleLeftDrawer();
                                    MainActivity_Dynamic_Home.fragmentCount = 0;
                                }
                            } else {

                                MainActivity_Dynamic_Home.ManageBackstack();

                            }

                            if (MainActivity_Dynamic_Home.fragmentCount>0) {
                                MainActivity_Dynamic_Home.fragmentCount--;
                            }

                        }
                    });
        }

        try {
            slidingview2.stop();
            slidingview2.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try{
            // An empty title falls back to AppName, read through Utility.CONTEXT instead of this
            // fragment's activity.
            if (MainActivity_Dynamic_Home.txt_app_name_home.getText().toString().equalsIgnoreCase("")){
                MainActivity_Dynamic_Home.txt_app_name_home.setText(ApplicationPreferences.getValue("AppName", "",Utility.CONTEXT));
            }
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /******************  Post method *****************/

    public void PostMethod(Context mContext, String url) {

        // Cleared first, so any failure below leaves an empty result that the calling task reports
        // as "Please try again".
        result = "";

        try {
            JSONObject jsonObject = new JSONObject();
            // The body is always the JSON text {"":""}; the data travels in the URL.
            jsonObject.put("","");
            httppost = new HttpPost(url);
            se = new StringEntity(jsonObject.toString(), HTTP.UTF_8);
            httppost.setEntity(se);
            client = new DefaultHttpClient();
            // Blocks the calling thread; every caller here runs it from doInBackground.
            resp = client.execute(httppost);
            result = EntityUtils.toString(resp.getEntity());
            Log.e("","------->"+result);
        } catch (UnknownHostException | SocketTimeoutException
                | HttpHostConnectException | ConnectTimeoutException e) {
            //When Server Not Found
            ((Activity) mContext).runOnUiThread(new Runnable() {
                public void run() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**************    set leading zero in a date or time field   **************/
    private String setZero(int value) {
        // Pads to two digits: 7 gives "07", 12 stays "12".
        if (value < 10) {
            return 0 + String.valueOf(value);
        } else {
            return String.valueOf(value);
        }
    }

    /**
     * Posts an address change under a blocking dialog; on success it refreshes the cart count and
     * opens the page named by design_id, cont_id and next_pg_id.
     */
    class PostDataCartAddress extends AsyncTask<Void, Void, Void> {
        private String API_NO1;

        private PostDataCartAddress(String api_no1) {
            API_NO1 = api_no1;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog2 = new ProgressDialog(getActivity());
            dialog2.setMessage("Loading Data....");
            dialog2.setCancelable(false);
            dialog2.show();
        }

        @SuppressWarnings("deprecation")
        @Nullable
        @Override
        protected Void doInBackground(Void... params) {

            // Only this task encodes spaces as %20; the other posts send their URL unchanged.
            API_NO1 = API_NO1.replaceAll(" ", "%20");
            PostMethod(getActivity(), API_NO1);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // The dialog is cancelled before parsing, so a JSONException, caught silently
                // below, still leaves it closed.
                dialog2.cancel();
                if (!result.equals("")) {

                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("success").equalsIgnoreCase("true")) {

                        try {
                            Utility.callCartCount(getActivity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            if(design_id!=null) {
                                String APP_Name;
                                if (!MainActivity_Dynamic_Home.txt_app_name_home.getText().toString()
                                        .equals("")) {
                                    APP_Name = MainActivity_Dynamic_Home.txt_app_name_home.getText().toString();
                                } else {
                                    APP_Name = ApplicationPreferences.getValue("AppName", "",
                                            getActivity());
                                }
                                // For this one page combination the stored fragment depth is reset
                                // to 0 before the page opens.
                                if (design_id.equals("27") && cont_id.equals("18") && next_pg_id.equals("1")) {
                                    MainActivity_Dynamic_Home.fragmentCount = 0;
                                }
                                // Passed as a four-slot array whose entries are all null.
                                String[] extra = new String[4];
                                DesignLayoutIdCall.PageCall_New(getActivity(), design_id,
                                        cont_id, next_pg_id, "", "", APP_Name, false, "",extra);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        toast("Please try again... ");
                    }
                } else {
                    toast("Please try again... ");
                }
            } catch (JSONException e) {
            }
        }
    }

    /*** add to cart using ***/
    class PostDataCart extends AsyncTask<Void, Void, Void> {
        private String API_NO1;

        private PostDataCart(String api_no1) {
            API_NO1 = api_no1;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog2 = new ProgressDialog(getActivity());
            dialog2.setMessage("Loading Data....");
            dialog2.setCancelable(false);
            dialog2.show();
        }

        @SuppressWarnings("deprecation")
        @Nullable
        @Override
        protected Void doInBackground(Void... params) {
            PostMethod(getActivity(), API_NO1);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                dialog2.cancel();
                if (!result.equals("")) {

                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("success").equalsIgnoreCase("true")) {

                        try {
                            Utility.callCartCount(getActivity());
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                        try{

                            if(deleteCartFlag==1){
                                toast("Item deleted.");
                                // Reads the stored cart_count: "0" leaves this screen, and any
                                // other value reruns bindid to reload the cart page.
                                if(ApplicationPreferences.getValue("cart_count","0",getActivity()).equals("0")){
                                    try{
                                        MainActivity_Dynamic_Home.ManageBackstack();
                                    }catch(Exception e){
                                        e.printStackTrace();
                                    }
                                }else{
                                    bindid(view);
                                }
                            }else{
                                toast("Item added to cart");

                                // With buy now, the next page opens after the item is added.
                                if(buyNow.equalsIgnoreCase("yes")) {
                                    String APP_Name;
                                    if (!MainActivity_Dynamic_Home.txt_app_name_home.getText().toString()
                                            .equals("")) {
                                        APP_Name = MainActivity_Dynamic_Home.txt_app_name_home.getText().toString();
                                    } else {
                                        APP_Name = ApplicationPreferences.getValue("AppName", "",
                                                getActivity());
                                    }
                                    DesignLayoutIdCall.PageCall_New(getActivity(),
                                            design_id,
                                            cont_id,
                                            next_pg_id,
                                            "",
                                            "",
                                            APP_Name,
                                            false,
                                            "",
                                            null);

                                }
                            }
                        }catch(Exception e){
                            // Any exception while handling a successful reply still shows the
                            // added message.
                            toast("Item added to cart");
                        }
                    } else {
                        toast("Please try again... ");
                    }
                } else {
                    toast("Please try again... ");
                }
            } catch (JSONException e) {
            }
        }
    }


    /*** add to cart using ***/
    class PostDataCart1 extends AsyncTask<Void, Void, Void> {
        private String API_NO1;

        private PostDataCart1(String api_no1) {
            API_NO1 = api_no1;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @SuppressWarnings("deprecation")
        @Nullable
        @Override
        protected Void doInBackground(Void... params) {
            PostMethod(getActivity(), API_NO1);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                if (!result.equals("")) {

                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("success").equalsIgnoreCase("true")) {

                        last_time_call_cart_count ++;

                        try {
                            // The cart count is refreshed only once, after the last variant.
                            if(last_time_call_cart_count==item_price_variant.length) {
                                Utility.callCartCount(getActivity());
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                        try{
                            // The counter is already incremented, so the variant just answered is
                            // the one before it.
                            if(qty_pprice_variant[last_time_call_cart_count - 1]!=null) {
                                toast("Item added to cart");
                            }

                            // Buy now opens its page once, after the last variant's reply.
                            if(buyNow.equalsIgnoreCase("yes") && last_time_call_cart_count==item_price_variant.length) {
                                String APP_Name;
                                if (!MainActivity_Dynamic_Home.txt_app_name_home.getText().toString()
                                        .equals("")) {
                                    APP_Name = MainActivity_Dynamic_Home.txt_app_name_home.getText().toString();
                                } else {
                                    APP_Name = ApplicationPreferences.getValue("AppName", "",
                                            getActivity());
                                }
                                DesignLayoutIdCall.PageCall_New(getActivity(),
                                        design_id,
                                        cont_id,
                                        next_pg_id,
                                        "",
                                        "",
                                        APP_Name,
                                        false,
                                        "",
                                        null);
                            }

                            // Every variant has answered: the next add to cart counts from zero.
                            if(last_time_call_cart_count==item_price_variant.length) {
                                last_time_call_cart_count = 0;
                            }
                        }catch(Exception e){
                        }

                    }
                }
            } catch (JSONException e) {
            }
        }
    }

    /*** POST GPS Loc using ***/
    class PostGPSLoc extends AsyncTask<Void, Void, Void> {
        private String API_NO1;

        private PostGPSLoc(String api_no1) {
            API_NO1 = api_no1;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog2 = new ProgressDialog(getActivity());
            dialog2.setMessage("Loading Data....");
            dialog2.setCancelable(false);
            dialog2.show();
        }

        @SuppressWarnings("deprecation")
        @Nullable
        @Override
        protected Void doInBackground(Void... params) {
            PostMethod(getActivity(), API_NO1);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                dialog2.cancel();
                if (!result.equals("")) {

                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("success").equalsIgnoreCase("true")) {

                        toast("Success");

                    } else {
                        toast("Please try again... ");
                    }
                } else {
                    toast("Please try again... ");
                }
            } catch (JSONException e) {
            }
        }
    }


    /**
     * Adds one Form entry of the page: its Meta folded into one holder, each of its qt items in a holder (keys named
     * as the holder's fields, APPCFIELD1..10 joined with "/"), drawn by the adapter its component_name names, under
     * the Meta "header". A LEFTMENU is drawn like VTEXTBUTTON in the drawer. Items of the lists that have no buttons
     * of their own open their page on a tap.
     */
    private void addComponent(JSONObject JsonMain) throws JSONException {
        // Upper-casing makes component names case-insensitive.
        String name = JsonMain.getString("component_name").toUpperCase();
        Dynamic_New_Get_Set obj_meta = new Dynamic_New_Get_Set();
        String header_title = "";
        JSONArray jArray = JsonMain.optJSONArray("Meta");
        // Meta is optional; without it the holder stays empty and no header is drawn.
        for (int i = 0; jArray != null && i < jArray.length(); i++) {
            fill(obj_meta, jArray.getJSONObject(i).getString("meta_key"), jArray.getJSONObject(i).getString("meta_value"));
            if (jArray.getJSONObject(i).getString("meta_key").equals("header")) {
                header_title = jArray.getJSONObject(i).getString("meta_value");
            }
        }
        List<Dynamic_New_Get_Set> data_list_meta = new ArrayList<>();
        data_list_meta.add(obj_meta);
        final List<Dynamic_New_Get_Set> data_list = new ArrayList<>();
        // qt is required: getJSONArray throws without it, and onPostExecute's per-entry catch
        // skips only this component.
        JSONArray jArray1 = JsonMain.getJSONArray("qt");
        for (int j = 0; j < jArray1.length(); j++) {
            JSONObject json_data = jArray1.getJSONObject(j);
            Dynamic_New_Get_Set obj_item = new Dynamic_New_Get_Set();
            for (Iterator<String> keys = json_data.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // getString turns numbers into text; keys that match no holder field are ignored.
                fill(obj_item, key, json_data.getString(key));
            }
            String USER_CFIELD = "";
            // Example: APPCFIELD1 "a", APPCFIELD2 absent, APPCFIELD3 "c" gives "a/c"; a value of
            // "null" in any case is skipped as if absent.
            for (int f = 1; f <= 10; f++) {
                String field = json_data.optString("APPCFIELD" + f, "null");
                if (!field.equalsIgnoreCase("null")) {
                    USER_CFIELD = USER_CFIELD.equals("") ? field : USER_CFIELD + "/" + field;
                }
            }
            // This replaces the single value that fill may have put in APPCFIELD1.
            obj_item.setAPPCFIELD1(USER_CFIELD);
            data_list.add(obj_item);
        }

        RecyclerView rv = new RecyclerView(getActivity());
        rv.setNestedScrollingEnabled(false);
        int parts = 1;
        try {
            // A missing or non-numeric value makes parseInt throw, leaving one column.
            parts = Integer.parseInt(obj_meta.getMeta_parts());
        } catch (Exception e) {
        }
        rv.setLayoutManager(new WrappableGridLayoutManager(getActivity(), parts));
        LinearLayout lin_parent = lin_main_new;
        if (name.equals("SLIDERIMAGE")) {
            // The slider replaces the grid manager with a horizontal list.
            rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            rv.setAdapter(new Adapter_GridView_New_Container(getActivity(), data_list, data_list_meta));
        } else if (name.equals("GRIDVIEW")) {
            rv.setAdapter(new Adapter_GridView_New(getActivity(), data_list, data_list_meta));
        } else if (name.equals("IMAGEGRIDVIEW")) {
            rv.setAdapter(new Adapter_Image_GridView_New(getActivity(), data_list, data_list_meta));
        } else if (name.equals("VTEXTBUTTON") || name.equals("LEFTMENU")) {
            rv.setAdapter(new Adapter_VTextButton_New(getActivity(), data_list, data_list_meta));
        } else if (name.equals("LISTWITHIMG")) {
            rv.setAdapter(new Adapter_listwith_img_New(getActivity(), data_list, data_list_meta));
        } else if (name.equals("HTLISTWITHIMG")) {
            rv.setAdapter(new Adapter_HT_listwith_img_New(getActivity(), data_list));
        } else if (name.equals("MAPVIEW")) {
            rv.setAdapter(new Adapter_MapView_New(getActivity(), data_list));
        } else if (name.equals("DROPDOWN")) {
            rv.setAdapter(new Adapter_dropd_New(getActivity(), data_list));
        } else if (name.equals("EXAMLIST")) {
            rv.setAdapter(new Adapter_exam_list_new(getActivity(), data_list, data_list_meta));
        } else {
            // An unknown name returns before anything is added, so it is skipped without a trace.
            return;
        }
        if (name.equals("LEFTMENU")) {
            lin_parent = getActivity().findViewById(R.id.lin_menu_home);
            // The drawer container is cleared first, so only the latest left menu is shown.
            lin_parent.removeAllViews();
        }
        // Passed to PageCall_New as true only for left-menu items.
        final boolean call_drawer_close = name.equals("LEFTMENU");
        // These three adapters get no tap listener here.
        if (!name.equals("MAPVIEW") && !name.equals("DROPDOWN") && !name.equals("EXAMLIST")) {
            rv.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position indexes the same list the adapter was built from.
                    openItem(data_list.get(position), call_drawer_close);
                }
            }));
        }

        LinearLayout lin_main_item_design = new LinearLayout(getActivity());
        lin_main_item_design.setOrientation(LinearLayout.VERTICAL);
        if (!header_title.equals("")) {
            TextView txt_header = new TextView(getActivity());
            txt_header.setText(header_title);
            txt_header.setPadding(16, 16, 16, 8);
            lin_main_item_design.addView(txt_header);
        }
        lin_main_item_design.addView(rv);
        // Components are added in the order of the Form array.
        lin_parent.addView(lin_main_item_design);
    }

    /**
     * Sets the holder's field named key (or meta_key, for a Meta entry), ignoring case: "paddingBC" fills
     * meta_paddingBc, "devicewidth" devicewidth.
     */
    private void fill(Dynamic_New_Get_Set obj, String key, String value) {
        // getFields lists only public fields, inherited ones included. The loop doesn't stop at a
        // match, so the key can set both a field of that name and its "meta_" field.
        for (Field field : Dynamic_New_Get_Set.class.getFields()) {
            if (field.getName().equalsIgnoreCase(key) || field.getName().equalsIgnoreCase("meta_" + key)) {
                try {
                    // A matching field that isn't String-typed makes set throw
                    // IllegalArgumentException, which isn't caught here and ends addComponent for
                    // this entry.
                    field.set(obj, value);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Opens the item's page through the router, titled with the item's title. param holds what the pages read from
     * it: post_content (the link, number, file, video or chat id, image or HTML), then start_time, end_time and
     * post_excerpt (the player's clip and text); for the payment page (35) amount, order_id and "name,number".
     */
    private void openItem(Dynamic_New_Get_Set item, boolean call_drawer_close) {
        String[] param = {item.getPost_content(), item.getStart_time(), item.getEnd_time(), item.getPost_excerpt()};
        // Comparing from the literal side keeps a null layout id from throwing.
        if ("35".equals(item.getDesign_layout_id())) {
            param = new String[]{item.getAmount(), item.getOrder_id(), item.getName() + "," + item.getNumber()};
        }
        DesignLayoutIdCall.PageCall_New(getActivity(), item.getDesign_layout_id(), item.getContent_type_id(), item.getContent_type_value(), "",
                item.getPost_title(), MainActivity_Dynamic_Home.txt_app_name_home.getText().toString(), call_drawer_close, item.getAPPCFIELD1(), param);
    }

    /**************   Get data from server   ***************/
    private class GetMainData_New extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... arg0) {

            // Spaces are encoded as %20 before the request.
            url = url.replaceAll(" ", "%20");

            String jsonFileName = localUrlFileName+".json";

            // Keeps the cached copy, or null when there was none or a receiver cleared it, for the
            // "ok" and fallback paths.
            String old_jsonresponse = jsonresponse;


            // Get DB reference to call scheduler time
            int DB_call_reft = 0;
            try {
                // A missing or unparsable db_ref_time stays 0, and since diff_time is not below 0,
                // the server is called.
                DB_call_reft = Integer.parseInt(ApplicationPreferences.getValue("db_ref_time",
                        "0", getActivity()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            long call_reftTime;

            try {
                // Reuses the cache only while it is younger than db_ref_time minutes. With
                // db_ref_time 30, a 10-minute-old copy is reused and a 45-minute-old one is
                // fetched again.
                if ((diff_time < DB_call_reft) && (jsonresponse != null)) {
                    call_reftTime = 0;
                } else {
                    call_reftTime = 1;
                    jsonresponse = sh.makeServiceCall(url, 1);
                }
            } catch (Exception e) {
                // An exception still marks the server as called, so an "ok" reply path would write
                // the cache.
                call_reftTime = 1;
            }

            // A null reply from the server falls back to the cached copy.
            if (jsonresponse == null) {
                jsonresponse = old_jsonresponse; // put old_jsonresponse after service call
            }

            if (jsonresponse != null) {

                JSONObject jsonObject;

                try {
                    jsonObject = new JSONObject(jsonresponse);
                    // "ok" means the server has no newer page: the cached copy is kept and, after
                    // a real call, gets the new DtTime.
                    if (jsonObject.getString("success")
                            .equalsIgnoreCase("ok")
                            && !old_jsonresponse.equalsIgnoreCase("")) {

                        try {

                            if (call_reftTime == 1) {

                                // The cached JSON is re-serialized and every occurrence of its
                                // DtTime text is swapped for the reply's, so the next start
                                // measures age from the new time.
                                old_jsonresponse =
                                        new JSONObject(old_jsonresponse)
                                                .toString()
                                                .replace(
                                                        new JSONObject(
                                                                old_jsonresponse)
                                                                .getString("DtTime"),
                                                        new JSONObject(
                                                                jsonresponse)
                                                                .getString("DtTime"));

                                Utility.writeJsonData(getActivity(),
                                        old_jsonresponse, jsonFileName);
                            }

                            jsonresponse = "";
                            // The page drawn is the cached one, not the "ok" reply.
                            jsonresponse = old_jsonresponse;

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (jsonObject.getString("success")
                            .equalsIgnoreCase("true")
                            && jsonresponse != null) {

                        try {

                            // A missing "save" throws and is caught, so the page isn't written. A
                            // reused cache passes through here too and is written back unchanged
                            // when its save is "yes".
                            String save = jsonObject.getString("save");

                            if (save.equalsIgnoreCase("yes")) {
                                Utility.writeJsonData(getActivity(),jsonresponse,jsonFileName);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {

                // Runs on the UI thread before the request, so a stale page never shows under the
                // loader.
                lin_main_new.removeAllViews();

                lin_home_menuBottom_new.removeAllViews();

            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // The loader stops whether or not the page parses.
                slidingview2.stop();
                slidingview2.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // A null or unparsable response throws and is caught, leaving the page empty.
                JSONArray main_array = new JSONObject(jsonresponse).getJSONArray("Form");
                for (int i = 0; i < main_array.length(); i++) {
                    try {
                        // Each entry has its own catch, so one bad component doesn't stop the rest
                        // from drawing.
                        addComponent(main_array.getJSONObject(i));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
