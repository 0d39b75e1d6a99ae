package Fragments;

import Healper.ApplicationPreferences;
import Healper.ServiceHandler;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import com.hamza.slidingsquaresloaderview.SlidingSquareLoaderView;
import com.privavel.mytv.MainActivity_Dynamic_Home;
import com.privavel.mytv.R;

import get_set.DesignLayoutIdCall;

import java.io.File;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import utility.Utility;

public class Dynamic_New extends Fragment_Base_Fragment {
    View view;
    LinearLayout                    lin_main_new;

    public static LinearLayout lin_home_menuBottom_new;

    // Call parameter
    public  String design_id = "0", cont_id = "0", next_pg_id = "0", buyNow = "no";

    String localUrlFileName = "";

    long diff_time = 0L;

    public static String[] qty_pprice_variant, item_price_variant;

    private StringEntity se;
    private HttpPost httppost;
    private DefaultHttpClient client;
    /**
     * The client, request, entity and response are fields, so the four tasks below share them;
     * only one PostMethod call should run at a time or they overwrite each other.
     */
    private HttpResponse resp;
    String url, jsonresponse;

    private boolean isContainer = false;

    ServiceHandler sh;

    private SlidingSquareLoaderView slidingview2;

    int deleteCartFlah=0;

    /***************   Call once function   ***************/
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Delete all files from sd card
        try {
            String path = Environment
                    .getExternalStorageDirectory().toString()
                    + File.separator
                    + getString(R.string.app_name);
            File file_del = new File(path);
            if (file_del.exists()) {
                // The count is taken once and then the first entry of a fresh listing is deleted
                // each pass, so each pass removes whichever file is listed first. A subdirectory
                // cannot be deleted while non-empty, so it stays, and then the folder itself also
                // stays.
                int count = file_del.getAbsoluteFile().listFiles().length;
                for (int i = 0; i < count; i++) {
                    try {
                        file_del.getAbsoluteFile()
                                .listFiles()[0].delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                file_del.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The arguments may carry "back_name", the title of the screen being returned to; without
        // arguments the home app name is restored.
        Bundle bundle_back_appName = this.getArguments();

        if (bundle_back_appName != null) {
            MainActivity_Dynamic_Home.txt_app_name_home.setText(bundle_back_appName.getString("back_name"));
        }else {
            MainActivity_Dynamic_Home.txt_app_name_home.setText(MainActivity_Dynamic_Home.APPName_home);
        }

        // With entries on the back stack the menu button becomes a back arrow that pops one level;
        // otherwise it becomes the drawer icon and the fragment count is reset to 0.
        if (getFragmentManager().getBackStackEntryCount() > 0) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                MainActivity_Dynamic_Home.img_menu_home.setImageDrawable(getResources().getDrawable(R.drawable.left_arrow_key, getActivity().getApplicationContext().getTheme()));
            }else {
                @SuppressWarnings("deprecation")
                Drawable top = getResources().getDrawable(R.drawable.left_arrow_key);
                MainActivity_Dynamic_Home.img_menu_home.setImageDrawable(top);
            }


            MainActivity_Dynamic_Home.img_menu_home.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    MainActivity_Dynamic_Home.ManageBackstack();
                    if (MainActivity_Dynamic_Home.fragmentCount>0) {
                        // Kept at zero or above so the drawer branch below can still be reached.
                        MainActivity_Dynamic_Home.fragmentCount--;
                    }
                }
            });
        } else {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                MainActivity_Dynamic_Home.img_menu_home.setImageDrawable(getResources().getDrawable(R.drawable.left_menu_icon, getActivity().getApplicationContext().getTheme()));
            }else {
                MainActivity_Dynamic_Home.img_menu_home.setImageDrawable(getResources().getDrawable(R.drawable.left_menu_icon));
            }

            MainActivity_Dynamic_Home.fragmentCount = 0;
            MainActivity_Dynamic_Home.img_menu_home
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The drawer opens only at the root and only when this screen is not a
                            // container; deeper levels pop the back stack instead.
                            if (MainActivity_Dynamic_Home.fragmentCount <= 0) {
                                if (!isContainer) {
                                    MainActivity_Dynamic_Home.slide_me_home.toggleLeftDrawer();
                                    MainActivity_Dynamic_Home.fragmentCount = 0;
                                }
                            } else {

                                MainActivity_Dynamic_Home.ManageBackstack();

                            }

                            if (MainActivity_Dynamic_Home.fragmentCount>0) {
                                MainActivity_Dynamic_Home.fragmentCount--;
                            }

                        }
                    });
        }

        try {
            // The loader may never have been created, so any failure here is only logged.
            slidingview2.stop();
            slidingview2.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try{
            // Falls back to the saved "AppName" preference when the title ended up blank, for
            // example when "back_name" was missing.
            if (MainActivity_Dynamic_Home.txt_app_name_home.getText().toString().equalsIgnoreCase("")){
                MainActivity_Dynamic_Home.txt_app_name_home.setText(ApplicationPreferences.getValue("AppName", "",Utility.CONTEXT));
            }
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /******************  Post method *****************/
    String result = "";

    public void PostMethod(Context mContext, String url) {

        // Cleared first so a failed call leaves "" rather than the previous reply, which the
        // callers treat as "Please try again".
        result = "";

        try {
            JSONObject jsonObject = new JSONObject();
            // The body is always a JSON object with one empty-named, empty-valued member; all real
            // parameters travel in the URL.
            jsonObject.put("","");
            httppost = new HttpPost(url.toString());
            se = new StringEntity(jsonObject.toString(), HTTP.UTF_8);
            httppost.setEntity(se);
            client = new DefaultHttpClient();
            resp = client.execute(httppost);
            result = EntityUtils.toString(resp.getEntity());
            Log.e("","------->"+result);
        } catch (UnknownHostException | SocketTimeoutException
                | HttpHostConnectException | ConnectTimeoutException e) {
            //When Server Not Found
            ((Activity) mContext).runOnUiThread(new Runnable() {
                public void run() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**************    set leading zero in hoar   **************/
    private String setZero(int hoar) {
        // Pads single digits for time display, e.g. 7 gives "07" and 12 stays "12"; negative
        // values also get a leading "0", e.g. -3 gives "0-3".
        if (hoar < 10) {
            return 0 + String.valueOf(hoar);
        } else {
            return String.valueOf(hoar);
        }
    }

    /**
     * Posts a cart address, then refreshes the cart count and opens the page given by design_id,
     * cont_id and next_pg_id.
     */
    class PostDataCartAddress extends AsyncTask<Void, Void, Void> {
        private String API_NO1;

        private PostDataCartAddress(String api_no1) {
            API_NO1 = api_no1;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog2 = new ProgressDialog(getActivity());
            dialog2.setMessage("Loading Data....");
            dialog2.setCancelable(false);
            dialog2.show();
        }

        @SuppressWarnings("deprecation")
        @Nullable
        @Override
        protected Void doInBackground(Void... params) {

            // Spaces are encoded because the URL is built from raw text; other unsafe characters
            // are passed through unchanged.
            API_NO1 = API_NO1.replaceAll(" ", "%20");
            PostMethod(getActivity(), API_NO1);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                dialog2.cancel();
                // Any non-"true" success value or an empty reply shows a retry toast; malformed
                // JSON is ignored silently.
                if (!result.equals("")) {

                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("success").equalsIgnoreCase("true")) {

                        try {
                            Utility.callCartCount(getActivity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            if(design_id!=null) {
                                String APP_Name;
                                if (!MainActivity_Dynamic_Home.txt_app_name_home.getText().toString()
                                        .equals("")) {
                                    APP_Name = MainActivity_Dynamic_Home.txt_app_name_home.getText().toString();
                                } else {
                                    APP_Name = ApplicationPreferences.getValue("AppName", "",
                                            getActivity());
                                }
                                // This id combination marks a return to the top-level page, so the
                                // back-stack counter is reset.
                                if (design_id.equals("27") && cont_id.equals("18") && next_pg_id.equals("1")) {
                                    MainActivity_Dynamic_Home.fragmentCount = 0;
                                }
                                String[] extra = new String[4];
                                DesignLayoutIdCall.PageCall_New(getActivity(), design_id,
                                        cont_id, next_pg_id, "", "", APP_Name, false, "",extra);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        toast("Please try again... ");
                    }
                } else {
                    toast("Please try again... ");
                }
            } catch (JSONException e) {
            }
        }
    }

    /*** add to cart using ***/
    class PostDataCart extends AsyncTask<Void, Void, Void> {
        private String API_NO1;

        private PostDataCart(String api_no1) {
            API_NO1 = api_no1;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog2 = new ProgressDialog(getActivity());
            dialog2.setMessage("Loading Data....");
            dialog2.setCancelable(false);
            dialog2.show();
        }

        @SuppressWarnings("deprecation")
        @Nullable
        @Override
        protected Void doInBackground(Void... params) {
            PostMethod(getActivity(), API_NO1);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                dialog2.cancel();
                if (!result.equals("")) {

                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("success").equalsIgnoreCase("true")) {

                        try {
                            Utility.callCartCount(getActivity());
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                        try{

                            if(deleteCartFlah==1){
                                toast("Item deleted.");
                                // After a delete, an empty cart ("0" saved count) leaves the
                                // screen; otherwise the views are rebuilt from view.
                                if(ApplicationPreferences.getValue("cart_count","0",getActivity()).equals("0")){
                                    try{
                                        MainActivity_Dynamic_Home.ManageBackstack();
                                    }catch(Exception e){
                                        e.printStackTrace();
                                    }
                                }else{
                                    bindid(view);
                                }
                            }else{
                                toast("Item added to cart");

                                if(buyNow.equalsIgnoreCase("yes")) {
                                    String APP_Name;
                                    if (!MainActivity_Dynamic_Home.txt_app_name_home.getText().toString()
                                            .equals("")) {
                                        APP_Name = MainActivity_Dynamic_Home.txt_app_name_home.getText().toString();
                                    } else {
                                        APP_Name = ApplicationPreferences.getValue("AppName", "",
                                                getActivity());
                                    }
                                    DesignLayoutIdCall.PageCall_New(getActivity(),
                                            design_id,
                                            cont_id,
                                            next_pg_id,
                                            "",
                                            "",
                                            APP_Name,
                                            false,
                                            "",
                                            null);

                                }
                            }
                        }catch(Exception e){
                            toast("Item added to cart");
                        }
                    } else {
                        toast("Please try again... ");
                    }
                } else {
                    toast("Please try again... ");
                }
            } catch (JSONException e) {
            }
        }
    }

    int last_time_call_cart_count = 0;

    /*** add to cart using ***/
    class PostDataCart1 extends AsyncTask<Void, Void, Void> {
        private String API_NO1;

        private PostDataCart1(String api_no1) {
            API_NO1 = api_no1;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @SuppressWarnings("deprecation")
        @Nullable
        @Override
        protected Void doInBackground(Void... params) {
            PostMethod(getActivity(), API_NO1);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                if (!result.equals("")) {

                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("success").equalsIgnoreCase("true")) {

                        // Counts only successful replies; a failed variant means the refresh above
                        // never fires.
                        last_time_call_cart_count ++;

                        try {
                            if(last_time_call_cart_count==item_price_variant.length) {
                                Utility.callCartCount(getActivity());
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                        try{
                            // Indexed with the already incremented counter, so after the last
                            // variant this reads past the array end; the resulting exception is
                            // caught just below, skipping the toast and any buy-now navigation for
                            // that call.
                            if(qty_pprice_variant[last_time_call_cart_count]!=null) {
                                toast("Item added to cart");
                            }

                            if(buyNow.equalsIgnoreCase("yes")) {
                                String APP_Name;
                                if (!MainActivity_Dynamic_Home.txt_app_name_home.getText().toString()
                                        .equals("")) {
                                    APP_Name = MainActivity_Dynamic_Home.txt_app_name_home.getText().toString();
                                } else {
                                    APP_Name = ApplicationPreferences.getValue("AppName", "",
                                            getActivity());
                                }
                                DesignLayoutIdCall.PageCall_New(getActivity(),
                                        design_id,
                                        cont_id,
                                        next_pg_id,
                                        "",
                                        "",
                                        APP_Name,
                                        false,
                                        "",
                                        null);
                            }

                        }catch(Exception e){
                        }

                    }
                }
            } catch (JSONException e) {
            }
        }
    }

    /*** POST GPS Loc using ***/
    class PostGPSLoc extends AsyncTask<Void, Void, Void> {
        private String API_NO1;

        private PostGPSLoc(String api_no1) {
            API_NO1 = api_no1;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog2 = new ProgressDialog(getActivity());
            dialog2.setMessage("Loading Data....");
            dialog2.setCancelable(false);
            dialog2.show();
        }

        @SuppressWarnings("deprecation")
        @Nullable
        @Override
        protected Void doInBackground(Void... params) {
            PostMethod(getActivity(), API_NO1);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                dialog2.cancel();
                if (!result.equals("")) {

                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("success").equalsIgnoreCase("true")) {

                        toast("Success");

                    } else {
                        toast("Please try again... ");
                    }
                } else {
                    toast("Please try again... ");
                }
            } catch (JSONException e) {
            }
        }
    }


    /**************   Get data from server   ***************/
    private class GetMainData_New extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... arg0) {

            url = url.replaceAll(" ", "%20");

            String jsonFileName = localUrlFileName+".json";

            String old_jsonresponse = jsonresponse;


            // Get DB reference to call scheduler time
            int DB_call_reft = 0;
            try {
                // A missing or non-numeric preference leaves 0, which forces a fresh call whenever
                // diff_time is not negative.
                DB_call_reft = Integer.parseInt(ApplicationPreferences.getValue("db_ref_time",
                        "0", getActivity()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            long call_reftTime;

            try {
                // call_reftTime 1 means a network call was attempted; 0 means the cached reply is
                // reused unchanged.
                if ((diff_time < DB_call_reft) && (jsonresponse != null)) {
                    call_reftTime = 0;
                } else {
                    call_reftTime = 1;
                    jsonresponse = sh.makeServiceCall(url, 1);
                }
            } catch (Exception e) {
                call_reftTime = 1;
            }

            if (jsonresponse == null) {
                // A failed or null call falls back to the previous reply so the page can still be
                // built offline.
                jsonresponse = old_jsonresponse; // put old_jsonresponse after service call
            }

            if (jsonresponse != null) {

                JSONObject jsonObject;

                try {
                    jsonObject = new JSONObject(jsonresponse);
                    // "ok" means the server reports no change: the old reply is kept, with only
                    // its "DtTime" text swapped for the new one and rewritten to disk. An empty
                    // old reply skips this branch.
                    if (jsonObject.getString("success")
                            .equalsIgnoreCase("ok")
                            && !old_jsonresponse.equalsIgnoreCase("")) {

                        try {

                            if (call_reftTime == 1) {

                                // replace swaps every occurrence of the old DtTime text anywhere
                                // in the JSON, not just the DtTime field.
                                old_jsonresponse =
                                        new JSONObject(old_jsonresponse)
                                                .toString()
                                                .replace(
                                                        new JSONObject(
                                                                old_jsonresponse)
                                                                .getString("DtTime"),
                                                        new JSONObject(
                                                                jsonresponse)
                                                                .getString("DtTime"));

                                Utility.writeJsonData(getActivity(),
                                        old_jsonresponse, jsonFileName);
                            }

                            jsonresponse = "";
                            jsonresponse = old_jsonresponse;

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (jsonObject.getString("success")
                            .equalsIgnoreCase("true")
                            && jsonresponse != null) {

                        try {

                            String save = jsonObject.getString("save");

                            // A "true" reply is cached on disk only when the server sets "save" to
                            // "yes".
                            if (save.equalsIgnoreCase("yes")) {
                                Utility.writeJsonData(getActivity(),jsonresponse,jsonFileName);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {

                // Both containers are emptied before loading so reloaded content is not appended
                // to the old views.
                lin_main_new.removeAllViews();

                lin_home_menuBottom_new.removeAllViews();

            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

        }

    }

}
