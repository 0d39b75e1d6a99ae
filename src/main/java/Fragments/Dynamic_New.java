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

/**
 * Fragment that shows a page built from server JSON. It picks the page from its arguments, shows a
 * cached copy's age, and fetches fresh data in the background. Many fields are static, so every
 * instance and other screens share them.
 */
public class Dynamic_New extends Fragment_Base_Fragment {

    private Context context;
    private LayoutInflater inflater;

    public static int examNotify =0;

    private String user_type = "0";

    private StringEntity se;
    private DefaultHttpClient client;
    private HttpPost httppost;
    private HttpResponse resp;
    View view;
    String url, jsonresponse;

    ProgressDialog dialog3;


    AsyncTask<Void, Void, Void> task;


    LinearLayout lin_main_new;
    LinearLayout lin_back_cl;
    private DBManagerQry dbManagerqry;
    public static LinearLayout lin_home_menuBottom_new;

    private SlidingSquareLoaderView slidingview2;

    public String design_id = "0";

    public String cont_id = "0";

    public String next_pg_id = "0";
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

    public String buyNow = "no";
    ServiceHandler sh;

    public static ArrayList<String> imgShare;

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

    String content_type_id = "18";
    String content_type_value = "1";
    String appFieldJoin = "";
    /**
     * Default time segment for the request URL. It is replaced by the cached response's DtTime
     * when a usable cache file exists.
     */
    String dt_time_url = "20000000000000";

