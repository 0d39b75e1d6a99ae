/*
 * Checks, under Robolectric, that the fragment loads its post_content argument into its WebView as
 * HTML. A bare host activity gets a container, the fragment is added with its arguments, and the
 * main looper is run until the commit has taken effect.
 */
package Fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.privavel.mytv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Our_Webview_FragmentTest {

    @Test
    public void showsThePostContentTheRouterPasses() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        // The container needs an id because the fragment transaction places the fragment by view
        // id.
        container.setId(View.generateViewId());
        host.setContentView(container);
        Bundle args = new Bundle();
        args.putString("P_Id", "");
        args.putString("post_content", "<h1>Opening hours</h1><p>9 to 5</p>");
        args.putString("back", "About");
        Our_Webview_Fragment fragment = new Our_Webview_Fragment();
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).addToBackStack(null).commit();
        // The commit is queued on the main looper. Idling it creates the fragment's view, so
        // getView below is not null.
        shadowOf(Looper.getMainLooper()).idle();

        WebView web = fragment.getView().findViewById(R.id.webview_our);
        assertEquals("<h1>Opening hours</h1><p>9 to 5</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        assertEquals("text/html", shadowOf(web).getLastLoadDataWithBaseURL().mimeType);
    }
}
