/*
 * Checks the RSS page against a feed file served by a local test server: the page lists the feed's
 * items, shows its title, and opens an item's link on tap.
 */
package com.privavel.mytv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RSSFeedActivityTest {

    @Test
    public void listsTheFeedsItemsAndATapOpensTheLink() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), RSSFeedActivity.class);
            // The feed address reaches the page through the URL_RSS extra.
            intent.putExtra("URL_RSS", server.url() + "files/feed.xml");
            RSSFeedActivity activity = Robolectric.buildActivity(RSSFeedActivity.class, intent).setup().get();
            ListView list = activity.findViewById(R.id.list_rss);
            // The adapter is set only after the feed has loaded, so this polls up to 200 times
            // with 50 ms sleeps, about 10 seconds.
            for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals(3, list.getAdapter().getCount());
            assertEquals("Weather for the week", list.getAdapter().getItem(1));
            assertEquals("MyTV News", ((TextView) activity.findViewById(R.id.txt_title_rss)).getText().toString());

            // A tap on the second item must start a view intent for that item's link.
            shadowOf(list).performItemClick(1);
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals("https://news.example/weather", opened.getDataString());
        } finally {
            // The server is stopped even when an assertion fails.
            server.stop();
        }
    }
}
