package com.privavel.mytv;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * What a user does on the way in, as tests and the launcher repeat it: the splash with Allow tapped, and the login.
 */
public class AppSteps {

    /** Runs the main looper until cond holds, for at most 10 s while background work finishes. */
    public static void waitFor(java.util.function.BooleanSupplier cond) throws InterruptedException {
        // 200 rounds of 50 ms, so at most about 10 s.
        for (int i = 0; i < 200 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One more idle, so that work posted during the last check also runs, even when cond held
        // at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that a finished screen started next, as Android would. */
    public static Activity next(Activity from) {
        // Robolectric only records startActivity calls, so the recorded intent is built into an
        // activity here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        try {
            // setup() runs create, start and resume with the same intent, so its extras reach the
            // screen.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The splash, Allow tapped on its permission request, and the screen its timer opens. */
    public static Activity startFromSplash() {
        return passSplash(Robolectric.buildActivity(Sub_Splash_Screen.class).setup().get());
    }

    static Activity passSplash(Sub_Splash_Screen splash) {
        Intent request = shadowOf(splash).getNextStartedActivity();
        // A null request means the splash started nothing, so there is nothing to allow.
        if (request != null) {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(splash.PERMISSIONS);
            // A zero result is PERMISSION_GRANTED, so the zeroed array grants each permission.
            splash.onRequestPermissionsResult(1, splash.PERMISSIONS, new int[splash.PERMISSIONS.length]);
        }
        // Four seconds covers the splash timer before it opens the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return next(splash);
    }

    /** Types the mobile number on the login screen, taps Login and waits for the reply. */
    public static Activity login(Activity login, String mobile) throws InterruptedException {
        ((EditText) login.findViewById(R.id.edt_mobile_login)).setText(mobile);
        login.findViewById(R.id.btn_login).performClick();
        // The login screen finishes once the reply has come.
        waitFor(login::isFinishing);
        Activity after = next(login);
        // Login may lead back through the splash. If it does, the splash is passed as it is at
        // start.
        return after instanceof Sub_Splash_Screen ? passSplash((Sub_Splash_Screen) after) : after;
    }
}
