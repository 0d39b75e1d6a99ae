package com.privavel.mytv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import Healper.ApplicationPreferences;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DynamicPagesTest {

    BackendServer server;
    Context ctx;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(0);
        ctx = RuntimeEnvironment.getApplication();
        ApplicationPreferences.setValue("API_CHANGE", server.url(), ctx);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** The dynamic home of user 9000000001 once its page is drawn. */
    Activity home() throws Exception {
        Activity home = AppSteps.login(Robolectric.buildActivity(Login_Activity.class).setup().get(), "9000000001");
        LinearLayout page = (LinearLayout) home.findViewById(R.id.lin_main_new);
        AppSteps.waitFor(() -> page.getChildCount() > 0);
        return home;
    }

    @Test
    public void theHomePageShowsOneViewPerComponent() throws Exception {
        Activity home = home();
        LinearLayout page = (LinearLayout) home.findViewById(R.id.lin_main_new);
        assertEquals(9, page.getChildCount());
        dump(home.getWindow().getDecorView(), "");
    }

    static void dump(View v, String indent) {
        System.out.println(indent + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }
}
