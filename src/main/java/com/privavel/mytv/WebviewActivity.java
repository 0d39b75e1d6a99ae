/*
 * Shows web content in a WebView: HTML passed in the "ABOUT_US" extra is rendered directly;
 * otherwise the "WEB_DATA" extra is loaded as a URL, with JavaScript on and a blocking progress
 * dialog up until a page finishes. Links stay inside the WebView, except ones ending in ".pdf",
 * which go to an external viewer. The status bar and top bar take their colors from the
 * "AppColor_c" preference. GetMainData_New_WEB shares the url field and ServiceHandler with bindid
 * and fetches that URL with a GET.
 */
package com.privavel.mytv;

import Healper.ApplicationPreferences;
import Healper.ServiceHandler;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

import utility.Utility;

public class WebviewActivity extends AppCompatActivity {

    /**
     * Set in bindid to the address with a scheme added when needed; the task reads and rewrites
     * it.
     */
    String url;
    LinearLayout main_topbar_title_web, lin_main_new_explorer;
    ImageView img_menu_web;
    WebView webview_activity;
    ServiceHandler sh;
    String jsonresponse, jsonresponse_api_call;
    AsyncTask<Void, Void, Void> task;
    int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_activity);
        // Stores the application context in a shared static on Utility each time this screen is
        // created.
        Utility.CONTEXT = getApplicationContext();
        // To Change Status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // AppColor_c is expected as "#RRGGBB": dropping the "#" and prefixing "#E6" adds an
            // alpha of 0xE6 (230 of 255), so "#1A73E8" becomes "#E61A73E8"; a value in another
            // form makes parseColor throw, and nothing here catches it.
            window.setStatusBarColor(Color.parseColor("#E6" + ApplicationPreferences.getValue("AppColor_c", WebviewActivity.this).substring(1)));

        }
        bindid();
    }

    private void bindid() {
        main_topbar_title_web = findViewById(R.id.main_topbar_title_web);
        img_menu_web = findViewById(R.id.img_menu_web);
        webview_activity = findViewById(R.id.webview_activity);
        main_topbar_title_web.setBackgroundColor(Color.parseColor(ApplicationPreferences.getValue("AppColor_c", WebviewActivity.this)));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The theme-aware getDrawable overload exists only from API 21.
            img_menu_web.setImageDrawable(getResources().getDrawable(R.drawable.left_arrow_key, getTheme()));
        } else {
            img_menu_web.setImageDrawable(getResources().getDrawable(R.drawable.left_arrow_key));
        }
        img_menu_web.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        String about_us = "", web_url = "";
        try {
            // Missing extras throw and are caught, leaving the empty default.
            about_us = getIntent().getExtras().getString("ABOUT_US", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            web_url = getIntent().getExtras().getString("WEB_DATA", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            sh = new ServiceHandler();
            // Non-empty HTML takes precedence over any URL and is rendered as text/html in UTF-8.
            if (about_us != null && !about_us.equalsIgnoreCase("")) {
                webview_activity.loadDataWithBaseURL("", about_us, "text/html", "UTF-8", "");
            } else {
                url = web_url;

                if (!url.startsWith("http"))
                    url = "http://" + url;

                // Not cancellable, and final so the client below can dismiss it; it stays up until
                // onPageFinished runs.
                final ProgressDialog pDialog = new ProgressDialog(this);
                pDialog.setMessage(getString(R.string.plzwait));
                pDialog.setCancelable(false);
                pDialog.show();

                webview_activity.loadUrl(url);
                webview_activity.getSettings().setJavaScriptEnabled(true);
                webview_activity.getSettings().setUseWideViewPort(true);


                webview_activity.setWebViewClient(new WebViewClient() {
                    @Override

                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Case-sensitive suffix test; a missing PDF viewer is caught and the link
                        // is still consumed, so nothing loads.
                        if (url.endsWith(".pdf")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                            return true;
                        }
                        // Every other link loads in this same WebView rather than in an external
                        // browser.
                        view.loadUrl(url);

                        return true;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);

                        // onPageFinished can run once per page loaded; dismissing an already
                        // dismissed dialog does nothing further.
                        pDialog.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs a GET for url off the main thread and then, on the main thread, only checks that the
     * response parses as a JSON object; a null or non-JSON response throws and is logged.
     */
    private class GetMainData_New_WEB extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... arg0) {
            // Encodes spaces before the call; this also changes the shared url field.
            url = url.replaceAll(" ", "%20");
            jsonresponse = sh.makeServiceCall(url, ServiceHandler.GET);
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                new JSONObject(jsonresponse);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
