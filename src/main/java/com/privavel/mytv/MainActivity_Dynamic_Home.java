/*
 * Builds the dynamic home screen. It lays out a top bar, fills the title and bar colour from
 * stored preferences, attaches a left drawer, and on a fresh start places Dynamic_New in
 * main_fragment. The views and the drawer are kept in static fields so other screens can reach
 * them. The static home reference lets ManageBackstack pop pages from anywhere. The notification
 * icon stacks Notification_Fragment over the current page on the back stack, and Back either pops
 * one page or finishes the activity.
 */
package com.privavel.mytv;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.navdrawer.SimpleSideDrawer;

import Fragments.Dynamic_New;
import Fragments.Notification_Fragment;
import Healper.ApplicationPreferences;
import get_set.DesignLayoutIdCall;

/**
 * The dynamic home: a top bar with the menu, title and notification icons over the page shown in main_fragment, and
 * the left drawer.
 */
public class MainActivity_Dynamic_Home extends AppCompatActivity {

    public static TextView txt_app_name_home, notification_count_home;
    public static ImageView img_menu_home;
    public static FrameLayout frm_notification_home;
    public static SimpleSideDrawer slide_me_home;
    /**
     * Counts pages pushed over the home: the notification tap raises it and onCreate resets it to
     * zero.
     */
    public static int fragmentCount = 0;
    public static String APPName_home = "";
    /**
     * Set in onCreate; ManageBackstack dereferences it, so ManageBackstack must not be called
     * before a home has been created.
     */
    private static MainActivity_Dynamic_Home home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_dynamic_home);
        home = this;
        // The router's toasts show on the home until a page is opened.
        DesignLayoutIdCall.ctx = this;
        // Sets DatabaseHelper.DB_PATH, where the exam list keeps the downloaded papers.
        new DatabaseHelper(this, "");

        txt_app_name_home = findViewById(R.id.txt_app_name_home);
        img_menu_home = findViewById(R.id.img_menu_home);
        frm_notification_home = findViewById(R.id.frm_notification_home);
        notification_count_home = findViewById(R.id.notification_count_home);

        // Passes the app_name string as the default for a missing stored AppName.
        APPName_home = ApplicationPreferences.getValue("AppName", getString(R.string.app_name), this);
        txt_app_name_home.setText(APPName_home);
        try {
            // Color.parseColor throws on a missing or malformed value, and the catch then leaves
            // the layout's own bar colour in place.
            findViewById(R.id.main_topbar_home).setBackgroundColor(Color.parseColor(ApplicationPreferences.getValue("AppColor", this)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        slide_me_home = new SimpleSideDrawer(this);
        ((TextView) slide_me_home.setLeftBehindContentView(R.layout.left_menu_home).findViewById(R.id.txt_menu_app_name)).setText(APPName_home);
        img_menu_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slide_me_home.toggleLeftDrawer();
            }
        });

        frm_notification_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentCount++;
                // Using add rather than replace keeps the current page alive under the
                // notifications, and addToBackStack lets Back pop them off again.
                getSupportFragmentManager().beginTransaction().add(R.id.main_fragment, new Notification_Fragment()).addToBackStack(null).commit();
            }
        });

        // Reset on each creation, because the static count would otherwise carry over from an
        // earlier home.
        fragmentCount = 0;
        // After a recreation the fragment manager restores the existing page, so adding
        // Dynamic_New again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_fragment, new Dynamic_New()).commit();
        }
    }

    /**
     * Goes back one page.
     */
    public static void ManageBackstack() {
        FragmentManager fm = home.getSupportFragmentManager();
        // While pages sit on the back stack one is popped; once none are left, the home itself
        // closes.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            home.finish();
        }
    }

    @Override
    public void onBackPressed() {
        ManageBackstack();
    }
}
