/*
 * Shows one business's page and lets its owner edit it. onCreate calls bindid, which wires the
 * views, builds the page URL from stored preferences and starts GetData_New_BusinessDet. That
 * task's result handler fills the banner, logo, gallery, texts and links, and binds the navigation
 * and edit buttons. Each edit dialog's OK sets isUpdate, and for images LOGO_BANNER, then starts
 * UpdateBusinessData. That task calls PostMethod in the background and, on a success reply,
 * updates the view that isUpdate names. These fields, the shared result string and dialog_status
 * carry state between the steps, so they must be set before a task starts.
 */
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
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.bumptech.glide.Glide;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;
import android.Manifest;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationListener;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import customeView.RecyclerItemClickListener;
import customeView.WrappableGridLayoutManager;
import java.util.ArrayList;
import org.json.JSONArray;

/**
 * Anonymous listeners and the three inner tasks read and write the package-private fields below on
 * the UI thread. The background steps are the exception: they read url, isUpdate, LOGO_BANNER,
 * strAboutUs, strBanner, strLogoURL and appFld, and write url, jsonresponse or result. Nothing is
 * locked, so each value must be in place before the task that reads it is executed.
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
    /**
     * Points at the image view of the banner or gallery dialog opened last. It is reassigned each
     * time one opens, so onSelectFromGalleryResult previews the picked image in the dialog now on
     * screen rather than in one that has closed.
     */
    ImageView img_dialog_update;
    ImageView img_team;
    ImageView img_btn_shop_order_online;
    ServiceHandler sh;
    FrameLayout fr_img_banner_business;


    TextView txt_btn_sharing_details;
    LinearLayout lin_img_2, lin_img_3;

    /**
     * client, httppost, se and resp are replaced on every PostMethod call, so each update request
     * gets a new client and carries only the body built for that call. They are written on the
     * background thread of UpdateBusinessData.
     */
    private DefaultHttpClient client;
    private HttpPost httppost;
    private StringEntity se;
    /**
     * The edit dialog that is open now. Every edit handler assigns a new one before building its
     * views. UpdateBusinessData cancels it after a success reply, so a dialog closes only once the
     * server has accepted the change and stays open for a retry otherwise.
     */
    Dialog dialog_status;
    private HttpResponse resp;

    /**
     * Header texts filled from the profile row of the page reply. The name and address dialog and
     * the details dialog prefill their fields from these, so whatever they show, placeholder text
     * included, is what the owner starts editing.
     */
    TextView txt_btn_share_location, txt_cmp_full_details, txt_cmp_name, txt_cmp_rating, txt_cmp_address;


    /**
     * Horizontal gallery strip. Its layout manager, adapter and item-click handler are all set by
     * the page task once the reply arrives.
     */
    RecyclerView recycler_cmp_img;

    AsyncTask<Void, Void, Void> task;
    int flag = 0;
    /**
     * These start empty and are filled from the meta rows of the third Form entry, keyed facebook,
     * website, linkedin and whatsapp. The matching edit OK writes the typed value here before its
     * request starts, so each field holds the edit even when the server later rejects it.
     */
    String strWhatsApp = "";
    String strLinkIn = "";
    String strWebsite = "";
    /**
     * Gallery edit mode: true while the edit controls are shown. The gallery item click reads it
     * to decide whether a tap on the last tile opens the add-image dialog or the viewer, and the
     * adapter is told each change through filterUpdate.
     */
    boolean recycler_flg = false;

    FloatingActionMenu float_menu;
    FloatingActionButton float_update;
    /**
     * Gallery images in reply order, followed by one placeholder tile, so its size is the image
     * count plus one. The page task creates it. A successful gallery upload inserts the new image
     * before the placeholder, which always stays last.
     */
    List<Dynamic_New_Get_Set> data_slider_image;

    ImageView img_file_update;
    ImageView img_file_search;
    ImageView img_nm_adr_edt;
    ImageView img_cmp_logo_edt;

    /**
     * Request code passed with the picker intent and matched in onActivityResult; its value is 1.
     */
    private int SELECT_FILE = 1;


    /**
     * Image slot for the next pick and upload: 1 banner, 2 logo, 0 gallery. PostMethod maps these
     * to image_type_id 1, 3 and 11, and the reply handler uses the slot to pick the view it
     * refreshes. It starts at 1 and changes only when a select button in an image dialog is
     * tapped.
     */
    private int LOGO_BANNER = 1;
    /**
     * Set to 3 by the gallery add dialog. onSelectFromGalleryResult checks it only after the
     * banner and logo cases fail, which is when LOGO_BANNER is 0.
     */
    private int GALLERY = 0;

    /**
     * Loading animation shown while the page loads. The page task stops and hides it, and
     * onDestroy does so again.
     */
    private SlidingSquareLoaderView sliding_progress_bu;

    ImageView img_btn_team1, img_btn_team2, img_btn_team3;
    LinearLayout lin_bottom_menu_details;


    /**
     * Static, so the pair outlives this screen and is shared by every instance. It is set from the
     * page reply, the location fetch and the location edit. The map, location share and location
     * edit actions read it, and each treats an empty string as no location.
     */
    public static String latitude = "";
    public static String longitude = "";

    /**
     * Progress dialog of the location fetch. It is dismissed only when a last known fix is found.
     */
    ProgressDialog dialog1;
    ImageView img_banner_business;
    ImageView img_banner_update;
    ImageView img_dialog_logo_update;
    ImageView img_fb_update;
    ImageView img_linkin_update;
    ImageView img_menu_bdetails;
    ImageView img_website_update;
    ImageView img_whatsapp_update;
    /**
     * Provider states read on each location tap. They choose which providers get listeners and
     * which provider's last known fix is read.
     */
    boolean isGPSEnabled;
    boolean isNetworkEnabled;
    /**
     * Raw page reply, written by the background step and parsed by onPostExecute, which runs after
     * it on the UI thread.
     */
    String jsonresponse;
    String jsonresponse_api_call;
    /**
     * Gallery adapter. It is null until the page task builds it, which is why the edit toggle
     * checks for null. It is replaced after each successful gallery upload.
     */
    Adapter_GridView_New_Business mAdapterGridView;
    LinearLayout main_topbar_title_bdetails;
    /**
     * Location service and the two listeners registered on it, kept as fields so a later tap and
     * onDestroy can remove the old listeners. service is assigned on the same tap that creates a
     * listener, so it is non-null whenever either listener is.
     */
    LocationManager service;
    LocationListener networkListener, gpsListener;
    TextView txt_btn_about_us;
    /**
     * Floating connect button. Its label comes from connect_title, and after each successful
     * connect request it flips between Connect and Disconnect.
     */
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
    /**
     * Page request URL built in bindid. The background step replaces its spaces with %20 and
     * writes the result back before the call.
     */
    String url;
    /**
     * Id of the business shown. bindid sets it from the appField preference, or from the group
     * member id in a group member's app. It is used in every request path, share link and
     * navigation preference, and equals user_id when the viewer owns the page.
     */
    String appFld = "";
    /**
     * Set to 1 after each update whose reply reports success.
     */
    int broadcastCall = 0;
    Location location = null;
    LocationManager locationManager = null;
    /**
     * Contact number from user_mobile or from the contact edit. The call, chat and app share
     * buttons check it and do nothing while it is empty. The message screen receives it as the
     * number extra.
     */
    String strContactNo = "";
    String strFB = "";
    /**
     * Holds the description page link after the search or share-details button is tapped, or the
     * value typed in the file edit dialog. That dialog is prefilled with whichever was written
     * last.
     */
    String strFile = "";
    /**
     * Full intro text. It is sent in the JSON body of the about update and passed as text, not a
     * URL, to the web view by the about button.
     */
    String strAboutUs = "";
    /**
     * Base64 text of the last picked image, encoded as JPEG at quality 75. Every image upload
     * sends it as the image value. It is not cleared after an upload or when a dialog closes.
     */
    String strBanner = "";
    /**
     * URLs of the current logo and banner from the page reply. The logo and banner dialogs preview
     * them, and the shortcut task downloads the logo from strLogoURL.
     */
    String strLogoURL = "";
    String strBannerURL = "";
    /**
     * Signed-in user id from the User_id preference, compared with appFld to decide whether the
     * viewer owns the page.
     */
    String user_id = "";
    /**
     * Response body of the last PostMethod call. It is reset to empty at the start of each call,
     * so a network error leaves it empty and the reply handler shows the retry toast.
     */
    String result = "";
    /**
     * Name and address typed in the name dialog, shown in the TextViews only on a success reply.
     * adrUpdate also carries the details text when isUpdate is 2.
     */
    String nmUpdate = "";
    String adrUpdate = "";
    /**
     * Code of the edit in progress: 0 connect check, 1 name and address, 2 details, 3 location, 4
     * contact, 5 about, 6 connect, 7 to 11 link edits, 12 image. It starts at 1 and is set before
     * each UpdateBusinessData. PostMethod and onPostExecute read it when they run, not when the
     * task was created.
     */
    int isUpdate = 1;
    /**
     * Path code the next connect tap sends, 8 or 22. A connect_id in the page reply replaces the
     * starting value.
     */
    String connectId = "8";
    /**
     * Update and shop counts from the page reply. A value of "0", also the starting value, makes
     * the update and shop buttons show a notice instead of opening a page.
     */
    String updateCount = "0";
    String shopCount = "0";
    String connectTitle = "Connect";
    /**
     * Screen size in pixels, set in bindid; the 250 starting values apply only before that. Edit
     * dialogs are the screen width less _20sdp wide. The image viewer is also the height less
     * _50sdp tall.
     */
    int width1 = 250;
    int hight1 = 250;


    /**
     * The layout must be set before bindid, since bindid looks up every view in it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_details);
        // Set before any other work so helpers reading Utility.CONTEXT get a context; the
        // application's, so the static field does not keep the screen after it closes.
        Utility.CONTEXT = getApplicationContext();

        //status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // AppColor_c must hold a color that Color.parseColor accepts, such as #RRGGBB. It
            // throws on anything else, and nothing around this line catches it.
            window.setStatusBarColor(Color.parseColor(ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this)));
        }


        // Does all the setup and starts the page load; nothing else runs after it in onCreate.
        bindid();

    }



    /**
     * Finds the views and attaches the click handlers that need no page data. It then builds the
     * page URL, starts the page task, sets the edit toggle and sizes the banner. Handlers that
     * depend on the reply, such as editing, messaging, ordering and the team buttons, are attached
     * later by the page task, so they are inert until it finishes.
     */
    private void bindid() {

        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        display.getMetrics(displaymetrics);
        // Saved for the dialogs built later. width1 and hight1 become the full pixel size of the
        // default display, replacing their starting values.
        width1 = displaymetrics.widthPixels;
        hight1 = displaymetrics.heightPixels;

        img_menu_bdetails = findViewById(R.id.img_menu_bdetails);
        main_topbar_title_bdetails = findViewById(R.id.main_topbar_title_bdetails);
        // The title bar takes the same preference color as the status bar; the same parse rule
        // applies.
        main_topbar_title_bdetails.setBackgroundColor(Color.parseColor(ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this)));
        // getDrawable with a theme argument exists from API 21 on; older versions use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            img_menu_bdetails.setImageDrawable(getResources().getDrawable(R.drawable.left_arrow_key, getTheme()));
        } else {
            img_menu_bdetails.setImageDrawable(getResources().getDrawable(R.drawable.left_arrow_key));
        }
        // The top bar arrow behaves like the system back key.
        img_menu_bdetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        float_update = findViewById(R.id.float_update);
        float_menu = findViewById(R.id.float_menu);
        // Shown here, then hidden again just below for a group member's app.
        float_menu.setVisibility(View.VISIBLE);
        fr_img_banner_business = findViewById(R.id.fr_img_banner_business);
        img_banner_business = findViewById(R.id.img_banner_business);
        img_cmp_logo = findViewById(R.id.img_cmp_logo);
        txt_cmp_name = findViewById(R.id.txt_cmp_name);
        txt_cmp_rating = findViewById(R.id.txt_cmp_rating);
        txt_cmp_address = findViewById(R.id.txt_cmp_address);
        txt_cmp_full_details = findViewById(R.id.txt_cmp_full_details);
        txt_btn_about_us = findViewById(R.id.txt_btn_about_us);
        recycler_cmp_img = findViewById(R.id.recycler_cmp_img);

        img_direction = findViewById(R.id.img_direction);

        img_btn_shop_order_online = findViewById(R.id.img_btn_shop_order_online);

        img_contact = findViewById(R.id.img_contact);
        img_btn_order_update = findViewById(R.id.img_btn_order_update);

        img_msg = findViewById(R.id.img_msg);
        img_team = findViewById(R.id.img_team);

        lin_bottom_menu_details = findViewById(R.id.lin_bottom_menu_details);

        img_fb = findViewById(R.id.img_fb);
        img_website = findViewById(R.id.img_website);
        img_linkin = findViewById(R.id.img_linkin);
        img_whatsapp = findViewById(R.id.img_whatsapp);
        img_file_search = findViewById(R.id.img_file_search);

        img_nm_adr_edt = findViewById(R.id.img_nm_adr_edt);
        img_details_edt = findViewById(R.id.img_details_edt);
        img_cmp_logo_edt = findViewById(R.id.img_cmp_logo_edt);
        img_banner_update = findViewById(R.id.img_banner_update);
        img_fb_update = findViewById(R.id.img_fb_update);
        img_website_update = findViewById(R.id.img_website_update);
        img_linkin_update = findViewById(R.id.img_linkin_update);
        img_whatsapp_update = findViewById(R.id.img_whatsapp_update);
        img_file_update = findViewById(R.id.img_file_update);

        img_btn_team1 = findViewById(R.id.img_btn_team1);
        img_btn_team2 = findViewById(R.id.img_btn_team2);
        img_btn_team3 = findViewById(R.id.img_btn_team3);

        lin_img_2 = findViewById(R.id.lin_img_2);
        lin_img_3 = findViewById(R.id.lin_img_3);

        txt_btn_update_direction = findViewById(R.id.txt_btn_update_direction);
        txt_btn_update_gallary = findViewById(R.id.txt_btn_update_gallary);
        txt_btn_update_contact = findViewById(R.id.txt_btn_update_contact);
        txt_btn_update_about = findViewById(R.id.txt_btn_update_about);
        txt_btn_order_update = findViewById(R.id.txt_btn_order_update);
        txt_btn_update_msg = findViewById(R.id.txt_btn_update_msg);
        txt_btn_update_team = findViewById(R.id.txt_btn_update_team);
        txt_btn_sharing_details = findViewById(R.id.txt_btn_sharing_details);
        txt_btn_share_location = findViewById(R.id.txt_btn_share_location);
        txt_btn_sharing_app = findViewById(R.id.txt_btn_sharing_app);

        txt_btn_connect = findViewById(R.id.txt_btn_connect);
        txt_btn_shortcut = findViewById(R.id.txt_btn_shortcut);

        img_file_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Written to strFile even when appFld is empty, so the file edit dialog may
                    // show this link afterwards. The web view opens only when appFld is non-empty.
                    strFile = "http://app-host.example/club/description.php?cid=" + appFld;
                    if (appFld != null && !appFld.equalsIgnoreCase("")) {
                        Intent mIntent = new Intent(BusinessDetalisActivity.this, WebviewActivity.class);
                        mIntent.putExtra("WEB_DATA", strFile);
                        startActivity(mIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // In a single app that belongs to a group, identified by isGroupApp "no" and a member id
        // other than "0", the floating menu is hidden. Its buttons then cannot be reached from
        // this screen.
        if (Sub_Splash_Screen.isGroupApp.equalsIgnoreCase("no") && !Sub_Splash_Screen.isGroupAppUserId.equalsIgnoreCase("0")) {
            float_menu.setVisibility(View.GONE);
        }

        img_direction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both coordinates must be non-empty. They come from the page reply, the location
                // fetch or the location edit.
                if (latitude != null && longitude != null && !latitude.equalsIgnoreCase("") && !longitude.equalsIgnoreCase("")) {
                    // The company name is appended in parentheses as the pin label. For example,
                    // coordinates 12.5 and 77.1 with the name Cafe give q=loc:12.5,77.1 (Cafe).
                    Uri gmmIntentUri = Uri.parse("http://maps.google.com/maps?q=loc:" + latitude + "," + longitude + " ("+txt_cmp_name.getText()+")");
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    // The intent is restricted to the maps app package. resolveActivity then
                    // returns null when that app is missing, and the tap does nothing.
                    mapIntent.setPackage("com.google.android.apps.maps");
                    if (mapIntent.resolveActivity(getPackageManager()) != null) {
                        startActivity(mapIntent);
                    }
                }
            }
        });

        img_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling needs the CALL_PHONE permission; a missing grant is only logged
                try {
                    if (strContactNo != null && !strContactNo.equalsIgnoreCase("")) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + strContactNo));
                        startActivity(intent);
                    }

                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        });

        txt_btn_about_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The intro text goes under ABOUT_US rather than WEB_DATA, so the web view
                    // receives text to show, not a URL to load.
                    if (strAboutUs != null && !strAboutUs.equalsIgnoreCase("")) {
                        Intent mIntent = new Intent(BusinessDetalisActivity.this, WebviewActivity.class);
                        mIntent.putExtra("ABOUT_US", strAboutUs);
                        BusinessDetalisActivity.this.startActivity(mIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        img_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // strFB holds only the page name. The site prefix is added here, the same
                    // prefix the edit dialog shows as a label beside the field.
                    if (strFB != null && !strFB.equalsIgnoreCase("")) {
                        Intent mIntent = new Intent(BusinessDetalisActivity.this, WebviewActivity.class);
                        mIntent.putExtra("WEB_DATA", "https://www.facebook.com/" + strFB);
                        startActivity(mIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        img_website.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The website value is opened exactly as stored, so it has to be a full URL;
                    // the edit dialog adds no prefix.
                    if (strWebsite != null && !strWebsite.equalsIgnoreCase("")) {
                        Intent mIntent = new Intent(BusinessDetalisActivity.this, WebviewActivity.class);
                        mIntent.putExtra("WEB_DATA", strWebsite);
                        startActivity(mIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        img_linkin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // As with the social page, only the profile path is stored, and the site
                    // prefix is added here when opening.
                    if (strLinkIn != null && !strLinkIn.equalsIgnoreCase("")) {
                        Intent mIntent = new Intent(BusinessDetalisActivity.this, WebviewActivity.class);
                        mIntent.putExtra("WEB_DATA", "https://www.linkedin.com/" + strLinkIn);
                        startActivity(mIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        img_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Opens a chat with the contact number, by component name. Nothing happens
                    // when the number is empty or the conversation activity cannot be resolved on
                    // the device.
                    if (strContactNo != null && !strContactNo.equalsIgnoreCase("")) {
                        PackageManager packageManager = BusinessDetalisActivity.this.getPackageManager();
                        Intent i = new Intent(Intent.ACTION_MAIN);
                        i.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
                        // The digits 91 are prefixed and separators stripped before the fixed
                        // suffix is added. For example, a stored number 12 34 becomes the jid
                        // 911234 followed by that suffix.
                        i.putExtra("jid", PhoneNumberUtils.stripSeparators("91" + strContactNo) + "@s.whatsapp.net");
                        if (i.resolveActivity(packageManager) != null) {
                            startActivity(i);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        try {
            txt_btn_sharing_app.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // The app link is shared only once a contact number is known, although the
                        // shared text carries appFld rather than the number.
                        if (strContactNo != null && !strContactNo.equalsIgnoreCase("")) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_TEXT, "http://app-host.example/club/application/index.php?uid=" + appFld);
                            startActivity(Intent.createChooser(intent, "Share App to.."));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            txt_btn_share_location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (latitude != null && longitude != null && !latitude.equalsIgnoreCase("") && !longitude.equalsIgnoreCase("")) {

                        // Same link as the map button, but with no space before the parenthesised
                        // name.
                        String bodyText = "http://maps.google.com/maps?q=loc:" + latitude + "," + longitude+"("+txt_cmp_name.getText()+")";
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, bodyText);
                        startActivity(Intent.createChooser(intent, "Share Location to.."));

                    }
                }
            });

            txt_btn_sharing_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // Shares the description link for appFld, the same page the search button
                        // opens, and writes it into strFile as well.
                        if (appFld != null && !appFld.equalsIgnoreCase("")) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setType("text/plain");
                            strFile = "http://app-host.example/club/description.php?cid=" + appFld;
                            intent.putExtra(Intent.EXTRA_TEXT, strFile);
                            startActivity(Intent.createChooser(intent, "Share App to.."));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            sliding_progress_bu = findViewById(R.id.sliding_progress_bu);
            // Started before any data arrives. The page task stops and hides it once the reply is
            // handled, whether parsing succeeds or not.
            sliding_progress_bu.start();
            sliding_progress_bu.setVisibility(View.VISIBLE);
            sliding_progress_bu.setDuration(150);
            sliding_progress_bu.setDelay(15);
            sliding_progress_bu.setColor(Color.parseColor(ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Created before the task below starts, because the task's background step uses it.
            sh = new ServiceHandler();

            // Defaults apply when the preferences are unset: content type 18, value 1, and an
            // empty business id.
            String content_type_id = ApplicationPreferences.getValue("content_type_id", "18", BusinessDetalisActivity.this);
            String content_type_value = ApplicationPreferences.getValue("content_type_value", "1", BusinessDetalisActivity.this);
            String user_id1 = ApplicationPreferences.getValue("appField", "", BusinessDetalisActivity.this);

            try {
                // A single app inside a group shows the business of its group member
                if (Sub_Splash_Screen.isGroupApp.equalsIgnoreCase("no") && !Sub_Splash_Screen.isGroupAppUserId.equalsIgnoreCase("0")) {
                    user_id1 = Sub_Splash_Screen.isGroupAppUserId;
                    content_type_value = "5";
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Read after the group override. Ownership therefore compares the signed-in user with
            // the business actually shown, not with the stored appField.
            user_id = ApplicationPreferences.getValue("User_id", BusinessDetalisActivity.this);
            appFld = user_id1;
            // Path segments in order: app_method, content type id, content type value, db_name,
            // User_id, the fixed 123 and the business id. With the defaults it ends in
            // 18/1/db/uid/123/appFld. A group member's app sends value 5 with the member id last.
            url = Utility.getAPI(1, BusinessDetalisActivity.this) + Sub_Splash_Screen.app_method + "" + content_type_id + "/" + content_type_value + "/" + ApplicationPreferences.getValue("db_name", BusinessDetalisActivity.this) + "/" + ApplicationPreferences.getValue("User_id", BusinessDetalisActivity.this) + "/" + "123" + "/" + user_id1;

            // Runs once per creation. Its result handler attaches most click handlers, so those
            // buttons do nothing until the reply has been parsed.
            new GetData_New_BusinessDet().execute();

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The edit toggle is shown only when the signed-in user owns the business shown.
            // appFld and user_id are both known here, before the reply arrives.
            if (appFld.equalsIgnoreCase(user_id)) {
                float_update.setVisibility(View.VISIBLE);
            } else {
                float_update.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Toggles edit mode. The owner check is repeated inside, so a tap does nothing unless
        // appFld still equals user_id.
        float_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float_menu.close(true);
                if (appFld.equalsIgnoreCase(user_id)) {
                    // The name edit icon doubles as the mode flag: visible means edit mode is on,
                    // so this branch turns it off and hides every edit control.
                    if (img_nm_adr_edt.getVisibility() == View.VISIBLE) {
                        float_update.setLabelText("Edit");
                        recycler_flg = false;
                        // The gallery adapter is told the mode so its items show or hide their own
                        // edit controls. The adapter is created by the data task, so there is none
                        // to tell before the load has finished.
                        if (mAdapterGridView != null) mAdapterGridView.filterUpdate(recycler_flg);
                        img_nm_adr_edt.setVisibility(View.GONE);
                        img_banner_update.setVisibility(View.GONE);
                        img_fb_update.setVisibility(View.GONE);
                        img_website_update.setVisibility(View.GONE);
                        img_linkin_update.setVisibility(View.GONE);
                        img_whatsapp_update.setVisibility(View.GONE);
                        img_file_update.setVisibility(View.GONE);
                        img_details_edt.setVisibility(View.GONE);
                        img_cmp_logo_edt.setVisibility(View.GONE);
                        txt_btn_update_direction.setVisibility(View.GONE);
                        txt_btn_update_gallary.setVisibility(View.GONE);
                        txt_btn_update_contact.setVisibility(View.GONE);
                        txt_btn_order_update.setVisibility(View.GONE);
                        txt_btn_update_about.setVisibility(View.GONE);
                        txt_btn_update_msg.setVisibility(View.GONE);
                        txt_btn_update_team.setVisibility(View.GONE);
                    } else {
                        recycler_flg = true;
                        if (mAdapterGridView != null) mAdapterGridView.filterUpdate(recycler_flg);
                        // The label reads Done while editing; the next tap takes the branch above.
                        float_update.setLabelText("Done");
                        img_nm_adr_edt.setVisibility(View.VISIBLE);
                        img_banner_update.setVisibility(View.VISIBLE);
                        img_fb_update.setVisibility(View.VISIBLE);
                        img_website_update.setVisibility(View.VISIBLE);
                        img_linkin_update.setVisibility(View.VISIBLE);
                        img_whatsapp_update.setVisibility(View.VISIBLE);
                        img_file_update.setVisibility(View.VISIBLE);
                        img_details_edt.setVisibility(View.VISIBLE);
                        img_cmp_logo_edt.setVisibility(View.VISIBLE);
                        txt_btn_update_direction.setVisibility(View.VISIBLE);
                        // In edit mode the gallery, order, message and team edit buttons stay
                        // hidden. New gallery images are added through the gallery's last tile
                        // instead.
                        txt_btn_update_gallary.setVisibility(View.GONE);
                        txt_btn_update_contact.setVisibility(View.VISIBLE);
                        txt_btn_update_about.setVisibility(View.VISIBLE);
                        txt_btn_order_update.setVisibility(View.GONE);
                        txt_btn_update_msg.setVisibility(View.GONE);
                        txt_btn_update_team.setVisibility(View.GONE);
                    }
                }
            }
        });

        txt_btn_shortcut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    float_menu.close(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Downloads the logo, then broadcasts a launcher shortcut to this business
                    // once the download step completes.
                    new GetDownLoadTask().execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        try {
            getApplicationContext();
            Display display1 = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            DisplayMetrics displaymetrics1 = new DisplayMetrics();
            display1.getMetrics(displaymetrics1);
            // Banner height is a third of the screen width
            int hight = displaymetrics1.widthPixels / 3;
            // The frame is laid out in a LinearLayout and the image inside the frame, so each
            // needs its parent's params type. A 1080-pixel-wide screen gives both a height of 360.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, hight);
            FrameLayout.LayoutParams layoutBgParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, hight);

            fr_img_banner_business.setLayoutParams(layoutParams);
            img_banner_business.setLayoutParams(layoutBgParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends one update request synchronously and leaves the response body in result. It is called
     * only from UpdateBusinessData's background step. The JSON body depends on isUpdate: the about
     * text for 5, the picked image for 12, and a body with one empty key otherwise, in which case
     * the URL path carries the data.
     */
    public void PostMethod(Context context, String url) {

        // Cleared first, so a failure anywhere below leaves result empty rather than holding the
        // previous reply.
        result = "";
        try {

            JSONObject holder = new JSONObject();
            // The about text travels in the body, not the path. set names the column, setvalues
            // holds the text, tbname the table, and where selects the row of the business shown.
            if (isUpdate == 5) {

                holder.put("user_id", ApplicationPreferences.getValue("User_id", BusinessDetalisActivity.this));
                holder.put("set", "user_full_intro");
                holder.put("setvalues", strAboutUs);
                holder.put("tbname", "user_profile");
                holder.put("where", "user_id='" + appFld + "'");
                holder.put("DbName", ApplicationPreferences.getValue("db_name", BusinessDetalisActivity.this));
            } else if (isUpdate == 12) {
                holder.put("user_id", ApplicationPreferences.getValue("User_id", BusinessDetalisActivity.this));
                holder.put("content_type_id", "3");
                holder.put("content_value", appFld);
                // Slot to image type: 1 becomes 1, 2 becomes 3, 0 becomes 11. These are the same
                // ids the page reply uses for banner, logo and gallery, so a reload shows the
                // upload in the same place.
                if (LOGO_BANNER == 1) {
                    holder.put("image_type_id", "1");
                } else if (LOGO_BANNER == 2) {
                    holder.put("image_type_id", "3");
                } else if (LOGO_BANNER == 0) {
                    holder.put("image_type_id", "11");

                }
                holder.put("image", strBanner);
                // p_type is 0 for a gallery image and 1 for the banner or logo.
                if (LOGO_BANNER == 0) {
                    holder.put("p_type", "0");

                } else {
                    holder.put("p_type", "1");
                }

                holder.put("DbName", ApplicationPreferences.getValue("db_name", BusinessDetalisActivity.this));

            } else {

                // Every edit other than 5 and 12 sends this placeholder body, because its values
                // are already in the URL path.
                holder.put("", "");

            }

            httppost = new HttpPost(url);
            se = new StringEntity(holder.toString(), "UTF-8");
            httppost.setEntity(se);

            client = new DefaultHttpClient();
            // Runs on the background thread. execute blocks until a reply arrives or an error is
            // thrown.
            resp = client.execute(httppost);
            // The body is read whatever the HTTP status; the reply handler judges success only
            // from the JSON success value.
            result = EntityUtils.toString(resp.getEntity());
            Log.e("", "------->" + result);


        } catch (final UnknownHostException e) {
            ((Activity) context).runOnUiThread(new Runnable() {
                // The runnables posted for these network failures are empty. These failures
                // therefore only leave result empty, and the reply handler shows its retry toast.
                @Override
                public void run() {
                }
            });

        } catch (final SocketTimeoutException e) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        } catch (final HttpHostConnectException e) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });

        } catch (final ConnectTimeoutException e) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        } catch (Exception e) {
            // Any other failure, such as a JSON build error or an unreadable body, is printed and
            // also leaves result empty.
            e.printStackTrace();
        }
    }

    /**
     * Opens a chooser over apps that return an image. The pick comes back to onActivityResult
     * under SELECT_FILE, so LOGO_BANNER must already name the target slot when this is called.
     */
    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);

    }

    /**
     * Handles only the image pick. Other request codes and cancelled picks are ignored, leaving
     * the open dialog's preview and strBanner as they were.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            if (requestCode == SELECT_FILE) {
                onSelectFromGalleryResult(data);

            }
        }
    }

    /**
     * Plain back behaviour; the top bar arrow calls this too.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Runs one edit request: a blocking progress dialog, PostMethod in the background, then the
     * reply handler. Each edit passes its own URL. isUpdate and, for images, LOGO_BANNER must be
     * set before execute and stay unchanged until onPostExecute, which reads them then. execute
     * uses the shared serial executor, so queued requests post one at a time.
     */
    @SuppressLint("StaticFieldLeak")
    class UpdateBusinessData extends AsyncTask<Void, Void, Void> {
        ProgressDialog dialog2;
        private String API_NO1;

        private UpdateBusinessData(String API_NO) {
            this.API_NO1 = API_NO;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog2 = new ProgressDialog(BusinessDetalisActivity.this);
            dialog2.setMessage("Loading Data....");
            // Not cancelable, so the screen stays blocked until the reply handler closes it.
            dialog2.setCancelable(false);
            dialog2.show();
        }

        @Nullable
        @Override
        protected Void doInBackground(Void... params) {

            // Only spaces are escaped here. The edit handlers have already Uri.encoded the typed
            // values, so their spaces arrive as %20 anyway.
            API_NO1 = API_NO1.replaceAll(" ", "%20");
            PostMethod(BusinessDetalisActivity.this, API_NO1);


            return null;
        }

        @Override
        protected void onPostExecute(Void result1) {
            super.onPostExecute(result1);
            try {

                // Closed before parsing, so a JSON error cannot leave it on screen.
                dialog2.cancel();

                // An empty body means PostMethod failed before it could read a reply.
                if (!result.equals("")) {
                    JSONObject json_reply = new JSONObject(result);
                    // Only a success value of true, in any letter case, counts. A body without the
                    // key throws and ends in the JSONException catch, which shows no toast.
                    if (json_reply.getString("success").equalsIgnoreCase("true")) {

                        try {
                            broadcastCall = 1;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Toast.makeText(BusinessDetalisActivity.this, "Success", Toast.LENGTH_SHORT).show();

                        try {
                            // dialog_status is null when no edit dialog was ever opened, as with
                            // the connect requests; the catch absorbs that case.
                            dialog_status.cancel();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        // Only codes 1, 2, 6 and 12 change views here. The other edits stored
                        // their new value in a field before the request, and code 0 has nothing to
                        // show.
                        if (isUpdate == 1) {
                            // The typed name and address appear only now, after the server
                            // confirmed them.
                            txt_cmp_name.setText(nmUpdate);
                            txt_cmp_address.setText(adrUpdate);
                        } else if (isUpdate == 2) {
                            // For code 2, adrUpdate holds the details text, not an address.
                            txt_cmp_full_details.setText(adrUpdate);

                        } else if (isUpdate == 6) {
                            try {
                                // Connected: the next tap disconnects (22); disconnected: it connects (8).
                                if (txt_btn_connect.getLabelText().equalsIgnoreCase("Connect")) {
                                    txt_btn_connect.setLabelText("Disconnect");
                                    connectId = "22";
                                } else {
                                    txt_btn_connect.setLabelText("Connect");
                                    connectId = "8";
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } else if (isUpdate == 12) {
                            try {


                                // The reply's image_url is loaded into the slot the upload was
                                // for, so the page shows the stored copy rather than the local
                                // pick.
                                if (LOGO_BANNER == 1) {
                                    Glide.with(BusinessDetalisActivity.this)
                                            .load(json_reply.getString("image_url"))
                                            .into(img_banner_business);
                                } else if (LOGO_BANNER == 2) {
                                    Glide.with(BusinessDetalisActivity.this)
                                            .load(json_reply.getString("image_url"))
                                            .into(img_cmp_logo);

                                } else if (LOGO_BANNER == 0) {
                                    try {
                                        // Replace the trailing placeholder with the new image, then re-append the placeholder
                                        data_slider_image.remove(data_slider_image.size() - 1);
                                        Dynamic_New_Get_Set get_set = new Dynamic_New_Get_Set();
                                        // A list [a, b, P] becomes [a, b, new, P], so the new
                                        // image appears just before the add tile.
                                        get_set.setImage_url(json_reply.getString("image_url"));
                                        data_slider_image.add(get_set);

                                        Dynamic_New_Get_Set get_set1 = new Dynamic_New_Get_Set();
                                        // The same placeholder URL the page task appends, so the
                                        // item click still finds the add tile at size minus one.
                                        get_set1.setImage_url("https://image.ibb.co/ieYpA0/unnamed.png");
                                        data_slider_image.add(get_set1);
                                        // A new adapter takes its copy of the list with the new image, so the
                                        // next edit toggle (filterUpdate) keeps it.
                                        mAdapterGridView = new Adapter_GridView_New_Business(BusinessDetalisActivity.this, data_slider_image, recycler_flg);
                                        recycler_cmp_img.setAdapter(mAdapterGridView);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    } else {

                        // A reply whose success is not true leaves the edit dialog open, so the
                        // user can try again.
                        Toast.makeText(BusinessDetalisActivity.this, "Please try again...", Toast.LENGTH_SHORT).show();
                    }

                } else {

                    Toast.makeText(BusinessDetalisActivity.this, "Please try again...", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // A body that is not JSON, or has no success key, ends here with only a stack
                // trace, and the edit dialog stays open.
                e.printStackTrace();
            }
        }
    }

    /**
     * Previews the picked image in the open dialog and stores it, base64-encoded, in strBanner for
     * the next image upload. LOGO_BANNER chooses the preview view for the banner and logo, and
     * GALLERY covers the gallery dialog.
     */
    private void onSelectFromGalleryResult(Intent data) {

        Bitmap bm = null;
        if (data != null) {
            try {
                // Decodes the full-size bitmap from the content URI. If that fails, bm stays null
                // and is passed on to the encoder as is.
                bm = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (LOGO_BANNER == 1) {
            // Glide loads the preview straight from the URI, separately from the decoded bitmap
            // used for the upload.
            Glide.with(this)
                    .load(data.getData())
                    .into(img_dialog_update);

            strBanner = "";
            // Encoded as JPEG at quality 75, then as base64. The result replaces any earlier pick.
            strBanner = PreviewDetail_Activity.encodeToBase64(bm, Bitmap.CompressFormat.JPEG, 75);
        } else if (LOGO_BANNER == 2) {

            Glide.with(this)
                    .load(data.getData())
                    .into(img_dialog_logo_update);

            strBanner = "";
            strBanner = PreviewDetail_Activity.encodeToBase64(bm, Bitmap.CompressFormat.JPEG, 75);
        } else if (GALLERY == 3) {
            Glide.with(this)
                    .load(data.getData())
                    .into(img_dialog_update);

            strBanner = "";
            strBanner = PreviewDetail_Activity.encodeToBase64(bm, Bitmap.CompressFormat.JPEG, 75);
        }


    }




    /**
     * Fetches the business page in the background; onPostExecute draws it. If the reply is null or
     * not valid JSON, the outer catch at the end swallows the error, so no data is shown and no
     * listeners are bound, including the connect button.
     */
    private class GetData_New_BusinessDet extends AsyncTask<Void, Void, Void> {

        /**
         * Runs the page fetch off the UI thread and hands the reply string over through
         * jsonresponse.
         */
        @Override
        protected Void doInBackground(Void... params) {

            // Spaces in the preference values become %20; every other character is sent as it is.
            url = url.replaceAll(" ", "%20");
            jsonresponse = sh.makeServiceCall(url, 1);


            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // The loader is stopped first, in its own try, so it disappears even when the
                // reply fails to parse.
                sliding_progress_bu.stop();
                sliding_progress_bu.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // A null reply makes this constructor throw, so the whole parse below is skipped.
                JSONObject jsonObject1 = new JSONObject(jsonresponse);
                String status = jsonObject1.getString("success");
                if (status.equalsIgnoreCase("true")) {
                    // Form entries by index: 0 holds the images, 1 the profile row with its links
                    // and counts, 2 the key-value meta rows. Any further entries are read but
                    // match no branch.
                    JSONArray json_form = jsonObject1.getJSONArray("Form");
                    if (json_form.length() > 0) {
                        for (int i = 0; i < json_form.length(); i++) {
                            JSONObject jsonObject = json_form.getJSONObject(i);
                            if (i == 0) {
                                // Every row in this array needs an image_type_id key. getString
                                // throws on a missing key, which ends the whole parse in the outer
                                // catch.
                                JSONArray jsonArray_banner = jsonObject.getJSONArray("qt");
                                data_slider_image = new ArrayList<>();
                                // An empty "qt" too gets the placeholder tile and its click listener,
                                // so the first gallery image can be added.
                                {
                                    try {
                                        data_slider_image.clear();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    for (int j = 0; j < jsonArray_banner.length(); j++) {
                                        JSONObject jsonObject2 = jsonArray_banner.getJSONObject(j);
                                        Dynamic_New_Get_Set imageItem = new Dynamic_New_Get_Set();
                                        // getString turns a JSON null into the text null, so the
                                        // case-insensitive compare with null is what filters out
                                        // missing values here.
                                        if (jsonObject2.getString("image_type_id") != null &&
                                                !jsonObject2.getString("image_type_id").equalsIgnoreCase("") &&
                                                !jsonObject2.getString("image_type_id").equalsIgnoreCase("null")) {
                                            // Type 1 is the banner. If several rows have type 1,
                                            // the last one sets both the view and strBannerURL.
                                            if (jsonObject2.getString("image_type_id").equalsIgnoreCase("1")) {
                                                if (jsonObject2.getString("image_url") != null &&
                                                        !jsonObject2.getString("image_url").equalsIgnoreCase("") &&
                                                        !jsonObject2.getString("image_url").equalsIgnoreCase("null")) {
                                                    // Saved for the banner edit dialog, which previews
                                                    // the current banner from it.
                                                    strBannerURL = jsonObject2.getString("image_url");
                                                    Glide.with(BusinessDetalisActivity.this).load(jsonObject2.getString("image_url")).into(img_banner_business);
                                                }

                                            }
                                            else if (jsonObject2.getString("image_type_id").equalsIgnoreCase("3")) {
                                                // Type 3 is the logo. Its URL is kept for the logo
                                                // dialog preview and for the shortcut download.
                                                if (jsonObject2.getString("image_url") != null &&
                                                        !jsonObject2.getString("image_url").equalsIgnoreCase("") &&
                                                        !jsonObject2.getString("image_url").equalsIgnoreCase("null")) {
                                                    strLogoURL = jsonObject2.getString("image_url");
                                                    Glide.with(BusinessDetalisActivity.this).load(jsonObject2.getString("image_url")).into(img_cmp_logo);
                                                }

                                            } else if (jsonObject2.getString("image_type_id").equalsIgnoreCase("11")) {
                                                // Gallery rows are added in reply order without
                                                // checking their URL.
                                                imageItem.setImage_url(jsonObject2.getString("image_url"));
                                                data_slider_image.add(imageItem);
                                            }
                                        }


                                    }
                                    Dynamic_New_Get_Set imageItem = new Dynamic_New_Get_Set();
                                    imageItem.setImage_url("https://image.ibb.co/ieYpA0/unnamed.png");
                                    data_slider_image.add(imageItem);

                                    // Horizontal, not reversed, so tiles scroll sideways starting
                                    // from the first image.
                                    LinearLayoutManager layoutManager
                                            = new LinearLayoutManager(BusinessDetalisActivity.this, LinearLayoutManager.HORIZONTAL, false);
                                    final RecyclerView.LayoutManager manager = new WrappableGridLayoutManager(BusinessDetalisActivity.this, 1);
                                    recycler_cmp_img.setLayoutManager(layoutManager);
                                    // The adapter receives the current edit flag and is then
                                    // switched to view mode just below, so a fresh load always
                                    // starts out of edit mode.
                                    mAdapterGridView = new Adapter_GridView_New_Business(BusinessDetalisActivity.this, data_slider_image, recycler_flg);
                                    recycler_cmp_img.setAdapter(mAdapterGridView);

                                    recycler_flg = false;
                                    mAdapterGridView.filterUpdate(recycler_flg);

                                    // Added when the page loads. The handler reads
                                    // data_slider_image at tap time, so it also sees images added
                                    // later by uploads.
                                    recycler_cmp_img.addOnItemTouchListener(new RecyclerItemClickListener(BusinessDetalisActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            final Dynamic_New_Get_Set tappedItem = data_slider_image.get(position);
                                            try {
                                                // With 4 images the list has 5 entries. In edit
                                                // mode, a tap on position 4 opens the add dialog.
                                                // Any other tap, or any tap outside edit mode, opens
                                                // the viewer, including one on the placeholder.
                                                if (position != data_slider_image.size() - 1
                                                        || !recycler_flg) {
                                                    final Dialog dialog_img_view = new Dialog(BusinessDetalisActivity.this);
                                                    // The animation and the no-title feature are set
                                                    // before setContentView, which requestWindowFeature
                                                    // requires.
                                                    dialog_img_view.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                                                    dialog_img_view.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                    dialog_img_view.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                    dialog_img_view.setContentView(R.layout.dialog_img_view);
                                                    dialog_img_view.setCancelable(true);
                                                    ImageView btn_close_img = dialog_img_view.findViewById(R.id.btn_close_img);
                                                    btn_close_img.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            dialog_img_view.cancel();
                                                        }
                                                    });
                                                    final SubsamplingScaleImageView dialog_img_view_form = dialog_img_view.findViewById(R.id.dialog_img_view_form);
                                                    dialog_img_view_form.setMaxScale(1200);
                                                    // Viewer size is taken from the screen. At 1080 by
                                                    // 1920 pixels, with _20sdp at 40 and _50sdp at 100,
                                                    // it is 1040 by 1820.
                                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width1 - (int) getResources().getDimension(R.dimen._20sdp), hight1 - (int) getResources().getDimension(R.dimen._50sdp));
                                                    dialog_img_view_form.setLayoutParams(params);

                                                    try {
                                                        // Loaded as a bitmap through a target, because the
                                                        // scale view takes an ImageSource rather than a
                                                        // drawable.
                                                        Glide.with(BusinessDetalisActivity.this).load(tappedItem.getImage_url())
                                                                .asBitmap().into(new SimpleTarget<Bitmap>() {
                                                            @Override
                                                            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                                                dialog_img_view_form.setImage(ImageSource.bitmap(bitmap));
                                                            }
                                                        });
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    // Shown at once; the image appears whenever Glide
                                                    // delivers the bitmap.
                                                    dialog_img_view.show();
                                                } else {
                                                    try {
                                                        // Reuses the shared edit layout with both text
                                                        // fields hidden and the image picker shown. Its OK
                                                        // uploads strBanner as a gallery image.
                                                        dialog_status = new Dialog(BusinessDetalisActivity.this);
                                                        dialog_status.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                                                        dialog_status.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                        dialog_status.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                        dialog_status.setContentView(R.layout.dialog_business_nm_adr_update);

                                                        // Every edit dialog builds the same style: a white
                                                        // box outlined in the app color, a solid title bar,
                                                        // and two solid buttons.
                                                        int AppColor = Color.parseColor(ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this));

                                                        GradientDrawable gd = new GradientDrawable();
                                                        gd.setShape(GradientDrawable.RECTANGLE);
                                                        gd.setColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        gd.setStroke(2, AppColor);

                                                        LinearLayout response_lin = dialog_status.findViewById(R.id.response_lin_business);
                                                        response_lin.setBackground(gd);

                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            response_lin.setElevation(12);
                                                        }

                                                        TextView dialogTitle = dialog_status.findViewById(R.id.dialog_title_business);
                                                        // Three equal stops give a flat fill in the app
                                                        // color.
                                                        GradientDrawable gdTitle = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                                AppColor, AppColor, AppColor});
                                                        gdTitle.setShape(GradientDrawable.RECTANGLE);
                                                        gdTitle.setCornerRadius(4);
                                                        gdTitle.setStroke(2, AppColor);
                                                        dialogTitle.setBackground(gdTitle);

                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            dialogTitle.setElevation(6);
                                                        }

                                                        EditText ediNm = dialog_status.findViewById(R.id.edt_cmp_nm_business);
                                                        EditText ediAdr = dialog_status.findViewById(R.id.edt_cmp_adr_business);
                                                        // Stored in the field so onSelectFromGalleryResult
                                                        // can show the pick in this dialog.
                                                        img_dialog_update = dialog_status.findViewById(R.id.img_dialog_update);
                                                        TextView txt_img_select = dialog_status.findViewById(R.id.img_dialog_select);

                                                        LinearLayout response_lin1 = dialog_status.findViewById(R.id.response_lin_business);
                                                        // The width is the screen width less _20sdp; the
                                                        // height wraps the content.
                                                        response_lin1.setLayoutParams(new FrameLayout.LayoutParams(width1 - (int) getResources().getDimension(R.dimen._20sdp),
                                                                FrameLayout.LayoutParams.WRAP_CONTENT));

                                                        txt_img_select.setText("Add Image");
                                                        ediNm.setVisibility(View.GONE);
                                                        ediAdr.setVisibility(View.GONE);
                                                        img_dialog_update.setVisibility(View.VISIBLE);
                                                        txt_img_select.setVisibility(View.VISIBLE);

                                                        txt_img_select.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                // Both are set before the picker opens. LOGO_BANNER
                                                                // 0 makes the upload a gallery image, and GALLERY 3
                                                                // sends the preview to this dialog.
                                                                GALLERY  = 3;
                                                                LOGO_BANNER = 0;
                                                                galleryIntent();
                                                            }
                                                        });

                                                        // Builds an ARGB string from #E9 and the color's hex
                                                        // digits after the leading #. For example, #3F51B5
                                                        // becomes #E93F51B5, the same color at alpha 233 of
                                                        // 255. This needs the preference in #RRGGBB form.
                                                        int AppColorCancel = Color.parseColor("#E9" + ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this).substring(1));

                                                        GradientDrawable gd_button_c = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                                AppColor, AppColor, AppColor});
                                                        gd_button_c.setShape(GradientDrawable.RECTANGLE);
                                                        gd_button_c.setCornerRadius(4);
                                                        // Only the stroke uses the translucent color; the
                                                        // fill stays the full app color.
                                                        gd_button_c.setStroke(2, AppColorCancel);

                                                        TextView btnCancel = dialog_status.findViewById(R.id.txt_btn_business_cancel);

                                                        btnCancel.setBackground(gd_button_c);
                                                        btnCancel.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            btnCancel.setElevation(6);
                                                        }

                                                        btnCancel.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                // Cancel only closes the dialog. Any picked image
                                                                // stays in strBanner.
                                                                dialog_status.cancel();
                                                            }
                                                        });

                                                        TextView btnOK = dialog_status.findViewById(R.id.txt_btn_business_submit);

                                                        btnOK.setBackground(gd_button_c);
                                                        btnOK.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            btnOK.setElevation(6);
                                                        }

                                                        btnOK.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                try {
                                                                    // Set before the task starts, so PostMethod builds
                                                                    // the image body and the reply handler refreshes the
                                                                    // gallery.
                                                                    isUpdate = 12;
                                                                    // The image endpoint serves all three slots;
                                                                    // LOGO_BANNER, 0 here, decides which one.
                                                                    new UpdateBusinessData(Utility.getAPI(1,BusinessDetalisActivity.this) + "appsarapost.svc/dnyimage").execute();
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }


                                                            }
                                                        });


                                                        dialog_status.show();


                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }


                                        }
                                    }));
                                }


                            } else if (i == 1) {
                                // Profile rows. Each row is applied in turn, so with several rows
                                // the last row's texts and handlers are the ones left.
                                JSONArray jsonArray_details = jsonObject.getJSONArray("qt");
                                // With no rows, none of the buttons below get handlers, and the
                                // header texts keep what they showed before.
                                if (jsonArray_details.length() > 0) {
                                    List<Dynamic_New_Get_Set> data_Home_page_arrayList = new ArrayList<>();
                                    for (int j = 0; j < jsonArray_details.length(); j++) {
                                        JSONObject jsonObject2 = jsonArray_details.getJSONObject(j);
                                        // Each header text falls back to a fixed placeholder when
                                        // its value is empty or null.
                                        if (jsonObject2.getString("user_business_name") != null &&
                                                !jsonObject2.getString("user_business_name").equalsIgnoreCase("") &&
                                                !jsonObject2.getString("user_business_name").equalsIgnoreCase("null")) {
                                            txt_cmp_name.setText(jsonObject2.getString("user_business_name"));
                                        } else {
                                            txt_cmp_name.setText("My Business");
                                        }
                                        if (jsonObject2.getString("user_full_address") != null &&
                                                !jsonObject2.getString("user_full_address").equalsIgnoreCase("") &&
                                                !jsonObject2.getString("user_full_address").equalsIgnoreCase("null")) {
                                            txt_cmp_address.setText(jsonObject2.getString("user_full_address"));
                                        } else {
                                            txt_cmp_address.setText("My Business Address");
                                        }

                                        if (jsonObject2.getString("user_short_intro") != null &&
                                                !jsonObject2.getString("user_short_intro").equalsIgnoreCase("") &&
                                                !jsonObject2.getString("user_short_intro").equalsIgnoreCase("null")) {
                                            txt_cmp_full_details.setText(jsonObject2.getString("user_short_intro"));
                                        } else {
                                            txt_cmp_full_details.setText("About My Business");
                                        }

                                        // The order container is shown only when there is an image
                                        // URL. The click handler depends separately on orderid.
                                        if (jsonObject2.getString("orderurl") != null &&
                                                !jsonObject2.getString("orderurl").equalsIgnoreCase("") &&
                                                !jsonObject2.getString("orderurl").equalsIgnoreCase("null")) {
                                            Glide.with(BusinessDetalisActivity.this).load(jsonObject2.getString("orderurl")).into(img_btn_shop_order_online);
                                            lin_img_2.setVisibility(View.VISIBLE);
                                        }else{
                                            lin_img_2.setVisibility(View.GONE);
                                        }
                                        // Each handler captures this row's id in a final local for
                                        // use when it is tapped.
                                        if (jsonObject2.getString("orderid") != null &&
                                                !jsonObject2.getString("orderid").equalsIgnoreCase("") &&
                                                !jsonObject2.getString("orderid").equalsIgnoreCase("null")) {
                                            final String finalOrder_id = jsonObject2.getString("orderid");
                                            img_btn_shop_order_online.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // With a shop count of 0, a notice naming the
                                                    // business is shown instead of opening its shop.
                                                    if(shopCount.equalsIgnoreCase("0")){
                                                        AlertDialog.Builder builder = new AlertDialog.Builder(BusinessDetalisActivity.this);
                                                        builder.setCancelable(true);
                                                        builder.setMessage("There is no shop from "+txt_cmp_name.getText());
                                                        builder.setPositiveButton("Ok",
                                                                new DialogInterface.OnClickListener() {
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                        dialog.cancel();

                                                                    }
                                                                });
                                                        builder.show();
                                                    }else {
                                                        // These preferences steer the page opened next:
                                                        // content type 18 with this id as its value, and the
                                                        // business id as appField. NOTIF is also set to
                                                        // true.
                                                        ApplicationPreferences.setValue("NOTIF", "true", BusinessDetalisActivity.this);
                                                        // db_name is rewritten with its own value, or a
                                                        // fixed default when it is unset.
                                                        ApplicationPreferences.setValue("db_name", ApplicationPreferences.getValue("db_name", "Appsara_1111", BusinessDetalisActivity.this), BusinessDetalisActivity.this);
                                                        ApplicationPreferences.setValue("content_type_id", "18", BusinessDetalisActivity.this);
                                                        ApplicationPreferences.setValue("content_type_value", finalOrder_id, BusinessDetalisActivity.this);
                                                        ApplicationPreferences.setValue("appField", appFld, BusinessDetalisActivity.this);


                                                        startActivity(new Intent(BusinessDetalisActivity.this, MainActivity_Dynamic_Home.class));
                                                        try {
                                                            Utility.isNotBackPressMsg = true;
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }
                                            });
                                        }

                                        // Without an image, the button is made INVISIBLE, which
                                        // keeps its space in the layout, unlike the GONE used for
                                        // the shop container.
                                        if (jsonObject2.getString("updaturl") != null &&
                                                !jsonObject2.getString("updaturl").equalsIgnoreCase("") &&
                                                !jsonObject2.getString("updaturl").equalsIgnoreCase("null")) {
                                            Glide.with(BusinessDetalisActivity.this).load(jsonObject2.getString("updaturl")).into(img_btn_order_update);
                                        }else{
                                            img_btn_order_update.setVisibility(View.INVISIBLE);
                                        }
                                        if (jsonObject2.getString("updateid") != null &&
                                                !jsonObject2.getString("updateid").equalsIgnoreCase("") &&
                                                !jsonObject2.getString("updateid").equalsIgnoreCase("null")) {
                                            final String finalUpdate_id = jsonObject2.getString("updateid");
                                            img_btn_order_update.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // Same notice rule as the shop button, using
                                                    // updatecount.
                                                    if(updateCount.equalsIgnoreCase("0")){
                                                        AlertDialog.Builder builder = new AlertDialog.Builder(BusinessDetalisActivity.this);
                                                        builder.setCancelable(true);
                                                        builder.setMessage("There is no update from "+txt_cmp_name.getText());
                                                        builder.setPositiveButton("Ok",
                                                                new DialogInterface.OnClickListener() {
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                        dialog.cancel();

                                                                    }
                                                                });
                                                        builder.show();
                                                    }else {
                                                        ApplicationPreferences.setValue("NOTIF", "true", BusinessDetalisActivity.this);
                                                        ApplicationPreferences.setValue("db_name", ApplicationPreferences.getValue("db_name", "Appsara_1111", BusinessDetalisActivity.this), BusinessDetalisActivity.this);
                                                        ApplicationPreferences.setValue("content_type_id", "18", BusinessDetalisActivity.this);
                                                        ApplicationPreferences.setValue("content_type_value", finalUpdate_id, BusinessDetalisActivity.this);
                                                        ApplicationPreferences.setValue("appField", appFld, BusinessDetalisActivity.this);

                                                        startActivity(new Intent(BusinessDetalisActivity.this, MainActivity_Dynamic_Home.class));
                                                        try {
                                                            Utility.isNotBackPressMsg = true;
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                        if (jsonObject2.getString("teamurl") != null &&
                                                !jsonObject2.getString("teamurl").equalsIgnoreCase("") &&
                                                !jsonObject2.getString("teamurl").equalsIgnoreCase("null")) {
                                            Glide.with(BusinessDetalisActivity.this).load(jsonObject2.getString("teamurl")).into(img_team);
                                        }else{
                                            img_team.setVisibility(View.INVISIBLE);
                                        }
                                        // Team buttons have no count check and open the team page
                                        // directly.
                                        if (jsonObject2.getString("teamid") != null &&
                                                !jsonObject2.getString("teamid").equalsIgnoreCase("") &&
                                                !jsonObject2.getString("teamid").equalsIgnoreCase("null")) {
                                            final String finalTeam_id = jsonObject2.getString("teamid");
                                            img_team.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {

                                                    ApplicationPreferences.setValue("NOTIF", "true", BusinessDetalisActivity.this);
                                                    ApplicationPreferences.setValue("db_name", ApplicationPreferences.getValue("db_name", "Appsara_1111", BusinessDetalisActivity.this), BusinessDetalisActivity.this);
                                                    ApplicationPreferences.setValue("content_type_id", "18", BusinessDetalisActivity.this);
                                                    ApplicationPreferences.setValue("content_type_value", finalTeam_id, BusinessDetalisActivity.this);
                                                    ApplicationPreferences.setValue("appField", appFld, BusinessDetalisActivity.this);
                                                    startActivity(new Intent(BusinessDetalisActivity.this, MainActivity_Dynamic_Home.class));
                                                    try {
                                                        Utility.isNotBackPressMsg = true;
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            });
                                        }


                                        // The first team button also controls its row container,
                                        // lin_img_3. The second and third buttons only hide
                                        // themselves.
                                        if (jsonObject2.getString("teamid1url") != null &&
                                                !jsonObject2.getString("teamid1url").equalsIgnoreCase("") &&
                                                !jsonObject2.getString("teamid1url").equalsIgnoreCase("null")) {
                                            Glide.with(BusinessDetalisActivity.this).load(jsonObject2.getString("teamid1url")).into(img_btn_team1);
                                            lin_img_3.setVisibility(View.VISIBLE);
                                        }else{
                                            lin_img_3.setVisibility(View.GONE);
                                        }

                                        if (jsonObject2.getString("teamid1") != null &&
                                                !jsonObject2.getString("teamid1").equalsIgnoreCase("") &&
                                                !jsonObject2.getString("teamid1").equalsIgnoreCase("null")) {
                                            final String finalTeam_id = jsonObject2.getString("teamid1");
                                            img_btn_team1.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    ApplicationPreferences.setValue("NOTIF", "true", BusinessDetalisActivity.this);
                                                    ApplicationPreferences.setValue("db_name", ApplicationPreferences.getValue("db_name", "Appsara_1111", BusinessDetalisActivity.this), BusinessDetalisActivity.this);
                                                    ApplicationPreferences.setValue("content_type_id", "18", BusinessDetalisActivity.this);
                                                    ApplicationPreferences.setValue("content_type_value", finalTeam_id, BusinessDetalisActivity.this);
                                                    ApplicationPreferences.setValue("appField", appFld, BusinessDetalisActivity.this);
                                                    startActivity(new Intent(BusinessDetalisActivity.this, MainActivity_Dynamic_Home.class));
                                                    try {
                                                        Utility.isNotBackPressMsg = true;
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            });
                                        }



                                        if (jsonObject2.getString("teamid2url") != null &&
                                                !jsonObject2.getString("teamid2url").equalsIgnoreCase("") &&
                                                !jsonObject2.getString("teamid2url").equalsIgnoreCase("null")) {
                                            Glide.with(BusinessDetalisActivity.this).load(jsonObject2.getString("teamid2url")).into(img_btn_team2);
                                        }else{
                                            img_btn_team2.setVisibility(View.INVISIBLE);
                                        }
                                        if (jsonObject2.getString("teamid2") != null &&
                                                !jsonObject2.getString("teamid2").equalsIgnoreCase("") &&
                                                !jsonObject2.getString("teamid2").equalsIgnoreCase("null")) {
                                            final String finalTeam_id = jsonObject2.getString("teamid2");
                                            img_btn_team2.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    ApplicationPreferences.setValue("NOTIF", "true", BusinessDetalisActivity.this);
                                                    ApplicationPreferences.setValue("db_name", ApplicationPreferences.getValue("db_name", "Appsara_1111", BusinessDetalisActivity.this), BusinessDetalisActivity.this);
                                                    ApplicationPreferences.setValue("content_type_id", "18", BusinessDetalisActivity.this);
                                                    ApplicationPreferences.setValue("content_type_value", finalTeam_id, BusinessDetalisActivity.this);
                                                    ApplicationPreferences.setValue("appField", appFld, BusinessDetalisActivity.this);
                                                    startActivity(new Intent(BusinessDetalisActivity.this, MainActivity_Dynamic_Home.class));
                                                    try {
                                                        Utility.isNotBackPressMsg = true;
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            });
                                        }

                                        if (jsonObject2.getString("teamid3url") != null &&
                                                !jsonObject2.getString("teamid3url").equalsIgnoreCase("") &&
                                                !jsonObject2.getString("teamid3url").equalsIgnoreCase("null")) {
                                            Glide.with(BusinessDetalisActivity.this).load(jsonObject2.getString("teamid3url")).into(img_btn_team3);
                                        }else{
                                            img_btn_team3.setVisibility(View.INVISIBLE);
                                        }
                                        if (jsonObject2.getString("teamid3") != null &&
                                                !jsonObject2.getString("teamid3").equalsIgnoreCase("") &&
                                                !jsonObject2.getString("teamid3").equalsIgnoreCase("null")) {
                                            final String finalTeam_id = jsonObject2.getString("teamid3");
                                            img_btn_team3.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    ApplicationPreferences.setValue("NOTIF", "true", BusinessDetalisActivity.this);
                                                    ApplicationPreferences.setValue("db_name", ApplicationPreferences.getValue("db_name", "Appsara_1111", BusinessDetalisActivity.this), BusinessDetalisActivity.this);
                                                    ApplicationPreferences.setValue("content_type_id", "18", BusinessDetalisActivity.this);
                                                    ApplicationPreferences.setValue("content_type_value", finalTeam_id, BusinessDetalisActivity.this);
                                                    ApplicationPreferences.setValue("appField", appFld, BusinessDetalisActivity.this);
                                                    startActivity(new Intent(BusinessDetalisActivity.this, MainActivity_Dynamic_Home.class));
                                                    try {
                                                        Utility.isNotBackPressMsg = true;
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            });
                                        }

                                        // An empty or null value keeps the current intro, so the
                                        // about button stays inactive until one is loaded.
                                        if (jsonObject2.getString("user_full_intro") != null &&
                                                !jsonObject2.getString("user_full_intro").equalsIgnoreCase("") &&
                                                !jsonObject2.getString("user_full_intro").equalsIgnoreCase("null")) {
                                            strAboutUs = jsonObject2.getString("user_full_intro");
                                        }
                                        // Same rule for the number: without one, the call, chat
                                        // and app share buttons stay inactive.
                                        if (jsonObject2.getString("user_mobile") != null &&
                                                !jsonObject2.getString("user_mobile").equalsIgnoreCase("") &&
                                                !jsonObject2.getString("user_mobile").equalsIgnoreCase("null")) {
                                            strContactNo = jsonObject2.getString("user_mobile");



                                        }

                                        // The server's label replaces the starting Connect text.
                                        if (jsonObject2.getString("connect_title") != null &&
                                                !jsonObject2.getString("connect_title").equalsIgnoreCase("") &&
                                                !jsonObject2.getString("connect_title").equalsIgnoreCase("null")) {
                                            connectTitle = jsonObject2.getString("connect_title");
                                            txt_btn_connect.setLabelText(connectTitle);


                                        }
                                        if (jsonObject2.getString("connect_id") != null &&
                                                !jsonObject2.getString("connect_id").equalsIgnoreCase("") &&
                                                !jsonObject2.getString("connect_id").equalsIgnoreCase("null")) {
                                            // The reply decides which connect code the next tap
                                            // sends.
                                            connectId = jsonObject2.getString("connect_id");
                                            try {
                                                // In a group member's app, the connect request is
                                                // sent at once, without a tap, each time a
                                                // connect_id arrives. Its path always uses code 8,
                                                // not connectId.
                                                if (Sub_Splash_Screen.isGroupApp.equalsIgnoreCase("no")) {
                                                    if (!Sub_Splash_Screen.isGroupAppUserId.equalsIgnoreCase("0")){
                                                        // The path segments are, in order: the fixed "18/8",
                                                        // the db_name_c preference, the User_id_c
                                                        // preference, the fixed "123", and appFld. No edit's
                                                        // result branch applies to it (isUpdate 0), so the
                                                        // name and address stay as loaded.
                                                        isUpdate = 0;
                                                        // This runs through the normal update task, so it
                                                        // shows the blocking progress dialog, and a success
                                                        // reply also shows the Success toast.
                                                        new UpdateBusinessData(Utility.getAPI(1,BusinessDetalisActivity.this) + Sub_Splash_Screen.app_method +"18/8/" + ApplicationPreferences.getValue("db_name_c", BusinessDetalisActivity.this) + "/" + ApplicationPreferences.getValue("User_id_c", BusinessDetalisActivity.this) + "/123/" + appFld).execute();
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        // The counts stay at 0 unless the reply gives a value,
                                        // which keeps their buttons showing the notice.
                                        if (jsonObject2.getString("updatecount") != null &&
                                                !jsonObject2.getString("updatecount").equalsIgnoreCase("") &&
                                                !jsonObject2.getString("updatecount").equalsIgnoreCase("null")) {
                                            updateCount = jsonObject2.getString("updatecount");
                                        }

                                        if (jsonObject2.getString("shopcount") != null &&
                                                !jsonObject2.getString("shopcount").equalsIgnoreCase("") &&
                                                !jsonObject2.getString("shopcount").equalsIgnoreCase("null")) {
                                            shopCount = jsonObject2.getString("shopcount");
                                        }

                                        // Both coordinates must be present to replace the static
                                        // pair; otherwise the pair keeps the values it already
                                        // held.
                                        try {
                                            if (jsonObject2.getString("Latitude") != null &&
                                                    !jsonObject2.getString("Latitude").equalsIgnoreCase("") &&
                                                    !jsonObject2.getString("Latitude").equalsIgnoreCase("null") &&
                                                    jsonObject2.getString("Longitude") != null &&
                                                    !jsonObject2.getString("Longitude").equalsIgnoreCase("") &&
                                                    !jsonObject2.getString("Longitude").equalsIgnoreCase("null")) {
                                                latitude = jsonObject2.getString("Latitude");
                                                longitude = jsonObject2.getString("Longitude");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Bound on every row whatever the data. The message screen
                                        // receives the number, which may be empty, the name and
                                        // the business id.
                                        img_msg.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Intent intent = new Intent(BusinessDetalisActivity.this,MessageActivity.class);
                                                intent.putExtra("number",strContactNo);
                                                intent.putExtra("cmp_name",txt_cmp_name.getText());
                                                intent.putExtra("appField",appFld);
                                                startActivity(intent);
                                            }
                                        });
                                        // Edit handlers are attached only for the owner; for
                                        // visitors the edit icons have no handler.
                                        if (user_id.equalsIgnoreCase(appFld)){
                                            // Name and address dialog, prefilled from the header
                                            // texts.
                                            img_nm_adr_edt.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    dialog_status = new Dialog(BusinessDetalisActivity.this);
                                                    dialog_status.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                                                    dialog_status.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                    dialog_status.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                    dialog_status.setContentView(R.layout.dialog_business_nm_adr_update);

                                                    int AppColor = Color.parseColor(ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this));

                                                    GradientDrawable gd = new GradientDrawable();
                                                    gd.setShape(GradientDrawable.RECTANGLE);
                                                    gd.setColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                    gd.setStroke(2, AppColor);

                                                    LinearLayout response_lin = dialog_status.findViewById(R.id.response_lin_business);
                                                    response_lin.setBackground(gd);

                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                        response_lin.setElevation(12);
                                                    }
                                                    // Same width rule as the other dialogs: screen width
                                                    // less _20sdp.
                                                    response_lin.setLayoutParams(new FrameLayout.LayoutParams(width1 - (int) getResources().getDimension(R.dimen._20sdp),
                                                            FrameLayout.LayoutParams.WRAP_CONTENT));

                                                    TextView dialogTitle = dialog_status.findViewById(R.id.dialog_title_business);
                                                    GradientDrawable gdTitle = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                            AppColor, AppColor, AppColor});
                                                    gdTitle.setShape(GradientDrawable.RECTANGLE);
                                                    gdTitle.setCornerRadius(4);
                                                    gdTitle.setStroke(2, AppColor);
                                                    dialogTitle.setBackground(gdTitle);

                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                        dialogTitle.setElevation(6);
                                                    }

                                                    TextView lblNm = dialog_status.findViewById(R.id.lbl_nm);
                                                    TextView lblAdr = dialog_status.findViewById(R.id.lbl_adr);
                                                    final EditText ediNm = dialog_status.findViewById(R.id.edt_cmp_nm_business);
                                                    final EditText ediAdr = dialog_status.findViewById(R.id.edt_cmp_adr_business);

                                                    // Prefilled from the TextViews, so a placeholder
                                                    // text such as My Business is submitted unless the
                                                    // owner changes it.
                                                    ediNm.setText(txt_cmp_name.getText());
                                                    ediAdr.setText(txt_cmp_address.getText());
                                                    lblNm.setVisibility(View.VISIBLE);
                                                    lblAdr.setVisibility(View.VISIBLE);
                                                    lblNm.setText("Business name");
                                                    lblAdr.setText("Business adderss");

                                                    int AppColorCancel = Color.parseColor("#E9" + ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this).substring(1));

                                                    GradientDrawable gd_button_c = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                            AppColor, AppColor, AppColor});
                                                    gd_button_c.setShape(GradientDrawable.RECTANGLE);
                                                    gd_button_c.setCornerRadius(4);
                                                    gd_button_c.setStroke(2, AppColorCancel);

                                                    TextView btnCancel = dialog_status.findViewById(R.id.txt_btn_business_cancel);

                                                    btnCancel.setBackground(gd_button_c);
                                                    btnCancel.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                        btnCancel.setElevation(6);
                                                    }

                                                    btnCancel.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            dialog_status.cancel();
                                                        }
                                                    });

                                                    TextView btnOK = dialog_status.findViewById(R.id.txt_btn_business_submit);

                                                    btnOK.setBackground(gd_button_c);
                                                    btnOK.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                        btnOK.setElevation(6);
                                                    }

                                                    btnOK.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            try {
                                                                // Held until the reply arrives; the TextViews change
                                                                // only on success.
                                                                nmUpdate = ediNm.getText().toString();
                                                                adrUpdate = ediAdr.getText().toString();
                                                                isUpdate = 1;
                                                                // Name and address are appended to the path, each
                                                                // URL-encoded as one segment, after the fixed
                                                                // "18/4500" segment.
                                                                new UpdateBusinessData(Utility.getAPI(1,BusinessDetalisActivity.this) + Sub_Splash_Screen.app_method + "18/4500/"+ApplicationPreferences.getValue("db_name_c", BusinessDetalisActivity.this)+"/"+ApplicationPreferences.getValue("User_id_c", BusinessDetalisActivity.this)+"/123/" + appFld + "/" + Uri.encode("" + ediNm.getText()) + "/" + Uri.encode("" + ediAdr.getText())).execute();
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }


                                                        }
                                                    });

                                                    dialog_status.show();
                                                }
                                            });

                                            // Details dialog: only the second field is used,
                                            // prefilled with the short intro.
                                            img_details_edt.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    dialog_status = new Dialog(BusinessDetalisActivity.this);
                                                    dialog_status.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                                                    dialog_status.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                    dialog_status.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                    dialog_status.setContentView(R.layout.dialog_business_nm_adr_update);

                                                    int AppColor = Color.parseColor(ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this));

                                                    GradientDrawable gd = new GradientDrawable();
                                                    gd.setShape(GradientDrawable.RECTANGLE);
                                                    gd.setColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                    gd.setStroke(2, AppColor);

                                                    LinearLayout response_lin = dialog_status.findViewById(R.id.response_lin_business);
                                                    response_lin.setBackground(gd);

                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                        response_lin.setElevation(12);
                                                    }
                                                    response_lin.setLayoutParams(new FrameLayout.LayoutParams(width1 - (int) getResources().getDimension(R.dimen._20sdp),
                                                            FrameLayout.LayoutParams.WRAP_CONTENT));

                                                    TextView dialogTitle = dialog_status.findViewById(R.id.dialog_title_business);
                                                    GradientDrawable gdTitle = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                            AppColor, AppColor, AppColor});
                                                    gdTitle.setShape(GradientDrawable.RECTANGLE);
                                                    gdTitle.setCornerRadius(4);
                                                    gdTitle.setStroke(2, AppColor);
                                                    dialogTitle.setBackground(gdTitle);

                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                        dialogTitle.setElevation(6);
                                                    }
                                                    TextView lblAdr = dialog_status.findViewById(R.id.lbl_adr);
                                                    final EditText ediNm = dialog_status.findViewById(R.id.edt_cmp_nm_business);
                                                    final EditText ediAdr = dialog_status.findViewById(R.id.edt_cmp_adr_business);

                                                    // The name field is hidden. The details go through
                                                    // the address field and adrUpdate.
                                                    ediNm.setVisibility(View.GONE);
                                                    ediAdr.setText(txt_cmp_full_details.getText());
                                                    lblAdr.setVisibility(View.VISIBLE);
                                                    lblAdr.setText("Business details");

                                                    int AppColorCancel = Color.parseColor("#E9" + ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this).substring(1));

                                                    GradientDrawable gd_button_c = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                            AppColor, AppColor, AppColor});
                                                    gd_button_c.setShape(GradientDrawable.RECTANGLE);
                                                    gd_button_c.setCornerRadius(4);
                                                    gd_button_c.setStroke(2, AppColorCancel);

                                                    TextView btnCancel = dialog_status.findViewById(R.id.txt_btn_business_cancel);

                                                    btnCancel.setBackground(gd_button_c);
                                                    btnCancel.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                        btnCancel.setElevation(6);
                                                    }

                                                    btnCancel.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            dialog_status.cancel();
                                                        }
                                                    });

                                                    TextView btnOK = dialog_status.findViewById(R.id.txt_btn_business_submit);

                                                    btnOK.setBackground(gd_button_c);
                                                    btnOK.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                        btnOK.setElevation(6);
                                                    }

                                                    btnOK.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            try {
                                                                isUpdate = 2;
                                                                adrUpdate = ediAdr.getText().toString();
                                                                // The intro text goes into the path URL-encoded,
                                                                // after "18/4501".
                                                                new UpdateBusinessData(Utility.getAPI(1,BusinessDetalisActivity.this) + Sub_Splash_Screen.app_method + "18/4501/"+ApplicationPreferences.getValue("db_name_c", BusinessDetalisActivity.this)+"/"+ApplicationPreferences.getValue("User_id_c", BusinessDetalisActivity.this)+"/123/" + appFld + "/" + Uri.encode("" + ediAdr.getText())).execute();
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }

                                                        }
                                                    });

                                                    dialog_status.show();

                                                }
                                            });
                                            // Location dialog: the two fields hold latitude and
                                            // longitude, prefilled from the static pair, with a
                                            // button that fills them from the device.
                                            txt_btn_update_direction.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    try {
                                                        dialog_status = new Dialog(BusinessDetalisActivity.this);
                                                        dialog_status.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                                                        dialog_status.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                        dialog_status.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                        dialog_status.setContentView(R.layout.dialog_business_nm_adr_update);

                                                        int AppColor = Color.parseColor(ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this));

                                                        GradientDrawable gd = new GradientDrawable();
                                                        gd.setShape(GradientDrawable.RECTANGLE);
                                                        gd.setColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        gd.setStroke(2, AppColor);

                                                        LinearLayout response_lin = dialog_status.findViewById(R.id.response_lin_business);
                                                        response_lin.setBackground(gd);

                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            response_lin.setElevation(12);
                                                        }
                                                        response_lin.setLayoutParams(new FrameLayout.LayoutParams(width1 - (int) getResources().getDimension(R.dimen._20sdp),
                                                                FrameLayout.LayoutParams.WRAP_CONTENT));

                                                        TextView dialogTitle = dialog_status.findViewById(R.id.dialog_title_business);
                                                        GradientDrawable gdTitle = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                                AppColor, AppColor, AppColor});
                                                        gdTitle.setShape(GradientDrawable.RECTANGLE);
                                                        gdTitle.setCornerRadius(4);
                                                        gdTitle.setStroke(2, AppColor);
                                                        dialogTitle.setBackground(gdTitle);

                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            dialogTitle.setElevation(6);
                                                        }


                                                        TextView lblNm = dialog_status.findViewById(R.id.lbl_nm);
                                                        TextView lblAdr = dialog_status.findViewById(R.id.lbl_adr);
                                                        final EditText ediNm = dialog_status.findViewById(R.id.edt_cmp_nm_business);
                                                        final EditText ediAdr = dialog_status.findViewById(R.id.edt_cmp_adr_business);
                                                        ImageView img_lat_long = dialog_status.findViewById(R.id.img_lat_long_get);
                                                        TextView lblLoc  = dialog_status.findViewById(R.id.lbl_loc);
                                                        // One line each, since the fields hold coordinates.
                                                        ediAdr.setMinLines(1);
                                                        ediAdr.setMaxLines(1);
                                                        img_lat_long.setVisibility(View.VISIBLE);
                                                        lblLoc.setVisibility(View.VISIBLE);
                                                        lblNm.setVisibility(View.VISIBLE);
                                                        lblAdr.setVisibility(View.VISIBLE);
                                                        lblNm.setText("Latitude");
                                                        lblAdr.setText("Longitude");
                                                        ediNm.setHint("Latitude");
                                                        ediAdr.setHint("Longitude");
                                                        ediNm.setText(BusinessDetalisActivity.latitude);
                                                        ediAdr.setText(BusinessDetalisActivity.longitude);

                                                        // Reads the device location into the static pair,
                                                        // then into the fields. The listeners keep updating
                                                        // the pair afterwards, so a second tap shows a newer
                                                        // fix.
                                                        img_lat_long.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                try {
                                                                    dialog1 = new ProgressDialog(BusinessDetalisActivity.this);
                                                                    dialog1.setMessage("Fetch Address....");
                                                                    dialog1.show();
                                                                    // Provider states are read fresh on each tap.
                                                                    service = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                                                                    isGPSEnabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
                                                                    isNetworkEnabled = service.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                                                                    if (isGPSEnabled == false && isNetworkEnabled == false) {

                                                                    } else {
                                                                        // The same dialog object as the one shown at the
                                                                        // start of the tap.
                                                                        dialog1.show();

                                                                        if (isNetworkEnabled == false && isGPSEnabled == false) {
                                                                            dialog1.dismiss();
                                                                        } else {

                                                                            // Without either location permission, the tap ends
                                                                            // here; no permission is requested from this screen.
                                                                            if (ActivityCompat.checkSelfPermission(BusinessDetalisActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(BusinessDetalisActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                                                                return;
                                                                            }
                                                                            try {
                                                                                if (isNetworkEnabled) {

                                                                                    // Updates are requested every 5000 ms with no
                                                                                    // minimum distance. They arrive asynchronously and
                                                                                    // only change the static fields. A tap replaces the
                                                                                    // listener of the one before, and onDestroy removes
                                                                                    // them.
                                                                                    if (networkListener != null) service.removeUpdates(networkListener);
                                                                                    service.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 0, networkListener = new LocationListener() {


                                                                                        @Override
                                                                                        public void onLocationChanged(Location location) {
                                                                                            latitude = String.valueOf(location.getLatitude());
                                                                                            longitude = String.valueOf(location.getLongitude());

                                                                                        }

                                                                                        @Override
                                                                                        public void onStatusChanged(String provider, int status, Bundle extras) {

                                                                                        }

                                                                                        @Override
                                                                                        public void onProviderEnabled(String arg0) {

                                                                                        }

                                                                                        @Override
                                                                                        public void onProviderDisabled(String arg0) {

                                                                                        }
                                                                                    });


                                                                                }

                                                                                if (isGPSEnabled) {

                                                                                    if (gpsListener != null) service.removeUpdates(gpsListener);
                                                                                    // GPS listener, handled the same way as the network
                                                                                    // listener.
                                                                                    service.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 0, gpsListener = new LocationListener() {
                                                                                        @Override
                                                                                        public void onLocationChanged(Location location) {
                                                                                            try {
                                                                                                latitude = String.valueOf(location.getLatitude());
                                                                                                longitude = String.valueOf(location.getLongitude());
                                                                                            } catch (Exception e) {
                                                                                                e.printStackTrace();
                                                                                            }
                                                                                        }

                                                                                        @Override
                                                                                        public void onStatusChanged(String provider,
                                                                                                                    int status, Bundle extras) {
                                                                                        }

                                                                                        @Override
                                                                                        public void onProviderEnabled(String provider) {
                                                                                        }

                                                                                        @Override
                                                                                        public void onProviderDisabled(String provider) {
                                                                                        }
                                                                                    });
                                                                                }
                                                                            } catch (Exception e) {
                                                                                e.printStackTrace();
                                                                            }

                                                                            Log.d("GPS Enabled", "GPS Enabled");
                                                                            if (service != null) {
                                                                                try {

                                                                                    // The network fix is preferred when that provider is
                                                                                    // on; GPS is read only when the network provider is
                                                                                    // off.
                                                                                    if (isNetworkEnabled) {
                                                                                        location = service.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                                                                                    } else if (isGPSEnabled) {
                                                                                        location = service.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                                                                                    }

                                                                                    // String.valueOf gives the plain double text, such
                                                                                    // as 12.9716, which the edit fields and the map link
                                                                                    // then use.
                                                                                    if (location != null) {
                                                                                        latitude = String.valueOf(location.getLatitude());
                                                                                        longitude = String.valueOf(location.getLongitude());

                                                                                        System.out.println("latitude:" + latitude);
                                                                                        System.out.println("longitude:" + longitude);
                                                                                        dialog1.dismiss();
                                                                                    } else {
                                                                                        if (isGPSEnabled) {
                                                                                            try {
                                                                                                if (locationManager != null) {
                                                                                                    location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                                                                                                    if (location != null) {
                                                                                                        latitude = String.valueOf(location.getLatitude());
                                                                                                        longitude = String.valueOf(location.getLongitude());

                                                                                                    }
                                                                                                }

                                                                                            } catch (Exception e) {
                                                                                                e.printStackTrace();
                                                                                            }
                                                                                        }

                                                                                        System.out.println("Location Null:");
                                                                                    }
                                                                                } catch (Exception e) {
                                                                                    e.printStackTrace();
                                                                                }
                                                                            }
                                                                        }
                                                                    }

                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                                // Runs whatever happened above, so with no new fix
                                                                // the fields show the pair as it was.
                                                                ediNm.setText(BusinessDetalisActivity.latitude);
                                                                ediAdr.setText(BusinessDetalisActivity.longitude);
                                                            }
                                                        });


                                                        int AppColorCancel = Color.parseColor("#E9" + ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this).substring(1));

                                                        GradientDrawable gd_button_c = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                                AppColor, AppColor, AppColor});
                                                        gd_button_c.setShape(GradientDrawable.RECTANGLE);
                                                        gd_button_c.setCornerRadius(4);
                                                        gd_button_c.setStroke(2, AppColorCancel);

                                                        TextView btnCancel = dialog_status.findViewById(R.id.txt_btn_business_cancel);

                                                        btnCancel.setBackground(gd_button_c);
                                                        btnCancel.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            btnCancel.setElevation(6);
                                                        }

                                                        btnCancel.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                dialog_status.cancel();
                                                            }
                                                        });

                                                        TextView btnOK = dialog_status.findViewById(R.id.txt_btn_business_submit);

                                                        btnOK.setBackground(gd_button_c);
                                                        btnOK.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            btnOK.setElevation(6);
                                                        }

                                                        btnOK.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                try {
                                                                    isUpdate = 3;
                                                                    // The static pair is replaced before the request, so
                                                                    // the map and share actions use the typed values
                                                                    // even if the server rejects them.
                                                                    latitude = ediNm.getText().toString();
                                                                    longitude = ediAdr.getText().toString();
                                                                    // Code 4502 carries latitude, then longitude, each
                                                                    // URL-encoded, for example .../123/appFld/12.5/77.1.
                                                                    new UpdateBusinessData(Utility.getAPI(1,BusinessDetalisActivity.this) + Sub_Splash_Screen.app_method + "18/4502/"+ApplicationPreferences.getValue("db_name_c", BusinessDetalisActivity.this)+"/"+ApplicationPreferences.getValue("User_id_c", BusinessDetalisActivity.this)+"/123/" + appFld + "/" + Uri.encode("" + ediNm.getText()) + "/" + Uri.encode("" + ediAdr.getText())).execute();
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }

                                                            }
                                                        });

                                                        dialog_status.show();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            });
                                            // Contact dialog: one field, prefilled with
                                            // strContactNo.
                                            txt_btn_update_contact.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    try {
                                                        dialog_status = new Dialog(BusinessDetalisActivity.this);
                                                        dialog_status.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                                                        dialog_status.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                        dialog_status.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                        dialog_status.setContentView(R.layout.dialog_business_nm_adr_update);

                                                        int AppColor = Color.parseColor(ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this));

                                                        GradientDrawable gd = new GradientDrawable();
                                                        gd.setShape(GradientDrawable.RECTANGLE);
                                                        gd.setColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        gd.setStroke(2, AppColor);

                                                        LinearLayout response_lin = dialog_status.findViewById(R.id.response_lin_business);
                                                        response_lin.setBackground(gd);

                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            response_lin.setElevation(12);
                                                        }
                                                        response_lin.setLayoutParams(new FrameLayout.LayoutParams(width1 - (int) getResources().getDimension(R.dimen._20sdp),
                                                                FrameLayout.LayoutParams.WRAP_CONTENT));

                                                        TextView dialogTitle = dialog_status.findViewById(R.id.dialog_title_business);
                                                        GradientDrawable gdTitle = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                                AppColor, AppColor, AppColor});
                                                        gdTitle.setShape(GradientDrawable.RECTANGLE);
                                                        gdTitle.setCornerRadius(4);
                                                        gdTitle.setStroke(2, AppColor);
                                                        dialogTitle.setBackground(gdTitle);

                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            dialogTitle.setElevation(6);
                                                        }

                                                        TextView lblNm = dialog_status.findViewById(R.id.lbl_nm);
                                                        final EditText ediNm = dialog_status.findViewById(R.id.edt_cmp_nm_business);
                                                        final EditText ediAdr = dialog_status.findViewById(R.id.edt_cmp_adr_business);
                                                        ediAdr.setVisibility(View.GONE);
                                                        ediNm.setHint("Contact number");
                                                        ediNm.setText(strContactNo);
                                                        lblNm.setVisibility(View.VISIBLE);
                                                        lblNm.setText("Contact no");
                                                        int AppColorCancel = Color.parseColor("#E9" + ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this).substring(1));

                                                        GradientDrawable gd_button_c = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                                AppColor, AppColor, AppColor});
                                                        gd_button_c.setShape(GradientDrawable.RECTANGLE);
                                                        gd_button_c.setCornerRadius(4);
                                                        gd_button_c.setStroke(2, AppColorCancel);

                                                        TextView btnCancel = dialog_status.findViewById(R.id.txt_btn_business_cancel);

                                                        btnCancel.setBackground(gd_button_c);
                                                        btnCancel.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            btnCancel.setElevation(6);
                                                        }

                                                        btnCancel.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                dialog_status.cancel();
                                                            }
                                                        });

                                                        TextView btnOK = dialog_status.findViewById(R.id.txt_btn_business_submit);

                                                        btnOK.setBackground(gd_button_c);
                                                        btnOK.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            btnOK.setElevation(6);
                                                        }

                                                        btnOK.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                try {
                                                                    isUpdate = 4;
                                                                    strContactNo = ediNm.getText().toString();
                                                                    // The number is appended URL-encoded after "18/4504".
                                                                    // strContactNo is updated first, so the message
                                                                    // button uses it even if the request fails.
                                                                    new UpdateBusinessData(Utility.getAPI(1,BusinessDetalisActivity.this) + Sub_Splash_Screen.app_method  + "18/4504/" + ApplicationPreferences.getValue("db_name_c", BusinessDetalisActivity.this) + "/" + ApplicationPreferences.getValue("User_id_c", BusinessDetalisActivity.this) + "/123/" +  appFld + "/" + Uri.encode("" + ediNm.getText())).execute();
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }

                                                            }
                                                        });

                                                        dialog_status.show();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            });
                                            // About dialog: the long intro is edited in the second
                                            // field.
                                            txt_btn_update_about.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    try {
                                                        dialog_status = new Dialog(BusinessDetalisActivity.this);
                                                        dialog_status.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                                                        dialog_status.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                        dialog_status.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                        dialog_status.setContentView(R.layout.dialog_business_nm_adr_update);

                                                        int AppColor = Color.parseColor(ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this));

                                                        GradientDrawable gd = new GradientDrawable();
                                                        gd.setShape(GradientDrawable.RECTANGLE);
                                                        gd.setColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        gd.setStroke(2, AppColor);

                                                        LinearLayout response_lin = dialog_status.findViewById(R.id.response_lin_business);
                                                        response_lin.setBackground(gd);

                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            response_lin.setElevation(12);
                                                        }
                                                        response_lin.setLayoutParams(new FrameLayout.LayoutParams(width1 - (int) getResources().getDimension(R.dimen._20sdp),
                                                                FrameLayout.LayoutParams.WRAP_CONTENT));

                                                        TextView dialogTitle = dialog_status.findViewById(R.id.dialog_title_business);
                                                        GradientDrawable gdTitle = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                                AppColor, AppColor, AppColor});
                                                        gdTitle.setShape(GradientDrawable.RECTANGLE);
                                                        gdTitle.setCornerRadius(4);
                                                        gdTitle.setStroke(2, AppColor);
                                                        dialogTitle.setBackground(gdTitle);

                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            dialogTitle.setElevation(6);
                                                        }


                                                        TextView lblAdr = dialog_status.findViewById(R.id.lbl_adr);
                                                        final EditText ediNm = dialog_status.findViewById(R.id.edt_cmp_nm_business);
                                                        final EditText ediAdr = dialog_status.findViewById(R.id.edt_cmp_adr_business);
                                                        ediNm.setVisibility(View.GONE);
                                                        lblAdr.setVisibility(View.VISIBLE);
                                                        lblAdr.setText("Aboutus");
                                                        ediAdr.setHint("About");
                                                        ediAdr.setText(strAboutUs);
                                                        int AppColorCancel = Color.parseColor("#E9" + ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this).substring(1));

                                                        GradientDrawable gd_button_c = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                                AppColor, AppColor, AppColor});
                                                        gd_button_c.setShape(GradientDrawable.RECTANGLE);
                                                        gd_button_c.setCornerRadius(4);
                                                        gd_button_c.setStroke(2, AppColorCancel);

                                                        TextView btnCancel = dialog_status.findViewById(R.id.txt_btn_business_cancel);

                                                        btnCancel.setBackground(gd_button_c);
                                                        btnCancel.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            btnCancel.setElevation(6);
                                                        }

                                                        btnCancel.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                dialog_status.cancel();
                                                            }
                                                        });

                                                        TextView btnOK = dialog_status.findViewById(R.id.txt_btn_business_submit);

                                                        btnOK.setBackground(gd_button_c);
                                                        btnOK.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            btnOK.setElevation(6);
                                                        }

                                                        btnOK.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                try {
                                                                    // Code 5 makes PostMethod send the text in the JSON
                                                                    // body to the update endpoint, unlike the edits that
                                                                    // use the path.
                                                                    isUpdate = 5;
                                                                    // Stored before the request, so the about button
                                                                    // shows the new text even if the update fails.
                                                                    strAboutUs = ediAdr.getText().toString();
                                                                    new UpdateBusinessData(Utility.getAPI(1,BusinessDetalisActivity.this) + "appsarapost.svc/dnyupdate").execute();
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }

                                                            }
                                                        });

                                                        dialog_status.show();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            });
                                            // Social page dialog, showing the site prefix label
                                            // beside the page name field.
                                            img_fb_update.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    try {
                                                        dialog_status = new Dialog(BusinessDetalisActivity.this);
                                                        dialog_status.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                                                        dialog_status.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                        dialog_status.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                        dialog_status.setContentView(R.layout.dialog_business_nm_adr_update);

                                                        int AppColor = Color.parseColor(ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this));

                                                        GradientDrawable gd = new GradientDrawable();
                                                        gd.setShape(GradientDrawable.RECTANGLE);
                                                        gd.setColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        gd.setStroke(2, AppColor);

                                                        LinearLayout response_lin = dialog_status.findViewById(R.id.response_lin_business);
                                                        response_lin.setBackground(gd);

                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            response_lin.setElevation(12);
                                                        }
                                                        response_lin.setLayoutParams(new FrameLayout.LayoutParams(width1 - (int) getResources().getDimension(R.dimen._20sdp),
                                                                FrameLayout.LayoutParams.WRAP_CONTENT));

                                                        TextView dialogTitle = dialog_status.findViewById(R.id.dialog_title_business);
                                                        GradientDrawable gdTitle = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                                AppColor, AppColor, AppColor});
                                                        gdTitle.setShape(GradientDrawable.RECTANGLE);
                                                        gdTitle.setCornerRadius(4);
                                                        gdTitle.setStroke(2, AppColor);
                                                        dialogTitle.setBackground(gdTitle);

                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            dialogTitle.setElevation(6);
                                                        }


                                                        // In this dialog, lbl_nm_fb shows the fixed site
                                                        // prefix and lbl_nm shows the field label.
                                                        TextView lblSite = dialog_status.findViewById(R.id.lbl_nm_fb);
                                                        TextView lblNm = dialog_status.findViewById(R.id.lbl_nm);
                                                        final EditText ediNm = dialog_status.findViewById(R.id.edt_cmp_nm_business);
                                                        final EditText ediAdr = dialog_status.findViewById(R.id.edt_cmp_adr_business);
                                                        ediAdr.setVisibility(View.GONE);
                                                        lblNm.setVisibility(View.VISIBLE);
                                                        lblSite.setVisibility(View.VISIBLE);
                                                        lblSite.setText("https://www.facebook.com/");
                                                        lblNm.setText("Facebook name");
                                                        ediNm.setHint("Facebook");
                                                        ediNm.setText(strFB);
                                                        int AppColorCancel = Color.parseColor("#E9" + ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this).substring(1));

                                                        GradientDrawable gd_button_c = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                                AppColor, AppColor, AppColor});
                                                        gd_button_c.setShape(GradientDrawable.RECTANGLE);
                                                        gd_button_c.setCornerRadius(4);
                                                        gd_button_c.setStroke(2, AppColorCancel);

                                                        TextView btnCancel = dialog_status.findViewById(R.id.txt_btn_business_cancel);

                                                        btnCancel.setBackground(gd_button_c);
                                                        btnCancel.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            btnCancel.setElevation(6);
                                                        }

                                                        btnCancel.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                dialog_status.cancel();
                                                            }
                                                        });

                                                        TextView btnOK = dialog_status.findViewById(R.id.txt_btn_business_submit);

                                                        btnOK.setBackground(gd_button_c);
                                                        btnOK.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            btnOK.setElevation(6);
                                                        }

                                                        btnOK.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                try {
                                                                    isUpdate = 7;
                                                                    strFB = ediNm.getText().toString();
                                                                    // Code 4505 is shared by the link edits. The segment
                                                                    // after the business id names the key, here
                                                                    // facebook, matching a meta_key in the third Form
                                                                    // entry of the page reply.
                                                                    new UpdateBusinessData(Utility.getAPI(1,BusinessDetalisActivity.this) + Sub_Splash_Screen.app_method   + "18/4505/" + ApplicationPreferences.getValue("db_name_c", BusinessDetalisActivity.this) + "/" + ApplicationPreferences.getValue("User_id_c", BusinessDetalisActivity.this) + "/123/" + appFld  + "/facebook/" + Uri.encode("" + ediNm.getText())).execute();
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }

                                                            }
                                                        });

                                                        dialog_status.show();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });

                                            // Website dialog: one field for the full URL, with no
                                            // prefix label.
                                            img_website_update.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    try {
                                                        dialog_status = new Dialog(BusinessDetalisActivity.this);
                                                        dialog_status.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                                                        dialog_status.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                        dialog_status.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                        dialog_status.setContentView(R.layout.dialog_business_nm_adr_update);

                                                        int AppColor = Color.parseColor(ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this));

                                                        GradientDrawable gd = new GradientDrawable();
                                                        gd.setShape(GradientDrawable.RECTANGLE);
                                                        gd.setColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        gd.setStroke(2, AppColor);

                                                        LinearLayout response_lin = dialog_status.findViewById(R.id.response_lin_business);
                                                        response_lin.setBackground(gd);

                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            response_lin.setElevation(12);
                                                        }
                                                        response_lin.setLayoutParams(new FrameLayout.LayoutParams(width1 - (int) getResources().getDimension(R.dimen._20sdp),
                                                                FrameLayout.LayoutParams.WRAP_CONTENT));

                                                        TextView dialogTitle = dialog_status.findViewById(R.id.dialog_title_business);
                                                        GradientDrawable gdTitle = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                                AppColor, AppColor, AppColor});
                                                        gdTitle.setShape(GradientDrawable.RECTANGLE);
                                                        gdTitle.setCornerRadius(4);
                                                        gdTitle.setStroke(2, AppColor);
                                                        dialogTitle.setBackground(gdTitle);

                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            dialogTitle.setElevation(6);
                                                        }


                                                        TextView lblNm = dialog_status.findViewById(R.id.lbl_nm);
                                                        final EditText ediNm = dialog_status.findViewById(R.id.edt_cmp_nm_business);
                                                        final EditText ediAdr = dialog_status.findViewById(R.id.edt_cmp_adr_business);
                                                        ediAdr.setVisibility(View.GONE);
                                                        lblNm.setText("Business Website");
                                                        lblNm.setVisibility(View.VISIBLE);
                                                        ediNm.setHint("WebSite");
                                                        ediNm.setText(strWebsite);
                                                        int AppColorCancel = Color.parseColor("#E9" + ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this).substring(1));

                                                        GradientDrawable gd_button_c = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                                AppColor, AppColor, AppColor});
                                                        gd_button_c.setShape(GradientDrawable.RECTANGLE);
                                                        gd_button_c.setCornerRadius(4);
                                                        gd_button_c.setStroke(2, AppColorCancel);

                                                        TextView btnCancel = dialog_status.findViewById(R.id.txt_btn_business_cancel);

                                                        btnCancel.setBackground(gd_button_c);
                                                        btnCancel.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            btnCancel.setElevation(6);
                                                        }

                                                        btnCancel.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                dialog_status.cancel();
                                                            }
                                                        });

                                                        TextView btnOK = dialog_status.findViewById(R.id.txt_btn_business_submit);

                                                        btnOK.setBackground(gd_button_c);
                                                        btnOK.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            btnOK.setElevation(6);
                                                        }

                                                        btnOK.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                try {
                                                                    isUpdate = 8;
                                                                    strWebsite = ediNm.getText().toString();
                                                                    // Same 4505 path, with the key website.
                                                                    new UpdateBusinessData(Utility.getAPI(1,BusinessDetalisActivity.this) + Sub_Splash_Screen.app_method   + "18/4505/" + ApplicationPreferences.getValue("db_name_c", BusinessDetalisActivity.this) + "/" + ApplicationPreferences.getValue("User_id_c", BusinessDetalisActivity.this) + "/123/" + appFld  + "/website/" + Uri.encode("" + ediNm.getText())).execute();
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }

                                                            }
                                                        });

                                                        dialog_status.show();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                            // Profile path dialog, with the site prefix label
                                            // shown.
                                            img_linkin_update.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    try {
                                                        dialog_status = new Dialog(BusinessDetalisActivity.this);
                                                        dialog_status.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                                                        dialog_status.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                        dialog_status.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                        dialog_status.setContentView(R.layout.dialog_business_nm_adr_update);

                                                        int AppColor = Color.parseColor(ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this));

                                                        GradientDrawable gd = new GradientDrawable();
                                                        gd.setShape(GradientDrawable.RECTANGLE);
                                                        gd.setColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        gd.setStroke(2, AppColor);

                                                        LinearLayout response_lin = dialog_status.findViewById(R.id.response_lin_business);
                                                        response_lin.setBackground(gd);

                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            response_lin.setElevation(12);
                                                        }
                                                        response_lin.setLayoutParams(new FrameLayout.LayoutParams(width1 - (int) getResources().getDimension(R.dimen._20sdp),
                                                                FrameLayout.LayoutParams.WRAP_CONTENT));

                                                        TextView dialogTitle = dialog_status.findViewById(R.id.dialog_title_business);
                                                        GradientDrawable gdTitle = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                                AppColor, AppColor, AppColor});
                                                        gdTitle.setShape(GradientDrawable.RECTANGLE);
                                                        gdTitle.setCornerRadius(4);
                                                        gdTitle.setStroke(2, AppColor);
                                                        dialogTitle.setBackground(gdTitle);

                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            dialogTitle.setElevation(6);
                                                        }

                                                        TextView lblSite = dialog_status.findViewById(R.id.lbl_nm_fb);
                                                        TextView lblNm = dialog_status.findViewById(R.id.lbl_nm);
                                                        final EditText ediNm = dialog_status.findViewById(R.id.edt_cmp_nm_business);
                                                        final EditText ediAdr = dialog_status.findViewById(R.id.edt_cmp_adr_business);
                                                        ediAdr.setVisibility(View.GONE);
                                                        lblNm.setVisibility(View.VISIBLE);
                                                        lblSite.setVisibility(View.VISIBLE);
                                                        lblSite.setText("https://www.linkedin.com/");
                                                        lblNm.setText("LinkedIn Name");
                                                        ediNm.setHint("LinkedIn");
                                                        ediNm.setText(strLinkIn);
                                                        int AppColorCancel = Color.parseColor("#E9" + ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this).substring(1));

                                                        GradientDrawable gd_button_c = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                                AppColor, AppColor, AppColor});
                                                        gd_button_c.setShape(GradientDrawable.RECTANGLE);
                                                        gd_button_c.setCornerRadius(4);
                                                        gd_button_c.setStroke(2, AppColorCancel);

                                                        TextView btnCancel = dialog_status.findViewById(R.id.txt_btn_business_cancel);

                                                        btnCancel.setBackground(gd_button_c);
                                                        btnCancel.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            btnCancel.setElevation(6);
                                                        }

                                                        btnCancel.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                dialog_status.cancel();
                                                            }
                                                        });

                                                        TextView btnOK = dialog_status.findViewById(R.id.txt_btn_business_submit);

                                                        btnOK.setBackground(gd_button_c);
                                                        btnOK.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            btnOK.setElevation(6);
                                                        }

                                                        btnOK.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                try {
                                                                    isUpdate = 9;
                                                                    strLinkIn = ediNm.getText().toString();
                                                                    // Same 4505 path, with the key linkedin.
                                                                    new UpdateBusinessData(Utility.getAPI(1,BusinessDetalisActivity.this) + Sub_Splash_Screen.app_method   + "18/4505/" + ApplicationPreferences.getValue("db_name_c", BusinessDetalisActivity.this) + "/" + ApplicationPreferences.getValue("User_id_c", BusinessDetalisActivity.this) + "/123/" + appFld  + "/linkedin/" + Uri.encode("" + ediNm.getText())).execute();
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }

                                                            }
                                                        });

                                                        dialog_status.show();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                            // Chat number dialog, prefilled with strWhatsApp; it
                                            // sets no explicit width, unlike most dialogs here.
                                            img_whatsapp_update.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    try {
                                                        dialog_status = new Dialog(BusinessDetalisActivity.this);
                                                        dialog_status.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                                                        dialog_status.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                        dialog_status.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                        dialog_status.setContentView(R.layout.dialog_business_nm_adr_update);

                                                        int AppColor = Color.parseColor(ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this));

                                                        GradientDrawable gd = new GradientDrawable();
                                                        gd.setShape(GradientDrawable.RECTANGLE);
                                                        gd.setColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        gd.setStroke(2, AppColor);

                                                        LinearLayout response_lin = dialog_status.findViewById(R.id.response_lin_business);
                                                        response_lin.setBackground(gd);

                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            response_lin.setElevation(12);
                                                        }

                                                        TextView dialogTitle = dialog_status.findViewById(R.id.dialog_title_business);
                                                        GradientDrawable gdTitle = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                                AppColor, AppColor, AppColor});
                                                        gdTitle.setShape(GradientDrawable.RECTANGLE);
                                                        gdTitle.setCornerRadius(4);
                                                        gdTitle.setStroke(2, AppColor);
                                                        dialogTitle.setBackground(gdTitle);

                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            dialogTitle.setElevation(6);
                                                        }

                                                        final EditText ediNm = dialog_status.findViewById(R.id.edt_cmp_nm_business);
                                                        final EditText ediAdr = dialog_status.findViewById(R.id.edt_cmp_adr_business);
                                                        ediAdr.setVisibility(View.GONE);
                                                        ediNm.setHint("WhatsApp");
                                                        ediNm.setText(strWhatsApp);
                                                        int AppColorCancel = Color.parseColor("#E9" + ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this).substring(1));

                                                        GradientDrawable gd_button_c = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                                AppColor, AppColor, AppColor});
                                                        gd_button_c.setShape(GradientDrawable.RECTANGLE);
                                                        gd_button_c.setCornerRadius(4);
                                                        gd_button_c.setStroke(2, AppColorCancel);

                                                        TextView btnCancel = dialog_status.findViewById(R.id.txt_btn_business_cancel);

                                                        btnCancel.setBackground(gd_button_c);
                                                        btnCancel.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            btnCancel.setElevation(6);
                                                        }

                                                        btnCancel.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                dialog_status.cancel();
                                                            }
                                                        });

                                                        TextView btnOK = dialog_status.findViewById(R.id.txt_btn_business_submit);

                                                        btnOK.setBackground(gd_button_c);
                                                        btnOK.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            btnOK.setElevation(6);
                                                        }

                                                        btnOK.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                try {
                                                                    isUpdate = 10;
                                                                    strWhatsApp = ediNm.getText().toString();
                                                                    // Same 4505 path, with the key whatsapp.
                                                                    new UpdateBusinessData(Utility.getAPI(1,BusinessDetalisActivity.this) + Sub_Splash_Screen.app_method   + "18/4505/" + ApplicationPreferences.getValue("db_name_c", BusinessDetalisActivity.this) + "/" + ApplicationPreferences.getValue("User_id_c", BusinessDetalisActivity.this) + "/123/" + appFld  + "/whatsapp/" + Uri.encode("" + ediNm.getText())).execute();
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }

                                                            }
                                                        });

                                                        dialog_status.show();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            });
                                            // File link dialog, prefilled with strFile.
                                            img_file_update.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    try {
                                                        dialog_status = new Dialog(BusinessDetalisActivity.this);
                                                        dialog_status.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                                                        dialog_status.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                        dialog_status.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                        dialog_status.setContentView(R.layout.dialog_business_nm_adr_update);

                                                        int AppColor = Color.parseColor(ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this));

                                                        GradientDrawable gd = new GradientDrawable();
                                                        gd.setShape(GradientDrawable.RECTANGLE);
                                                        gd.setColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        gd.setStroke(2, AppColor);

                                                        LinearLayout response_lin = dialog_status.findViewById(R.id.response_lin_business);
                                                        response_lin.setBackground(gd);

                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            response_lin.setElevation(12);
                                                        }

                                                        TextView dialogTitle = dialog_status.findViewById(R.id.dialog_title_business);
                                                        GradientDrawable gdTitle = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                                AppColor, AppColor, AppColor});
                                                        gdTitle.setShape(GradientDrawable.RECTANGLE);
                                                        gdTitle.setCornerRadius(4);
                                                        gdTitle.setStroke(2, AppColor);
                                                        dialogTitle.setBackground(gdTitle);

                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            dialogTitle.setElevation(6);
                                                        }

                                                        final EditText ediNm = dialog_status.findViewById(R.id.edt_cmp_nm_business);
                                                        final EditText ediAdr = dialog_status.findViewById(R.id.edt_cmp_adr_business);
                                                        ediAdr.setVisibility(View.GONE);
                                                        ediNm.setHint("Browser");
                                                        ediNm.setText(strFile);
                                                        int AppColorCancel = Color.parseColor("#E9" + ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this).substring(1));

                                                        GradientDrawable gd_button_c = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                                AppColor, AppColor, AppColor});
                                                        gd_button_c.setShape(GradientDrawable.RECTANGLE);
                                                        gd_button_c.setCornerRadius(4);
                                                        gd_button_c.setStroke(2, AppColorCancel);

                                                        TextView btnCancel = dialog_status.findViewById(R.id.txt_btn_business_cancel);

                                                        btnCancel.setBackground(gd_button_c);
                                                        btnCancel.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            btnCancel.setElevation(6);
                                                        }

                                                        btnCancel.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                dialog_status.cancel();
                                                            }
                                                        });

                                                        TextView btnOK = dialog_status.findViewById(R.id.txt_btn_business_submit);

                                                        btnOK.setBackground(gd_button_c);
                                                        btnOK.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            btnOK.setElevation(6);
                                                        }

                                                        btnOK.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                try {
                                                                    isUpdate = 11;
                                                                    strFile = ediNm.getText().toString();
                                                                    // Same 4505 path, with the key browser.
                                                                    new UpdateBusinessData(Utility.getAPI(1,BusinessDetalisActivity.this) + Sub_Splash_Screen.app_method   + "18/4505/" + ApplicationPreferences.getValue("db_name_c", BusinessDetalisActivity.this) + "/" + ApplicationPreferences.getValue("User_id_c", BusinessDetalisActivity.this) + "/123/" + appFld  + "/browser/" + Uri.encode("" + ediNm.getText())).execute();
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }

                                                            }
                                                        });

                                                        dialog_status.show();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });

                                            // Banner dialog: previews the current banner and lets
                                            // the owner pick a new one.
                                            img_banner_update.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    try {
                                                        dialog_status = new Dialog(BusinessDetalisActivity.this);
                                                        dialog_status.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                                                        dialog_status.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                        dialog_status.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                        dialog_status.setContentView(R.layout.dialog_business_nm_adr_update);

                                                        int AppColor = Color.parseColor(ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this));

                                                        GradientDrawable gd = new GradientDrawable();
                                                        gd.setShape(GradientDrawable.RECTANGLE);
                                                        gd.setColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        gd.setStroke(2, AppColor);

                                                        LinearLayout response_lin = dialog_status.findViewById(R.id.response_lin_business);
                                                        response_lin.setBackground(gd);

                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            response_lin.setElevation(12);
                                                        }

                                                        TextView dialogTitle = dialog_status.findViewById(R.id.dialog_title_business);
                                                        GradientDrawable gdTitle = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                                AppColor, AppColor, AppColor});
                                                        gdTitle.setShape(GradientDrawable.RECTANGLE);
                                                        gdTitle.setCornerRadius(4);
                                                        gdTitle.setStroke(2, AppColor);
                                                        dialogTitle.setBackground(gdTitle);

                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            dialogTitle.setElevation(6);
                                                        }

                                                        EditText ediNm = dialog_status.findViewById(R.id.edt_cmp_nm_business);
                                                        EditText ediAdr = dialog_status.findViewById(R.id.edt_cmp_adr_business);
                                                        // Reassigned to this dialog's view, so the picked
                                                        // image previews here.
                                                        img_dialog_update = dialog_status.findViewById(R.id.img_dialog_update);
                                                        TextView txt_img_select = dialog_status.findViewById(R.id.img_dialog_select);

                                                        LinearLayout response_lin1 = dialog_status.findViewById(R.id.response_lin_business);
                                                        response_lin1.setLayoutParams(new FrameLayout.LayoutParams(width1 - (int) getResources().getDimension(R.dimen._20sdp),
                                                                FrameLayout.LayoutParams.WRAP_CONTENT));

                                                        ediNm.setVisibility(View.GONE);
                                                        ediAdr.setVisibility(View.GONE);
                                                        img_dialog_update.setVisibility(View.VISIBLE);
                                                        txt_img_select.setVisibility(View.VISIBLE);

                                                        // strBannerURL is empty when the page had no banner.
                                                        Glide.with(BusinessDetalisActivity.this).load(strBannerURL).into(img_dialog_update);

                                                        txt_img_select.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                // Set when the select button is tapped. OK reads
                                                                // whatever LOGO_BANNER and strBanner hold at that
                                                                // moment.
                                                                LOGO_BANNER = 1;
                                                                galleryIntent();
                                                            }
                                                        });

                                                        int AppColorCancel = Color.parseColor("#E9" + ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this).substring(1));

                                                        GradientDrawable gd_button_c = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                                AppColor, AppColor, AppColor});
                                                        gd_button_c.setShape(GradientDrawable.RECTANGLE);
                                                        gd_button_c.setCornerRadius(4);
                                                        gd_button_c.setStroke(2, AppColorCancel);

                                                        TextView btnCancel = dialog_status.findViewById(R.id.txt_btn_business_cancel);

                                                        btnCancel.setBackground(gd_button_c);
                                                        btnCancel.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            btnCancel.setElevation(6);
                                                        }

                                                        btnCancel.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                dialog_status.cancel();
                                                            }
                                                        });

                                                        TextView btnOK = dialog_status.findViewById(R.id.txt_btn_business_submit);

                                                        btnOK.setBackground(gd_button_c);
                                                        btnOK.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            btnOK.setElevation(6);
                                                        }

                                                        btnOK.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                try {
                                                                    // Code 12 with LOGO_BANNER 1 uploads the banner,
                                                                    // then reloads it from the returned URL.
                                                                    isUpdate = 12;
                                                                    new UpdateBusinessData(Utility.getAPI(1,BusinessDetalisActivity.this) + "appsarapost.svc/dnyimage").execute();
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }


                                                            }
                                                        });


                                                        dialog_status.show();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            });
                                            // Logo dialog: the same flow as the banner, with its
                                            // own preview view and slot 2.
                                            img_cmp_logo_edt.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    try {
                                                        dialog_status = new Dialog(BusinessDetalisActivity.this);
                                                        dialog_status.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                                                        dialog_status.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                        dialog_status.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                        dialog_status.setContentView(R.layout.dialog_business_nm_adr_update);

                                                        int AppColor = Color.parseColor(ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this));

                                                        GradientDrawable gd = new GradientDrawable();
                                                        gd.setShape(GradientDrawable.RECTANGLE);
                                                        gd.setColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        gd.setStroke(2, AppColor);

                                                        LinearLayout response_lin = dialog_status.findViewById(R.id.response_lin_business);
                                                        response_lin.setBackground(gd);

                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            response_lin.setElevation(12);
                                                        }

                                                        TextView dialogTitle = dialog_status.findViewById(R.id.dialog_title_business);
                                                        GradientDrawable gdTitle = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                                AppColor, AppColor, AppColor});
                                                        gdTitle.setShape(GradientDrawable.RECTANGLE);
                                                        gdTitle.setCornerRadius(4);
                                                        gdTitle.setStroke(2, AppColor);
                                                        dialogTitle.setBackground(gdTitle);

                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            dialogTitle.setElevation(6);
                                                        }

                                                        EditText ediNm = dialog_status.findViewById(R.id.edt_cmp_nm_business);
                                                        EditText ediAdr = dialog_status.findViewById(R.id.edt_cmp_adr_business);
                                                        // The logo has its own preview view, so
                                                        // onSelectFromGalleryResult shows the logo pick
                                                        // here, not in the banner view.
                                                        img_dialog_logo_update = dialog_status.findViewById(R.id.img_dialog_logo_update);
                                                        TextView txt_img_select = dialog_status.findViewById(R.id.img_dialog_logo_select);

                                                        LinearLayout response_lin1 = dialog_status.findViewById(R.id.response_lin_business);
                                                        response_lin1.setLayoutParams(new FrameLayout.LayoutParams(width1 - (int) getResources().getDimension(R.dimen._20sdp),
                                                                FrameLayout.LayoutParams.WRAP_CONTENT));

                                                        ediNm.setVisibility(View.GONE);
                                                        ediAdr.setVisibility(View.GONE);
                                                        img_dialog_logo_update.setVisibility(View.VISIBLE);
                                                        txt_img_select.setVisibility(View.VISIBLE);

                                                        Glide.with(BusinessDetalisActivity.this).load(strLogoURL).into(img_dialog_logo_update);

                                                        txt_img_select.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                LOGO_BANNER = 2;
                                                                galleryIntent();
                                                            }
                                                        });

                                                        int AppColorCancel = Color.parseColor("#E9" + ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this).substring(1));

                                                        GradientDrawable gd_button_c = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                                AppColor, AppColor, AppColor});
                                                        gd_button_c.setShape(GradientDrawable.RECTANGLE);
                                                        gd_button_c.setCornerRadius(4);
                                                        gd_button_c.setStroke(2, AppColorCancel);

                                                        TextView btnCancel = dialog_status.findViewById(R.id.txt_btn_business_cancel);

                                                        btnCancel.setBackground(gd_button_c);
                                                        btnCancel.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            btnCancel.setElevation(6);
                                                        }

                                                        btnCancel.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                dialog_status.cancel();
                                                            }
                                                        });

                                                        TextView btnOK = dialog_status.findViewById(R.id.txt_btn_business_submit);

                                                        btnOK.setBackground(gd_button_c);
                                                        btnOK.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            btnOK.setElevation(6);
                                                        }

                                                        btnOK.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                try {
                                                                    // Code 12 with LOGO_BANNER 2 uploads the logo.
                                                                    isUpdate = 12;
                                                                    new UpdateBusinessData(Utility.getAPI(1,BusinessDetalisActivity.this) + "appsarapost.svc/dnyimage").execute();
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }


                                                            }
                                                        });


                                                        dialog_status.show();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        }

                                    }
                                }

                            } else if (i == 2) {
                                // Meta rows pair a meta_key with a meta_value. Keys are matched
                                // ignoring case, and unknown keys are skipped.
                                JSONArray jsonArray_details = jsonObject.getJSONArray("qt");
                                if (jsonArray_details.length() > 0) {
                                    for (int j = 0; j < jsonArray_details.length(); j++) {
                                        JSONObject jsonObject2 = jsonArray_details.getJSONObject(j);
                                        // Each row has its own try, so a row missing meta_key or
                                        // meta_value skips only that row.
                                        try {
                                            if (jsonObject2.getString("meta_key") != null && jsonObject2.getString("meta_key").equalsIgnoreCase("facebook")) {
                                                strFB = jsonObject2.getString("meta_value");
                                            } else if (jsonObject2.getString("meta_key") != null && jsonObject2.getString("meta_key").equalsIgnoreCase("website")) {
                                                strWebsite = jsonObject2.getString("meta_value");
                                            } else if (jsonObject2.getString("meta_key") != null && jsonObject2.getString("meta_key").equalsIgnoreCase("linkedin")) {
                                                strLinkIn = jsonObject2.getString("meta_value");
                                            } else if (jsonObject2.getString("meta_key") != null && jsonObject2.getString("meta_key").equalsIgnoreCase("whatsapp")) {
                                                strWhatsApp = jsonObject2.getString("meta_value");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }
                            }
                        }

                    }
                }

                // Also bound when success is not true, as long as nothing above threw.
                txt_btn_connect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            float_menu.close(true);
                            isUpdate = 6;
                            // The path code is connectId, 8 or 22, followed by the usual db, user,
                            // 123 and business id segments.
                            new UpdateBusinessData(Utility.getAPI(1,BusinessDetalisActivity.this) + Sub_Splash_Screen.app_method + "18/"+connectId+"/" + ApplicationPreferences.getValue("db_name_c", BusinessDetalisActivity.this) + "/" + ApplicationPreferences.getValue("User_id_c", BusinessDetalisActivity.this) + "/123/" +  appFld).execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Downloads the logo and saves a copy to a folder named after the app on external storage. It
     * then adds a launcher shortcut to this business, using the logo as the icon.
     */
    private class GetDownLoadTask extends AsyncTask<Void, Void, Void> {

        ProgressDialog pDialog;
        /**
         * Shadows the activity's flag field; only this task reads it.
         */
        int flag = 0;
        Bitmap bitmap = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(BusinessDetalisActivity.this);
            pDialog.setMessage(getString(R.string.plzwait));
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {


                try {
                    // Folder path: the external storage root plus the app name.
                    String rootpath = Environment.getExternalStorageDirectory().toString() + File.separator + getString(R.string.app_name);

                    // Only spaces are escaped. An empty strLogoURL makes the URL constructor
                    // throw, and the inner catch takes it.
                    URL url = new URL(strLogoURL.replaceAll(" ", "%20"));

                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setDoInput(true);
                    urlConnection.connect();

                    InputStream inputStream = urlConnection.getInputStream();
                    // The stream is decoded straight into a bitmap, which is null if the data is
                    // not an image.
                    bitmap = BitmapFactory.decodeStream(inputStream);

                    File mypath = new File(rootpath);

                    // Created on the first run; later runs reuse the folder.
                    if (!mypath.exists()) {
                        mypath.mkdir();
                    }

                    // The file is named after the last path segment, so a URL ending in
                    // /img/logo.png saves logo.png, and a later download of the same logo
                    // overwrites it.
                    File file = new File(mypath + "/" + url.toString().substring(url.toString().lastIndexOf("/") + 1));

                    FileOutputStream outputStream = new FileOutputStream(file);

                    // Written as JPEG at quality 100, whatever the source format.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();

                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // The inner catch takes any Throwable, so this line runs even after a failed
                // download, and bitmap may then be null.
                flag = 1;

            } catch (Exception e) {
                e.printStackTrace();
                flag = 0;

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            pDialog.dismiss();
            if (flag == 1) {

                try {


                    // Tapping the shortcut opens the splash screen with FROM_SHORTCUT and this
                    // business id as extras.
                    Intent shortcutIntent = new Intent(BusinessDetalisActivity.this, Sub_Splash_Screen.class);
                    shortcutIntent.putExtra("FROM_SHORTCUT", "yes");
                    shortcutIntent.putExtra("AppField_sh", appFld);
                    shortcutIntent.setAction(Intent.ACTION_MAIN);
                    Intent addIntent = new Intent();
                    // Scaled to the launcher icon size. A null bitmap throws here, and the catch
                    // skips both the shortcut and its toast.
                    int size = (int) getResources().getDimension(android.R.dimen.app_icon_size);
                    bitmap = Bitmap.createScaledBitmap(bitmap, size, size, false);

                    addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
                    addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, txt_cmp_name.getText());
                    // Both a resource icon and a bitmap icon are attached.
                    addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(BusinessDetalisActivity.this, R.drawable.camera_img));
                    addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap);
                    // The toast follows the broadcast at once, with no confirmation that a
                    // launcher added the shortcut.
                    addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
                    sendBroadcast(addIntent);

                    Toast.makeText(BusinessDetalisActivity.this, "Shortcut created", Toast.LENGTH_SHORT).show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


    }

    /**
     * Removes both location listeners, stops the loader and sends the local thisIsMainPage
     * broadcast before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        try {
            // service is assigned by the tap that created the listener, so it is non-null here
            // whenever a listener is.
            if (networkListener != null) service.removeUpdates(networkListener);
            if (gpsListener != null) service.removeUpdates(gpsListener);

            try {

                sliding_progress_bu.stop();
                sliding_progress_bu.setVisibility(View.GONE);


                try {
                    // Sent inside the loader's try, so it is skipped if stopping the loader
                    // throws.
                    Intent broadcastIntent = new Intent("thisIsMainPage");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // super.onDestroy runs last, after the cleanup, whether or not the cleanup threw.
        super.onDestroy();
    }

    /**
     * Gives a URI for a file: a file URI below API 21, and a content URI from the FileProvider
     * from API 21 on.
     */
    public Uri getOutputMediaFileUri(File file) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return Uri.fromFile(file);
        } else {
            // The authority must match a provider declared in the manifest. getUriForFile throws
            // IllegalArgumentException for files outside the provider's configured paths.
            return FileProvider.getUriForFile(this, "com.privavel.mytv.provider", file);
        }
    }
}
