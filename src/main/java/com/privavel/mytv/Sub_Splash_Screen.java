/*
 * Splash screen that sets window flags, reads the stored service method and any launcher-shortcut
 * extras, asks for runtime permissions, and after a delay opens the next screen chosen from stored
 * preferences. hasPermissions does two jobs: besides checking, every call that gets past its check
 * posts the delayed routing runnable. Routing therefore starts either from onCreate, when nothing
 * is missing, or from onRequestPermissionsResult once the user answers. The routing reads "login",
 * "HomePageDesign", "START_PAGE", "HINT_IMG" and "is_container_c" from ApplicationPreferences,
 * together with the shortcut extras and the static group fields. A local broadcast receiver,
 * registered in onResume and removed in onPause, shows push messages as toasts while the splash is
 * visible.
 */
package com.privavel.mytv;

import Healper.ApplicationPreferences;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import notification.NotificationUtils;

import utility.Utility;

public class Sub_Splash_Screen extends AppCompatActivity {
    /**
     * Chooses the login screen when the user is not logged in: 1 opens Login_Activity, any other
     * value opens Login_Web_Activity.
     */
    public static int apptype = 1;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    ProgressDialog pDialog;
    /**
     * Checked in order by hasPermissions, which stops at the first one not granted; the two
     * storage entries appear twice, so they are checked twice and requested with the rest.
     */
    String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.GET_ACCOUNTS
    };
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult does not compare it,
     * so any result re-runs the check.
     */
    int PERMISSION_ALL = 1;
    int flag = 0;
    /**
     * Public static, so it is readable without an instance; filled in onCreate from the
     * "APP_METHOD" preference.
     */
    public static String app_method = "";
    /**
     * Milliseconds the routing runnable waits before opening the next screen, 3.5 seconds.
     */
    int DELAY_MILLS = 3500;
    /**
     * Defaults kept when the launch intent has no extras: "no" means not started from a shortcut,
     * and an empty appField_sh keeps the shortcut preference writes in the routing from running.
     */
    String from_shortcut = "no", appField_sh = "";
    public static String strContainer = "";
    /**
     * With these starting values the middle container branch of the routing (isGroupApp "no" and a
     * user id other than "0") is never taken; only code assigning these public statics can select
     * it.
     */
    public static String isGroupApp = "yes", isGroupAppUserId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_splash_screen);

        // setStatusBarColor exists only from API 21, hence the guard; the translucent flag is
        // cleared and the system-bar flag set so that the color takes effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(this.getResources().getColor(R.color.splash_color));
        }

        try {
            // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Resets a flag shared through Utility each time the splash is created.
            Utility.isNotBackPressMsg = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // full screen mode
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // A missing key and a failing read both leave the same default path in app_method.
            app_method = ApplicationPreferences.getValue("APP_METHOD", "AppsaraPost.svc/GetPostList/", Sub_Splash_Screen.this);
        } catch (Exception e) {
            app_method = "AppsaraPost.svc/GetPostList/";
            e.printStackTrace();
        }

