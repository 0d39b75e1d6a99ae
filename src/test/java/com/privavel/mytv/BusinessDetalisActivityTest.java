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
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BusinessDetalisActivityTest {

    BackendServer server;
    Context ctx;

    @Before
    public void login() throws Exception {
        server = BackendServer.start(0);
        ctx = RuntimeEnvironment.getApplication();
        ApplicationPreferences.setValue("API_CHANGE", server.url(), ctx);
        AppSteps.login(Robolectric.buildActivity(Login_Activity.class).setup().get(), "9000000002");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** What a store tile's tap sets (StoreFragment) before it opens the page of the business the owner uid names. */
    private BusinessDetalisActivity open(String owner) throws Exception {
        ApplicationPreferences.setValue("NOTIF", "true", ctx);
        ApplicationPreferences.setValue("content_type_id", "18", ctx);
        ApplicationPreferences.setValue("content_type_value", "5", ctx);
        ApplicationPreferences.setValue("appField", owner, ctx);
        BusinessDetalisActivity page = Robolectric.buildActivity(BusinessDetalisActivity.class).setup().get();
        AppSteps.waitFor(() -> page.mAdapterGridView != null);
        return page;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private JSONObject business(String uid) throws Exception {
        return BackendServer.find(server.state.getJSONArray("businesses"), "uid", uid);
    }

    /** A package of that name with an activity answering the intent, as if the app were installed. */
    static void install(String pkg, String activity, String action, String scheme) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName component = new ComponentName(pkg, activity);
        pm.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null) filter.addDataScheme(scheme);
        try {
            pm.addIntentFilterForActivity(component, filter);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aStoreTilesPageShowsTheBusinessAndOpensItsPages() throws Exception {
        BusinessDetalisActivity page = open("201");
        assertEquals("Green Grocers", text(page, R.id.txt_cmp_name));
        assertEquals("12 Market Road", text(page, R.id.txt_cmp_address));
        assertEquals("Fresh fruit and vegetables", text(page, R.id.txt_cmp_full_details));
        assertEquals(server.url() + "files/banner_201.png", page.strBannerURL);
        assertEquals(server.url() + "files/logo_201.png", page.strLogoURL);
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.recycler_cmp_img)).getAdapter().getItemCount());
        assertEquals(View.GONE, page.findViewById(R.id.float_update).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.lin_img_2).getVisibility());

        Intent shop = tap(page, R.id.img_btn_shop_order_online);
        assertEquals(MainActivity_Dynamic_Home.class.getName(), shop.getComponent().getClassName());
        assertEquals("31", ApplicationPreferences.getValue("content_type_value", ctx));
        assertEquals("201", ApplicationPreferences.getValue("appField", ctx));
        assertEquals(null, tap(page, R.id.img_btn_order_update));
        assertEquals("There is no update from Green Grocers",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(MainActivity_Dynamic_Home.class.getName(), tap(page, R.id.img_team).getComponent().getClassName());
        assertEquals("33", ApplicationPreferences.getValue("content_type_value", ctx));
    }

    @Test
    public void contactActionsStartTheirIntents() throws Exception {
        install("com.whatsapp", "com.whatsapp.Conversation", Intent.ACTION_MAIN, null);
        install("com.google.android.apps.maps", "com.google.android.maps.MapsActivity", Intent.ACTION_VIEW, "http");
        BusinessDetalisActivity page = open("201");
        Intent call = tap(page, R.id.img_contact);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9000000201", call.getDataString());
        assertEquals("919000000201@s.whatsapp.net", tap(page, R.id.img_whatsapp).getStringExtra("jid"));
        assertEquals("https://www.facebook.com/greengrocers", tap(page, R.id.img_fb).getStringExtra("WEB_DATA"));
        assertEquals("http://greengrocers.example", tap(page, R.id.img_website).getStringExtra("WEB_DATA"));
        assertEquals("https://www.linkedin.com/company/greengrocers", tap(page, R.id.img_linkin).getStringExtra("WEB_DATA"));
        assertEquals("http://app-host.example/club/description.php?cid=201", tap(page, R.id.img_file_search).getStringExtra("WEB_DATA"));
        Intent map = tap(page, R.id.img_direction);
        assertEquals("com.google.android.apps.maps", map.getPackage());
        assertEquals("http://maps.google.com/maps?q=loc:12.97,77.59 (Green Grocers)", map.getDataString());
        String[][] shares = {{"" + R.id.txt_btn_sharing_details, "http://app-host.example/club/description.php?cid=201"},
                {"" + R.id.txt_btn_share_location, "http://maps.google.com/maps?q=loc:12.97,77.59(Green Grocers)"},
                {"" + R.id.txt_btn_sharing_app, "http://app-host.example/club/application/index.php?uid=201"}};
        for (String[] share : shares) {
            Intent chooser = tap(page, Integer.parseInt(share[0]));
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals(share[1], ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void connectAndDisconnectChangeTheConnectedList() throws Exception {
        BusinessDetalisActivity page = open("201");
        assertEquals("Disconnect", page.txt_btn_connect.getLabelText());
        page.txt_btn_connect.performClick();
        AppSteps.waitFor(() -> page.txt_btn_connect.getLabelText().equals("Connect"));
        assertFalse(business("201").getJSONArray("connected").toString().contains("102"));
        page.txt_btn_connect.performClick();
        AppSteps.waitFor(() -> page.txt_btn_connect.getLabelText().equals("Disconnect"));
        assertTrue(business("201").getJSONArray("connected").toString().contains("102"));
        assertEquals("Disconnect", open("201").txt_btn_connect.getLabelText());
    }
}
