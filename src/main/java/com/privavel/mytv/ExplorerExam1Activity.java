/*
 * Fetches a page description from a server and turns each slider entry in it into a three-column
 * grid on this screen. When the screen is created, bindid builds the request URL from stored
 * preferences and static values on Sub_Splash_Screen, then starts GetMainData_New_Explorer. That
 * task shows a progress dialog, performs a GET off the UI thread, and parses the JSON back on the
 * UI thread. Each SLIDERIMAGE component becomes its own RecyclerView, stacked into
 * lin_main_new_explorer. Tapping an item copies container-scoped preferences into their plain
 * keys, records the item's content type and title, and opens a next screen chosen by its layout
 * id.
 */
package com.privavel.mytv;

import LorsaTo.Adapter_GridView_New_Container;

import Healper.ApplicationPreferences;
import Healper.ServiceHandler;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import customeView.RecyclerItemClickListener;
import customeView.WrappableGridLayoutManager;

import get_set.Dynamic_New_Get_Set;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import utility.Utility;

/**
 * State is handed from step to step through fields: bindid sets url and sh before the task starts,
 * doInBackground writes jsonresponse on a worker thread, and onPostExecute reads it on the UI
 * thread once the request has finished.
 */
public class ExplorerExam1Activity extends AppCompatActivity {


    ImageView img_menu_explorer;
    EditText edt_search_exp;

    /**
     * Created in bindid before the task runs and used only inside doInBackground, so it must exist
     * before execute is called.
     */
    ServiceHandler sh;
    /**
     * url is built in bindid and space-escaped in place by the task. jsonresponse holds the raw
     * body that onPostExecute parses.
     */
    String url, jsonresponse, jsonresponse_api_call;
    int flag = 0;
    String jsonresponse1, jsonresponse2;
    AsyncTask<Void, Void, Void> task;

       @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindid runs, because findViewById returns null until then.
        setContentView(R.layout.activity_explorer_exam1);
        // Utility.CONTEXT is pointed at the application, so that helpers can use it while this
        // screen is open and the static field does not keep the screen once it is closed.
        Utility.CONTEXT = getApplicationContext();

