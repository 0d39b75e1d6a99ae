package com.privavel.mytv;

import LorsaTo.Adapter_GridView_New_Business;

import Healper.ApplicationPreferences;
import Healper.ServiceHandler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.github.clans.fab.FloatingActionButton;
import com.hamza.slidingsquaresloaderview.SlidingSquareLoaderView;

import get_set.Dynamic_New_Get_Set;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessDetalisActivity extends AppCompatActivity {

    private HttpResponse resp;
    private HttpPost httppost;
    private StringEntity se;
    private DefaultHttpClient client;

    FloatingActionButton txt_btn_connect;
    private SlidingSquareLoaderView sliding_progress_bu;

    String appFld = "", url;
    List<Dynamic_New_Get_Set> data_slider_image;
    ServiceHandler sh;
    String jsonresponse;
    Dialog dialog_status;
    Adapter_GridView_New_Business mAdapterGridView;
    int broadcastCall = 0;
    ImageView img_banner_business, img_cmp_logo, img_dialog_update, img_dialog_logo_update;
    TextView txt_cmp_name, txt_cmp_address, txt_cmp_full_details;
    String strAboutUs = "";
    String strBanner = "";
    String strLogoURL = "";
    String result = "";
    String nmUpdate = "", adrUpdate = "";
    int isUpdate = 1;
    String connectId = "8";

    // Which image is being updated: 1 = banner, 2 = logo, 0 = slider image
    private int LOGO_BANNER = 1;
    private int GALLERY = 0;

    private int SELECT_FILE = 1;

    public void PostMethod(Context context, String url) {

        result = "";
        try {

            JSONObject holder = new JSONObject();
            if (isUpdate == 5) {

                holder.put("user_id", ApplicationPreferences.getValue("User_id", BusinessDetalisActivity.this));
                holder.put("set", "user_full_intro");
                holder.put("setvalues", strAboutUs);
                holder.put("tbname", "user_profile");
                holder.put("where", "user_id='" + appFld + "'");
                holder.put("DbName", ApplicationPreferences.getValue("db_name", BusinessDetalisActivity.this));
            } else if (isUpdate == 12) {
                holder.put("user_id", ApplicationPreferences.getValue("User_id", BusinessDetalisActivity.this));
                holder.put("content_type_id", "3");
                holder.put("content_value", appFld);
                if (LOGO_BANNER == 1) {
                    holder.put("image_type_id", "1");
                } else if (LOGO_BANNER == 2) {
                    holder.put("image_type_id", "3");
                } else if (LOGO_BANNER == 0) {
                    holder.put("image_type_id", "11");

                }
                holder.put("image", strBanner);
                if (LOGO_BANNER == 0) {
                    holder.put("p_type", "0");

                } else {
                    holder.put("p_type", "1");
                }

                holder.put("DbName", ApplicationPreferences.getValue("db_name", BusinessDetalisActivity.this));

            } else {

                holder.put("", "");

            }

            httppost = new HttpPost(url);
            se = new StringEntity(holder.toString(), "UTF-8");
            httppost.setEntity(se);

            client = new DefaultHttpClient();
            resp = client.execute(httppost);
            result = EntityUtils.toString(resp.getEntity());
            Log.e("", "------->" + result);


        } catch (final UnknownHostException e) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });

        } catch (final SocketTimeoutException e) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        } catch (final HttpHostConnectException e) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });

        } catch (final ConnectTimeoutException e) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            if (requestCode == SELECT_FILE) {
                onSelectFromGalleryResult(data);

            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @SuppressLint("StaticFieldLeak")
    class UpdateBusinessData extends AsyncTask<Void, Void, Void> {
        ProgressDialog dialog2;
        private String API_NO1;

        private UpdateBusinessData(String API_NO) {
            this.API_NO1 = API_NO;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog2 = new ProgressDialog(BusinessDetalisActivity.this);
            dialog2.setMessage("Loading Data....");
            dialog2.setCancelable(false);
            dialog2.show();
        }

        @Nullable
        @Override
        protected Void doInBackground(Void... params) {

            API_NO1 = API_NO1.replaceAll(" ", "%20");
            PostMethod(BusinessDetalisActivity.this, API_NO1);


            return null;
        }

        @Override
        protected void onPostExecute(Void result1) {
            super.onPostExecute(result1);
            try {

                dialog2.cancel();

                if (!result.equals("")) {
                    JSONObject json_private = new JSONObject(result);
                    if (json_private.getString("success").equalsIgnoreCase("true")) {

                        try {
                            broadcastCall = 1;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Toast.makeText(BusinessDetalisActivity.this, "Success", Toast.LENGTH_SHORT).show();

                        try {
                            dialog_status.cancel();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        if (isUpdate == 1) {
                            txt_cmp_name.setText(nmUpdate);
                            txt_cmp_address.setText(adrUpdate);
                        } else if (isUpdate == 2) {
                            txt_cmp_full_details.setText(adrUpdate);

                        } else if (isUpdate == 6) {
                            try {
                                if (txt_btn_connect.getLabelText().equalsIgnoreCase("Connect")) {
                                    txt_btn_connect.setLabelText("Disconnect");
                                } else {
                                    txt_btn_connect.setLabelText("Connect");
                                    connectId = "22";
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } else if (isUpdate == 12) {
                            try {


                                if (LOGO_BANNER == 1) {
                                    Glide.with(BusinessDetalisActivity.this)
                                            .load(json_private.getString("image_url"))
                                            .into(img_banner_business);
                                } else if (LOGO_BANNER == 2) {
                                    Glide.with(BusinessDetalisActivity.this)
                                            .load(json_private.getString("image_url"))
                                            .into(img_cmp_logo);

                                } else if (LOGO_BANNER == 0) {
                                    try {
                                        // Replace the trailing placeholder with the new image, then re-append the placeholder
                                        data_slider_image.remove(data_slider_image.size() - 1);
                                        Dynamic_New_Get_Set get_set = new Dynamic_New_Get_Set();
                                        get_set.setImage_url(json_private.getString("image_url"));
                                        data_slider_image.add(get_set);

                                        Dynamic_New_Get_Set get_set1 = new Dynamic_New_Get_Set();
                                        get_set1.setImage_url("https://image.ibb.co/ieYpA0/unnamed.png");
                                        data_slider_image.add(get_set1);
                                        mAdapterGridView.notifyDataSetChanged();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    } else {

                        Toast.makeText(BusinessDetalisActivity.this, "Please try again...", Toast.LENGTH_SHORT).show();
                    }

                } else {

                    Toast.makeText(BusinessDetalisActivity.this, "Please try again...", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void onSelectFromGalleryResult(Intent data) {

        Bitmap bm = null;
        if (data != null) {
            try {
                bm = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (LOGO_BANNER == 1) {
            Glide.with(this)
                    .load(data.getData())
                    .into(img_dialog_update);

            strBanner = "";
            strBanner = PreviewDetail_Activity.encodeToBase64(bm, Bitmap.CompressFormat.JPEG, 75);
        } else if (LOGO_BANNER == 2) {

            Glide.with(this)
                    .load(data.getData())
                    .into(img_dialog_logo_update);

            strBanner = "";
            strBanner = PreviewDetail_Activity.encodeToBase64(bm, Bitmap.CompressFormat.JPEG, 75);
        } else if (GALLERY == 3) {
            Glide.with(this)
                    .load(data.getData())
                    .into(img_dialog_update);

            strBanner = "";
            strBanner = PreviewDetail_Activity.encodeToBase64(bm, Bitmap.CompressFormat.JPEG, 75);
        }


    }




    private class GetData_New_BusinessDet extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            url = url.replaceAll(" ", "%20");
            jsonresponse = sh.makeServiceCall(url, 1);


            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

    }

    private class GetDownLoadTask extends AsyncTask<Void, Void, Void> {

        ProgressDialog pDialog;
        int flag = 0;
        Bitmap bitmap = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(BusinessDetalisActivity.this);
            pDialog.setMessage(getString(R.string.plzwait));
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {


                try {
                    String rootpath = Environment.getExternalStorageDirectory().toString() + File.separator + getString(R.string.app_name);

                    URL url = new URL(strLogoURL.replaceAll(" ", "%20"));

                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setDoInput(true);
                    urlConnection.connect();

                    InputStream inputStream = urlConnection.getInputStream();
                    bitmap = BitmapFactory.decodeStream(inputStream);

                    File mypath = new File(rootpath);

                    if (!mypath.exists()) {
                        mypath.mkdir();
                    }

                    File file = new File(mypath + "/" + url.toString().substring(url.toString().lastIndexOf("/") + 1));

                    FileOutputStream outputStream = new FileOutputStream(file);

                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();

                } catch (Throwable e) {
                    e.printStackTrace();
                }
                flag = 1;

            } catch (Exception e) {
                e.printStackTrace();
                flag = 0;

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            pDialog.dismiss();
            if (flag == 1) {

                try {


                    Intent shortcutIntent = new Intent(BusinessDetalisActivity.this, Sub_Splash_Screen.class);
                    shortcutIntent.putExtra("FROM_SHORTCUT", "yes");
                    shortcutIntent.putExtra("AppField_sh", appFld);
                    shortcutIntent.setAction(Intent.ACTION_MAIN);
                    Intent addIntent = new Intent();
                    int size = (int) getResources().getDimension(android.R.dimen.app_icon_size);
                    bitmap = Bitmap.createScaledBitmap(bitmap, size, size, false);

                    addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
                    addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, txt_cmp_name.getText());
                    addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(BusinessDetalisActivity.this, R.drawable.camera_img));
                    addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap);
                    addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
                    sendBroadcast(addIntent);

                    Toast.makeText(BusinessDetalisActivity.this, "Shortcut created", Toast.LENGTH_SHORT).show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


    }

    @Override
    protected void onDestroy() {
        try {

            try {

                sliding_progress_bu.stop();
                sliding_progress_bu.setVisibility(View.GONE);


                try {
                    Intent broadcastIntent = new Intent("thisIsMainPage");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    public Uri getOutputMediaFileUri(File file) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return Uri.fromFile(file);
        } else {
            return FileProvider.getUriForFile(this, "com.privavel.mytv.provider", file);
        }
    }
}
