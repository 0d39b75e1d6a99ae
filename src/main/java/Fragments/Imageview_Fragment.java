/*
 * Shows one image, from a URL passed in the fragment arguments, in a pinch-zoom view, and fetches
 * the post record for the given content type and value from the server. bindid reads the
 * arguments, starts the Glide load, wires the header back arrow and the update button, and starts
 * product_perticulor_api_call when a network is available. The task stores post fields that the
 * update button later passes on. onDestroy undoes the header changes bindid made on the activity's
 * static views.
 */
package Fragments;

import Healper.ApplicationPreferences;
import Healper.ServiceHandler;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.privavel.mytv.MainActivity_Dynamic_Home;
import com.privavel.mytv.R;
import com.privavel.mytv.Sub_Splash_Screen;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utility.Utility;

public class Imageview_Fragment extends Fragment_Base_Fragment implements View.OnClickListener {

    View view;
    SubsamplingScaleImageView imageview_m;
    String from_page,back,post_content,content_type_id,content_type_value;
    int flag = 0;
    String url, jsonresponse;
    ServiceHandler sh;
    TextView btn_updatePhoto;
    String post_title = "",post_content_img = "";
    String content_type_value_id ="";
    ProgressDialog pDialog;
    AsyncTask<Void, Void, Void> task;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.imageview_fragment, null);

        bindid(view);

        return view;
    }

    private void bindid(View view) {

        sh = new ServiceHandler();
        imageview_m = view.findViewById(R.id.imageview_m);
        imageview_m.setMaxScale(1200);

        btn_updatePhoto = view.findViewById(R.id.txt_update_photo);
        // The button colour comes from the string saved under AppColor; Color.parseColor throws on
        // a malformed value, which would stop the view from being built.
        btn_updatePhoto.setBackgroundColor(Color.parseColor(ApplicationPreferences.getValue("AppColor", getActivity())));

        imageview_m.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_FIXED);

        // getDrawable with a theme argument exists from API 21, so older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            MainActivity_Dynamic_Home.img_menu_home.setImageDrawable(getResources().getDrawable(R.drawable.left_arrow_key, getActivity().getApplicationContext().getTheme()));
        }
        else {
            MainActivity_Dynamic_Home.img_menu_home.setImageDrawable(getResources().getDrawable(R.drawable.left_arrow_key));
        }

        // While this fragment is shown, the shared header icon acts as a back button: it pops the
        // back stack and puts back the title passed in the back argument.
        MainActivity_Dynamic_Home.img_menu_home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MainActivity_Dynamic_Home.ManageBackstack();
                MainActivity_Dynamic_Home.txt_app_name_home.setText(back);
            }
        });

        final Bundle b = getArguments();
        // Without arguments no image or request is loaded and the update button gets no click
        // handler.
        if (b != null) {

            from_page = b.getString("from_sub_item_fragment", "");
            back = b.getString("back", "");
            post_content = b.getString("post_content", "");
            // Glide decodes the URL into a bitmap and hands it to the scale view on the UI thread;
            // a failed load leaves the view empty.
            Glide.with(getActivity()).load(post_content).asBitmap().into(new SimpleTarget<Bitmap>() {

                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                    imageview_m.setImage(ImageSource.bitmap(bitmap));
                }
            });
            content_type_id = b.getString("content_type_id", "");
            content_type_value = b.getString("content_type_value", "");

            btn_updatePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The new fragment is added over this one rather than replacing it, and goes
                    // on the back stack so back returns here. content_type_value_id is read at
                    // click time, so it is empty until the API task has filled it.
                    Bundle b = new Bundle();
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

                    Dynamic_Fragment fragment = new Dynamic_Fragment();
                    b.putString("content_type_id", "7");
                    b.putString("content_type_value", "1");
                    b.putString("content_type_value_id", content_type_value_id);
                    b.putString("back", null);
                    fragment.setArguments(b);
                    ft.add(R.id.main_fragment, fragment);
                    ft.addToBackStack(null);
                    ft.commit();
                }
            });

            if (isNetworkAvailable()) {

                // The path is the base API address and app method followed by content type id,
                // content type value, stored database name and user id, joined by slashes; for
                // type 18 and value 1 the tail reads 18/1/ then the two stored values.
                url = Utility.getAPI(1, getActivity()) + Sub_Splash_Screen.app_method + content_type_id + "/" + content_type_value + "/" + ApplicationPreferences.getValue("db_name", getActivity()) + "/" + ApplicationPreferences.getValue("User_id", getActivity());

                // The task is kept so onDestroy can cancel it.
                task = new product_perticulor_api_call().execute();

            } else {
                toast(getString(R.string.nointernet));
            }

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    private class product_perticulor_api_call extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... arg0) {
            url = url.replaceAll(" ", "%20");
            jsonresponse = sh.makeServiceCall(url, 1);
            // A null response, a success field other than true in any letter case, an empty Post
            // array or a JSON error each leave flag at 0.
            if (jsonresponse != null) {
                try {
                    JSONObject obj = new JSONObject(jsonresponse);
                    if (obj.getString("success").equalsIgnoreCase("true")) {
                        JSONArray posts = obj.getJSONObject("data").getJSONArray("Post");
                        if (posts.length() != 0) {
                            // Every post overwrites the same three fields, so only the last post's
                            // title, image and content value remain; with two posts, index 1 wins.
                            for (int i = 0; i < posts.length(); i++) {
                                JSONObject post = posts.getJSONObject(i);
                                post_title = post.getString("post_title");
                                post_content_img = post.getString("post_content");
                                content_type_value_id = post.getString("content_type_value");
                            }
                            flag = 1;
                        } else {
                            flag = 0;
                        }
                    } else {
                        flag = 0;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    flag = 0;
                }

            }else{
                flag = 0;
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // pDialog is a fragment field so onDestroy can dismiss it when the task is cancelled.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage(getString(R.string.plzwait));
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Only the dialog is closed here; the fetched fields are read later, when the update
            // button is clicked.
            pDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An unfinished load is cancelled so it does not run on after the fragment is gone; its
        // dialog, which onPostExecute then never dismisses, is closed here.
        if ((task != null) && (task.getStatus() != AsyncTask.Status.FINISHED)) {
            task.cancel(true);
            pDialog.dismiss();
        }

        // The header goes back to the app name, the menu icon and a drawer toggle, reversing what
        // bindid set.
        MainActivity_Dynamic_Home.txt_app_name_home.setText(MainActivity_Dynamic_Home.APPName_home);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            MainActivity_Dynamic_Home.img_menu_home.setImageDrawable(getResources().getDrawable(R.drawable.left_menu_icon, getActivity().getApplicationContext().getTheme()));
        } else {
            MainActivity_Dynamic_Home.img_menu_home.setImageDrawable(getResources().getDrawable(R.drawable.left_menu_icon));
        }

        MainActivity_Dynamic_Home.img_menu_home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                MainActivity_Dynamic_Home.slide_me_home.toggleLeftDrawer();
            }
        });
    }


}