// check for from shortcut
        try {
            // getExtras() is null when the activity starts without extras; the resulting exception
            // is caught and both fields keep their defaults. If this first read throws, the second
            // is skipped too.
            from_shortcut = getIntent().getExtras().getString("FROM_SHORTCUT", "no");
            appField_sh = getIntent().getExtras().getString("AppField_sh", "");
        } catch (Exception e) {
            e.printStackTrace();
        }


        // shows a push message that arrives while the splash is open
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The receiver is registered for both "registrationComplete" and
                // "pushNotification", but only the latter shows anything, as a long toast of its
                // "message" extra.
                if (intent.getAction().equals("pushNotification")) {
                    toast(intent.getStringExtra("message"));
                }
            }
        };

        // if not permission than request
        if (!hasPermissions(Sub_Splash_Screen.this, PERMISSIONS)) {
            // The answer arrives in onRequestPermissionsResult, which starts the routing; when
            // everything is already granted, the hasPermissions call above has already posted it.
            ActivityCompat.requestPermissions(Sub_Splash_Screen.this, PERMISSIONS, PERMISSION_ALL);
        }

    }

    public void toast(String msg) {
        Toast.makeText(Sub_Splash_Screen.this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * True only when an active network exists and is connected or connecting; a SecurityException
     * from the lookup is logged and counted as no network.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = null;
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            activeNetworkInfo = cm.getActiveNetworkInfo();
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public boolean hasPermissions(Context context, String... permissions) {
        // Below Android 6.0 permissions are granted at install time, so the check is skipped and
        // the method goes straight to posting the timer; a null context or array skips it the same
        // way.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    // Returning here posts no timer, so routing waits for a later call that
                    // passes.
                    return false;
                }
            }
        }
        // The Handler binds to the looper of the calling thread, the main thread for the calls
        // shown, so the runnable may start activities; each call that reaches this line posts
        // another runnable and so another navigation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only a stored "login" of "yes", in any case, counts as logged in; any other
                // value, including none, leads to a login screen.
                if (ApplicationPreferences.getValue("login", "", Sub_Splash_Screen.this).equalsIgnoreCase("yes")) {
                    // A shortcut launch with a non-empty field value stores the shortcut's content
                    // settings before any screen is picked, so the next screen reads them from
                    // preferences.
                    if (from_shortcut.equalsIgnoreCase("yes") && !appField_sh.equalsIgnoreCase("")) {
                        ApplicationPreferences.setValue("NOTIF", "true", Sub_Splash_Screen.this);
                        // Writes db_name back with its current value, or with "Appsara_1111" when
                        // none is stored, so the key holds a value afterwards.
                        ApplicationPreferences.setValue("db_name", ApplicationPreferences.getValue("db_name", "Appsara_1111", Sub_Splash_Screen.this), Sub_Splash_Screen.this);
                        ApplicationPreferences.setValue("content_type_id", "18", Sub_Splash_Screen.this);
                        ApplicationPreferences.setValue("content_type_value", "5", Sub_Splash_Screen.this);
                        ApplicationPreferences.setValue("appField", appField_sh, Sub_Splash_Screen.this);
                    }

                    // Design "1" and the fallback branch route the same way; only "3" adds the
                    // start-screen step. Each branch starts from MainActivity_Dynamic_Home and
                    // replaces it only when is_container_c is "yes" or "edu".
                    if (ApplicationPreferences.getValue("HomePageDesign", "", Sub_Splash_Screen.this).equalsIgnoreCase("1")) {
                        Intent i;

                        i = new Intent(getApplicationContext(), MainActivity_Dynamic_Home.class);


                        // Inside, "yes" maps to BusinessDetalisActivity or MainActivity_Container
                        // and "edu" to BusinessDetalisActivity1 or MainActivity_Container_exam_1;
                        // the detail screens are picked for shortcut launches or when isGroupApp
                        // is "no" with a user id other than "0".
                        if (ApplicationPreferences.getValue("is_container_c", "no", Sub_Splash_Screen.this).equalsIgnoreCase("yes") || ApplicationPreferences.getValue("is_container_c", "no", Sub_Splash_Screen.this).equalsIgnoreCase("edu")) {
                            // check for if from shortcut or not
                            if (from_shortcut.equalsIgnoreCase("yes")) {
                                if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("yes"))
                                    i = new Intent(getApplicationContext(), BusinessDetalisActivity.class);
                                else if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("edu"))
                                    i = new Intent(getApplicationContext(), BusinessDetalisActivity1.class);
                            } else if (isGroupApp.equalsIgnoreCase("no") && !isGroupAppUserId.equalsIgnoreCase("0")) {
                                if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("yes"))
                                    i = new Intent(getApplicationContext(), BusinessDetalisActivity.class);
                                else if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("edu"))
                                    i = new Intent(getApplicationContext(), BusinessDetalisActivity1.class);
                            }else{
                                if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("yes"))
                                    i = new Intent(getApplicationContext(), MainActivity_Container.class);
                                else if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("edu"))
                                    i = new Intent(getApplicationContext(), MainActivity_Container_exam_1.class);
                            }
                        }
                        // Every target, including the fallback home screen, receives page=home.
                        i.putExtra("page", "home");
                        startActivity(i);
                        finish();
                    } else if (ApplicationPreferences.getValue("HomePageDesign", "", Sub_Splash_Screen.this).equalsIgnoreCase("3")) {
                        Intent i;

                        i = new Intent(getApplicationContext(), MainActivity_Dynamic_Home.class);
                        // Example: START_PAGE "1", HINT_IMG "0", is_container_c "edu", no shortcut
                        // and the default group values lead to MainActivity_Container_exam_1; any
                        // HINT_IMG other than "0" leads to StartScreen_Activity instead, whatever
                        // the container setting.
                        if (ApplicationPreferences.getValue("START_PAGE", "0", Sub_Splash_Screen.this).equals("1")) {
                            // display start activity.
                            if (!ApplicationPreferences.getValue("HINT_IMG", "0", Sub_Splash_Screen.this).equals("0")) {
                                i = new Intent(getApplicationContext(), StartScreen_Activity.class);
                            } else {
                                // if not view hint
                                if (ApplicationPreferences.getValue("is_container_c", "no", Sub_Splash_Screen.this).equalsIgnoreCase("yes") || ApplicationPreferences.getValue("is_container_c", "no", Sub_Splash_Screen.this).equalsIgnoreCase("edu")) {
                                    // check for if from shortcut or not
                                    if (from_shortcut.equalsIgnoreCase("yes")) {
                                        if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("yes"))
                                            i = new Intent(getApplicationContext(), BusinessDetalisActivity.class);
                                        else if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("edu"))
                                            i = new Intent(getApplicationContext(), BusinessDetalisActivity1.class);
                                    } else if (isGroupApp.equalsIgnoreCase("no") && !isGroupAppUserId.equalsIgnoreCase("0")) {
                                        if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("yes"))
                                            i = new Intent(getApplicationContext(), BusinessDetalisActivity.class);
                                        else if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("edu"))
                                            i = new Intent(getApplicationContext(), BusinessDetalisActivity1.class);
                                    }else{
                                        if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("yes"))
                                            i = new Intent(getApplicationContext(), MainActivity_Container.class);
                                        else if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("edu"))
                                            i = new Intent(getApplicationContext(), MainActivity_Container_exam_1.class);
                                    }
                                }
                            }
                        } else {
                            // A START_PAGE other than "1" skips the start screen and applies only
                            // the container choice.
                            if (ApplicationPreferences.getValue("is_container_c", "no", Sub_Splash_Screen.this).equalsIgnoreCase("yes") || ApplicationPreferences.getValue("is_container_c", "no", Sub_Splash_Screen.this).equalsIgnoreCase("edu")) {
                                // check for if from shortcut or not
                                if (from_shortcut.equalsIgnoreCase("yes")) {
                                    if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("yes"))
                                        i = new Intent(getApplicationContext(), BusinessDetalisActivity.class);
                                    else if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("edu"))
                                        i = new Intent(getApplicationContext(), BusinessDetalisActivity1.class);
                                } else if (isGroupApp.equalsIgnoreCase("no") && !isGroupAppUserId.equalsIgnoreCase("0")) {
                                    if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("yes"))
                                        i = new Intent(getApplicationContext(), BusinessDetalisActivity.class);
                                    else if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("edu"))
                                        i = new Intent(getApplicationContext(), BusinessDetalisActivity1.class);
                                }else{
                                    if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("yes"))
                                        i = new Intent(getApplicationContext(), MainActivity_Container.class);
                                    else if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("edu"))
                                        i = new Intent(getApplicationContext(), MainActivity_Container_exam_1.class);
                                }
                            }
                        }
                        i.putExtra("page", "home");

                        startActivity(i);
                        // close this activity
                        finish();
                    } else {
                        Intent i;

                        i = new Intent(getApplicationContext(), MainActivity_Dynamic_Home.class);

                        if (ApplicationPreferences.getValue("is_container_c", "no", Sub_Splash_Screen.this).equalsIgnoreCase("yes") || ApplicationPreferences.getValue("is_container_c", "no", Sub_Splash_Screen.this).equalsIgnoreCase("edu")) {
                            // check for if from shortcut or not
                            if (from_shortcut.equalsIgnoreCase("yes")) {
                                if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("yes"))
                                    i = new Intent(getApplicationContext(), BusinessDetalisActivity.class);
                                else if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("edu"))
                                    i = new Intent(getApplicationContext(), BusinessDetalisActivity1.class);
                            } else if (isGroupApp.equalsIgnoreCase("no") && !isGroupAppUserId.equalsIgnoreCase("0")) {
                                if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("yes"))
                                    i = new Intent(getApplicationContext(), BusinessDetalisActivity.class);
                                else if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("edu"))
                                    i = new Intent(getApplicationContext(), BusinessDetalisActivity1.class);
                            }else{
                                if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("yes"))
                                    i = new Intent(getApplicationContext(), MainActivity_Container.class);
                                else if (ApplicationPreferences.getValue("is_container_c", "no", getApplicationContext()).equalsIgnoreCase("edu"))
                                    i = new Intent(getApplicationContext(), MainActivity_Container_exam_1.class);}
                        }
                        i.putExtra("page", "home");
                        startActivity(i);
                        finish();
                    }
                } else {
                    if (apptype == 1) {
                        Intent i = new Intent(Sub_Splash_Screen.this, Login_Activity.class);
                        startActivity(i);
                    } else {
                        Intent i = new Intent(Sub_Splash_Screen.this, Login_Web_Activity.class);
                        startActivity(i);
                    }

                    // Finishing removes the splash from the back stack, so going back from the
                    // login screen does not return here.
                    finish();
                }
            }
        }, DELAY_MILLS);


        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // hasPermissions posts the routing timer once every permission is granted; with one denied, asked with
        // nothing to check, it posts the timer all the same, so the app goes on without that permission.
        if (!hasPermissions(Sub_Splash_Screen.this, PERMISSIONS)) {
            hasPermissions(Sub_Splash_Screen.this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // register GCM registration complete receiver
        LocalBroadcastManager.getInstance(Sub_Splash_Screen.this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));

        // register new push message receiver
        // by doing this, the activity will be notified each time a new message arrives
        LocalBroadcastManager.getInstance(Sub_Splash_Screen.this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));

        // clear the notification area when the app is opened
        NotificationUtils.clearNotifications(getApplicationContext());
    }
    /**
     * onResume registers the receiver on every return to the foreground, so it is removed here
     * each time to keep it from being registered twice.
     */
    @Override
    protected void onPause() {
        // One unregisterReceiver call removes the receiver from both filters registered in
        // onResume.
        LocalBroadcastManager.getInstance(Sub_Splash_Screen.this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }
}
