package com.privavel.mytv;

import LorsaTo.Adapter_GridView_New_Business;

import Healper.ApplicationPreferences;
import Healper.ServiceHandler;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.hamza.slidingsquaresloaderview.SlidingSquareLoaderView;

import get_set.Dynamic_New_Get_Set;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

import utility.Utility;

/**
 * Screen that shows one business's details. Most fields are view and state holders that onCreate
 * never assigns; only the status bar setup and bindid run here.
 */
public class BusinessDetalisActivity extends AppCompatActivity {

    ImageView img_linkin;
    ImageView img_website;
    ImageView img_fb;
    ImageView img_msg;
    ImageView img_contact;
    ImageView img_whatsapp;
    ImageView img_cmp_logo;
    ImageView img_direction;
    ImageView img_details_edt;
    ImageView img_btn_order_update;
    ImageView img_dialog_update;
    ImageView img_team;
    ServiceHandler sh;
    FrameLayout fr_img_banner_business;


    TextView txt_btn_sharing_details;
    LinearLayout lin_img_2, lin_img_3;

    private DefaultHttpClient client;
    private HttpPost httppost;
    private StringEntity se;
    Dialog dialog_status;
    private HttpResponse resp;

    TextView txt_btn_share_location, txt_cmp_full_details, txt_cmp_name, txt_cmp_rating, txt_cmp_address;


    RecyclerView recycler_cmp_img;

    AsyncTask<Void, Void, Void> task;
    int flag = 0;
    String strWhatsApp = "";
    String strLinkIn = "";
    String strWebsite = "";
    boolean recycler_flg = false;

    FloatingActionMenu float_menu;
    FloatingActionButton float_update;
    List<Dynamic_New_Get_Set> data_slider_image;

    ImageView img_file_update;
    ImageView img_file_search;
    ImageView img_nm_adr_edt;
    ImageView img_cmp_logo_edt;

    private int SELECT_FILE = 1;


    private int LOGO_BANNER = 1;
    private int GALLERY = 0;

    private SlidingSquareLoaderView sliding_progress_bu;

    ImageView img_btn_team1, img_btn_team2, img_btn_team3;
    LinearLayout lin_bottom_menu_details;


    /**
     * Static, so the coordinates are shared by every instance and outlive this activity; writing
     * them from one screen changes what all others read.
     */
    public static String latitude = "";
    public static String longitude = "";

    ProgressDialog dialog1;
    ImageView img_banner_business;
    ImageView img_banner_update;
    ImageView img_dialog_logo_update;
    ImageView img_fb_update;
    ImageView img_linkin_update;
    ImageView img_menu_bdetails;
    ImageView img_website_update;
    ImageView img_whatsapp_update;
    boolean isGPSEnabled;
    boolean isNetworkEnabled;
    String jsonresponse;
    String jsonresponse_api_call;
    Adapter_GridView_New_Business mAdapterGridView;
    LinearLayout main_topbar_title_bdetails;
    LocationManager service;
    TextView txt_btn_about_us;
    FloatingActionButton txt_btn_connect;
    ImageView txt_btn_order_update;
    TextView txt_btn_sharing_app;
    FloatingActionButton txt_btn_shortcut;
    ImageView txt_btn_update_about;
    ImageView txt_btn_update_contact;
    ImageView txt_btn_update_direction;
    ImageView txt_btn_update_gallary;
    ImageView txt_btn_update_msg;
    ImageView txt_btn_update_team;
    String url;
    String appFld = "";
    int broadcastCall = 0;
    Location location = null;
    LocationManager locationManager = null;
    String strContactNo = "";
    String strFB = "";
    String strFile = "";
    String strAboutUs = "";
    String strBanner = "";
    String strLogoURL = "";
    String strBannerURL = "";
    String user_id = "";
    String result = "";
    String nmUpdate = "";
    String adrUpdate = "";
    int isUpdate = 1;
    /**
     * Defaults used until other values replace them; the counts are kept as strings, so compare
     * them as text, not as numbers.
     */
    String connectId = "8";
    String updateCount = "0";
    String shopCount = "0";
    String connectTitle = "Connect";
    /**
     * Default width and height, both 250; change them together to keep the square shape.
     */
    int width1 = 250;
    int hight1 = 250;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_details);
        // Set before any other work so helpers reading Utility.CONTEXT get this activity; it holds
        // a static reference to it after the screen closes.
        Utility.CONTEXT = this;

        //status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The translucent flag must be cleared, or the system draws its own tint and the color
            // set below does not show.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // parseColor throws IllegalArgumentException if the stored "AppColor_c" value is empty
            // or not a valid color string, so the preference must already hold one when this
            // screen opens.
            window.setStatusBarColor(Color.parseColor(ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this)));
        }


        // Runs after setContentView because view lookups need the inflated layout.
        bindid();

    }


}
