package com.privavel.mytv;

import LorsaTo.Adapter_GridView_New_Business;

import Healper.ApplicationPreferences;
import Healper.ServiceHandler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.telephony.PhoneNumberUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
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

import utility.Utility;

/**
 * Screen showing one business's details, with its contact, social, map and share actions and an
 * edit mode for the owner. Latitude and longitude are static, so every instance shares them and
 * they keep the last value set.
 */
public class BusinessDetalisActivity extends AppCompatActivity {

    /**
     * Both stay empty until something assigns them; the map and share-location actions do nothing
     * while either is empty.
     */
    public static String latitude="",longitude="";
    int width1=250,hight1=250;
    ImageView img_banner_business, img_cmp_logo, img_banner_update;
    ImageView img_menu_bdetails;
    ImageView img_btn_shop_order_online, img_contact, img_msg, img_team, img_btn_order_update;
    FloatingActionButton float_update;
    LinearLayout main_topbar_title_bdetails, lin_bottom_menu_details;
    TextView txt_cmp_name, txt_cmp_rating, txt_cmp_address, txt_cmp_full_details, txt_btn_about_us;
    ImageView img_direction;
    RecyclerView recycler_cmp_img;
    Adapter_GridView_New_Business mAdapterGridView;
    FloatingActionButton txt_btn_connect;
    String url;
    ServiceHandler sh;
    private SlidingSquareLoaderView sliding_progress_bu;
    String appFld = "";
    boolean recycler_flg = false;
    ImageView img_fb, img_website, img_linkin, img_whatsapp, img_file_search, img_file_update;
    String strContactNo = "", strFB = "";
    String strWebsite = "", strLinkIn = "", strFile = "";
    String strAboutUs = "";
    ImageView img_nm_adr_edt, img_details_edt, img_cmp_logo_edt;
    ImageView img_btn_team1, img_btn_team2, img_btn_team3, img_fb_update, img_website_update, img_linkin_update, img_whatsapp_update;
    LinearLayout lin_img_2, lin_img_3;
    ImageView txt_btn_update_direction, txt_btn_update_gallary, txt_btn_update_contact, txt_btn_update_about, txt_btn_order_update, txt_btn_update_msg, txt_btn_update_team;
    TextView  txt_btn_sharing_details, txt_btn_share_location, txt_btn_sharing_app;
    FloatingActionMenu float_menu;
    FloatingActionButton txt_btn_shortcut;
    FrameLayout fr_img_banner_business;
    String user_id="";

