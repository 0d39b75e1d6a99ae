/*
 * Maps a string page code to a screen for the dynamic home. PageCall_New either adds a fragment
 * onto the R.id.main_fragment container with a back-stack entry, or starts an activity or system
 * Intent, filling extras from its arguments and the param array. Several branches first ask
 * isNetworkAvailable and show the nointernet string in a toast when it returns false. Static state
 * is shared across calls: ctx is replaced on every PageCall_New call and is what toast,
 * isNetworkAvailable and the PDF methods use, and the home's static title view and drawer are
 * changed directly. For PDFs, downloadPDF opens a stored copy at once, or else shows a progress
 * dialog and starts DownloadService, and the local receiver opens the viewer when progress reaches
 * 100.
 */
package get_set;

import Fragments.Dynamic_Fragment;
import Fragments.Dynamic_New;
import Fragments.Dynamic_Search_Fragment;
import Fragments.Imageview_Fragment;
import Fragments.Our_Webview_Fragment;
import Fragments.PdfView_Fragment;
import Fragments.PrivateMenu_Fragment;
import Fragments.SelectUserCat_Fragment;

import Healper.ApplicationPreferences;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.privavel.mytv.BusinessDetalisActivity;
import com.privavel.mytv.BusinessDetalisActivity1;
import com.privavel.mytv.CustomPlayerControlActivity;
import com.privavel.mytv.DownloadService;
import com.privavel.mytv.FullCustomPlayerControlActivity;
import com.privavel.mytv.ImageViolation_Activity;
import com.privavel.mytv.ImageViolation_Activity_sec;
import com.privavel.mytv.MainActivity_Dynamic_Home;
import com.privavel.mytv.MainChatActivity;
import com.privavel.mytv.R;
import com.privavel.mytv.RSSFeedActivity;
import com.privavel.mytv.Sub_Splash_Screen;
import com.privavel.mytv.YouTubePlayerFragmentActivity;
import com.privavel.mytv.payments.FPActivity;
import com.privavel.mytv.payments.InitialActivity;

import java.io.File;
import java.io.FilenameFilter;

public class DesignLayoutIdCall {
    /**
     * Replaced at the start of every PageCall_New, so toast and isNetworkAvailable use whichever
     * activity was passed last; downloadPDF and the receiver cast it to FragmentActivity.
     */
    public static Context ctx;
    /**
     * Progress dialog, its size label and its bar; startDownload creates and binds all three, and
     * the broadcast receiver updates them.
     */
    static Dialog dialog_pdf_dow;
    static TextView txt_size;
    static CircularProgressBar progress_new_pdf;
    /**
     * Set to 1 by downloadPDF right before startDownload; the receiver opens the viewer only while
     * it is 1 and then resets it to 0, so repeated 100% broadcasts open one viewer.
     */
    static int pdf_call_time;

