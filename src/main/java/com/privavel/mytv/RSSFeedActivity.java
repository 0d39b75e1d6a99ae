/*
 * Shows an RSS feed as a tappable list of item titles. onCreate wires the back button and the
 * list, reads the feed URL from the URL_RSS extra and, when online, runs GetRssFeed. That task
 * downloads the XML off the main thread and pulls each item's title and link into two parallel
 * lists, plus the first title found outside any item. On the main thread it then sets the header
 * and the list adapter. A tap opens the link stored at the tapped title's index in an external
 * viewer.
 */
package com.privavel.mytv;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Xml;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;

import Healper.ServiceHandler;

/**
 * Page 32 of the router: fetches the RSS feed at the extra URL_RSS and lists its items' titles; a
 * tap opens the item's link.
 */
public class RSSFeedActivity extends Base_Activity {

    String url_rss, rss_response, channel_title;
    ServiceHandler sh;
    ListView list_rss;
    TextView txt_title_rss;
    ImageView img_back_rss;
    /**
     * list_title and list_link grow together, one entry each per closing item tag, so index i of
     * one always matches index i of the other.
     */
    ArrayList<String> list_title = new ArrayList<String>();
    ArrayList<String> list_link = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rss_feed);
        list_rss = findViewById(R.id.list_rss);
        txt_title_rss = findViewById(R.id.txt_title_rss);
        img_back_rss = findViewById(R.id.img_back_rss);
        img_back_rss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        list_rss.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // If no app can open the link, startActivity throws and the catch drops the
                    // tap.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(list_link.get(position))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        sh = new ServiceHandler();
        url_rss = getIntent().getStringExtra("URL_RSS");
        // When offline, no request is made and the list stays empty.
        if (isNetworkAvailable()) {
            new GetRssFeed().execute();
        } else {
            toast(getString(R.string.nointernet));
        }
    }

    private class GetRssFeed extends AsyncTask<Void, Void, Void> {
        ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(RSSFeedActivity.this);
            pDialog.setMessage(getString(R.string.plzwait));
            // The dialog can't be cancelled, so it covers the screen until onPostExecute dismisses
            // it.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // A null response skips parsing and leaves both lists empty, so onPostExecute shows
            // the empty-list toast.
            rss_response = sh.makeServiceCall(url_rss, ServiceHandler.GET);
            if (rss_response != null) {
                try {
                    XmlPullParser parser = Xml.newPullParser();
                    parser.setInput(new StringReader(rss_response));
                    // Both fields are reset to "" at each item tag, so an item without a title or
                    // link stores "" rather than the previous item's value.
                    String title = null, link = null;
                    boolean in_item = false;
                    for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                        // getName is null for text events, so each test below checks the event
                        // type before calling tag.equals.
                        String tag = parser.getName();
                        if (event == XmlPullParser.START_TAG && tag.equals("item")) {
                            in_item = true;
                            title = "";
                            link = "";
                        } else if (event == XmlPullParser.START_TAG && tag.equals("title")) {
                            if (in_item) {
                                // nextText leaves the parser on the title's end tag, so the loop's
                                // next() carries on after the element.
                                title = parser.nextText().trim();
                            } else if (channel_title == null) {
                                channel_title = parser.nextText().trim();
                            }
                        } else if (event == XmlPullParser.START_TAG && tag.equals("link") && in_item) {
                            link = parser.nextText().trim();
                        } else if (event == XmlPullParser.END_TAG && tag.equals("item")) {
                            in_item = false;
                            list_title.add(title);
                            list_link.add(link);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            pDialog.dismiss();
            if (channel_title != null) {
                txt_title_rss.setText(channel_title);
            }
            if (list_title.size() == 0) {
                toast("No news found");
            }
            // The adapter is set even when the lists are empty, so the list simply shows nothing
            // under the toast.
            list_rss.setAdapter(new ArrayAdapter<String>(RSSFeedActivity.this, android.R.layout.simple_list_item_1, list_title));
        }
    }
}
