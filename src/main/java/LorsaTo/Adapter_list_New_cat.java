/*
 * Lists categories by name, each with an add button. A tap builds a GET URL from stored
 * preferences and the row's group id, and GetData_New_Cat_Internal runs the request off the main
 * thread. The click and the task share url1, jsonresponse and sh through the adapter's fields, so
 * the click sets url1 and sh before calling execute. When the reply's success field is true, the
 * task stores a new user type and content settings in ApplicationPreferences, updates two
 * fragments' static button and dialog, and opens a detail screen chosen by is_container_c.
 */
package LorsaTo;

import Fragments.StoreFragment;
import Fragments.StoreFragmentExam1;

import Healper.ApplicationPreferences;
import Healper.ServiceHandler;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.privavel.mytv.BusinessDetalisActivity;
import com.privavel.mytv.BusinessDetalisActivity1;
import com.privavel.mytv.R;
import com.privavel.mytv.Sub_Splash_Screen;

import get_set.Dynamic_New_Get_Set;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import utility.Utility;

public class Adapter_list_New_cat extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Dynamic_New_Get_Set current;
    List<Dynamic_New_Get_Set> data = Collections.emptyList();
    /**
     * A copy of the constructor's rows. filter rebuilds data, which is the caller's list, from
     * this copy.
     */
    List<Dynamic_New_Get_Set> arraylist = Collections.emptyList();
    private LayoutInflater inflater;
    private Context context;
    ServiceHandler sh;
    String url1 = "", jsonresponse = "";

    public Adapter_list_New_cat(FragmentActivity context, List<Dynamic_New_Get_Set> data) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.data = data;
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(data);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.listview_cat_new, parent, false);
        MyHolder holder = new MyHolder(view);


        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MyHolder myHolder = (MyHolder) holder;
        Dynamic_New_Get_Set current = data.get(position);
        if (data.get(position).getName() != null && !data.get(position).getName().equalsIgnoreCase("null") && !data.get(position).getName().equalsIgnoreCase("")) {
                myHolder.txt_title_name.setText(data.get(position).getName());
        }

        myHolder.txt_btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    sh = new ServiceHandler();
                    // The path is the API base from Utility, then app_method, the fixed segments
                    // 18/ and 21/, db_name, User_id, 123, User_id again and the row's group id,
                    // separated by slashes.
                    url1 = Utility.getAPI(1, context) + Sub_Splash_Screen.app_method + "18/" + "21/" + ApplicationPreferences.getValue("db_name", context)
                            + "/" + ApplicationPreferences.getValue("User_id", context) + "/123/" + ApplicationPreferences.getValue("User_id", context) + "/"+data.get(position).getGroupId();
                    GetData_New_Cat_Internal getData_new = new GetData_New_Cat_Internal();
                    getData_new.execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Keeps the rows whose name contains charText, ignoring case in the default locale. An empty
     * string keeps all of them.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();
        for (Dynamic_New_Get_Set wp : arraylist) {
            if (wp.getName().toLowerCase(Locale.getDefault())
                    .contains(charText)) {
                data.add(wp);
            }
            notifyDataSetChanged();
        }

    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView txt_title_name,txt_btn_add;

        public MyHolder(View itemView) {
            super(itemView);
            txt_title_name = itemView.findViewById(R.id.txt_title_name);
            txt_btn_add = itemView.findViewById(R.id.txt_btn_add);
        }
    }
    /**
     * Shows a non-cancelable progress dialog on the main thread, fetches url1 into jsonresponse in
     * doInBackground, and then parses the reply in onPostExecute.
     */
    private class GetData_New_Cat_Internal extends AsyncTask<Void, Void, Void> {
        // Progress Dialog
        private ProgressDialog pDialog;
        @Override
        protected Void doInBackground(Void... arg0) {
            // Only spaces are encoded. Any other character in the stored values goes into the URL
            // as it is.
            url1 = url1.replaceAll(" ", "%20");
            jsonresponse = sh.makeServiceCall(url1, ServiceHandler.GET);
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(context);
            pDialog.setMessage(context.getString(R.string.plzwait));
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismiss the progress dialog
            if (pDialog.isShowing())
                pDialog.cancel();
            try{

                // A reply that is not a JSON object, or that lacks success, throws here and is
                // only logged, which leaves preferences and screens unchanged. A success value
                // other than true likewise does nothing.
                JSONObject json = new JSONObject(jsonresponse);

                String success = json.getString("success");
                if (success.equalsIgnoreCase("true")) {

                    ApplicationPreferences.setValue("userType_id", "3", context);
                    ApplicationPreferences.setValue("userType_id_c", "3", context);
                    try{
                        // Each fragment's update sits in its own try, so a null or failing static
                        // field in one does not stop the other update or the navigation below.
                        StoreFragment.txt_btn_create_new.setText("Manage");
                        StoreFragment.dialog_status_cat.dismiss();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // and the "edu" home's own, StoreFragmentExam1's
                    try{
                        StoreFragmentExam1.txt_btn_create_new.setText("Manage");
                        StoreFragmentExam1.dialog_status_cat.dismiss();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Writes db_name back with its current value, or with Appsara_1111 when none
                    // is stored.
                    ApplicationPreferences.setValue("db_name", ApplicationPreferences.getValue("db_name", "Appsara_1111", context), context);
                    ApplicationPreferences.setValue("content_type_id", "18", context);
                    ApplicationPreferences.setValue("content_type_value", "5", context);
                    ApplicationPreferences.setValue("appField", ApplicationPreferences.getValue("User_id", context), context);
                    Intent in_new = new Intent(context, BusinessDetalisActivity.class);
                    // The default no and the value yes both open BusinessDetalisActivity. Only
                    // edu, compared ignoring case, opens BusinessDetalisActivity1.
                    if (ApplicationPreferences.getValue("is_container_c", "no", context).equalsIgnoreCase("yes")) {
                        in_new = new Intent(context, BusinessDetalisActivity.class);
                    }else if (ApplicationPreferences.getValue("is_container_c", "no", context).equalsIgnoreCase("edu")) {
                        in_new = new Intent(context, BusinessDetalisActivity1.class);
                    }
                    context.startActivity(in_new);

                }
            }catch(Exception e){
                e.printStackTrace();
            }

        }
    }

}