    /**
     * Silences lint's MissingPermission check for this method, where branch "12" starts an
     * ACTION_CALL intent. The fragment branches cast activity to FragmentActivity outside any try,
     * so a plain Activity throws to the caller there, and param must hold as many entries as the
     * chosen branch reads. A code that matches no branch does nothing.
     */
    @SuppressLint("MissingPermission")
    public static void PageCall_New(Activity activity, String call_which_page, String content_type_id, String content_type_value, String P_id, String back, String backName, boolean call_drawer_close, String app_field1, String[] param) {
        // Stored first because toast, isNetworkAvailable and downloadPDF below read ctx, not the
        // parameter.
        ctx = activity;
        // A content_type_id of "18" forces page "26" (Dynamic_New) unless the page is "31", "52"
        // or "54"; for example page "22" with id "18" opens Dynamic_New, not Dynamic_Fragment.
        if (content_type_id.equals("18")) {
            if (!call_which_page.equals("31") && !call_which_page.equals("52") && !call_which_page.equals("54")) {
                call_which_page = "26";
            }
        }
        // Fragment branches use add, not replace, so the earlier fragment stays in the container
        // under the new one, and addToBackStack(null) lets Back remove it. Branches "1", "6",
        // "21", "22" and "23" also set the home title to back; "26" and "28" leave it.
        if (call_which_page.equalsIgnoreCase("1")) {
            Bundle args_login;
            FragmentTransaction transaction_vip_menu = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
            PrivateMenu_Fragment private_menu_fragment = new PrivateMenu_Fragment();
            args_login = new Bundle();
            args_login.putString("P_Id", P_id);
            args_login.putString("content_type_id", content_type_id);
            args_login.putString("content_type_value", content_type_value);
            args_login.putString("back", back);
            private_menu_fragment.setArguments(args_login);
            transaction_vip_menu.add(R.id.main_fragment, private_menu_fragment);
            transaction_vip_menu.addToBackStack(null);
            transaction_vip_menu.commit();
            MainActivity_Dynamic_Home.txt_app_name_home.setText(back);
            // Branches up to "28" toggle the home drawer only when call_drawer_close is true; the
            // branches after "28" in this chain never touch it.
            if (call_drawer_close) {
                MainActivity_Dynamic_Home.slide_me_home.toggleLeftDrawer();
            }

        } else if (call_which_page.equalsIgnoreCase("6")) {
            Bundle args_login;
            FragmentTransaction transaction_vip_menu = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
            Our_Webview_Fragment fragment = new Our_Webview_Fragment();
            args_login = new Bundle();
            args_login.putString("P_Id", P_id);
            // Only param[0] is read here; an empty param array throws
            // ArrayIndexOutOfBoundsException, which is not caught in this branch.
            args_login.putString("post_content", param[0]);
            args_login.putString("back", back);
            fragment.setArguments(args_login);
            transaction_vip_menu.add(R.id.main_fragment, fragment);
            transaction_vip_menu.addToBackStack(null);
            transaction_vip_menu.commit();
            MainActivity_Dynamic_Home.txt_app_name_home.setText(back);
            if (call_drawer_close) {
                MainActivity_Dynamic_Home.slide_me_home.toggleLeftDrawer();
            }

        } else if (call_which_page.equalsIgnoreCase("8")) {
            // Branches "8" and "18" send the same extras and differ only in the activity started;
            // back is used as both item_title and product_Name, "type" is always "Camera", and
            // neither checks the network.
            Intent ia = new Intent(activity, ImageViolation_Activity.class);
            ia.putExtra("type", "Camera");
            ia.putExtra("item_title", back);
            ia.putExtra("content_type_id", content_type_id);
            ia.putExtra("content_type_value", content_type_value);
            ia.putExtra("product_Name", back);
            activity.startActivity(ia);
            if (call_drawer_close) {
                MainActivity_Dynamic_Home.slide_me_home.toggleLeftDrawer();
            }

        } else if (call_which_page.equalsIgnoreCase("18")) {
            Intent ia = new Intent(activity, ImageViolation_Activity_sec.class);
            ia.putExtra("type", "Camera");
            ia.putExtra("item_title", back);
            ia.putExtra("content_type_id", content_type_id);
            ia.putExtra("content_type_value", content_type_value);
            ia.putExtra("product_Name", back);
            activity.startActivity(ia);
            if (call_drawer_close) {
                MainActivity_Dynamic_Home.slide_me_home.toggleLeftDrawer();
            }

        } else if (call_which_page.equalsIgnoreCase("21")) {
            Bundle args_login;
            FragmentTransaction transaction_vip_menu = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
            Imageview_Fragment imageview_fragment = new Imageview_Fragment();
            args_login = new Bundle();
            args_login.putString("from_sub_item_fragment", "0");
            args_login.putString("content_type_id", content_type_id);
            args_login.putString("content_type_value", content_type_value);
            args_login.putString("back", back);
            args_login.putString("post_content", param[0]);
            imageview_fragment.setArguments(args_login);
            transaction_vip_menu.add(R.id.main_fragment, imageview_fragment);
            transaction_vip_menu.addToBackStack(null);
            transaction_vip_menu.commit();
            MainActivity_Dynamic_Home.txt_app_name_home.setText(back);
            if (call_drawer_close) {
                MainActivity_Dynamic_Home.slide_me_home.toggleLeftDrawer();
            }

        } else if (call_which_page.equalsIgnoreCase("22")) {
            Bundle args_login;
            FragmentTransaction transaction_vip_menu = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
            Dynamic_Fragment fragment = new Dynamic_Fragment();
            args_login = new Bundle();
            args_login.putString("P_Id", P_id);
            args_login.putString("content_type_id", content_type_id);
            args_login.putString("content_type_value", content_type_value);
            args_login.putString("back", back);
            // Branches "22" and "23" pass the same five arguments, including app_field1, and
            // differ only in the fragment class.
            args_login.putString("app_field1", app_field1);
            fragment.setArguments(args_login);
            transaction_vip_menu.add(R.id.main_fragment, fragment);
            transaction_vip_menu.addToBackStack(null);
            transaction_vip_menu.commit();
            MainActivity_Dynamic_Home.txt_app_name_home.setText(back);
            if (call_drawer_close) {
                MainActivity_Dynamic_Home.slide_me_home.toggleLeftDrawer();
            }

        } else if (call_which_page.equalsIgnoreCase("23")) {
            Bundle args_login;
            FragmentTransaction transaction_vip_menu = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
            Dynamic_Search_Fragment fragment = new Dynamic_Search_Fragment();
            args_login = new Bundle();
            args_login.putString("P_Id", P_id);
            args_login.putString("content_type_id", content_type_id);
            args_login.putString("content_type_value", content_type_value);
            args_login.putString("back", back);
            args_login.putString("app_field1", app_field1);
            fragment.setArguments(args_login);
            transaction_vip_menu.add(R.id.main_fragment, fragment);
            transaction_vip_menu.addToBackStack(null);
            transaction_vip_menu.commit();
            MainActivity_Dynamic_Home.txt_app_name_home.setText(back);
            if (call_drawer_close) {
                MainActivity_Dynamic_Home.slide_me_home.toggleLeftDrawer();
            }

        } else if (call_which_page.equalsIgnoreCase("26")) {
            Bundle args_login;
            FragmentTransaction transaction_vip_menu = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
            Dynamic_New fragment = new Dynamic_New();
            args_login = new Bundle();
            args_login.putString("content_type_id", content_type_id);
            args_login.putString("content_type_value", content_type_value);
            args_login.putString("app_field1", app_field1);
            // Html.fromHtml turns markup in back into a styled Spanned, and the "" + concatenation
            // keeps only its plain text, so tags and entities such as &amp; do not reach the
            // fragment as written. A null backName becomes the text "null" through the same
            // concatenation.
            args_login.putString("back", "" + Html.fromHtml(back));
            args_login.putString("back_name", "" + backName);
            fragment.setArguments(args_login);
            transaction_vip_menu.add(R.id.main_fragment, fragment);
            transaction_vip_menu.addToBackStack(null);
            transaction_vip_menu.commit();
            if (call_drawer_close) {
                MainActivity_Dynamic_Home.slide_me_home.toggleLeftDrawer();
            }

        } else if (call_which_page.equalsIgnoreCase("28")) {
            Bundle args_login;
            FragmentTransaction transaction_vip_menu = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
            SelectUserCat_Fragment fragment = new SelectUserCat_Fragment();
            args_login = new Bundle();
            args_login.putString("back", back);
            fragment.setArguments(args_login);
            transaction_vip_menu.add(R.id.main_fragment, fragment);
            transaction_vip_menu.addToBackStack(null);
            transaction_vip_menu.commit();
            if (call_drawer_close) {
                MainActivity_Dynamic_Home.slide_me_home.toggleLeftDrawer();
            }

        } else if (call_which_page.equalsIgnoreCase("31")) {//ORDER PAGE
            try {
                Intent i = new Intent(ctx, InitialActivity.class);
                i.putExtra("ORDER_ID", "0");
                i.putExtra("CONT_ID", content_type_id);
                i.putExtra("CONT_VALUE", content_type_value);
                // app_field1 must hold at least three parts split on "/", read in order as id,
                // price and quantity: "7/250/2" gives APPF1_PID "7", APPF2_PRICE "250", APPF3_QTY
                // "2". Fewer parts or a null app_field1 throw inside the try, the trace is printed
                // and nothing starts; ORDER_ID is always "0".
                i.putExtra("APPF1_PID", app_field1.split("/")[0]);
                i.putExtra("APPF2_PRICE", app_field1.split("/")[1]);
                i.putExtra("APPF3_QTY", app_field1.split("/")[2]);
                ctx.startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (call_which_page.equalsIgnoreCase("12")) {
            // param[0] is appended after "tel:" as it stands, and the call is placed only when
            // isNetworkAvailable is true; otherwise the nointernet toast shows. A failed start,
            // such as a SecurityException for a missing call permission, is caught and printed.
            if (isNetworkAvailable()) {
                try {
                    ctx.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + param[0])));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                toast(ctx.getString(R.string.nointernet));
            }

        } else if (call_which_page.equalsIgnoreCase("32")) {
            if (isNetworkAvailable()) {
                try {
                    Intent i = new Intent(ctx, RSSFeedActivity.class);
                    // The feed address goes to RSSFeedActivity as URL_RSS with no check of its
                    // form.
                    i.putExtra("URL_RSS", param[0]);
                    ctx.startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                toast(ctx.getString(R.string.nointernet));
            }

        } else if (call_which_page.equalsIgnoreCase("35")) {
            if (isNetworkAvailable()) {
                try {
                    Intent i = new Intent(ctx, FPActivity.class);
                    // param[0] is the amount and param[1] the order id; param[2] must read
                    // "name,number", its first comma-separated part becoming name and its second
                    // number, so "A,5550100" gives name "A" and number "5550100". Without a comma,
                    // index 1 throws inside the try and nothing starts.
                    i.putExtra("amount", param[0]);
                    i.putExtra("order_id", param[1]);
                    i.putExtra("name", param[2].split(",")[0]);
                    i.putExtra("number", param[2].split(",")[1]);
                    ctx.startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                toast(ctx.getString(R.string.nointernet));
            }

        } else if (call_which_page.equalsIgnoreCase("29")) {
            if (isNetworkAvailable()) {
                try {
                    // Needs four param entries, read as video id, start time, stop time and
                    // description in that order; back becomes the title. Fewer entries throw
                    // inside the try and nothing starts.
                    Intent ii = new Intent(ctx, CustomPlayerControlActivity.class);
                    ii.putExtra("video_id", param[0]);
                    ii.putExtra("start_time", param[1]);
                    ii.putExtra("stop_time", param[2]);
                    ii.putExtra("video_desc", param[3]);
                    ii.putExtra("video_title", back);
                    ctx.startActivity(ii);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                toast(ctx.getString(R.string.nointernet));
            }

        } else if (call_which_page.equalsIgnoreCase("30")) {
            if (isNetworkAvailable()) {
                try {
                    Intent ii = new Intent(ctx, FullCustomPlayerControlActivity.class);
                    ii.putExtra("video_id", param[0]);
                    ctx.startActivity(ii);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                toast(ctx.getString(R.string.nointernet));
            }

        } else if (call_which_page.equalsIgnoreCase("52")) {
            if (isNetworkAvailable()) {
                try {
                    // Content ids and app_field1 travel through ApplicationPreferences rather than
                    // Intent extras, and all four values, NOTIF as the text "true", are written
                    // before startActivity is called.
                    ApplicationPreferences.setValue("NOTIF", "true", ctx);
                    ApplicationPreferences.setValue("content_type_id", content_type_id, ctx);
                    ApplicationPreferences.setValue("content_type_value", content_type_value, ctx);
                    ApplicationPreferences.setValue("appField", app_field1, ctx);
                    // Starts with BusinessDetalisActivity; is_container_c (default "no", case
                    // ignored) switches to BusinessDetalisActivity1 only for "edu", and "yes" or
                    // any other value keeps the first class.
                    Intent i = new Intent(ctx, BusinessDetalisActivity.class);
                    if (ApplicationPreferences.getValue("is_container_c", "no", activity).equalsIgnoreCase("yes")) {
                        i = new Intent(ctx, BusinessDetalisActivity.class);
                    } else if (ApplicationPreferences.getValue("is_container_c", "no", activity).equalsIgnoreCase("edu")) {
                        i = new Intent(ctx, BusinessDetalisActivity1.class);
                    }
                    ctx.startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                toast(ctx.getString(R.string.nointernet));
            }

        } else if (call_which_page.equalsIgnoreCase("54")) {
            if (isNetworkAvailable()) {
                try {
                    // param[0] must be non-null, not the word "null" in any case, and not empty;
                    // otherwise nothing starts and no message is shown.
                    if (param[0] != null && !param[0].equalsIgnoreCase("null") && !param[0].equalsIgnoreCase("")) {
                        Intent a = new Intent(ctx, MainChatActivity.class);
                        a.putExtra("firebase_id", param[0]);
                        ctx.startActivity(a);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                toast(ctx.getString(R.string.nointernet));
            }

        } else if (call_which_page.equalsIgnoreCase("55")) {
            try {
                // The app's internal files directory. Only .json files there
                // are deleted, so downloaded PDFs in the same place are kept.
                File directory = ctx.getFilesDir();
                if (directory.exists()) {
                    File[] files = directory.listFiles(new FilenameFilter() {
                        public boolean accept(File dir, String name) {
                            // toLowerCase makes the match case-insensitive, so "A.JSON" is deleted
                            // as well as "a.json".
                            return name.toLowerCase().endsWith(".json");
                        }
                    });
                    if (files.length > 0) {
                        try {
                            for (int i = 0; i < files.length; i++) {
                                try {
                                    // A delete that throws is printed and the loop moves on to the
                                    // next file.
                                    files[i].delete();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Runs whether or not any .json file was found: the toast shows, the current
                    // activity is finished and Sub_Splash_Screen is started in its place.
                    toast("Cache clear successfully.");
                    activity.finish();
                    ctx.startActivity(new Intent(ctx, Sub_Splash_Screen.class));
                    try {
                        // popBackStackImmediate here uses the framework fragment manager, separate
                        // from the support manager the fragment branches add to; any failure is
                        // only printed.
                        activity.getFragmentManager().popBackStackImmediate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (call_which_page.equalsIgnoreCase("15")) {
            if (isNetworkAvailable()) {
                try {
                    // Same three checks on param[0] as branch "54": null, "null" in any case, or
                    // empty means nothing starts.
                    if (param[0] != null && !param[0].equalsIgnoreCase("null") && !param[0].equalsIgnoreCase("")) {
                        Intent intent = new Intent(ctx, YouTubePlayerFragmentActivity.class).putExtra("id", param[0]);
                        ctx.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                toast(ctx.getString(R.string.nointernet));
            }

        } else if (call_which_page.equalsIgnoreCase("17")) {
            if (isNetworkAvailable()) {
                try {
                    if (!param[0].startsWith("http://") && !param[0].startsWith("https://"))
                        param[0] = "http://" + param[0];
                    ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(param[0])));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
         toast(ctx.getString(R.string.nointernet));
            }

        } else if (call_which_page.equalsIgnoreCase("14")) {
            try {
                // The home's fragmentCount is incremented before downloadPDF runs, whether or not
                // a PDF then opens. There is no network check here; downloadPDF asks only when no
                // stored copy exists.
                MainActivity_Dynamic_Home.fragmentCount++;
                downloadPDF(param[0]);

            } catch (Exception e) {
                Toast.makeText(activity, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
            }

        } else if (call_which_page.equalsIgnoreCase("16")) {
            if (isNetworkAvailable()) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(param[0]);
                    // The URI is opened with ACTION_VIEW and the fixed type "audio/mp3", so the
                    // system looks for an app registered for that type whatever the file is; any
                    // exception, such as no matching app, is dropped without a trace.
                    intent.setDataAndType(uri, "audio/mp3");
                    ctx.startActivity(intent);

                } catch (Exception e) {
                }
            } else {
                toast(ctx.getString(R.string.nointernet));
            }

        }

    }

    /**
     * Uses the static ctx, which the homes and PageCall_New set.
     */
    public static void toast(String text) {
        Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * A missing ACCESS_NETWORK_STATE permission is caught and reported as offline.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivity;
        NetworkInfo activeNetwork = null;
        try {
            connectivity = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            activeNetwork = connectivity.getActiveNetworkInfo();
        } catch (SecurityException e) {
        }
        // No active network, or a SecurityException above, leaves activeNetwork null and gives
        // false; a network that is still connecting already counts as available.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Shows a PDF from the app's private files directory when a file named after the URL's last
     * path segment is already stored; otherwise it downloads the file first, if online. Every
     * exception inside, including a ctx that is not a FragmentActivity, is printed and dropped.
     */
    public static void downloadPDF(String urlPDF) {

        try {

            // The receiver is registered on every call; registerReceiver drops the earlier
            // registration first, so it stays registered once.
            registerReceiver();

            // Split at the last "/": "a/b/c.pdf" gives base "a/b/" and name "c.pdf"; with no "/",
            // lastIndexOf is -1, so the base is empty and the name is the whole string. Both go
            // into static fields of Dynamic_New rather than into an Intent or Bundle.
            Dynamic_New.BASE_URL_PDF_NEW = urlPDF.substring(0, urlPDF.lastIndexOf("/") + 1);
            Dynamic_New.LAST_PDF_NAME_NEW = urlPDF.substring(urlPDF.lastIndexOf("/") + 1);
            // getFileStreamPath resolves the bare name inside getFilesDir(), and a stored copy
            // there skips the download entirely.
            File file = ctx.getFileStreamPath(Dynamic_New.LAST_PDF_NAME_NEW);
            if ((file != null) && (file.exists())) {
                Bundle args_login;
                FragmentTransaction transaction_vip_menu = ((FragmentActivity) ctx).getSupportFragmentManager().beginTransaction();
                PdfView_Fragment pdf_view_Fragment = new PdfView_Fragment();
                args_login = new Bundle();
                // Only the password goes in the Bundle; the file name is held in
                // Dynamic_New.LAST_PDF_NAME_NEW.
                args_login.putString("pdf_password", Dynamic_New.PDF_PASSWORD);
                pdf_view_Fragment.setArguments(args_login);
                transaction_vip_menu.add(R.id.main_fragment, pdf_view_Fragment);
                transaction_vip_menu.addToBackStack(null);
                transaction_vip_menu.commit();
            } else {
                if (isNetworkAvailable()) {
                    pdf_call_time = 1;
                    startDownload();
                } else {
                    toast(ctx.getString(R.string.nointernet));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the progress dialog and binds its bar and label before starting DownloadService,
     * because the receiver writes to those static views on each progress broadcast.
     * setCancelable(false) blocks Back, so the dialog stays up until the receiver cancels it at
     * 100.
     */
    private static void startDownload() {
        try {
            dialog_pdf_dow = new Dialog(ctx);
            dialog_pdf_dow.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background lets the layout's own shape show in place of the
            // default dialog frame.
            dialog_pdf_dow.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog_pdf_dow.setContentView(R.layout.dialog_progressbar);
            dialog_pdf_dow.setCancelable(false);

            progress_new_pdf = dialog_pdf_dow.findViewById(R.id.progress_new_pdf);
            txt_size = dialog_pdf_dow.findViewById(R.id.txt_size);
            dialog_pdf_dow.show();

            Intent intent = new Intent(ctx, DownloadService.class);
            ctx.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Listens only for the "message_progress" action on LocalBroadcastManager, so progress updates
     * stay inside the app process.
     */
    private static void registerReceiver() {
        try {
            LocalBroadcastManager bManager = LocalBroadcastManager.getInstance(ctx);
            bManager.unregisterReceiver(broadcastReceiver);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("message_progress");
            bManager.registerReceiver(broadcastReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One shared instance for every registration; it reads the Download parcel under "download22"
     * and relies on startDownload having created the dialog and bound its views.
     */
    private static BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("message_progress")) {
                Download download = intent.getParcelableExtra("download22");
                progress_new_pdf.setProgress(download.getProgress());
                // Label example: progress 40 with 3 of 8 MB gives "40/100   (3/8) MB".
                txt_size.setText(download.getProgress() + "/100   " + (String.format("(%d/%d) MB", download.getCurrentFileSize(), download.getTotalFileSize())));

                // At 100 the bar is reset to 0 and the dialog closed if it is still showing. The
                // viewer is then added only when pdf_call_time is 1, and the flag is cleared
                // first, so a second 100 broadcast does nothing.
                if (download.getProgress() == 100) {
                    if (dialog_pdf_dow.isShowing()) {
                        progress_new_pdf.setProgress(0);
                        dialog_pdf_dow.cancel();
                    }
                    try {
                        if (pdf_call_time == 1) {
                            pdf_call_time = 0;
                            Bundle args_login;
                            FragmentTransaction transaction_vip_menu = ((FragmentActivity) ctx).getSupportFragmentManager().beginTransaction();
                            PdfView_Fragment pdf_view_Fragment = new PdfView_Fragment();
                            args_login = new Bundle();
                            args_login.putString("pdf_password", Dynamic_New.PDF_PASSWORD);
                            pdf_view_Fragment.setArguments(args_login);
                            transaction_vip_menu.add(R.id.main_fragment, pdf_view_Fragment);
                            transaction_vip_menu.addToBackStack(null);
                            transaction_vip_menu.commit();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };
}