        // setStatusBarColor exists only from Lollipop on, and the colour shows only when
        // system-bar drawing is on and translucency is off. The stored AppColor_c must be a string
        // Color.parseColor accepts, such as "#RRGGBB". Otherwise it throws
        // IllegalArgumentException and creation fails.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(ApplicationPreferences.getValue("AppColor_c", ExplorerExam1Activity.this)));
        }
        // Called last so the window styling is done before views are bound and the network request
        // starts.
        bindid();
    }

    LinearLayout main_topbar_title ;
    LinearLayout lin_main_new_explorer;
    /**
     * Binds the views, tints the top bar and wires the back arrow, then builds the request URL and
     * starts the one fetch that fills the screen.
     */
    private void bindid() {
        main_topbar_title=findViewById(R.id.main_topbar_title);

        img_menu_explorer=findViewById(R.id.img_menu_explorer);
        lin_main_new_explorer=findViewById(R.id.lin_main_new_explorer);
        edt_search_exp=findViewById(R.id.edt_search_exp);

        // Uses the same AppColor_c value as the status bar, so the same parse rule applies here.
        main_topbar_title.setBackgroundColor( Color.parseColor(ApplicationPreferences.getValue("AppColor_c", ExplorerExam1Activity.this)));
        // The two-argument getDrawable that takes a theme was added in Lollipop. Older devices use
        // the one-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            img_menu_explorer.setImageDrawable(getResources().getDrawable(R.drawable.left_arrow_key, getTheme()));
        } else {
            img_menu_explorer.setImageDrawable(getResources().getDrawable(R.drawable.left_arrow_key));
        }


        // The arrow goes through onBackPressed, so it closes the screen the same way the system
        // back key does.
        img_menu_explorer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Everything in this block shares one catch. A NullPointerException from an unset static
        // field on Sub_Splash_Screen, or any other error, is only printed, and the screen stays
        // empty because the task is never started.
        try {
            sh = new ServiceHandler();
            // The group branch is taken only when isGroupApp is "yes" in any letter case and the
            // group user id is not "0". With base B, method M, db D, user U and group G, the group
            // URL is B+M+"18/9/D/U/123/G", and the other branch gives B+M+"18/6/D/U/123" with no
            // group segment.
            if (Sub_Splash_Screen.isGroupApp.equalsIgnoreCase("yes") && !Sub_Splash_Screen.isGroupAppUserId.equalsIgnoreCase("0")) {
                this.url = Utility.getAPI(1, ExplorerExam1Activity.this) + Sub_Splash_Screen.app_method + "18/" + "9" + "/" + ApplicationPreferences.getValue("db_name", ExplorerExam1Activity.this) + "/" + ApplicationPreferences.getValue("User_id", ExplorerExam1Activity.this) + "/" + "123" + "/" + Sub_Splash_Screen.isGroupAppUserId;
            } else {
                this.url = Utility.getAPI(1, ExplorerExam1Activity.this) + Sub_Splash_Screen.app_method + "18/" + "6" + "/" + ApplicationPreferences.getValue("db_name", ExplorerExam1Activity.this) + "/" + ApplicationPreferences.getValue("User_id", ExplorerExam1Activity.this) + "/" + "123";
            }
             // The task is started once per bindid call. It reads url and sh from the activity
             // when it runs, so they must be assigned before this line.
             new GetMainData_New_Explorer().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

   /**
    * An inner class, so it can reach the activity's fields and views. onPreExecute and
    * onPostExecute run on the UI thread and doInBackground runs on a worker thread.
    */
   private class GetMainData_New_Explorer extends AsyncTask<Void, Void, Void> {
        /**
         * Owned by this task: it is created in onPreExecute and closed in onPostExecute.
         */
        ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(ExplorerExam1Activity.this);
            pDialog.setMessage(getString(R.string.plzwait));
            // The user can dismiss the dialog with back, but the request keeps going and
            // onPostExecute still builds the grids afterwards.
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            // Only spaces are encoded; other characters in preference values pass through
            // unchanged. For example, a db name "my db" becomes "my%20db".
            url = url.replaceAll(" ", "%20");

            // The result is stored in a field rather than returned, because the task's result type
            // is Void; onPostExecute reads the field.
            jsonresponse = sh.makeServiceCall(url, ServiceHandler.GET);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismiss the progress dialog

            try {
                // Closing the dialog has its own try, so an error while dismissing it does not
                // stop the parsing below.
                pDialog.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The expected shape is {"success":..., "Form":[{"component_name":...,
                // "Meta":[...], "qt":[...]}]}. If the body is not a JSON object, the constructor
                // throws and the catch at the end skips everything.
                JSONObject jobj = new JSONObject(jsonresponse);
                // org.json's getString turns a boolean true into "true", so the server may send
                // success as either a string or a boolean.
                String success = jobj.getString("success");

                // Any value other than "true" leaves the screen empty, with no message.
                if (success.equalsIgnoreCase("true")) {
                    JSONArray jarry = jobj.getJSONArray("Form");

                    if (jarry.length() > 0) {

                        // Every Form entry is examined, but only SLIDERIMAGE ones
                        // (case-insensitive) produce a grid. Each one appends its own
                        // RecyclerView, so the grids appear in Form order.
                        for (int i = 0; i < jarry.length(); i++) {
                            JSONObject job = jarry.getJSONObject(i);

                            String component_name = job.getString("component_name");
                            if (component_name.equalsIgnoreCase("SLIDERIMAGE")) {

                                // Meta is required. If it is missing, getJSONArray throws to the
                                // outer catch, which stops this and every later component, while
                                // grids already added stay on screen.
                                JSONArray job_meta = job.getJSONArray("Meta");
                                List<Dynamic_New_Get_Set> data_meta = new ArrayList<Dynamic_New_Get_Set>();
                                // One meta object collects every key/value pair of this component.
                                // If a key appears twice, the later value overwrites the earlier
                                // one.
                                Dynamic_New_Get_Set slider_meta = new Dynamic_New_Get_Set();

                                // With an empty Meta array, data_meta stays empty and the adapter
                                // receives a list with no elements.
                                if (job_meta.length() > 0) {
                                    for (int j = 0; j < job_meta.length(); j++) {
                                        JSONObject obj_meta = job_meta.getJSONObject(j);

                                        // Each key check has its own try, so a bad entry is
                                        // skipped only for that key. Keys are matched with
                                        // case-sensitive equals, unlike component_name.
                                        try {
                                            if (obj_meta.getString("meta_key").equals("height")) {
                                                slider_meta.setMeta_height(obj_meta.getString("meta_value"));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            if (obj_meta.getString("meta_key").equals("width")) {
                                                slider_meta.setMeta_width(obj_meta.getString("meta_value"));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }


                                        try {
                                            if (obj_meta.getString("meta_key").equals("padding")) {
                                                slider_meta.setMeta_padding(obj_meta.getString("meta_value"));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            if (obj_meta.getString("meta_key").equals("paddingBC")) {
                                                slider_meta.setMeta_paddingBc(obj_meta.getString("meta_value"));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        try {
                                            if (obj_meta.getString("meta_key").equals("cborder")) {
                                                slider_meta.setMeta_cborder(obj_meta.getString("meta_value"));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            if (obj_meta.getString("meta_key").equals("showtext")) {
                                                slider_meta.setMeta_showtext(obj_meta.getString("meta_value"));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            if (obj_meta.getString("meta_key").equals("parts")) {
                                                slider_meta.setMeta_parts(obj_meta.getString("meta_value"));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }


                                    }
                                    // Added once, after the loop, so data_meta holds exactly one
                                    // element whenever Meta is non-empty.
                                    data_meta.add(slider_meta);
                                }




                                // Created before qt is checked. When qt is empty it is never
                                // attached, so that component shows nothing.
                                RecyclerView recycler = new RecyclerView(ExplorerExam1Activity.this);

                                // qt is required. If it is missing, the exception goes to the
                                // outer catch and stops all later components.
                                JSONArray jarry_slider = job.getJSONArray("qt");
                                if (jarry_slider.length() > 0) {

                                    // Final so the click listener can index it by tapped position.
                                    // The same list goes to the adapter, so the positions match.
                                    final List<Dynamic_New_Get_Set> data_slider_image = new ArrayList<Dynamic_New_Get_Set>();

                                    for (int l = 0; l < jarry_slider.length(); l++) {
                                        JSONObject job_slider = jarry_slider.getJSONObject(l);

                                        Dynamic_New_Get_Set slider_item = new Dynamic_New_Get_Set();
                                        // These five keys are required. If one is missing, the
                                        // exception skips straight to the outer catch, so this
                                        // grid is never added (addView comes after the loop) and
                                        // later components are not built.
                                        slider_item.setPost_title(job_slider.getString("post_title"));
                                        slider_item.setImage_url(job_slider.getString("image_url"));
                                        slider_item.setContent_type_id(job_slider.getString("content_type_id"));
                                        slider_item.setContent_type_value(job_slider.getString("content_type_value"));

                                        slider_item.setDesign_layout_id(job_slider.getString("design_layout_id"));


                                        // valtext is optional: a missing key is printed and the
                                        // item keeps going without it.
                                        try {
                                            slider_item.setValtext(job_slider.getString("valtext"));

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }


                                        // Builds a slash-joined title. For example, USERCFIELD1
                                        // "A", APPCFIELD2 "B", APPCFIELD3 "null" and APPCFIELD4
                                        // "C" give "A/B/C", continuing through APPCFIELD10. If one
                                        // of these later keys is missing, getString throws into
                                        // the catch below, which keeps what was built so far and
                                        // reads no further keys.
                                        String set_title_new = "";
                                        try {
                                            // APPCFIELD1 is only read when USERCFIELD1 is missing
                                            try {
                                                // getString returns "null" for a JSON null, which
                                                // this compare skips. When USERCFIELD1 is "null",
                                                // APPCFIELD1 is not read either, so the title starts
                                                // with a slash: APPCFIELD2 "B" alone gives "/B".
                                                if (!job_slider.getString("USERCFIELD1").equalsIgnoreCase("null")) {
                                                    set_title_new = set_title_new + job_slider.getString("USERCFIELD1");
                                                }
                                            } catch (Exception e) {
                                                // If APPCFIELD1 is also missing, this throws out of
                                                // the catch into the outer one, so none of
                                                // APPCFIELD2 to APPCFIELD10 are read and the title
                                                // stays "".
                                                if (!job_slider.getString("APPCFIELD1").equalsIgnoreCase("null")) {
                                                    set_title_new = set_title_new + job_slider.getString("APPCFIELD1");
                                                }
                                            }

                                            if (!job_slider.getString("APPCFIELD2").equalsIgnoreCase("null")) {
                                                set_title_new = set_title_new + "/" + job_slider.getString("APPCFIELD2");
                                            }

                                            if (!job_slider.getString("APPCFIELD3").equalsIgnoreCase("null")) {
                                                set_title_new = set_title_new + "/" + job_slider.getString("APPCFIELD3");
                                            }
                                            if (!job_slider.getString("APPCFIELD4").equalsIgnoreCase("null")) {
                                                set_title_new = set_title_new + "/" + job_slider.getString("APPCFIELD4");
                                            }
                                            if (!job_slider.getString("APPCFIELD5").equalsIgnoreCase("null")) {
                                                set_title_new = set_title_new + "/" + job_slider.getString("APPCFIELD5");
                                            }
                                            if (!job_slider.getString("APPCFIELD6").equalsIgnoreCase("null")) {
                                                set_title_new = set_title_new + "/" + job_slider.getString("APPCFIELD6");
                                            }
                                            if (!job_slider.getString("APPCFIELD7").equalsIgnoreCase("null")) {
                                                set_title_new = set_title_new + "/" + job_slider.getString("APPCFIELD7");
                                            }
                                            if (!job_slider.getString("APPCFIELD8").equalsIgnoreCase("null")) {
                                                set_title_new = set_title_new + "/" + job_slider.getString("APPCFIELD8");
                                            }
                                            if (!job_slider.getString("APPCFIELD9").equalsIgnoreCase("null")) {
                                                set_title_new = set_title_new + "/" + job_slider.getString("APPCFIELD9");
                                            }
                                            if (!job_slider.getString("APPCFIELD10").equalsIgnoreCase("null")) {
                                                set_title_new = set_title_new + "/" + job_slider.getString("APPCFIELD10");
                                            }

                                        } catch (Exception e2) {
                                            try {
                                                e2.printStackTrace();
                                            } catch (Exception e3) {
                                                e3.printStackTrace();
                                            }
                                        }

                                        // The joined title replaces the APPCFIELD1 slot. On tap it
                                        // is saved under the "appField" preference.
                                        slider_item.setAPPCFIELD1(set_title_new);




                                        data_slider_image.add(slider_item);
                                    }
                                    // The grid always has three columns, whatever the meta values
                                    // are.
                                    recycler.setLayoutManager(new WrappableGridLayoutManager(ExplorerExam1Activity.this, 3));

                                    // The adapter gets this component's items along with a meta
                                    // list that has zero or one element.
                                    Adapter_GridView_New_Container slidingImage_Adapter = new Adapter_GridView_New_Container(ExplorerExam1Activity.this, data_slider_image, data_meta );
                                    recycler.setAdapter(slidingImage_Adapter);

                                    // Appended after any earlier grids, so each SLIDERIMAGE
                                    // component adds one more grid below the previous one.
                                    lin_main_new_explorer.addView(recycler);


                                    // Each grid gets its own listener tied to its own item list,
                                    // so a tap resolves against the grid that was touched.
                                    recycler.addOnItemTouchListener(
                                            new RecyclerItemClickListener(ExplorerExam1Activity.this, new RecyclerItemClickListener.OnItemClickListener() {
                                                @Override public void onItemClick(View view, int position) {

                                                    Dynamic_New_Get_Set sldpos=data_slider_image.get(position);

                                                    try {
                                                        // Each preference stored under its key plus
                                                        // strContainer is copied to the plain key, with ""
                                                        // as the default. For example, with strContainer
                                                        // "_7", "User_id_7" = "42" makes "User_id" = "42". A
                                                        // scoped key that is absent blanks the plain key, so
                                                        // code that reads the plain keys sees the current
                                                        // container's values.
                                                        ApplicationPreferences.setValue("user_full_name", ApplicationPreferences.getValue("user_full_name" + Sub_Splash_Screen.strContainer, "", ExplorerExam1Activity.this), ExplorerExam1Activity.this);
                                                        ApplicationPreferences.setValue("User_id", ApplicationPreferences.getValue("User_id" + Sub_Splash_Screen.strContainer, "", ExplorerExam1Activity.this), ExplorerExam1Activity.this);
                                                        ApplicationPreferences.setValue("user_email", ApplicationPreferences.getValue("user_email" + Sub_Splash_Screen.strContainer, "", ExplorerExam1Activity.this), ExplorerExam1Activity.this);
                                                        ApplicationPreferences.setValue("user_name", ApplicationPreferences.getValue("user_name" + Sub_Splash_Screen.strContainer, "", ExplorerExam1Activity.this), ExplorerExam1Activity.this);
                                                        ApplicationPreferences.setValue("user_mobile", ApplicationPreferences.getValue("user_mobile" + Sub_Splash_Screen.strContainer, "", ExplorerExam1Activity.this), ExplorerExam1Activity.this);
                                                        ApplicationPreferences.setValue("UserImage", ApplicationPreferences.getValue("UserImage" + Sub_Splash_Screen.strContainer, "", ExplorerExam1Activity.this), ExplorerExam1Activity.this);
                                                        ApplicationPreferences.setValue("user_pass", ApplicationPreferences.getValue("user_pass" + Sub_Splash_Screen.strContainer, "", ExplorerExam1Activity.this), ExplorerExam1Activity.this);
                                                        ApplicationPreferences.setValue("UserImage", ApplicationPreferences.getValue("UserImage" + Sub_Splash_Screen.strContainer, "", ExplorerExam1Activity.this), ExplorerExam1Activity.this);
                                                        ApplicationPreferences.setValue("userType_id", ApplicationPreferences.getValue("userType_id" + Sub_Splash_Screen.strContainer, "", ExplorerExam1Activity.this), ExplorerExam1Activity.this);

                                                        ApplicationPreferences.setValue("Branding_Text", ApplicationPreferences.getValue("Branding_Text" + Sub_Splash_Screen.strContainer, "", ExplorerExam1Activity.this), ExplorerExam1Activity.this);
                                                        ApplicationPreferences.setValue("Branding_Logo", ApplicationPreferences.getValue("Branding_Logo" + Sub_Splash_Screen.strContainer, "", ExplorerExam1Activity.this), ExplorerExam1Activity.this);
                                                        ApplicationPreferences.setValue("Branding_Url", ApplicationPreferences.getValue("Branding_Url" + Sub_Splash_Screen.strContainer, "", ExplorerExam1Activity.this), ExplorerExam1Activity.this);
                                                        ApplicationPreferences.setValue("copy_right", ApplicationPreferences.getValue("copy_right" + Sub_Splash_Screen.strContainer, "", ExplorerExam1Activity.this), ExplorerExam1Activity.this);
                                                        ApplicationPreferences.setValue("sms_otp1", ApplicationPreferences.getValue("sms_otp1" + Sub_Splash_Screen.strContainer, "", ExplorerExam1Activity.this), ExplorerExam1Activity.this);
                                                        ApplicationPreferences.setValue("background", ApplicationPreferences.getValue("background" + Sub_Splash_Screen.strContainer, "", ExplorerExam1Activity.this), ExplorerExam1Activity.this);
                                                        ApplicationPreferences.setValue("textfont", ApplicationPreferences.getValue("textfont" + Sub_Splash_Screen.strContainer, "", ExplorerExam1Activity.this), ExplorerExam1Activity.this);
                                                        ApplicationPreferences.setValue("no_email", ApplicationPreferences.getValue("no_email" + Sub_Splash_Screen.strContainer, "", ExplorerExam1Activity.this), ExplorerExam1Activity.this);
                                                        ApplicationPreferences.setValue("sender_email", ApplicationPreferences.getValue("sender_email" + Sub_Splash_Screen.strContainer, "", ExplorerExam1Activity.this), ExplorerExam1Activity.this);

                                                        ApplicationPreferences.setValue("sms_getway", ApplicationPreferences.getValue("sms_getway" + Sub_Splash_Screen.strContainer, "", ExplorerExam1Activity.this), ExplorerExam1Activity.this);
                                                        ApplicationPreferences.setValue("cart_show", ApplicationPreferences.getValue("cart_show" + Sub_Splash_Screen.strContainer, "", ExplorerExam1Activity.this), ExplorerExam1Activity.this);

                                                        ApplicationPreferences.setValue("default_user_type", ApplicationPreferences.getValue("default_user_type" + Sub_Splash_Screen.strContainer, "", ExplorerExam1Activity.this), ExplorerExam1Activity.this);
                                                        ApplicationPreferences.setValue("duplicatelogIn", ApplicationPreferences.getValue("duplicatelogIn" + Sub_Splash_Screen.strContainer, "", ExplorerExam1Activity.this), ExplorerExam1Activity.this);


                                                        ApplicationPreferences.setValue("FTP_IDPW", ApplicationPreferences.getValue("FTP_IDPW" + Sub_Splash_Screen.strContainer, "", ExplorerExam1Activity.this), ExplorerExam1Activity.this);

                                                        ApplicationPreferences.setValue("HINT_IMG", ApplicationPreferences.getValue("HINT_IMG" + Sub_Splash_Screen.strContainer, "", ExplorerExam1Activity.this), ExplorerExam1Activity.this);

                                                        ApplicationPreferences.setValue("REGISTRATION_ICON", ApplicationPreferences.getValue("REGISTRATION_ICON" + Sub_Splash_Screen.strContainer, "", ExplorerExam1Activity.this), ExplorerExam1Activity.this);
                                                        ApplicationPreferences.setValue("REGISTRATION_KEY", ApplicationPreferences.getValue("REGISTRATION_KEY" + Sub_Splash_Screen.strContainer, "", ExplorerExam1Activity.this), ExplorerExam1Activity.this);

                                                        ApplicationPreferences.setValue("BG_SCREEN", ApplicationPreferences.getValue("BG_SCREEN" + Sub_Splash_Screen.strContainer, "", ExplorerExam1Activity.this), ExplorerExam1Activity.this);

                                                        ApplicationPreferences.setValue("reg_icon_logo", ApplicationPreferences.getValue("reg_icon_logo" + Sub_Splash_Screen.strContainer, "", ExplorerExam1Activity.this), ExplorerExam1Activity.this);
                                                        ApplicationPreferences.setValue("screenshot", ApplicationPreferences.getValue("screenshot" + Sub_Splash_Screen.strContainer, "", ExplorerExam1Activity.this), ExplorerExam1Activity.this);

                                                        ApplicationPreferences.setValue("AppName", ApplicationPreferences.getValue("AppName" + Sub_Splash_Screen.strContainer, "", ExplorerExam1Activity.this), ExplorerExam1Activity.this);
                                                        ApplicationPreferences.setValue("search_icon", ApplicationPreferences.getValue("search_icon" + Sub_Splash_Screen.strContainer, "", ExplorerExam1Activity.this), ExplorerExam1Activity.this);
                                                        ApplicationPreferences.setValue("isDropdown", ApplicationPreferences.getValue("isDropdown" + Sub_Splash_Screen.strContainer, "", ExplorerExam1Activity.this), ExplorerExam1Activity.this);
                                                        ApplicationPreferences.setValue("Version_Code", ApplicationPreferences.getValue("Version_Code" + Sub_Splash_Screen.strContainer, "", ExplorerExam1Activity.this), ExplorerExam1Activity.this);

                                                        ApplicationPreferences.setValue("User_type_flag", ApplicationPreferences.getValue("User_type_flag" + Sub_Splash_Screen.strContainer, "", ExplorerExam1Activity.this), ExplorerExam1Activity.this);


                                                    } catch (Exception e) {
                                                        // If one copy throws, the rest of the copies are
                                                        // skipped, while values already written stay
                                                        // written.
                                                        try {
                                                            e.printStackTrace();
                                                        } catch (Exception ex) {
                                                            ex.printStackTrace();
                                                        }
                                                    }



                                                    // A separate try, so a failure while copying
                                                    // preferences does not stop the navigation below.
                                                    try {
                                                        ApplicationPreferences.getValue("AppName", "", ExplorerExam1Activity.this);
                                                        String[] arr_string = new String[3];

                                                        try {
                                                            if (sldpos.getPost_content() != null && !sldpos.getPost_content().equalsIgnoreCase("null")) {
                                                                arr_string[0] = sldpos.getPost_content();
                                                            }

                                                        }
                                                        catch (Exception ex)
                                                        {
                                                            ex.printStackTrace();
                                                        }


                                                        // Sets NOTIF to "true" before the next screen opens.
                                                        ApplicationPreferences.setValue("NOTIF", "true", ExplorerExam1Activity.this);
                                                        // Writes db_name back with its own value, or with
                                                        // the literal default when it was never stored, so
                                                        // the key holds a value from here on.
                                                        ApplicationPreferences.setValue("db_name", ApplicationPreferences.getValue("db_name", "Appsara_1111", ExplorerExam1Activity.this), ExplorerExam1Activity.this);
                                                        // These three keys record the tapped item's content
                                                        // type, value and joined title for the screen opened
                                                        // next.
                                                        ApplicationPreferences.setValue("content_type_id", sldpos.getContent_type_id(), ExplorerExam1Activity.this);
                                                        ApplicationPreferences.setValue("content_type_value", sldpos.getContent_type_value(), ExplorerExam1Activity.this);
                                                        ApplicationPreferences.setValue("appField", sldpos.getAPPCFIELD1(), ExplorerExam1Activity.this);

                                                        // Layout "52" opens a business details screen chosen
                                                        // by is_container_c: "yes" opens
                                                        // BusinessDetalisActivity, "edu" opens
                                                        // BusinessDetalisActivity1, and any other value
                                                        // opens nothing. Every other layout id opens
                                                        // MainActivity_Dynamic_Home.
                                                        if (sldpos.getDesign_layout_id().equalsIgnoreCase("52")) {
                                                            // is_container_c defaults to "no" when unset, which
                                                            // matches neither branch, so a tap on a layout-52
                                                            // item then does nothing.
                                                            if (ApplicationPreferences.getValue("is_container_c", "no", ExplorerExam1Activity.this).equalsIgnoreCase("yes")) {
                                                                Intent i = new Intent(ExplorerExam1Activity.this, BusinessDetalisActivity.class);
                                                                startActivity(i);
                                                            } else if (ApplicationPreferences.getValue("is_container_c", "no", ExplorerExam1Activity.this).equalsIgnoreCase("edu")) {
                                                                Intent i = new Intent(ExplorerExam1Activity.this, BusinessDetalisActivity1.class);
                                                                startActivity(i);
                                                            }

                                                        } else {
                                                            Intent i = new Intent(ExplorerExam1Activity.this, MainActivity_Dynamic_Home.class);
                                                            startActivity(i);
                                                        }

                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }


                                                }
                                            })
                                    );


                                }
                            }
                        }


                    }

                }
            } catch (Exception e) {
                // Any parse error ends up here: it is printed, grids already added remain, and the
                // user sees no message.
                e.printStackTrace();
            }

        }


    }

    /**
     * Only delegates to the default behaviour, and the top-bar arrow goes through it too, so any
     * change here affects both ways of leaving the screen.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }
}
