/*
 * Builds a search screen that fills two linked dropdowns and a grid of items from JSON services,
 * and opens another screen when an item is tapped. bindid starts three background fetches right
 * away: one for the first dropdown, one for the second dropdown, and one for the initial grid.
 * Each fetch is an AsyncTask that downloads in doInBackground and parses and builds views in
 * onPostExecute on the UI thread. Picking an entry in the first dropdown fetches the second
 * dropdown again for that entry. The search button combines both dropdown ids and the typed text
 * into a new grid request. Tapping a grid item copies container-specific preferences into the
 * active keys, saves the item's routing values and starts a screen chosen by the item's
 * design_layout_id.
 */
package com.privavel.mytv;

import LorsaTo.Adapter_GridView_New_Container;

import Healper.ApplicationPreferences;
import Healper.ServiceHandler;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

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
 * Every request URL is built from the same parts: Utility.getAPI(1, ...),
 * Sub_Splash_Screen.app_method, a fixed route, and the stored db_name and User_id preferences. The
 * fields below pass URLs and replies between the UI thread, which builds them, and the AsyncTask
 * bodies, which read them.
 */
public class ExplorerActivity extends AppCompatActivity {

    /**
     * Views found in bindid. lin_main_new_explorer is the container that each result grid is
     * appended to.
     */
    LinearLayout main_topbar_title,lin_main_new_explorer;
    ImageView img_menu_explorer;
    Spinner spinner_data1,spinner_data2;
    TextView txt_btn_search;
    EditText edt_search_exp;

    /**
     * One handler field is shared by all the tasks. Each doInBackground reads it when it runs, not
     * when its task was created.
     */
    ServiceHandler sh;
    /**
     * Reply and URL for the first dropdown. They are written by bindid and by
     * GetMainData_Spinner1, which also rewrites the URL in place.
     */
    String jsonresponse1 ;
    String url_spinner1;

    /**
     * Reply and URL for the second dropdown. The URL is rebuilt each time the first dropdown's
     * selection changes.
     */
    String jsonresponse2 ;
    String url_spinner2;

    /**
     * URL for the grid. It is set for the initial load and again for each search;
     * GetMainData_New_Explorer copies it when the task is constructed.
     */
    String jsonresponse ;
    String url;

    String jsonresponse_api_call ;

    /**
     * Ids of the current selections in the two dropdowns, used as path segments in the search URL.
     * "0" stays until a dropdown reports a selection, so a search before either list loads sends
     * 0/0.
     */
    String str_sp1="0";
    String str_sp2="0";

