/*
 * Robolectric tests of how a user gets into the app. They cover the splash leading to login
 * whether permissions are granted or denied, and a push message shown over the splash. They also
 * cover seeded mobiles reaching their home pages, an unknown mobile sent to registration, an empty
 * mobile rejected without a request, and the start screen's skip button. The AppSteps helpers
 * drive the screens, and each test checks the next activity started and the values left in
 * ApplicationPreferences.
 */
package com.privavel.mytv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import Healper.ApplicationPreferences;

public class JoinAppTest extends AppTestBase {

    @Test
    public void aNewUserGoesFromTheSplashToLogin() {
        assertTrue(AppSteps.startFromSplash() instanceof Login_Activity);
    }

    @Test
    public void aDeniedPermissionStillLeavesTheSplashForLogin() {
        Sub_Splash_Screen splash = Robolectric.buildActivity(Sub_Splash_Screen.class).setup().get();
        assertNotNull("the permission request", shadowOf(splash).getNextStartedActivity());
        // One denied result per requested permission, so both arrays passed to
        // onRequestPermissionsResult have the same length.
        int[] denied = new int[splash.PERMISSIONS.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(1, splash.PERMISSIONS, denied);
        // Advances the main looper's clock by 4 seconds so that delayed work posted by the splash
        // gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(AppSteps.next(splash) instanceof Login_Activity);
    }

    @Test
    public void aPushMessageWhileTheSplashIsOpenIsShown() {
        Sub_Splash_Screen splash = Robolectric.buildActivity(Sub_Splash_Screen.class).setup().get();
        // The registration broadcast goes first, then a push carrying the text the toast must
        // show.
        LocalBroadcastManager.getInstance(splash).sendBroadcast(new Intent("registrationComplete"));
        LocalBroadcastManager.getInstance(splash).sendBroadcast(new Intent("pushNotification").putExtra("message", "New offers today"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("New offers today", ShadowToast.getTextOfLatestToast());
        assertTrue(AppSteps.passSplash(splash) instanceof Login_Activity);
    }

    @Test
    public void eachSeededUserLandsOnItsHome() throws Exception {
        // Each row holds the mobile, the expected home page class name, and the expected
        // is_container_c value.
        String[][] users = {{"9000000001", "MainActivity_Dynamic_Home", "no"}, {"9000000002", "MainActivity_Container", "yes"},
                {"9000000003", "MainActivity_Container_exam_1", "edu"}};
        for (String[] user : users) {
            // Preferences are cleared each round and the server address is put back, so no login
            // sees values left by the one before.
            ApplicationPreferences.clearAll(ctx);
            ApplicationPreferences.setValue("API_CHANGE", server.url(), ctx);
            Activity home = AppSteps.login(Robolectric.buildActivity(Login_Activity.class).setup().get(), user[0]);
            assertEquals(user[1], home.getClass().getSimpleName());
            assertEquals("yes", ApplicationPreferences.getValue("login", ctx));
            assertEquals(user[2], ApplicationPreferences.getValue("is_container_c", ctx));
            assertEquals(user[0], ApplicationPreferences.getValue("user_mobile_c", ctx));
            assertEquals("Appsara_1111", ApplicationPreferences.getValue("db_name_c", ctx));
            assertEquals(ApplicationPreferences.getValue("User_id", ctx), ApplicationPreferences.getValue("User_id_c", ctx));
        }
        // Because preferences are cleared per round, these app-wide values come from the last
        // login in the table.
        assertEquals("MyTV", ApplicationPreferences.getValue("AppName", ctx));
        assertEquals("#1E63C6", ApplicationPreferences.getValue("AppColor_c", ctx));
    }

    @Test
    public void anUnknownMobileOpensRegistrationWithTheAppSettings() throws Exception {
        Activity next = AppSteps.login(Robolectric.buildActivity(Login_Activity.class).setup().get(), "9111111111");
        assertTrue(next instanceof Regiser_Activity);
        assertEquals("0", next.getIntent().getStringExtra("FROM_HOME"));
        // The extra is the four-letter string null, not a missing value.
        assertEquals("null", next.getIntent().getStringExtra("isActive"));
        assertEquals("9111111111", ApplicationPreferences.getValue("user_mobile", ctx));
        assertFalse(ApplicationPreferences.getValue("REGISTRATION_KEY", ctx).isEmpty());
        // login stays empty because the user has not registered yet.
        assertEquals("", ApplicationPreferences.getValue("login", ctx));
    }

    @Test
    public void anEmptyMobileSendsNothing() throws Exception {
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_mobile_login)).setText("");
        login.findViewById(R.id.btn_login).performClick();
        // Gives any background request time to start before the looper is idled; the server's
        // request list must still be empty afterwards.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(ctx.getString(R.string.entervalid_mobile), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests.isEmpty());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void startScreenSkipGoesHome() {
        // Two hint image URLs, comma separated, and is_container_c set to yes, which matches the
        // container home expected after skip.
        ApplicationPreferences.setValue("HINT_IMG", server.url() + "files/a.png," + server.url() + "files/b.png", ctx);
        ApplicationPreferences.setValue("is_container_c", "yes", ctx);
        StartScreen_Activity start = Robolectric.buildActivity(StartScreen_Activity.class).setup().get();
        start.findViewById(R.id.btn_next_start).performClick();
        // Next does not finish the screen; skip does, and it starts the container home.
        assertFalse(start.isFinishing());
        start.findViewById(R.id.btn_skip_start).performClick();
        assertTrue(start.isFinishing());
        assertEquals(MainActivity_Container.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
