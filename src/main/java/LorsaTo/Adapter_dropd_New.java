/*
 * Shows each row as a labelled spinner of comma-separated choices with a submit button. Submitting
 * opens the next page through DesignLayoutIdCall.PageCall_New, passing the chosen item joined to
 * the row's APPCFIELD1. Submit also stores the row's content type, next page and design ids and
 * that combined value in adapter fields, which PostDataTXTB reads after its GET to open next_id.
 * PostMethod does a blocking GET and leaves the body in result; the AsyncTask runs it on a worker
 * thread, and onPostExecute then parses result on the UI thread.
 */
package LorsaTo;

import Healper.ApplicationPreferences;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.privavel.mytv.MainActivity_Dynamic_Home;
import com.privavel.mytv.R;

import get_set.DesignLayoutIdCall;
import get_set.Dynamic_New_Get_Set;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Adapter_dropd_New extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Activity context;
    private LayoutInflater inflater;
    public String result;
    private HttpResponse resp;
    private StringEntity se;
    private HttpGet httpget;
    private DefaultHttpClient client;

    List<Dynamic_New_Get_Set> data = Collections.emptyList();

    int currentPos = 0;

    /**
     * These defaults hold only until the first submit, which overwrites cont_id, design_id,
     * next_id and appf from the clicked row.
     */
    String cont_id = "18";
    String design_id = "26";
    String next_id = "";
    String appf = "";

    public Adapter_dropd_New(FragmentActivity context, List<Dynamic_New_Get_Set> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.listview_dropd_view_new, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        MyHolder myHolder = (MyHolder) holder;


        if (data.get(position).getPlace_holder() != null && !data.get(position).getPlace_holder().equalsIgnoreCase("null") && !data.get(position).getPlace_holder().equalsIgnoreCase("")) {
            myHolder.lbl_txt_dropd.setText(data.get(position).getPlace_holder());
        }


        if (data.get(position).getPost_title() != null && !data.get(position).getPost_title().equalsIgnoreCase("null") && !data.get(position).getPost_title().equalsIgnoreCase("")) {

            List<String> choices = new ArrayList<String>();
            // The choices are split on commas without trimming. For example, "Red,Green,Blue" with
            // is_selected "green" selects index 1. A null is_selected, "0" or no match selects
            // index 0, and if several items match, the last one wins.
            String[] items = data.get(position).getPost_title().split(",");
            int isSelectedIndex = 0;

            for (int j = 0; j < items.length; j++) {
                choices.add(items[j]);
                if (data.get(position).getIs_selected() != null && !data.get(position).getIs_selected().equalsIgnoreCase("0")) {
                    if (items[j].equalsIgnoreCase(data.get(position).getIs_selected())) {
                        isSelectedIndex = j;
                    }
                }
            }

            ArrayAdapter<String> choices_adapter = new ArrayAdapter<String>(context, R.layout.row_item_spinner_text, R.id.txt_lbl_spinner, choices);
            myHolder.spinner_dropd_new.setAdapter(choices_adapter);

            myHolder.spinner_dropd_new.setSelection(isSelectedIndex);
        } else {
            // No choices: the spinner keeps none of the row its recycled holder showed before.
            myHolder.spinner_dropd_new.setAdapter(null);
        }


        // A new listener is attached on every bind. It captures this bind's position and holder,
        // so a click reads the row bound here.
        myHolder.btn_submit_dropd_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isNetworkAvailable()) {

                    String appfield = "";
                    if (data.get(position).getAPPCFIELD1() != null && !data.get(position).getAPPCFIELD1().equalsIgnoreCase("null") && !data.get(position).getAPPCFIELD1().equalsIgnoreCase("")) {
                        appfield = data.get(position).getAPPCFIELD1();
                    }

                    cont_id = data.get(position).getContent_type_id();
                    next_id = data.get(position).getNext_pageId();
                    design_id = data.get(position).getDesign_layout_id();
                    // getSelectedItem returns null when the spinner has no adapter, giving
                    // "null/". For example, "Green" with APPCFIELD1 "abc" gives "Green/abc", and
                    // with no APPCFIELD1 it gives "Green/".
                    appf = myHolder.spinner_dropd_new.getSelectedItem() + "/" + appfield;
                    String app_name = ApplicationPreferences.getValue("AppName", "", context);
                    // The home screen's static app-name text takes precedence over the stored
                    // AppName preference whenever it is non-empty.
                    if (!MainActivity_Dynamic_Home.txt_app_name_home.getText().toString().equalsIgnoreCase("")) {
                        app_name = MainActivity_Dynamic_Home.txt_app_name_home.getText().toString();
                    }
                    DesignLayoutIdCall.PageCall_New(context, data.get(position).getDesign_layout_id(), data.get(position).getContent_type_id(), data.get(position).getContent_type_value(), "", app_name, app_name, false, myHolder.spinner_dropd_new.getSelectedItem() + "/" + appfield, null);

                    // Only a close_after of "yes", in any case, calls ManageBackstack, and it does
                    // so after PageCall_New has been started.
                    if (data.get(position).getClose_after() != null) {
                        if (data.get(position).getClose_after().equalsIgnoreCase("yes")) {
                            MainActivity_Dynamic_Home.ManageBackstack();
                        }
                    }// Add Backstack

                } else {
                    toast(context.getString(R.string.nointernet));
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        Spinner spinner_dropd_new;
        TextView lbl_txt_dropd, btn_submit_dropd_new;

        public MyHolder(View itemView) {
            super(itemView);

            spinner_dropd_new = itemView.findViewById(R.id.spinner_dropd_new);
            lbl_txt_dropd = itemView.findViewById(R.id.lbl_txt_dropd);
            btn_submit_dropd_new = itemView.findViewById(R.id.btn_submit_dropd_new);
        }
    }


    /**
     * Only spaces are encoded, as %20; other characters go into the URL unchanged. result is
     * cleared first, so any failure leaves it empty rather than holding an earlier body. The call
     * blocks, and Android rejects network use on the main thread, so it must run off it, as
     * PostDataTXTB does.
     */
    public void PostMethod(Context baseContext, String url) {
        result = "";
        try {
            String finalUrl = url.replaceAll(" ", "%20");
            JSONObject holder = new JSONObject();
            holder.put("", "");
            httpget = new HttpGet(finalUrl);
            client = new DefaultHttpClient();
            resp = client.execute(httpget);
            result = EntityUtils.toString(resp.getEntity());
            // The raw body is logged in full at error level.
            Log.e("", "------->" + result);
        } catch (UnknownHostException e) {
            ((Activity) baseContext).runOnUiThread(new Runnable() {
                public void run() {
                }
            });
        } catch (SocketTimeoutException e) {
            ((Activity) baseContext).runOnUiThread(new Runnable() {
                public void run() {
                }
            });
        } catch (HttpHostConnectException e) {
            ((Activity) baseContext).runOnUiThread(new Runnable() {
                public void run() {
                }
            });

        } catch (ConnectTimeoutException e) {
            ((Activity) baseContext).runOnUiThread(new Runnable() {
                public void run() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Shows a blocking dialog, sends a GET to url, and on success opens next_id using the
     * fields saved by the last submit.
     */
    class PostDataTXTB extends AsyncTask<Void, Void, Void> {
        /**
         * The task has no shared state of its own beyond the URL; the response goes through the
         * adapter's result field.
         */
        private String url;
        ProgressDialog dialog2;

        private PostDataTXTB(String url) {
            this.url = url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be dismissed by the user, so it stays up until onPostExecute
            // cancels it.
            dialog2 = new ProgressDialog(context);
            dialog2.setMessage("Loading Data....");
            dialog2.setCancelable(false);
            dialog2.show();

        }

        @Nullable
        @Override
        protected Void doInBackground(Void... voids) {


            PostMethod(context, url);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                dialog2.cancel();
                // An empty result means the request failed or returned nothing, so the retry toast
                // shows. A body that is not JSON, or has no "success" key, throws JSONException,
                // which is caught below with no toast.
                if (!result.equals("")) {
                    JSONObject after = new JSONObject(result);
                    // JSONObject.getString turns a boolean true into "true", so the string "true"
                    // and the JSON value true are both accepted.
                    if (after.getString("success").equalsIgnoreCase("true")) {
                        Toast.makeText(context, "Success...", Toast.LENGTH_SHORT).show();

                        try {

                            // The next page opens only when the last submit saved a next_id, and
                            // it reuses that submit's design id, content type and appf.
                            if (next_id != null && !next_id.equalsIgnoreCase("") && !next_id.equalsIgnoreCase("null")) {

                                String app_name = ApplicationPreferences.getValue("AppName", "", context);

                                DesignLayoutIdCall.PageCall_New(context, design_id, cont_id, next_id, "", app_name, app_name, false, appf, null);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    } else {

                        Toast.makeText(context, "Please try again...", Toast.LENGTH_SHORT).show();

                    }


                } else {
                    Toast.makeText(context, "Please try again...", Toast.LENGTH_SHORT).show();

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }


    }

    //check network
    public boolean isNetworkAvailable() {
        // Without network-state permission, getSystemService or getActiveNetworkInfo can throw
        // SecurityException, which is swallowed, so the method reports no network.
        ConnectivityManager connectivityManager = null;
        NetworkInfo activeNetworkInfo = null;
        try {
            connectivityManager
                    = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (SecurityException e) {
        }
        // isConnectedOrConnecting also counts a network that is still connecting as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    //Toast
    public void toast(String s) {
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
    }
}