    // each receiver unregisters itself and reloads the page from its url
    String url_broadcast = "";
    /**
     * Every receiver first unregisters itself, so one broadcast triggers at most one reload. It
     * then fetches only if its URL was set. An empty URL means the broadcast is consumed and
     * nothing happens.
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
                    // Clearing jsonresponse makes the reload work from the new response instead of
                    // the previous page's data.
                    url = "";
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

    String localUrlFileName = "";
    long diff_time = 0L;
    double latitude = 0.0;
    double longitude = 0.0;
    String spinner_id = "0";
    String result = "";
    int deleteCartFlah = 0;
    private boolean isContainer = false;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent, so the layout's root layout params are not applied against the
        // container.
        view = inflater.inflate(R.layout.fragment_dynamic_new, null);

        int verCode = 0;
        try {
        PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            verCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        int cversionCode=1;
        try{
        user_type=ApplicationPreferences.getValue("User_type_flag", "0", getActivity());
        cversionCode = Integer.parseInt(ApplicationPreferences.getValue("Version_Code", "0", getActivity()));
        }catch (Exception e){e.printStackTrace();}

        // A stored version code above the installed one shows a blocking update dialog. bindid is
        // then skipped, so nothing is loaded. A stored value that is missing or not a number
        // leaves cversionCode at 1.
        if(cversionCode>verCode) {
            //show popup
            try {
            Dialog d = new Dialog(getActivity());
            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            d.setContentView(R.layout.dialog_update_app);
            // Not cancelable, so the only way out is the update button.
            d.setCancelable(false);

            TextView v = (TextView)d.findViewById(R.id.update_app);
            String col = ApplicationPreferences.getValue("AppColor", getActivity());
            int colorInterger = Color.parseColor(col);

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
                if (Build.VERSION.SDK_INT >= 21) {
                    v.setElevation(6);
                }
            }catch (Exception e){e.printStackTrace();}

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // For apptype 1, the API_CHANGE value is saved before clearAll and written
                    // back afterwards, so it survives the wipe. Both branches log the user out by
                    // setting login to "no".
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
                        uri = "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
                    }catch (Exception ex){
                        uri = "market://details?id=" + getActivity().getPackageName();
                    }

                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    startActivity(i);

                    // The activity is finished after the store is opened, so the user cannot go
                    // back into the outdated build.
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
     * Binds views, sets the menu and back button, resolves which page to load and its cache file,
     * then builds the request URL and starts the fetch. The order matters. content_type_id,
     * content_type_value and appFieldJoin must be final before the cache name and URL are built.
     */
    private void bindid(View view) {

        sh = new ServiceHandler();

        try {
            slidingview2 = (SlidingSquareLoaderView) view.findViewById(R.id.sliding_view22);
            slidingview2.start();
            slidingview2.setVisibility(View.VISIBLE);
            slidingview2.setDuration(150);

            slidingview2.setDelay(15);
            String col =ApplicationPreferences.getValue("AppColor", getActivity());
            int colorInterger = Color.parseColor(col);
            slidingview2.setColor(colorInterger);
            String userId = ApplicationPreferences.getValue("User_id", getActivity());
            dbManagerqry = new DBManagerQry(getActivity());
            dbManagerqry.open();
            dbManagerqry.createTableNotif();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try {
            // Both "yes" and "edu" count as container mode. In that mode the home menu button does
            // not open the drawer.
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

        // Re-enabled here whichever branch set the icon.
        MainActivity_Dynamic_Home.img_menu_home.setEnabled(true);

        lin_main_new = (LinearLayout) view.findViewById(R.id.lin_main_new);//new home


        lin_back_cl = (LinearLayout) view.findViewById(R.id.lin_back_cl);

        lin_home_menuBottom_new = (LinearLayout) view.findViewById(R.id.lin_home_menuBottom_new);

        // Cleared so a reload does not add a second copy of the page content.
        try {
            lin_main_new.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();

        }


        try {
            Bundle b = getArguments();
            if (b != null) {
                // Missing arguments keep the home defaults of "18" and "1".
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
        // For user type 1, the generic home value "1" is replaced by the user's own userType_id.
        // From then on the user-specific home page counts as home.
        if (user_type.equalsIgnoreCase("1") && content_type_value.equalsIgnoreCase("1")) {
            userTypeId = ApplicationPreferences.getValue("userType_id", "1", getActivity());
            content_type_value = userTypeId;
        }
        // The home page here is type "18" with value "1", or the user-type home for user type 1.
        // The title is reset to the app name, and the menu button toggles the drawer unless in
        // container mode.
        if (content_type_id.equalsIgnoreCase("18") && content_type_value.equalsIgnoreCase("1") || user_type.equalsIgnoreCase("1") && content_type_id.equalsIgnoreCase("18") && content_type_value.equalsIgnoreCase(userTypeId)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                MainActivity_Dynamic_Home.img_menu_home.setImageDrawable(getResources().getDrawable(R.drawable.left_menu_icon, getActivity().getApplicationContext().getTheme()));
            } else {
                MainActivity_Dynamic_Home.img_menu_home.setImageDrawable(getResources().getDrawable(R.drawable.left_menu_icon));
            }

            try {
                FragmentManager fm = getActivity().getSupportFragmentManager();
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
                    if (!isContainer) {
                        MainActivity_Dynamic_Home.slide_me_home.toggleLeftDrawer();
                    }
                }
            });
        }

        String deviceId = Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // The cache file name combines type, value, the part of db_name after the first
        // underscore, the user id and the app field. Slashes are stripped so the name stays a
        // single file name and not a path.
        localUrlFileName = "";
        if (!appFieldJoin.equals("")) {
            localUrlFileName = content_type_id + content_type_value + ApplicationPreferences.getValue("db_name", getActivity()).split("_")[1] + ApplicationPreferences.getValue("User_id", getActivity()) + appFieldJoin;
            localUrlFileName = localUrlFileName.replace("/","");
        } else {
            localUrlFileName = content_type_id + content_type_value + ApplicationPreferences.getValue("db_name", getActivity()).split("_")[1] + ApplicationPreferences.getValue("User_id", getActivity());
            localUrlFileName = localUrlFileName.replace("/","");
        }
        String fileName = localUrlFileName + ".json";
        try {
            String fileData = Utility.readJsonData(getActivity(), fileName);
            // The literal text "null" is treated like an empty file, so no cached response is
            // used.
            if (fileData != null && !fileData.equalsIgnoreCase("") && !fileData.equalsIgnoreCase("null")) {
                jsonresponse = fileData;
                if (jsonresponse != null) {
                    //set last start time
                    try {
                        JSONObject jsnobject = new JSONObject(jsonresponse);
                        // Only a cached response with success "true" updates the time segment and
                        // db_ref_time. Otherwise the default dt_time_url stays in the URL.
                        if (jsnobject.getString("success").equalsIgnoreCase("true")) {
                            dt_time_url = jsnobject.getString("DtTime");
                            ApplicationPreferences.setValue("db_ref_time", jsnobject.getString("Reftime"), getActivity());
                            // DtTime is read as fixed-width digits: 4 for year, then 2 each for
                            // month, day, hour, minute and second. These are rebuilt into the
                            // "yyyy/M/dd hh:mm:ss" form. A shorter string throws, and the
                            // exception is caught, leaving diff_time at 0.
                            String lastTime = dt_time_url.substring(0, 4) + "/" + dt_time_url.substring(4, 6) + "/" + dt_time_url.substring(6, 8) + " " + dt_time_url.substring(8, 10) + ":" + dt_time_url.substring(10, 12) + ":" + dt_time_url.substring(12, 14);
                            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/M/dd hh:mm:ss");
                            Date date1 = sdf1.parse(lastTime);

                            Calendar calendar = Calendar.getInstance();
                            // The current time is written in the same slash-and-colon form and
                            // parsed with the same formatter, so both dates are read the same way.
                            // setZero pads the fields.
                            String cal = calendar.get(Calendar.YEAR) + "/" + setZero(calendar.get(Calendar.MONTH) + 1) + "/" + setZero(calendar.get(Calendar.DAY_OF_MONTH)) + " " + setZero(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + setZero(calendar.get(Calendar.MINUTE)) + ":" + setZero(calendar.get(Calendar.SECOND));
                            Date date2 = sdf1.parse(cal);

                            long difference = date2.getTime() - date1.getTime();
                            // Age of the cache in whole minutes. For example, 5,400,000 ms /
                            // 60,000 gives 90.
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

        // Filled from preferences only when no method is set yet, with the post-list method as the
        // fallback.
        if (Sub_Splash_Screen.app_method.equalsIgnoreCase("")) {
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
            // When the stored NOTIF flag is "true", the page is taken from values stored in
            // preferences instead of the arguments, and the URL is rebuilt. The flag is set to
            // "false" afterwards, so this happens once per notification.
            if(ApplicationPreferences.getValue("NOTIF", "null",getActivity()).equals("true")) {
                String col_str = ApplicationPreferences.getValue("AppColor", "#434343",getActivity());
                // A missing app color or the default grey is replaced by the AppColor_c value, and
                // that value is also written back as AppColor.
                if(col_str==null || col_str.equalsIgnoreCase("#434343"))
                {
                    col_str = ApplicationPreferences.getValue("AppColor_c", "#434343",getActivity());
                    ApplicationPreferences.setValue("AppColor",ApplicationPreferences.getValue("AppColor_c", "#1CBB9B",getActivity()),getActivity());
                }
                content_type_id  = ApplicationPreferences.getValue("content_type_id","18",getActivity());
                content_type_value = ApplicationPreferences.getValue("content_type_value", "1",getActivity());
                appFieldJoin = ApplicationPreferences.getValue("appField", "",getActivity());
                user_type=ApplicationPreferences.getValue("User_type_flag", "0", getActivity());

                // Empty stored values fall back to the home defaults.
                if(content_type_id.equals(""))content_type_id = "18";
                if(content_type_value.equals(""))content_type_value = "1";

                if (user_type.equalsIgnoreCase("1") && content_type_value.equalsIgnoreCase("1")) {
                    userTypeId = ApplicationPreferences.getValue("userType_id", "1", getActivity());
                    content_type_value = userTypeId;
                }

                if (content_type_value.equalsIgnoreCase("1") || (content_type_value.equalsIgnoreCase("1") && content_type_value.equalsIgnoreCase(userTypeId))) {
                    // In this path the time segment is the fixed "123" instead of dt_time_url.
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

        // Starts the fetch for whichever URL was built last. When NOTIF was set, that is the
        // notification URL.
        task = new GetMainData_New().execute();
    }
}
