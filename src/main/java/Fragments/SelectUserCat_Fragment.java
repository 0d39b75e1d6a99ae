/*
 * Loads the user types from the backend into a plain list, and on a tap sends the chosen id back
 * on the same URL with the id appended, then stores it locally and leaves the page. Both calls run
 * through one AsyncTask whose mode is chosen by selected_id: empty means fetch the list, non-empty
 * means save the choice. list_id and list_name are filled in the same order, so a tapped row's
 * position finds its id.
 */
package Fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.privavel.mytv.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import Healper.ApplicationPreferences;
import Healper.ServiceHandler;
import utility.Utility;

/**
 * Page 28 of the router: lists the user types the backend gives (18/28, Form[0].qt of {id, name});
 * a tap saves the chosen one as the user's type, on the backend and as pref userType_id (which
 * picks the user's home page), and goes back.
 */
public class SelectUserCat_Fragment extends Fragment_Base_Fragment {

    View view;
    ListView list_user_cat;
    ServiceHandler sh;
    String url, jsonresponse;
    ArrayList<String> list_id = new ArrayList<String>();
    ArrayList<String> list_name = new ArrayList<String>();
    String selected_id = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_select_user_cat, container, false);
        list_user_cat = view.findViewById(R.id.list_user_cat);
        sh = new ServiceHandler();
        // The URL is built once, from the API root, the APP_METHOD pref (defaulting to
        // AppsaraPost.svc/GetPostList/), then 18/28, the db_name and User_id prefs and a trailing
        // 123.
        url = Utility.getAPI(1, getActivity()) + ApplicationPreferences.getValue("APP_METHOD", "AppsaraPost.svc/GetPostList/", getActivity())
                + "18/28/" + ApplicationPreferences.getValue("db_name", getActivity()) + "/" + ApplicationPreferences.getValue("User_id", getActivity()) + "/123";
        list_user_cat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Setting selected_id before execute switches the task into save mode.
                selected_id = list_id.get(position);
                if (isNetworkAvailable()) {
                    new UserCatTask().execute();
                } else {
                    toast(getString(R.string.nointernet));
                }
            }
        });
        // This first run happens while selected_id is still empty, so it fetches the list.
        if (isNetworkAvailable()) {
            new UserCatTask().execute();
        } else {
            toast(getString(R.string.nointernet));
        }
        return view;
    }

    /**
     * Loads the list, or with selected_id set, saves that type.
     */
    private class UserCatTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog pDialog;
        boolean success = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage(getString(R.string.plzwait));
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // With a selection, the id becomes one more path segment, e.g. url + "/5". A null
            // reply from makeServiceCall makes the JSONObject constructor throw; the catch absorbs
            // it and success stays false.
            jsonresponse = sh.makeServiceCall(selected_id.equals("") ? url : url + "/" + selected_id, ServiceHandler.GET);
            try {
                JSONObject obj = new JSONObject(jsonresponse);
                // The reply's success string is compared to "true" ignoring case; a missing key
                // throws and also leaves success false.
                success = obj.getString("success").equalsIgnoreCase("true");
                if (success && selected_id.equals("")) {
                    // Only the first Form entry is read, and each qt element gives one id and one
                    // name, added in the same order.
                    JSONArray qt = obj.getJSONArray("Form").getJSONObject(0).getJSONArray("qt");
                    for (int i = 0; i < qt.length(); i++) {
                        list_id.add(qt.getJSONObject(i).getString("id"));
                        list_name.add(qt.getJSONObject(i).getString("name"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The dialog is dismissed before any branch, so every outcome clears it.
            pDialog.dismiss();
            if (!success) {
                toast("Please try again...");
            } else if (selected_id.equals("")) {
                // The rows show the names, while a tap's position indexes list_id.
                list_user_cat.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, list_name));
            } else {
                // The choice is stored only after the backend confirms it, then popping the back
                // stack returns to the previous page.
                ApplicationPreferences.setValue("userType_id", selected_id, getActivity());
                toast("Success");
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }
}