    /**
     * Finds every view, wires the click actions, builds the request URL and starts loading. appFld
     * and user_id are set partway through, so listeners that read them run correctly only after
     * this method finishes.
     */
    private void bindid() {

        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        display.getMetrics(displaymetrics);
        // These replace the 250 x 250 defaults with the real display size in pixels.
        width1 = displaymetrics.widthPixels;
        hight1 = displaymetrics.heightPixels;

        img_menu_bdetails = (ImageView) findViewById(R.id.img_menu_bdetails);
        main_topbar_title_bdetails = (LinearLayout) findViewById(R.id.main_topbar_title_bdetails);
        // Color.parseColor throws IllegalArgumentException unless the stored value is a color
        // string such as "#RRGGBB". Nothing here catches it, so a missing or bad AppColor_c value
        // ends this method at this line.
        main_topbar_title_bdetails.setBackgroundColor(Color.parseColor(ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this)));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            img_menu_bdetails.setImageDrawable(getResources().getDrawable(R.drawable.left_arrow_key, getTheme()));
        } else {
            img_menu_bdetails.setImageDrawable(getResources().getDrawable(R.drawable.left_arrow_key));
        }
        img_menu_bdetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        float_update = (FloatingActionButton) findViewById(R.id.float_update);
        float_menu = (FloatingActionMenu) findViewById(R.id.float_menu);
        float_menu.setVisibility(View.VISIBLE);
        fr_img_banner_business = (FrameLayout) findViewById(R.id.fr_img_banner_business);
        img_banner_business = (ImageView) findViewById(R.id.img_banner_business);
        img_cmp_logo = (ImageView) findViewById(R.id.img_cmp_logo);
        txt_cmp_name = (TextView) findViewById(R.id.txt_cmp_name);
        txt_cmp_rating = (TextView) findViewById(R.id.txt_cmp_rating);
        txt_cmp_address = (TextView) findViewById(R.id.txt_cmp_address);
        txt_cmp_full_details = (TextView) findViewById(R.id.txt_cmp_full_details);
        txt_btn_about_us = (TextView) findViewById(R.id.txt_btn_about_us);
        recycler_cmp_img = (RecyclerView) findViewById(R.id.recycler_cmp_img);

        img_direction = (ImageView) findViewById(R.id.img_direction);

        img_btn_shop_order_online = (ImageView) findViewById(R.id.img_btn_shop_order_online);

        img_contact = (ImageView) findViewById(R.id.img_contact);
        img_btn_order_update = (ImageView) findViewById(R.id.img_btn_order_update);

        img_msg = (ImageView) findViewById(R.id.img_msg);
        img_team = (ImageView) findViewById(R.id.img_team);

        lin_bottom_menu_details = (LinearLayout) findViewById(R.id.lin_bottom_menu_details);

        img_fb = (ImageView) findViewById(R.id.img_fb);
        img_website = (ImageView) findViewById(R.id.img_website);
        img_linkin = (ImageView) findViewById(R.id.img_linkin);
        img_whatsapp = (ImageView) findViewById(R.id.img_whatsapp);
        img_file_search = (ImageView) findViewById(R.id.img_file_search);

        img_nm_adr_edt = (ImageView) findViewById(R.id.img_nm_adr_edt);
        img_details_edt = (ImageView) findViewById(R.id.img_details_edt);
        img_cmp_logo_edt = (ImageView) findViewById(R.id.img_cmp_logo_edt);
        img_banner_update = (ImageView) findViewById(R.id.img_banner_update);
        img_fb_update = (ImageView) findViewById(R.id.img_fb_update);
        img_website_update = (ImageView) findViewById(R.id.img_website_update);
        img_linkin_update = (ImageView) findViewById(R.id.img_linkin_update);
        img_whatsapp_update = (ImageView) findViewById(R.id.img_whatsapp_update);
        img_file_update = (ImageView) findViewById(R.id.img_file_update);

        img_btn_team1 = (ImageView) findViewById(R.id.img_btn_team1);
        img_btn_team2 = (ImageView) findViewById(R.id.img_btn_team2);
        img_btn_team3 = (ImageView) findViewById(R.id.img_btn_team3);

        lin_img_2 = (LinearLayout) findViewById(R.id.lin_img_2);
        lin_img_3 = (LinearLayout) findViewById(R.id.lin_img_3);

        txt_btn_update_direction = (ImageView) findViewById(R.id.txt_btn_update_direction);
        txt_btn_update_gallary = (ImageView) findViewById(R.id.txt_btn_update_gallary);
        txt_btn_update_contact = (ImageView) findViewById(R.id.txt_btn_update_contact);
        txt_btn_update_about = (ImageView) findViewById(R.id.txt_btn_update_about);
        txt_btn_order_update = (ImageView) findViewById(R.id.txt_btn_order_update);
        txt_btn_update_msg = (ImageView) findViewById(R.id.txt_btn_update_msg);
        txt_btn_update_team = (ImageView) findViewById(R.id.txt_btn_update_team);
        txt_btn_sharing_details = (TextView) findViewById(R.id.txt_btn_sharing_details);
        txt_btn_share_location = (TextView) findViewById(R.id.txt_btn_share_location);
        txt_btn_sharing_app = (TextView) findViewById(R.id.txt_btn_sharing_app);

        txt_btn_connect = (FloatingActionButton) findViewById(R.id.txt_btn_connect);
        txt_btn_shortcut = (FloatingActionButton) findViewById(R.id.txt_btn_shortcut);

        // The description page is keyed by appFld. appFld is only filled in further down, so a tap
        // before then finds it empty and does nothing.
        img_file_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The URL is built even when appFld is empty, but it is opened only when
                    // appFld is non-empty.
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

        // This is the same condition that later switches user_id1 to the group member. In that
        // case the floating menu is hidden, which also hides the edit and shortcut actions.
        if (Sub_Splash_Screen.isGroupApp.equalsIgnoreCase("no") && !Sub_Splash_Screen.isGroupAppUserId.equalsIgnoreCase("0")) {
            float_menu.setVisibility(View.GONE);
        }

        img_direction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both coordinates must be non-null and non-empty. Otherwise the tap is ignored.
                if (latitude != null && longitude != null && !latitude.equalsIgnoreCase("") && !longitude.equalsIgnoreCase("")) {
                    // The text in parentheses is the business name, which the map uses as the pin
                    // label. For example, latitude "12.9" and longitude "77.6" give
                    // "...q=loc:12.9,77.6 (Name)".
                    Uri gmmIntentUri = Uri.parse("http://maps.google.com/maps?q=loc:" + latitude + "," + longitude + " ("+txt_cmp_name.getText()+")");
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    // If no installed Maps app can handle the intent, nothing is started and
                    // nothing is shown to the user.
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
                        // ACTION_CALL dials right away. It does not open the dialer first.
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
                    if (strFB != null && !strFB.equalsIgnoreCase("")) {
                        Intent mIntent = new Intent(BusinessDetalisActivity.this, WebviewActivity.class);
                        // strFB is treated as a page path under facebook.com, not as a full URL.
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
                    if (strWebsite != null && !strWebsite.equalsIgnoreCase("")) {
                        Intent mIntent = new Intent(BusinessDetalisActivity.this, WebviewActivity.class);
                        // strWebsite, unlike the Facebook and LinkedIn values, must already be a
                        // full URL.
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
                    if (strLinkIn != null && !strLinkIn.equalsIgnoreCase("")) {
                        Intent mIntent = new Intent(BusinessDetalisActivity.this, WebviewActivity.class);
                        // strLinkIn is a path appended to the linkedin.com root.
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

                    if (strContactNo != null && !strContactNo.equalsIgnoreCase("")) {
                        PackageManager packageManager = BusinessDetalisActivity.this.getPackageManager();
                        Intent i = new Intent(Intent.ACTION_MAIN);
                        i.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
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

                        // Sharing the app link is gated on the contact number, even though the
                        // shared link only uses appFld.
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

                        // Unlike the map intent, there is no space before the parenthesised name
                        // here, so the shared text reads "...,lng(Name)".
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

                        if (appFld != null && !appFld.equalsIgnoreCase("")) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setType("text/plain");
                            // This overwrites the same strFile field that the file-search button
                            // uses; both build the same URL from appFld.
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

            sliding_progress_bu = (SlidingSquareLoaderView) findViewById(R.id.sliding_progress_bu);
            // The loader starts before the request is sent. Stopping or hiding it is left to the
            // data task.
            sliding_progress_bu.start();
            sliding_progress_bu.setVisibility(View.VISIBLE);
            sliding_progress_bu.setDuration(150);
            sliding_progress_bu.setDelay(15);
            sliding_progress_bu.setColor(Color.parseColor(ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            sh = new ServiceHandler();

            // If nothing is stored, the defaults "18" and "1" become the id and value segments of
            // the request path.
            String api_id = ApplicationPreferences.getValue("content_type_id", "18", BusinessDetalisActivity.this);
            String api_key = ApplicationPreferences.getValue("content_type_value", "1", BusinessDetalisActivity.this);
            String user_id1 = ApplicationPreferences.getValue("appField", "", BusinessDetalisActivity.this);

            try {
                // A single app inside a group shows the business of its group member
                if (Sub_Splash_Screen.isGroupApp.equalsIgnoreCase("no") && !Sub_Splash_Screen.isGroupAppUserId.equalsIgnoreCase("0")) {
                    // The group member's id replaces the app field, and the content value is
                    // forced to "5". This also changes appFld below, which decides whether the
                    // edit button appears.
                    user_id1 = Sub_Splash_Screen.isGroupAppUserId;
                    api_key = "5";
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // user_id is the signed-in user; appFld is whose business is shown. The two are
            // compared to decide owner-only editing.
            user_id = ApplicationPreferences.getValue("User_id", BusinessDetalisActivity.this);
            appFld = user_id1;
            // Path layout is base + method + id/value/db_name/User_id/123/appField. For example,
            // with id 18, value 1, db "d", user "7" and field "7", the path ends in
            // "18/1/d/7/123/7". Nothing is encoded, so any "/" inside a value splits the path
            // differently.
            url = Utility.getAPI(1, BusinessDetalisActivity.this) + Sub_Splash_Screen.app_method + "" + api_id + "/" + api_key + "/" + ApplicationPreferences.getValue("db_name", BusinessDetalisActivity.this) + "/" + ApplicationPreferences.getValue("User_id", BusinessDetalisActivity.this) + "/" + "123" + "/" + user_id1;

            // The fetch starts only after url and appFld are assigned, because the task reads the
            // url field.
            new GetData_New_BusinessDet().execute();

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The update button shows only when the signed-in user owns the business. If appFld
            // was empty while user_id was also empty, the two still match.
            if (appFld.equalsIgnoreCase(user_id)) {
                float_update.setVisibility(View.VISIBLE);
            } else {
                float_update.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        float_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu closes first so the edit controls are not covered by the open menu.
                float_menu.close(true);
                // The same owner check runs again on every tap, so edit mode cannot be toggled for
                // someone else's business.
                if (appFld.equalsIgnoreCase(user_id)) {
                    // The visibility of the name/address edit icon is the only record of edit
                    // mode. Any new edit control should be toggled in both branches to keep them
                    // in step.
                    if (img_nm_adr_edt.getVisibility() == View.VISIBLE) {
                        float_update.setLabelText("Edit");
                        recycler_flg = false;
                        // The gallery adapter is told the mode so its items show or hide their own
                        // edit controls. The adapter is created by the data task, so this relies
                        // on the load having finished.
                        mAdapterGridView.filterUpdate(recycler_flg);
                        img_nm_adr_edt.setVisibility(View.GONE);
                        img_banner_update.setVisibility(View.GONE);
                        img_fb_update.setVisibility(View.GONE);
                        img_website_update.setVisibility(View.GONE);
                        img_linkin_update.setVisibility(View.GONE);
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
                        mAdapterGridView.filterUpdate(recycler_flg);
                        float_update.setLabelText("Done");
                        img_nm_adr_edt.setVisibility(View.VISIBLE);
                        img_banner_update.setVisibility(View.VISIBLE);
                        img_fb_update.setVisibility(View.VISIBLE);
                        img_website_update.setVisibility(View.VISIBLE);
                        img_linkin_update.setVisibility(View.VISIBLE);
                        img_details_edt.setVisibility(View.VISIBLE);
                        img_cmp_logo_edt.setVisibility(View.VISIBLE);
                        txt_btn_update_direction.setVisibility(View.VISIBLE);
                        // In edit mode the gallery, order, message and team update buttons stay
                        // hidden. Only direction, contact, about and the image and link editors
                        // become visible.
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
                    // Closing the menu and starting the download are guarded separately, so a
                    // failure in one does not stop the other.
                    float_menu.close(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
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
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, hight);
            FrameLayout.LayoutParams layoutBgParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, hight);

            fr_img_banner_business.setLayoutParams(layoutParams);
            img_banner_business.setLayoutParams(layoutBgParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