    AsyncTask<Void, Void, Void> task;
    int flag=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // AppColor_c must hold a string that Color.parseColor accepts, such as "#RRGGBB". Here it
        // colors the status bar, and bindid uses it again for the top bar.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explorer);
        // Sets a static context for Utility before bindid calls Utility.getAPI, which is passed
        // this activity as well.
        Utility.CONTEXT=getApplicationContext();
        // setStatusBarColor has existed only since Lollipop. It takes effect only when the window
        // draws the system bar backgrounds and the status bar is not translucent, which is why the
        // two flags are changed first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // finally change the color
            window.setStatusBarColor(Color.parseColor(ApplicationPreferences.getValue("AppColor_c", ExplorerActivity.this)));
        }
        // Binds the views and starts all network loading. Nothing is fetched again on resume, so
        // the loaded lists stay until the activity is recreated.
        bindid();
    }

    /**
     * Order matters here: the views must be found before any task starts, because each
     * onPostExecute writes into spinner_data1, spinner_data2 or lin_main_new_explorer.
     */
    private void bindid() {

        main_topbar_title= findViewById(R.id.main_topbar_title);
        img_menu_explorer= findViewById(R.id.img_menu_explorer);
        lin_main_new_explorer= findViewById(R.id.lin_main_new_explorer);

        spinner_data1= findViewById(R.id.spinner_data1);
        spinner_data2= findViewById(R.id.spinner_data2);
        txt_btn_search= findViewById(R.id.txt_btn_search);
        edt_search_exp= findViewById(R.id.edt_search_exp);

        // The top bar uses the same AppColor_c preference as the status bar, so both bars match.
        main_topbar_title.setBackgroundColor(Color.parseColor(ApplicationPreferences.getValue("AppColor_c", ExplorerActivity.this)));
        // The two-argument getDrawable, which takes a theme, exists only from Lollipop on. Older
        // devices use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            img_menu_explorer.setImageDrawable(getResources().getDrawable(R.drawable.left_arrow_key, getTheme()));
        }else {
            img_menu_explorer.setImageDrawable(getResources().getDrawable(R.drawable.left_arrow_key));
        }

        // The back arrow runs the same path as the system back key.
        img_menu_explorer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });

        //---------------- Spinner Data Call 1-------------------

        try{
            sh = new ServiceHandler();
            // The last path segment of this first-dropdown request is a fixed "123". The task
            // turns any spaces in the finished URL into %20 before sending it.
            url_spinner1 = Utility.getAPI(1,ExplorerActivity.this)+ Sub_Splash_Screen.app_method+"18/28/"+ApplicationPreferences.getValue("db_name", ExplorerActivity.this)+ "/" +ApplicationPreferences.getValue("User_id",ExplorerActivity.this)+"/123";
            // execute() queues the task on AsyncTask's default serial executor. The three fetches
            // started in this method therefore run one after another, in the order they are
            // started here.
            new ExplorerActivity.GetMainData_Spinner1().execute();
        }catch (Exception e){
            e.printStackTrace();
        }

        //---------------- Spinner Data Call 2-------------------

        try{
            sh = new ServiceHandler();
            // The trailing "/0" is the first dropdown's id. It is 0 before anything is chosen,
            // which matches str_sp1's default. After a choice, GetMainData_Spinner1 replaces this
            // URL with the chosen id in that position.
            url_spinner2 =Utility.getAPI(1,ExplorerActivity.this)+ Sub_Splash_Screen.app_method+"18/29/"+ApplicationPreferences.getValue("db_name", ExplorerActivity.this)+ "/" +ApplicationPreferences.getValue("User_id",ExplorerActivity.this)+"/123/0";
            new ExplorerActivity.GetMainData_Spinner2().execute();
        }catch (Exception e){
            e.printStackTrace();
        }

        //---------------- Main Data Call-------------------

        try{
            sh = new ServiceHandler();
            // The group route is used only when isGroupApp is "yes" (in any case) and
            // isGroupAppUserId is not "0". It appends that id as an extra segment; otherwise the
            // plain route is used without it.
            if(Sub_Splash_Screen.isGroupApp.equalsIgnoreCase("yes") && !Sub_Splash_Screen.isGroupAppUserId.equalsIgnoreCase("0")) {
                url = Utility.getAPI(1,ExplorerActivity.this) + Sub_Splash_Screen.app_method+"18/9/" +"" +ApplicationPreferences.getValue("db_name", ExplorerActivity.this)+ "/" +ApplicationPreferences.getValue("User_id", ExplorerActivity.this)+ "/123" +"/"+ Sub_Splash_Screen.isGroupAppUserId;
            }else {
                url = Utility.getAPI(1,ExplorerActivity.this) + Sub_Splash_Screen.app_method+"18/6/" +"" +ApplicationPreferences.getValue("db_name", ExplorerActivity.this)+ "/" +ApplicationPreferences.getValue("User_id", ExplorerActivity.this)+ "/123";
            }
            // The new task copies url when it is constructed. A search started before this load
            // finishes therefore does not change what this load fetches.
            new ExplorerActivity.GetMainData_New_Explorer().execute();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Each tap starts a new grid task. Results appear only when a reply arrives, so a slow
        // earlier reply can still add its grid after a later one.
        txt_btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                lin_main_new_explorer.removeAllViews();

                // The search URL takes both dropdown ids and the text typed in the search box,
                // encoded as one path segment.
                // Old results are removed first, so the new grid replaces them instead of being
                // stacked below.
                url = Utility.getAPI(1,ExplorerActivity.this) + Sub_Splash_Screen.app_method+"18/30/" +"" +ApplicationPreferences.getValue("db_name", ExplorerActivity.this)+ "/" +ApplicationPreferences.getValue("User_id", ExplorerActivity.this)+ "/123" +"/"+  str_sp1 +"/"+  str_sp2 +"/"+  Uri.encode(edt_search_exp.getText().toString()) ;
                // Uri.encode escapes the typed text, including "/", so it stays a single path
                // segment. For example, "red car" becomes "red%20car", and the task's later space
                // replacement then finds nothing to change.
                new ExplorerActivity.GetMainData_New_Explorer().execute();
            }
        });

    }
    /**
     * The default back action. Both the top bar arrow and the hardware back key reach it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //-----------------Call 2nd Spinner
    private class GetMainData_Spinner2 extends AsyncTask<Void, Void, Void> {

        /**
         * Each task shows its own dialog, so the three startup fetches can show overlapping
         * dialogs. Because the dialog is cancelable, the user can dismiss it without stopping the
         * task.
         */
        ProgressDialog pDialog;

        @Override
        protected Void doInBackground(Void... arg0) {
            // Spaces are swapped for %20 in the shared field itself, so the stored URL ends up
            // already escaped.
            url_spinner2 = url_spinner2.replaceAll(" ", "%20");
            // The reply is kept in a shared field, which is read by onPostExecute once this method
            // returns.
            jsonresponse2 = sh.makeServiceCall(url_spinner2, ServiceHandler.GET);
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground starts, so the dialog is visible for the
            // whole download.
            pDialog = new ProgressDialog(ExplorerActivity.this);
            // Set progressdialog message
            pDialog.setMessage(ExplorerActivity.this.getString(R.string.plzwait));
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                try {
                    // The dialog is closed before parsing starts, so a parse failure below still
                    // removes it.
                    pDialog.cancel();
                }catch (Exception e){
                    e.printStackTrace();
                }
                try {
                    // A null or malformed reply makes this constructor throw. The catch below logs
                    // it and the dropdown is left unchanged.
                    JSONObject response = new JSONObject(jsonresponse2);
                    // Anything other than "true" for success, such as "false", skips all parsing
                    // and leaves the dropdown as it was.
                    if (response.getString("success").equalsIgnoreCase("true")) {
                        JSONArray resultsdata = response.getJSONArray("Form");
                        if (resultsdata.length() > 0) {
                            for (int i = 0; i < resultsdata.length(); i++) {
                                JSONObject postData = resultsdata.getJSONObject(i);
                                // Only Form entries whose component_name is drd2 (in any case)
                                // fill this dropdown. If more than one matches, the last one that
                                // has items sets the adapter.
                                if (postData.getString("component_name").equalsIgnoreCase("drd2")) {
                                    RecyclerView recyclerView =new RecyclerView(ExplorerActivity.this);

                                    JSONArray jsonArray_qt = postData.getJSONArray("qt");
                                    // An empty qt list keeps the previous adapter and str_sp2. The
                                    // dropdown then still shows the entries fetched for the
                                    // earlier first-dropdown choice.
                                    if (jsonArray_qt.length() > 0) {
                                        List<Dynamic_New_Get_Set> data_spinner2_qt = new ArrayList<Dynamic_New_Get_Set>();
                                        List<String> spinnerArray =  new ArrayList<String>();
                                        // The names list and the model list get one entry per qt
                                        // item in the same order, so a spinner position is also an
                                        // index into data_spinner2_qt. Each item must have both id
                                        // and name; if either is missing, getString throws and the
                                        // whole reply is dropped.
                                        for(int h=0;h<jsonArray_qt.length();h++) {
                                            JSONObject post_data_category = jsonArray_qt.getJSONObject(h);
                                            Dynamic_New_Get_Set newdm = new Dynamic_New_Get_Set();
                                            newdm.setGroupId(post_data_category.getString("id"));
                                            String str_name=post_data_category.getString("name");
                                            newdm.setName(str_name);

                                            spinnerArray.add(str_name);
                                            data_spinner2_qt.add(newdm);
                                        }
                                        try {
                                            // Shows the names using a row layout and text view id
                                            // from resources. The matching ids stay in
                                            // data_spinner2_qt.
                                            ArrayAdapter adapter = new ArrayAdapter<String>(ExplorerActivity.this,R.layout.row_item_spinner_text2_msg,R.id.txt_lbl_spinner2_msg, spinnerArray);
                                            spinner_data2.setAdapter(adapter);

                                            // A new listener is attached each time a reply is
                                            // parsed. Its closure holds that reply's model list,
                                            // so positions always map into the list that is
                                            // currently shown.
                                            spinner_data2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                @Override
                                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                                    // Maps the chosen row back to its model. For
                                                    // example, picking row 2 stores the id of the third
                                                    // qt item into str_sp2, which the next search uses.
                                                    Dynamic_New_Get_Set qt_dm = data_spinner2_qt.get(position);
                                                    str_sp2 = qt_dm.getGroupId();
                                                }

                                                @Override
                                                public void onNothingSelected(AdapterView<?> parent) {

                                                }
                                            });
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }

                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
    //-----------------Call 1st Spinner
    private class GetMainData_Spinner1 extends AsyncTask<Void, Void, Void> {

        ProgressDialog pDialog;

        @Override
        protected Void doInBackground(Void... arg0) {
            // Same escaping as for the second dropdown: spaces in url_spinner1 become %20 in place
            // before the GET.
            url_spinner1 = url_spinner1.replaceAll(" ", "%20");
            jsonresponse1 = sh.makeServiceCall(url_spinner1, ServiceHandler.GET);
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(ExplorerActivity.this);
            // Set progressdialog message
            pDialog.setMessage(ExplorerActivity.this.getString(R.string.plzwait));
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                try {
                    pDialog.cancel();
                }catch (Exception e){
                    e.printStackTrace();
                }
                try {
                    // The reply has the same shape as the second dropdown's: success, then a Form
                    // array whose entries carry a component_name and a qt list of id/name pairs.
                    JSONObject response = new JSONObject(jsonresponse1);
                    if (response.getString("success").equalsIgnoreCase("true")) {
                        JSONArray resultsdata = response.getJSONArray("Form");
                        if (resultsdata.length() > 0) {
                            for (int i = 0; i < resultsdata.length(); i++) {
                                JSONObject postData = resultsdata.getJSONObject(i);

                                // Only entries named drd1 (in any case) fill the first dropdown.
                                // Entries for other components in the same reply are ignored.
                                if (postData.getString("component_name").equalsIgnoreCase("drd1")) {
                                    RecyclerView recyclerView =new RecyclerView(ExplorerActivity.this);

                                    JSONArray jsonArray_qt = postData.getJSONArray("qt");
                                    // An empty qt list keeps whatever adapter and listener the
                                    // first dropdown already had.
                                    if (jsonArray_qt.length() > 0) {
                                        List<Dynamic_New_Get_Set> data_spinner1_qt = new ArrayList<Dynamic_New_Get_Set>();
                                        List<String> spinnerArray =  new ArrayList<String>();
                                        // Builds a names list and a parallel list of models in the
                                        // same loop, so position i in the spinner matches
                                        // data_spinner1_qt.get(i).
                                        for(int h=0;h<jsonArray_qt.length();h++) {
                                            JSONObject post_data_category = jsonArray_qt.getJSONObject(h);
                                            Dynamic_New_Get_Set newdm = new Dynamic_New_Get_Set();
                                            newdm.setGroupId(post_data_category.getString("id"));
                                            String str_name=post_data_category.getString("name");
                                            newdm.setName(str_name);

                                            spinnerArray.add(str_name);
                                            data_spinner1_qt.add(newdm);
                                        }
                                        try{
                                            ArrayAdapter adapter = new ArrayAdapter<String>(ExplorerActivity.this,R.layout.row_item_spinner_text2_msg,R.id.txt_lbl_spinner2_msg, spinnerArray);
                                            spinner_data1.setAdapter(adapter);

                                            // Android calls onItemSelected for the initial
                                            // selection once the spinner is laid out. So the
                                            // second dropdown is fetched again for the first entry
                                            // of this list soon after it loads, not only when the
                                            // user changes the choice.
                                            spinner_data1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                @Override
                                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                                    Dynamic_New_Get_Set qt_dm = data_spinner1_qt.get(position);
                                                    try {

                                                        // Stores the chosen id for searches, and also puts
                                                        // it into the second dropdown's URL below.
                                                        str_sp1 = qt_dm.getGroupId();
                                                        // A new handler is put into the shared field before
                                                        // the task is queued; the task reads whatever
                                                        // handler is in that field when it runs.
                                                        sh = new ServiceHandler();
                                                        // The same route as in bindid, but the last segment
                                                        // is now the chosen first-dropdown id instead of 0.
                                                        // For example, choosing an entry whose id is 5 makes
                                                        // the URL end in /123/5.
                                                        url_spinner2 = Utility.getAPI(1,ExplorerActivity.this) + Sub_Splash_Screen.app_method + "18/29/" + ApplicationPreferences.getValue("db_name", ExplorerActivity.this) + "/" + ApplicationPreferences.getValue("User_id", ExplorerActivity.this) + "/123/"+ qt_dm.getGroupId();
                                                        // The second dropdown is replaced only when this
                                                        // reply arrives and has a non-empty drd2 list. Until
                                                        // then it shows its earlier entries.
                                                        new ExplorerActivity.GetMainData_Spinner2().execute();

                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                @Override
                                                public void onNothingSelected(AdapterView<?> parent) {

                                                }
                                            });
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                }

                            }

                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
    //-----------------Get Main Data Dynamic
    private class GetMainData_New_Explorer extends AsyncTask<Void, Void, Void> {

        /**
         * This dialog belongs to the grid task. Each search creates a new one, which is shown
         * while that search downloads.
         */
        ProgressDialog pDialog;
        // The URL as it was when the task was made, and its own reply: a later search does not
        // change what an earlier task fetches or shows.
        String url = ExplorerActivity.this.url, jsonresponse;

        @Override
        protected Void doInBackground(Void... arg0) {
            // Operates on the task's own copy of the URL, so this escaping never changes the
            // activity's url field.
            url = url.replaceAll(" ", "%20");
            // Reads the shared sh field, which bindid and the first dropdown's listener reassign,
            // so the handler used here is whichever one was last stored.
            jsonresponse = sh.makeServiceCall(url, ServiceHandler.GET);
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(ExplorerActivity.this);
            // Set progressdialog message
            pDialog.setMessage(ExplorerActivity.this.getString(R.string.plzwait));
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                try {
                    pDialog.cancel();
                }catch (Exception e){
                    e.printStackTrace();
                }
                try {
                    // Any exception from here on, including a missing required key, jumps to the
                    // catch at the end. That stops the parse for all remaining Form entries; grids
                    // already added stay on screen.
                    JSONObject response = new JSONObject(jsonresponse);
                    if (response.getString("success").equalsIgnoreCase("true")) {
                        JSONArray resultsdata = response.getJSONArray("Form");
                        if (resultsdata.length() > 0) {
                            for (int i = 0; i < resultsdata.length(); i++) {
                                JSONObject postData = resultsdata.getJSONObject(i);

                                // Only SLIDERIMAGE entries (in any case) produce grids. Each
                                // matching entry adds its own RecyclerView, so two matching
                                // entries give two stacked grids.
                                if (postData.getString("component_name").equalsIgnoreCase("SLIDERIMAGE")) {
                                    // Meta is required: if the key is missing, getJSONArray throws
                                    // and parsing stops for this entry and all later ones.
                                    JSONArray jsonArray_meta = postData.getJSONArray("Meta");
                                    List<Dynamic_New_Get_Set> data_count_meta = new ArrayList<Dynamic_New_Get_Set>();
                                    // All meta pairs are merged into this single model. If a key
                                    // appears twice, the later pair's value wins.
                                    Dynamic_New_Get_Set dm_new = new Dynamic_New_Get_Set();
                                    if (jsonArray_meta.length() > 0) {
                                        // Each pair is checked against all seven known keys.
                                        // Unknown keys are ignored, and a pair missing meta_key or
                                        // meta_value fails only its own try block.
                                        for (int m = 0; m < jsonArray_meta.length(); m++) {
                                            JSONObject post_data_category = jsonArray_meta.getJSONObject(m);
                                            try {
                                                if(post_data_category.getString("meta_key").equals("height")){
                                                    dm_new.setMeta_height(post_data_category.getString("meta_value"));
                                                }
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                            try {
                                                if(post_data_category.getString("meta_key").equals("width")){
                                                    dm_new.setMeta_width(post_data_category.getString("meta_value"));
                                                }
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                            try {
                                                if(post_data_category.getString("meta_key").equals("padding")){
                                                    dm_new.setMeta_padding(post_data_category.getString("meta_value"));
                                                }
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                            try {
                                                if(post_data_category.getString("meta_key").equals("paddingBC")){
                                                    dm_new.setMeta_paddingBc(post_data_category.getString("meta_value"));
                                                }
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                            try {
                                                if(post_data_category.getString("meta_key").equals("cborder")){
                                                    dm_new.setMeta_cborder(post_data_category.getString("meta_value"));
                                                }
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                            try {
                                                if(post_data_category.getString("meta_key").equals("showtext")){
                                                    dm_new.setMeta_showtext(post_data_category.getString("meta_value"));
                                                }
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                            try {
                                                if(post_data_category.getString("meta_key").equals("parts")){
                                                    dm_new.setMeta_parts(post_data_category.getString("meta_value"));
                                                }
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }

                                        }
                                        // The meta list holds one model when Meta had any pairs
                                        // and is empty otherwise. Both lists go to the grid
                                        // adapter.
                                        data_count_meta.add(dm_new);
                                    }
                                    RecyclerView recyclerView =new RecyclerView(ExplorerActivity.this);

                                    // qt is required in the same way as Meta. An empty qt list
                                    // adds no grid, even though the meta was parsed.
                                    JSONArray jsonArray_qt = postData.getJSONArray("qt");
                                    if (jsonArray_qt.length() > 0) {
                                        List<Dynamic_New_Get_Set> data_slider_image = new ArrayList<Dynamic_New_Get_Set>();

                                        // Builds one model per grid cell, in qt order, so a cell's
                                        // adapter position is also its index into
                                        // data_slider_image for click handling.
                                        for(int h=0;h<jsonArray_qt.length();h++) {
                                            JSONObject post_data_category = jsonArray_qt.getJSONObject(h);
                                            Dynamic_New_Get_Set newdm = new Dynamic_New_Get_Set();


                                            // These five keys are required. If any is missing,
                                            // getString throws, the rest of the reply is dropped
                                            // and no grid is added for this entry.
                                            newdm.setPost_title(post_data_category.getString("post_title"));
                                            newdm.setImage_url(post_data_category.getString("image_url"));
                                            newdm.setContent_type_id(post_data_category.getString("content_type_id"));
                                            newdm.setContent_type_value(post_data_category.getString("content_type_value"));
                                            newdm.setDesign_layout_id(post_data_category.getString("design_layout_id"));
                                            // valtext is optional: if it is missing, the exception
                                            // is logged and the item is kept without it.
                                            try {
                                                newdm.setValtext(post_data_category.getString("valtext"));
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                            // Builds a slash-joined path from up to ten custom
                                            // fields, leaving out any field whose value is the
                                            // text "null". On Android, getString also returns a
                                            // JSON null as that text.
                                            String str_appfield="";
                                            try {
                                                // APPCFIELD1 is only read when USERCFIELD1 is missing
                                                try {
                                                    // A USERCFIELD1 other than "null" is the first
                                                    // segment. When the key is absent, getString
                                                    // throws, and the catch then takes APPCFIELD1 as the
                                                    // first segment. When USERCFIELD1 is present,
                                                    // APPCFIELD1 is skipped entirely.
                                                    if(!post_data_category.getString("USERCFIELD1").equalsIgnoreCase("null")){
                                                        str_appfield= post_data_category.getString("USERCFIELD1");
                                                    }
                                                }catch (Exception e){
                                                    // This fallback runs only when USERCFIELD1 is
                                                    // absent. If APPCFIELD1 is also absent, this catch
                                                    // throws. The outer catch then leaves str_appfield
                                                    // empty and skips fields 2 to 10.
                                                    if(!post_data_category.getString("APPCFIELD1").equalsIgnoreCase("null")){
                                                        str_appfield= post_data_category.getString("APPCFIELD1");
                                                    }
                                                }
                                                // Each field from APPCFIELD2 on adds "/value". For
                                                // example, APPCFIELD1 "shop", APPCFIELD2 "12" and
                                                // all others "null" gives "shop/12". If the first
                                                // segment was dropped as "null", the same APPCFIELD2
                                                // gives "/12", with a leading slash.
                                                if(!post_data_category.getString("APPCFIELD2").equalsIgnoreCase("null")){
                                                    str_appfield= str_appfield+"/"+ post_data_category.getString("APPCFIELD2");
                                                }
                                                // These keys are read in order. If one is absent,
                                                // getString throws: the path keeps the segments
                                                // built so far and every later field is skipped. For
                                                // example, a missing APPCFIELD4 means fields 5 to 10
                                                // are never read.
                                                if(!post_data_category.getString("APPCFIELD3").equalsIgnoreCase("null")){
                                                    str_appfield= str_appfield+"/"+ post_data_category.getString("APPCFIELD3");
                                                }
                                                if(!post_data_category.getString("APPCFIELD4").equalsIgnoreCase("null")){
                                                    str_appfield= str_appfield+"/"+ post_data_category.getString("APPCFIELD4");
                                                }
                                                if(!post_data_category.getString("APPCFIELD5").equalsIgnoreCase("null")){
                                                    str_appfield= str_appfield+"/"+ post_data_category.getString("APPCFIELD5");
                                                }
                                                if(!post_data_category.getString("APPCFIELD6").equalsIgnoreCase("null")){
                                                    str_appfield= str_appfield+"/"+ post_data_category.getString("APPCFIELD6");
                                                }
                                                if(!post_data_category.getString("APPCFIELD7").equalsIgnoreCase("null")){
                                                    str_appfield= str_appfield+"/"+ post_data_category.getString("APPCFIELD7");
                                                }
                                                if(!post_data_category.getString("APPCFIELD8").equalsIgnoreCase("null")){
                                                    str_appfield= str_appfield+"/"+ post_data_category.getString("APPCFIELD8");
                                                }
                                                if(!post_data_category.getString("APPCFIELD9").equalsIgnoreCase("null")){
                                                    str_appfield= str_appfield+"/"+ post_data_category.getString("APPCFIELD9");
                                                }
                                                if(!post_data_category.getString("APPCFIELD10").equalsIgnoreCase("null")){
                                                    str_appfield= str_appfield+"/"+ post_data_category.getString("APPCFIELD10");
                                                }
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                            // The joined path is stored through setAPPCFIELD1,
                                            // overwriting the single field it came from. It is
                                            // saved as appField when the item is tapped.
                                            newdm.setAPPCFIELD1(str_appfield);


                                            data_slider_image.add(newdm);
                                        }

                                        // A three-column grid. The wrappable manager is used
                                        // because these grids sit inside a plain LinearLayout, one
                                        // after another.
                                        recyclerView.setLayoutManager(new WrappableGridLayoutManager(ExplorerActivity.this,3));
                                        // The adapter receives the cell models and the meta list,
                                        // which is either empty or holds the one model that
                                        // carries sizing and display settings for every cell.
                                        recyclerView.setAdapter(new Adapter_GridView_New_Container(ExplorerActivity.this, data_slider_image,data_count_meta));
                                        // The grid is appended, not swapped in. The search button
                                        // clears the container first; the initial load relies on
                                        // the container starting empty.
                                        lin_main_new_explorer.addView(recyclerView);
                                        // The click listener closes over this grid's own
                                        // data_slider_image, so positions from different grids map
                                        // into their own lists.
                                        recyclerView.addOnItemTouchListener( new RecyclerItemClickListener(ExplorerActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
                                            @Override public void onItemClick(View view, int position) {
                                                Dynamic_New_Get_Set pojoOfJsonArray = data_slider_image.get(position);
                                                try {
                                                    // copy the container's stored values into the active keys
                                                    ApplicationPreferences.setValue("user_full_name",ApplicationPreferences.getValue("user_full_name"+Sub_Splash_Screen.strContainer,"",ExplorerActivity.this),ExplorerActivity.this);
                                                    // Each key copies the value stored under the key
                                                    // name plus Sub_Splash_Screen.strContainer into the
                                                    // plain key, using "" as the default. A container
                                                    // with no stored value therefore clears the active
                                                    // value, for example User_id becomes "". These
                                                    // writes finish before the screen switch below, so
                                                    // the next screen reads the copied values.
                                                    ApplicationPreferences.setValue("User_id",ApplicationPreferences.getValue("User_id"+Sub_Splash_Screen.strContainer,"",ExplorerActivity.this),ExplorerActivity.this);
                                                    ApplicationPreferences.setValue("user_email",ApplicationPreferences.getValue("user_email"+Sub_Splash_Screen.strContainer,"",ExplorerActivity.this),ExplorerActivity.this);
                                                    ApplicationPreferences.setValue("user_name",ApplicationPreferences.getValue("user_name"+Sub_Splash_Screen.strContainer,"",ExplorerActivity.this),ExplorerActivity.this);
                                                    ApplicationPreferences.setValue("user_mobile",ApplicationPreferences.getValue("user_mobile"+Sub_Splash_Screen.strContainer,"",ExplorerActivity.this),ExplorerActivity.this);
                                                    ApplicationPreferences.setValue("UserImage",ApplicationPreferences.getValue("UserImage"+Sub_Splash_Screen.strContainer,"",ExplorerActivity.this),ExplorerActivity.this);
                                                    ApplicationPreferences.setValue("user_pass",ApplicationPreferences.getValue("user_pass"+Sub_Splash_Screen.strContainer,"",ExplorerActivity.this),ExplorerActivity.this);
                                                    ApplicationPreferences.setValue("UserImage",ApplicationPreferences.getValue("UserImage"+Sub_Splash_Screen.strContainer,"",ExplorerActivity.this),ExplorerActivity.this);
                                                    ApplicationPreferences.setValue("userType_id",ApplicationPreferences.getValue("userType_id"+Sub_Splash_Screen.strContainer,"",ExplorerActivity.this),ExplorerActivity.this);
                                                    ApplicationPreferences.setValue("Branding_Text",ApplicationPreferences.getValue("Branding_Text"+Sub_Splash_Screen.strContainer,"",ExplorerActivity.this),ExplorerActivity.this);
                                                    ApplicationPreferences.setValue("Branding_Logo",ApplicationPreferences.getValue("Branding_Logo"+Sub_Splash_Screen.strContainer,"",ExplorerActivity.this),ExplorerActivity.this);
                                                    ApplicationPreferences.setValue("Branding_Url",ApplicationPreferences.getValue("Branding_Url"+Sub_Splash_Screen.strContainer,"",ExplorerActivity.this),ExplorerActivity.this);
                                                    ApplicationPreferences.setValue("copy_right",ApplicationPreferences.getValue("copy_right"+Sub_Splash_Screen.strContainer,"",ExplorerActivity.this),ExplorerActivity.this);
                                                    ApplicationPreferences.setValue("sms_otp1",ApplicationPreferences.getValue("sms_otp1"+Sub_Splash_Screen.strContainer,"",ExplorerActivity.this),ExplorerActivity.this);
                                                    ApplicationPreferences.setValue("background",ApplicationPreferences.getValue("background"+Sub_Splash_Screen.strContainer,"",ExplorerActivity.this),ExplorerActivity.this);
                                                    ApplicationPreferences.setValue("textfont",ApplicationPreferences.getValue("textfont"+Sub_Splash_Screen.strContainer,"",ExplorerActivity.this),ExplorerActivity.this);
                                                    ApplicationPreferences.setValue("no_email",ApplicationPreferences.getValue("no_email"+Sub_Splash_Screen.strContainer,"",ExplorerActivity.this),ExplorerActivity.this);
                                                    ApplicationPreferences.setValue("sender_email",ApplicationPreferences.getValue("sender_email"+Sub_Splash_Screen.strContainer,"",ExplorerActivity.this),ExplorerActivity.this);
                                                    ApplicationPreferences.setValue("sms_getway",ApplicationPreferences.getValue("sms_getway"+Sub_Splash_Screen.strContainer,"",ExplorerActivity.this),ExplorerActivity.this);
                                                    ApplicationPreferences.setValue("cart_show",ApplicationPreferences.getValue("cart_show"+Sub_Splash_Screen.strContainer,"",ExplorerActivity.this),ExplorerActivity.this);
                                                    ApplicationPreferences.setValue("default_user_type",ApplicationPreferences.getValue("default_user_type"+Sub_Splash_Screen.strContainer,"",ExplorerActivity.this),ExplorerActivity.this);
                                                    ApplicationPreferences.setValue("duplicatelogIn",ApplicationPreferences.getValue("duplicatelogIn"+Sub_Splash_Screen.strContainer,"",ExplorerActivity.this),ExplorerActivity.this);
                                                    ApplicationPreferences.setValue("FTP_IDPW",ApplicationPreferences.getValue("FTP_IDPW"+Sub_Splash_Screen.strContainer,"",ExplorerActivity.this),ExplorerActivity.this);
                                                    ApplicationPreferences.setValue("HINT_IMG",ApplicationPreferences.getValue("HINT_IMG"+Sub_Splash_Screen.strContainer,"",ExplorerActivity.this),ExplorerActivity.this);
                                                    ApplicationPreferences.setValue("REGISTRATION_ICON",ApplicationPreferences.getValue("REGISTRATION_ICON"+Sub_Splash_Screen.strContainer,"",ExplorerActivity.this),ExplorerActivity.this);
                                                    ApplicationPreferences.setValue("REGISTRATION_KEY",ApplicationPreferences.getValue("REGISTRATION_KEY"+Sub_Splash_Screen.strContainer,"",ExplorerActivity.this),ExplorerActivity.this);
                                                    ApplicationPreferences.setValue("BG_SCREEN",ApplicationPreferences.getValue("BG_SCREEN"+Sub_Splash_Screen.strContainer,"",ExplorerActivity.this),ExplorerActivity.this);
                                                    ApplicationPreferences.setValue("reg_icon_logo",ApplicationPreferences.getValue("reg_icon_logo"+Sub_Splash_Screen.strContainer,"",ExplorerActivity.this),ExplorerActivity.this);
                                                    ApplicationPreferences.setValue("screenshot",ApplicationPreferences.getValue("screenshot"+Sub_Splash_Screen.strContainer,"",ExplorerActivity.this),ExplorerActivity.this);
                                                    ApplicationPreferences.setValue("AppName",ApplicationPreferences.getValue("AppName"+Sub_Splash_Screen.strContainer,"",ExplorerActivity.this),ExplorerActivity.this);
                                                    ApplicationPreferences.setValue("search_icon",ApplicationPreferences.getValue("search_icon"+Sub_Splash_Screen.strContainer,"",ExplorerActivity.this),ExplorerActivity.this);
                                                    ApplicationPreferences.setValue("isDropdown",ApplicationPreferences.getValue("isDropdown"+Sub_Splash_Screen.strContainer,"",ExplorerActivity.this),ExplorerActivity.this);
                                                    ApplicationPreferences.setValue("Version_Code",ApplicationPreferences.getValue("Version_Code"+Sub_Splash_Screen.strContainer,"",ExplorerActivity.this),ExplorerActivity.this);
                                                    ApplicationPreferences.setValue("User_type_flag",ApplicationPreferences.getValue("User_type_flag"+Sub_Splash_Screen.strContainer,"",ExplorerActivity.this),ExplorerActivity.this);
                                                }catch (Exception e){
                                                    e.printStackTrace();
                                                }
                                                try {
                                                    ApplicationPreferences.getValue("AppName","",ExplorerActivity.this);
                                                    // The try below checks for both a Java null and the
                                                    // literal text "null", so neither is put into the
                                                    // array.
                                                    String[] notifymsg = new String[3];

                                                    try {
                                                        if(pojoOfJsonArray.getPost_content()!=null && !pojoOfJsonArray.getPost_content().equalsIgnoreCase("null")){
                                                            notifymsg[0]=pojoOfJsonArray.getPost_content();
                                                        }
                                                    }catch (Exception e){
                                                        e.printStackTrace();
                                                    }
                                                    // Sets the NOTIF flag in preferences before any
                                                    // screen is started.
                                                    ApplicationPreferences.setValue("NOTIF", "true",ExplorerActivity.this);
                                                    // Writes db_name back with its current value. If the
                                                    // key was never set, the fallback given here becomes
                                                    // the stored value from now on.
                                                    ApplicationPreferences.setValue("db_name", ApplicationPreferences.getValue("db_name", "Sample_1111",ExplorerActivity.this),ExplorerActivity.this);
                                                    // Saves the tapped item's routing values to
                                                    // preferences. They come from the content_type_id,
                                                    // content_type_value and joined custom-field path of
                                                    // that cell.
                                                    ApplicationPreferences.setValue("content_type_id",pojoOfJsonArray.getContent_type_id(),ExplorerActivity.this);
                                                    ApplicationPreferences.setValue("content_type_value",pojoOfJsonArray.getContent_type_value(),ExplorerActivity.this);
                                                    ApplicationPreferences.setValue("appField", pojoOfJsonArray.getAPPCFIELD1(),ExplorerActivity.this);
                                                    // The layout id is compared as text. Only "52" takes
                                                    // the container branch; any other value, including a
                                                    // different case or spacing of some other id, opens
                                                    // MainActivity_Dynamic_Home.
                                                    if(pojoOfJsonArray.getDesign_layout_id().equalsIgnoreCase("52")){
                                                        // is_container_c defaults to "no". For layout "52",
                                                        // "yes" opens BusinessDetalisActivity, "edu" opens
                                                        // BusinessDetalisActivity1, and any other value
                                                        // starts no screen, although the preferences above
                                                        // have already been written.
                                                        if(ApplicationPreferences.getValue("is_container_c","no",ExplorerActivity.this).equalsIgnoreCase("yes")){
                                                            Intent intent_home=new Intent(ExplorerActivity.this,BusinessDetalisActivity.class);
                                                            startActivity(intent_home);
                                                        }else if(ApplicationPreferences.getValue("is_container_c","no",ExplorerActivity.this).equalsIgnoreCase("edu")){
                                                            Intent intent_home=new Intent(ExplorerActivity.this,BusinessDetalisActivity1.class);
                                                            startActivity(intent_home);
                                                        }
                                                    }else {
                                                        // The new screen is started on top of this one
                                                        // without finishing it, so the back key returns here
                                                        // with the grid still loaded.
                                                        Intent intent_home=new Intent(ExplorerActivity.this,MainActivity_Dynamic_Home.class);
                                                        startActivity(intent_home);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }));
                                    }
                                }
                            }
                        }
                    }
                }catch (Exception e){
                    // Parse errors are only logged. The dialog has already been closed, and any
                    // grids added before the failure stay in the container.
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
