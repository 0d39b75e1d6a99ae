/*
 * Runs the app once as a demonstration rather than a check. It asserts nothing: it prints the
 * visible texts of the screen it lands on and draws that window into a PNG. The flow is: start the
 * backend, store its address as API_CHANGE, pass the splash, optionally log in, then dump the
 * texts and take the screenshot.
 */
package com.privavel.mytv;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import Healper.ApplicationPreferences;
import backend.BackendServer;

/**
 * Starts the app under Robolectric, its host here: the backend replacement in-process, the splash, Allow on the
 * permission request, then prints the screen it lands on (a phone's size) and saves it as target/screen.png.
 * Run: mvn -q test -Dtest=LaunchApp (optionally -Dmobile=9000000001 to log in first).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // Its address is read back from url() and stored before any screen opens.
        BackendServer server = BackendServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        ApplicationPreferences.setValue("API_CHANGE", server.url(), app);
        Activity screen = AppSteps.startFromSplash();
        // Without the mobile property the value is empty, and the login step is skipped.
        String mobile = System.getProperty("mobile", "");
        if (!mobile.isEmpty()) {
            screen = AppSteps.login(screen, mobile);
        }
        System.out.println("Landed on: " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView(), "  ");
        View root = screen.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so a window that was never laid out still
        // gets a 1 by 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream("target/screen.png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Saved target/screen.png");
        server.stop();
    }

    /**
     * Walks the view tree depth first. An invisible view returns at once, so none of its children
     * are printed. A TextView prints its text, or its hint in brackets when the text is empty; for
     * example, an empty field hinted Mobile prints EditText: [Mobile]. The indent is passed on
     * unchanged, so every line carries the same prefix.
     */
    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && (((TextView) view).length() > 0 || ((TextView) view).getHint() != null)) {
            TextView text = (TextView) view;
            System.out.println(indent + view.getClass().getSimpleName() + ": " + (text.length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
