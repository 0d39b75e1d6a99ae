/*
 * Drives the business page end to end against the test backend that AppTestBase starts, with user
 * 102 logged in before each test. open sets what a store tile would set and waits for the load.
 * tap, touch, edit and pick perform clicks, row taps, edit dialogs and image picks, and business
 * reads the server's record, so asserts see what the page sent. The tests cover what a visitor
 * sees and where each button leads, connecting, the owner's edits and uploads, the home-screen
 * shortcut, the message screen and the release of location listeners.
 */
package com.privavel.mytv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.CallLog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import Healper.ApplicationPreferences;
import backend.BackendServer;

/** The business page as a store tile opens it for the container user 9000000002 (uid 102). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BusinessDetalisActivityTest extends AppTestBase {

    @Before
    public void login() throws Exception {
        AppSteps.login(Robolectric.buildActivity(Login_Activity.class).setup().get(), "9000000002");
    }

    /** What a store tile's tap sets (StoreFragment) before it opens the page of the business the owner uid names. */
    private BusinessDetalisActivity open(String owner) throws Exception {
        ApplicationPreferences.setValue("NOTIF", "true", ctx);
        ApplicationPreferences.setValue("content_type_id", "18", ctx);
        ApplicationPreferences.setValue("content_type_value", "5", ctx);
        ApplicationPreferences.setValue("appField", owner, ctx);
        BusinessDetalisActivity page = Robolectric.buildActivity(BusinessDetalisActivity.class).setup().get();
        // A set mAdapterGridView is taken as the sign that the page's load has finished. waitFor
        // gives up after about 10 s without failing, so a page that never loads fails at the first
        // assert that needs its data.
        AppSteps.waitFor(() -> page.mAdapterGridView != null);
        return page;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the intent the click started, or null when it started none. getNextStartedActivity
     * removes what it returns, so each call sees only activities started since the previous call.
     */
    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A tap on a list's row, which the lists' RecyclerItemClickListener reports. */
    private static void touch(RecyclerView list, View row) {
        // A down and an up at the same instant, 5 px inside the row's top-left corner, read as a
        // single tap. The row's left and top are relative to the list, which is the frame that the
        // list's own touch events use.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, row.getLeft() + 5, row.getTop() + 5, 0));
        }
    }

    private JSONObject business(String uid) throws Exception {
        // Reads the server's live state, so the result shows what the page has sent so far.
        return BackendServer.find(server.state.getJSONArray("businesses"), "uid", uid);
    }

    /** A package of that name with an activity answering the intent, as if the app were installed. */
    static void install(String pkg, String activity, String action, String scheme) {
        // Registers the component and an intent filter with the shadow package manager, so that
        // intent resolution finds the component.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName component = new ComponentName(pkg, activity);
        pm.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        // startActivity resolves implicit intents only to filters that have the default category.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // A null scheme leaves the filter with no data, so it matches intents that carry none,
        // such as ACTION_MAIN.
        if (scheme != null) filter.addDataScheme(scheme);
        try {
            pm.addIntentFilterForActivity(component, filter);
        } catch (Exception e) {
            // The checked exception that the shadow method declares is rethrown as a test failure.
            throw new AssertionError(e);
        }
    }

    @Test
    public void aStoreTilesPageShowsTheBusinessAndOpensItsPages() throws Exception {
        // Business 201 belongs to another user, so the edit button stays hidden for user 102.
        BusinessDetalisActivity page = open("201");
        assertEquals("Green Grocers", text(page, R.id.txt_cmp_name));
        assertEquals("12 Market Road", text(page, R.id.txt_cmp_address));
        assertEquals("Fresh fruit and vegetables", text(page, R.id.txt_cmp_full_details));
        // The image URLs are expected as the server's base URL plus files/, with file names that
        // include the owner uid.
        assertEquals(server.url() + "files/banner_201.png", page.strBannerURL);
        assertEquals(server.url() + "files/logo_201.png", page.strLogoURL);
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.recycler_cmp_img)).getAdapter().getItemCount());
        assertEquals(View.GONE, page.findViewById(R.id.float_update).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.lin_img_2).getVisibility());

        // Each page button stores the content type value it stands for, plus the owner, before it
        // starts the dynamic home: 31 for the shop and 33 for the team.
        Intent shop = tap(page, R.id.img_btn_shop_order_online);
        assertEquals(MainActivity_Dynamic_Home.class.getName(), shop.getComponent().getClassName());
        assertEquals("31", ApplicationPreferences.getValue("content_type_value", ctx));
        assertEquals("201", ApplicationPreferences.getValue("appField", ctx));
        // When there is no update, the order-update button starts no activity; it shows a dialog
        // naming the business instead.
        assertEquals(null, tap(page, R.id.img_btn_order_update));
        assertEquals("There is no update from Green Grocers",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(MainActivity_Dynamic_Home.class.getName(), tap(page, R.id.img_team).getComponent().getClassName());
        assertEquals("33", ApplicationPreferences.getValue("content_type_value", ctx));
    }

    @Test
    public void contactActionsStartTheirIntents() throws Exception {
        // Installs a WhatsApp chat activity and a maps viewer for http links, the targets of the
        // whatsapp and direction buttons.
        install("com.whatsapp", "com.whatsapp.Conversation", Intent.ACTION_MAIN, null);
        install("com.google.android.apps.maps", "com.google.android.maps.MapsActivity", Intent.ACTION_VIEW, "http");
        BusinessDetalisActivity page = open("201");
        Intent call = tap(page, R.id.img_contact);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call uses ACTION_CALL with the stored phone number. The WhatsApp jid below is the
        // same number with 91 in front, followed by WhatsApp's user domain.
        assertEquals("tel:9000000201", call.getDataString());
        assertEquals("919000000201@s.whatsapp.net", tap(page, R.id.img_whatsapp).getStringExtra("jid"));
        // Web buttons pass their link in the WEB_DATA extra. The Facebook and LinkedIn links are
        // full URLs, which the owner test below builds from short names.
        assertEquals("https://www.facebook.com/greengrocers", tap(page, R.id.img_fb).getStringExtra("WEB_DATA"));
        assertEquals("http://greengrocers.example", tap(page, R.id.img_website).getStringExtra("WEB_DATA"));
        assertEquals("https://www.linkedin.com/company/greengrocers", tap(page, R.id.img_linkin).getStringExtra("WEB_DATA"));
        assertEquals("http://app-host.example/club/description.php?cid=201", tap(page, R.id.img_file_search).getStringExtra("WEB_DATA"));
        Intent map = tap(page, R.id.img_direction);
        assertEquals("com.google.android.apps.maps", map.getPackage());
        // The map link puts the latitude and longitude after loc: and the business name in
        // brackets.
        assertEquals("http://maps.google.com/maps?q=loc:12.97,77.59 (Green Grocers)", map.getDataString());
        // Each row pairs a share button's id with the text its chooser must carry. The id is
        // written as a string so that the array can be String[][].
        String[][] shares = {{"" + R.id.txt_btn_sharing_details, "http://app-host.example/club/description.php?cid=201"},
                {"" + R.id.txt_btn_share_location, "http://maps.google.com/maps?q=loc:12.97,77.59(Green Grocers)"},
                {"" + R.id.txt_btn_sharing_app, "http://app-host.example/club/application/index.php?uid=201"}};
        for (String[] share : shares) {
            Intent chooser = tap(page, Integer.parseInt(share[0]));
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser wraps the intent being shared in EXTRA_INTENT, and that intent's
            // EXTRA_TEXT holds the shared link.
            assertEquals(share[1], ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void connectAndDisconnectChangeTheConnectedList() throws Exception {
        BusinessDetalisActivity page = open("201");
        // The Disconnect label means user 102 starts out connected to business 201.
        assertEquals("Disconnect", page.txt_btn_connect.getLabelText());
        // Each click is followed by a wait for the label to flip and by a check of the server's
        // connected list.
        page.txt_btn_connect.performClick();
        AppSteps.waitFor(() -> page.txt_btn_connect.getLabelText().equals("Connect"));
        assertFalse(business("201").getJSONArray("connected").toString().contains("102"));
        page.txt_btn_connect.performClick();
        AppSteps.waitFor(() -> page.txt_btn_connect.getLabelText().equals("Disconnect"));
        assertTrue(business("201").getJSONArray("connected").toString().contains("102"));
        // A freshly opened page must show the connection the server now holds.
        assertEquals("Disconnect", open("201").txt_btn_connect.getLabelText());
    }

    /** Opens an edit dialog with its icon, types the values given (null: left as it is) and submits it. */
    private void edit(Activity page, int icon, String name, String other) throws Exception {
        // Both fields are set on whichever dialog the icon opened, so each edit dialog uses the
        // same two field ids. In the direction dialog they take latitude and longitude; in the
        // contact dialog the first one takes the number.
        page.findViewById(icon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (name != null) ((EditText) dialog.findViewById(R.id.edt_cmp_nm_business)).setText(name);
        if (other != null) ((EditText) dialog.findViewById(R.id.edt_cmp_adr_business)).setText(other);
        dialog.findViewById(R.id.txt_btn_business_submit).performClick();
        // waitFor does not fail by itself, so this assert is what fails the test when the dialog
        // stays open.
        AppSteps.waitFor(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theOwnersEditsShowAtOnceAndAfterAReload() throws Exception {
        BusinessDetalisActivity page = open("102");
        assertEquals("My Business", text(page, R.id.txt_cmp_name));
        // float_update turns on edit mode, which shows the edit icons, the WhatsApp one among
        // them.
        page.float_update.performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.img_whatsapp_update).getVisibility());
        edit(page, R.id.img_nm_adr_edt, "Bala Stores", "5 Hill Street");
        edit(page, R.id.img_details_edt, null, "Groceries and more");
        // The direction dialog's two fields take latitude 13.01 and longitude 77.5, which are read
        // back below as 13.01,77.5.
        edit(page, R.id.txt_btn_update_direction, "13.01", "77.5");
        edit(page, R.id.txt_btn_update_contact, "9000000222", null);
        edit(page, R.id.txt_btn_update_about, null, "<h1>About Bala</h1>");
        edit(page, R.id.img_fb_update, "balastores", null);
        edit(page, R.id.img_website_update, "http://shop.example/home", null);
        edit(page, R.id.img_linkin_update, "company/bala", null);
        edit(page, R.id.img_whatsapp_update, "9000000223", null);
        edit(page, R.id.img_file_update, "bala.example/about", null);
        // The page shows the new texts at once, before any reload.
        assertEquals("Bala Stores", text(page, R.id.txt_cmp_name));
        assertEquals("5 Hill Street", text(page, R.id.txt_cmp_address));
        assertEquals("Groceries and more", text(page, R.id.txt_cmp_full_details));

        // latitude and longitude are static. latitude is cleared so that the check below proves
        // the reload set it, not the earlier edit.
        BusinessDetalisActivity.latitude = "";
        BusinessDetalisActivity again = open("102");
        assertEquals("Bala Stores", text(again, R.id.txt_cmp_name));
        assertEquals("5 Hill Street", text(again, R.id.txt_cmp_address));
        assertEquals("Groceries and more", text(again, R.id.txt_cmp_full_details));
        assertEquals("13.01,77.5", BusinessDetalisActivity.latitude + "," + BusinessDetalisActivity.longitude);
        assertEquals("tel:9000000222", tap(again, R.id.img_contact).getDataString());
        // The About button passes the stored HTML in the ABOUT_US extra.
        assertEquals("<h1>About Bala</h1>", tap(again, R.id.txt_btn_about_us).getStringExtra("ABOUT_US"));
        assertEquals("https://www.facebook.com/balastores", tap(again, R.id.img_fb).getStringExtra("WEB_DATA"));
        assertEquals("http://shop.example/home", tap(again, R.id.img_website).getStringExtra("WEB_DATA"));
        assertEquals("https://www.linkedin.com/company/bala", tap(again, R.id.img_linkin).getStringExtra("WEB_DATA"));
        // The WhatsApp number is kept without a prefix in strWhatsApp.
        assertEquals("9000000223", again.strWhatsApp);
        // The browser link has no check through a button here, so it is read from the server
        // record's meta object.
        assertEquals("bala.example/about", business("102").getJSONObject("meta").getString("browser"));
    }

    /** Picks a small PNG in the gallery the page's picker opened. */
    private void pick(Activity page, Dialog dialog, int select) throws Exception {
        // select is the dialog's button that opens the picker. A 30 by 20 PNG is then written to
        // the cache dir and returned as the chosen file's URI.
        dialog.findViewById(select).performClick();
        File picked = new File(page.getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(picked);
        Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // receiveResult answers the startActivityForResult that the click made, with RESULT_OK and
        // the file URI.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        dialog.findViewById(R.id.txt_btn_business_submit).performClick();
        AppSteps.waitFor(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theOwnersImagesAreUploadedAndKept() throws Exception {
        BusinessDetalisActivity page = open("102");
        RecyclerView gallery = page.findViewById(R.id.recycler_cmp_img);
        page.float_update.performClick();
        // In edit mode the gallery shows one row, and touching that row opens the upload dialog.
        AppSteps.waitFor(() -> gallery.getChildCount() == 1);
        touch(gallery, gallery.getChildAt(0));
        pick(page, ShadowDialog.getLatestDialog(), R.id.img_dialog_select);
        // After the upload the gallery has two rows; after Done, the second float_update click, it
        // has one.
        assertEquals(2, gallery.getAdapter().getItemCount());
        page.img_banner_update.performClick();
        pick(page, ShadowDialog.getLatestDialog(), R.id.img_dialog_select);
        // The logo dialog has its own select button id.
        page.img_cmp_logo_edt.performClick();
        pick(page, ShadowDialog.getLatestDialog(), R.id.img_dialog_logo_select);
        page.float_update.performClick();
        assertEquals(1, gallery.getAdapter().getItemCount());

        JSONObject business = business("102");
        BusinessDetalisActivity again = open("102");
        assertEquals(business.getString("banner"), again.strBannerURL);
        assertEquals(business.getString("logo"), again.strLogoURL);
        assertEquals(business.getJSONArray("gallery").getString(0), again.data_slider_image.get(0).getImage_url());
        // The server keeps uploaded files by name under files/. The logo's bytes decode to a
        // bitmap, which shows that a valid image was sent.
        byte[] jpeg = server.files.get(again.strLogoURL.replace(server.url() + "files/", ""));
        assertNotNull(android.graphics.BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));
    }

    @Test
    public void addToHomeScreenMakesAShortcutTheSplashOpensThePageFrom() throws Exception {
        BusinessDetalisActivity page = open("201");
        // The test waits for the Shortcut created toast before it looks for the launcher's
        // INSTALL_SHORTCUT broadcast.
        page.txt_btn_shortcut.performClick();
        AppSteps.waitFor(() -> "Shortcut created".equals(ShadowToast.getTextOfLatestToast()));
        Intent add = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())).findFirst().get();
        assertEquals("Green Grocers", add.getCharSequenceExtra(Intent.EXTRA_SHORTCUT_NAME).toString());
        Bitmap icon = add.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
        // The icon is expected at the system's app icon size.
        assertEquals((int) ctx.getResources().getDimension(android.R.dimen.app_icon_size), icon.getWidth());
        Intent shortcut = add.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(Sub_Splash_Screen.class.getName(), shortcut.getComponent().getClassName());
        // The shortcut opens the splash with FROM_SHORTCUT set to yes and the owner uid in
        // AppField_sh.
        assertEquals("yes", shortcut.getStringExtra("FROM_SHORTCUT"));
        assertEquals("201", shortcut.getStringExtra("AppField_sh"));

        // The stored owner is set to a different business, so the check below shows the page
        // follows the shortcut's uid and not this setting.
        ApplicationPreferences.setValue("appField", "102", ctx);
        Activity opened = AppSteps.passSplash(Robolectric.buildActivity(Sub_Splash_Screen.class, shortcut).setup().get());
        assertTrue(opened instanceof BusinessDetalisActivity);
        // The page opened from the splash has not been waited on yet, so the test waits for the
        // name to appear.
        AppSteps.waitFor(() -> text(opened, R.id.txt_cmp_name).length() > 0);
        assertEquals("Green Grocers", text(opened, R.id.txt_cmp_name));
    }

    @Test
    public void aboutUsShowsTheBusinessesHtml() throws Exception {
        Intent about = tap(open("201"), R.id.txt_btn_about_us);
        // The About intent is fed into a real WebviewActivity, which must load the business's
        // HTML.
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, about).setup().get();
        assertEquals("<p>Open every day from 7 to 9.</p>",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.webview_activity)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void aPdfLinkOnTheWebsiteWithNoAppToViewItLeavesThePageOpen() throws Exception {
        Intent site = tap(open("201"), R.id.img_website);
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, site).setup().get();
        android.webkit.WebView page = web.findViewById(R.id.webview_activity);
        // checkActivities(true) makes startActivity throw ActivityNotFoundException when nothing
        // resolves, as when no app can view a PDF.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The web view client must claim the PDF link, and the activity must not finish.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://greengrocers.example/menu.pdf"));
        assertFalse(web.isFinishing());
    }

    /** The phone's call log, one incoming call. */
    public static class CallLogProvider extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Answers every query, whatever its arguments, with the same single row. Every other
         * operation changes nothing.
         */
        @Override public android.database.Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            android.database.MatrixCursor calls = new android.database.MatrixCursor(new String[]{CallLog.Calls.NUMBER,
                    CallLog.Calls.TYPE, CallLog.Calls.DATE, CallLog.Calls.DURATION});
            // Every value is given as a string; TYPE is the INCOMING constant, which the row's
            // label shows.
            calls.addRow(new Object[]{"9000000777", "" + CallLog.Calls.INCOMING_TYPE, "1700000000000", "42"});
            return calls;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, android.content.ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void theMessageScreenSendsTheTextToWhatsAppAndPicksANumberFromTheCallLog() throws Exception {
        install("com.whatsapp", "com.whatsapp.Conversation", Intent.ACTION_MAIN, null);
        // The Send activity answers https views, the form the send button's api.whatsapp.com link
        // takes.
        install("com.whatsapp", "com.whatsapp.Send", Intent.ACTION_VIEW, "https");
        // Registers the provider under the call log authority, so the message screen's call-log
        // query reads this row.
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        // Granting the permission lets the screen read the log without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CALL_LOG);
        Intent open = tap(open("201"), R.id.img_msg);
        // The business's number reaches the message screen in the number extra.
        assertEquals("9000000201", open.getStringExtra("number"));
        MessageActivity message = Robolectric.buildActivity(MessageActivity.class, open).setup().get();
        ((EditText) message.findViewById(R.id.edt_msg_type)).setText("Two kilos of mangoes");
        Intent whatsapp = tap(message, R.id.txt_btn_send_msg);
        assertEquals("com.whatsapp", whatsapp.getPackage());
        // The number is sent as +91 followed by its ten digits, and the text is form-encoded, with
        // spaces as +.
        assertEquals("https://api.whatsapp.com/send?phone=+919000000201&text=Two+kilos+of+mangoes", whatsapp.getDataString());

        message.findViewById(R.id.txt_btn_last_call_log).performClick();
        RecyclerView calls = message.findViewById(R.id.recycler_call_log);
        AppSteps.waitFor(() -> calls.getChildCount() == 1);
        assertEquals("INCOMING", ((TextView) calls.getChildAt(0).findViewById(R.id.txt_call_type)).getText().toString());
        // Tapping the call-log row makes its number the selected number.
        touch(calls, calls.getChildAt(0));
        assertEquals("9000000777", text(message, R.id.txt_select_number));
        ((android.widget.Spinner) message.findViewById(R.id.spinner_msg)).setSelection(3);
        // With the spinner at position 3, the share button opens the WhatsApp chat of the selected
        // number.
        assertEquals("919000000777@s.whatsapp.net", tap(message, R.id.txt_btn_share_msg).getStringExtra("jid"));
    }

    @Test
    public void theMessageScreenSendsToTheChosenNumberAndSharesThePickedImageAsAnImage() throws Exception {
        install("com.whatsapp", "com.whatsapp.Conversation", Intent.ACTION_MAIN, null);
        install("com.whatsapp", "com.whatsapp.Send", Intent.ACTION_VIEW, "https");
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CALL_LOG);
        MessageActivity message = Robolectric.buildActivity(MessageActivity.class, tap(open("201"), R.id.img_msg)).setup().get();
        android.widget.Spinner kind = message.findViewById(R.id.spinner_msg);
        // Message, no call log entry tapped: the business's own number.
        kind.setSelection(3);
        // With no call-log row tapped, the jid uses the business's own number.
        assertEquals("919000000201@s.whatsapp.net", tap(message, R.id.txt_btn_share_msg).getStringExtra("jid"));

        message.findViewById(R.id.txt_btn_last_call_log).performClick();
        RecyclerView calls = message.findViewById(R.id.recycler_call_log);
        AppSteps.waitFor(() -> calls.getChildCount() == 1);
        touch(calls, calls.getChildAt(0));
        ((EditText) message.findViewById(R.id.edt_msg_type)).setText("Hello");
        // Once a call-log row is chosen, send uses that number instead of the business's.
        assertEquals("https://api.whatsapp.com/send?phone=+919000000777&text=Hello", tap(message, R.id.txt_btn_send_msg).getDataString());

        // Position 4 switches to sharing an image. Idling lets the spinner's selection callback
        // run before the image button is clicked.
        kind.setSelection(4);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        message.findViewById(R.id.img_msg_sel).performClick();
        File picked = new File(message.getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(picked);
        Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadowOf(message).receiveResult(shadowOf(message).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        Intent share = tap(message, R.id.txt_btn_share_msg).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        assertEquals(Uri.fromFile(picked), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void theMessageScreenStopsItsLocationUpdatesWhenClosed() throws Exception {
        Intent open = tap(open("201"), R.id.img_msg);
        // The controller is built but not set up yet, so both providers can be enabled before the
        // screen is created.
        org.robolectric.android.controller.ActivityController<MessageActivity> screen = Robolectric.buildActivity(MessageActivity.class, open);
        org.robolectric.shadows.ShadowLocationManager locations = shadowOf((LocationManager) screen.get().getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        screen.setup();
        // There is one listener per provider after setup, and none remain after pause, stop and
        // destroy.
        assertEquals(1, locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
        assertEquals(1, locations.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size());
        screen.pause().stop().destroy();
        assertTrue(locations.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void theLocationDialogsButtonKeepsOneListenerAProviderUntilThePageCloses() throws Exception {
        // open stores the settings for business 102 and waits for the load. The page is then built
        // again through a kept controller so that the test can destroy it.
        open("102");
        org.robolectric.android.controller.ActivityController<BusinessDetalisActivity> screen = Robolectric.buildActivity(BusinessDetalisActivity.class).setup();
        BusinessDetalisActivity page = screen.get();
        AppSteps.waitFor(() -> page.mAdapterGridView != null);
        org.robolectric.shadows.ShadowLocationManager locations = shadowOf((LocationManager) page.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        page.float_update.performClick();
        page.findViewById(R.id.txt_btn_update_direction).performClick();
        View get = ShadowDialog.getLatestDialog().findViewById(R.id.img_lat_long_get);
        // Two clicks on the get-location button still leave one listener per provider.
        get.performClick();
        get.performClick();
        assertEquals(1, locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
        assertEquals(1, locations.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size());
        screen.pause().stop().destroy();
        assertTrue(locations.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void anEditWithASpaceSlashOrQuestionMarkIsStoredAsTyped() throws Exception {
        BusinessDetalisActivity page = open("102");
        page.float_update.performClick();
        // Typed texts containing &, / and ? must reach the server unchanged and come back the same
        // after a reload.
        edit(page, R.id.img_nm_adr_edt, "Bala & Sons/Stores", "5 Hill Street? Near the park");
        edit(page, R.id.img_details_edt, null, "Fruit/vegetables, 50% off?");
        assertEquals("Bala & Sons/Stores", business("102").getString("user_business_name"));
        assertEquals("5 Hill Street? Near the park", business("102").getString("user_full_address"));
        assertEquals("Fruit/vegetables, 50% off?", business("102").getString("user_short_intro"));
        BusinessDetalisActivity again = open("102");
        assertEquals("Bala & Sons/Stores", text(again, R.id.txt_cmp_name));
        assertEquals("5 Hill Street? Near the park", text(again, R.id.txt_cmp_address));
    }

    @Test
    public void theEditButtonBeforeThePageHasLoadedOnlyShowsTheEditIcons() throws Exception {
        // A new server replaces the one that API_CHANGE names, and the setting is not updated. The
        // click below comes right after setup, without waiting for any load.
        server.stop();
        server = BackendServer.start(0);
        ApplicationPreferences.setValue("appField", "102", ctx);
        BusinessDetalisActivity page = Robolectric.buildActivity(BusinessDetalisActivity.class).setup().get();
        page.float_update.performClick();
        // Edit mode turns on anyway: the label becomes Done and the name and address edit icon
        // shows.
        assertEquals("Done", page.float_update.getLabelText());
        assertEquals(View.VISIBLE, page.findViewById(R.id.img_nm_adr_edt).getVisibility());
    }

    @Test
    public void aGroupMembersPageConnectsItsViewerAndKeepsItsName() throws Exception {
        // These statics change the page's behavior and outlive a test, so the finally block puts
        // back yes and 0.
        Sub_Splash_Screen.isGroupApp = "no";
        Sub_Splash_Screen.isGroupAppUserId = "202";
        try {
            BusinessDetalisActivity page = open("201");
            // Opening 201 in this mode connects user 102 to group user 202, shows a Success toast
            // and then 202's name and address, and hides the floating menu.
            AppSteps.waitFor(() -> "Success".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(business("202").getJSONArray("connected").toString().contains("102"));
            assertEquals("City Tutors", text(page, R.id.txt_cmp_name));
            assertEquals("4 College Lane", text(page, R.id.txt_cmp_address));
            assertEquals(View.GONE, page.float_menu.getVisibility());
        } finally {
            Sub_Splash_Screen.isGroupApp = "yes";
            Sub_Splash_Screen.isGroupAppUserId = "0";
        }
    }
}
