/*
 * Runs the user-type picker against a local backend server. The test waits for the list to load,
 * taps the second type, and then checks three things: the fragment closes, the choice is stored in
 * the app's settings, and it is stored in the server's user record for uid 101.
 */
package Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.privavel.mytv.R;

import Healper.ApplicationPreferences;
import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectUserCat_FragmentTest {

    @Test
    public void listsTheUserTypesAndSavesTheOneTapped() throws Exception {
        // The finally block stops the server even when an assertion fails.
        BackendServer server = BackendServer.start(0);
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // Points the app at this server through API_CHANGE, the setting Utility.getAPI reads,
            // and stores a database name and the signed-in user id.
            ApplicationPreferences.setValue("API_CHANGE", server.url(), host);
            ApplicationPreferences.setValue("db_name", "Appsara_1111", host);
            ApplicationPreferences.setValue("User_id", "101", host);
            FrameLayout container = new FrameLayout(host);
            container.setId(View.generateViewId());
            host.setContentView(container);
            Bundle args = new Bundle();
            args.putString("back", "Who are you?");
            SelectUserCat_Fragment fragment = new SelectUserCat_Fragment();
            fragment.setArguments(args);
            host.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).addToBackStack(null).commit();

            ListView list = null;
            // Polls up to 200 times, 50 ms apart (about 10 s), until the list exists and has an
            // adapter. Each pass idles the main looper so posted work runs, then sleeps to give
            // the reply time to arrive.
            for (int i = 0; i < 200 && (list == null || list.getAdapter() == null); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                list = fragment.getView() == null ? null : fragment.getView().findViewById(R.id.list_user_cat);
                Thread.sleep(50);
            }
            assertEquals(3, list.getAdapter().getCount());
            // Position 1 is also the row tapped below, so Student is the type the later asserts
            // expect to be saved as 5.
            assertEquals("Student", list.getAdapter().getItem(1));

            shadowOf(list).performItemClick(1);
            // Waits the same way, up to about 10 s, for the fragment to be removed after the tap.
            for (int i = 0; i < 200 && fragment.isAdded(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertFalse(fragment.isAdded());
            assertEquals("5", ApplicationPreferences.getValue("userType_id", host));
            // The server's own user record must change too, not only the local setting.
            assertEquals("5", BackendServer.find(server.state.getJSONArray("users"), "uid", "101").getString("user_type_id"));
        } finally {
            server.stop();
        }
    }
}
