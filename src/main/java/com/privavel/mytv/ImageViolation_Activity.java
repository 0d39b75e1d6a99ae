/*
 * Gets a photo either from the camera app, started only once the CAMERA permission is granted, or
 * from a chosen image file, shows it and keeps it as a Base64 JPEG string. The send button posts
 * that string as JSON with the user id, the item's content type and value and the database name,
 * on a background AsyncTask behind a progress dialog that cannot be cancelled. A reply whose
 * success field is "true" closes the screen; any other reply, or a failed request, asks the user
 * to try again.
 */
package com.privavel.mytv;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import Healper.ApplicationPreferences;
import utility.Utility;

/**
 * Pages 8 and 18 of the router: takes a photo (extra type "Camera" opens the camera at once) or
 * picks one, and sends it for the item (extras item_title, content_type_id, content_type_value) as
 * a Base64 JPEG to appsarapost.svc/dnyimage, with the body the business page's uploads send.
 */
public class ImageViolation_Activity extends Base_Activity {

    /**
     * Request codes that tell the two picker results apart in onActivityResult; REQUEST_CAMERA
     * also tags the permission request.
     */
    private int SELECT_FILE = 1;
    private int REQUEST_CAMERA = 2;

    ImageView img_violation, img_back_violation;
    TextView txt_title_violation, txt_camera_violation, txt_gallery_violation, txt_send_violation;
    String content_type_id = "", content_type_value = "";
    /**
     * Empty until a photo is chosen; the send button refuses to post while it is empty.
     */
    String strImage = "";
    /**
     * Raw reply text of the last post, emptied before each one so that a failed request reads as a
     * failure.
     */
    String result = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_violation);
        img_violation = findViewById(R.id.img_violation);
        img_back_violation = findViewById(R.id.img_back_violation);
        txt_title_violation = findViewById(R.id.txt_title_violation);
        txt_camera_violation = findViewById(R.id.txt_camera_violation);
        txt_gallery_violation = findViewById(R.id.txt_gallery_violation);
        txt_send_violation = findViewById(R.id.txt_send_violation);

        Intent intent = getIntent();
        txt_title_violation.setText(intent.getStringExtra("item_title"));
        content_type_id = intent.getStringExtra("content_type_id");
        content_type_value = intent.getStringExtra("content_type_value");

        img_back_violation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        txt_camera_violation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraIntent();
            }
        });
        txt_gallery_violation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                galleryIntent();
            }
        });
        txt_send_violation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (strImage.equals("")) {
                    toast("Please take a photo first");
                } else if (isNetworkAvailable()) {
                    // The URL is the API base from Utility.getAPI(1, ...) plus the upload path;
                    // spaces are escaped in the task before posting.
                    new SendImage(Utility.getAPI(1, ImageViolation_Activity.this) + "appsarapost.svc/dnyimage").execute();
                } else {
                    toast(getString(R.string.nointernet));
                }
            }
        });
        // Opening the camera only on a fresh start keeps a restored activity from launching it a
        // second time.
        if ("Camera".equalsIgnoreCase(intent.getStringExtra("type")) && savedInstanceState == null) {
            cameraIntent();
        }
    }

    private void cameraIntent() {
        // The manifest asks for CAMERA, so the camera app may only be started once it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Once the user allows it, onRequestPermissionsResult starts the camera again.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            return;
        }
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The chooser lets the user pick which app supplies the image; its result comes back under
        // SELECT_FILE.
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant for this request code retries; a refusal leaves the screen as it was.
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            cameraIntent();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data leaves any earlier photo in place.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap bm = null;
        try {
            if (requestCode == REQUEST_CAMERA) {
                // Started without an output file, the camera app returns only a small bitmap in
                // the "data" extra, and that is what gets sent.
                bm = (Bitmap) data.getExtras().get("data");
            } else if (requestCode == SELECT_FILE) {
                // If decoding throws, the catch leaves bm null and the earlier photo stays.
                bm = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bm != null) {
            img_violation.setImageBitmap(bm);
            // Encoded as a quality 75 JPEG; a new photo replaces the previous string.
            strImage = PreviewDetail_Activity.encodeToBase64(bm, Bitmap.CompressFormat.JPEG, 75);
        }
    }

    /**
     * Runs on the task's background thread; the reply is left in result for onPostExecute to read.
     */
    public void PostMethod(String url) {
        result = "";
        try {
            JSONObject holder = new JSONObject();
            holder.put("user_id", ApplicationPreferences.getValue("User_id", ImageViolation_Activity.this));
            holder.put("content_type_id", content_type_id);
            holder.put("content_value", content_type_value);
            holder.put("image_type_id", "11");
            holder.put("image", strImage);
            holder.put("p_type", "0");
            holder.put("DbName", ApplicationPreferences.getValue("db_name", ImageViolation_Activity.this));

            HttpPost httppost = new HttpPost(url);
            // The JSON goes out as a UTF-8 string body.
            httppost.setEntity(new StringEntity(holder.toString(), "UTF-8"));
            HttpResponse resp = new DefaultHttpClient().execute(httppost);
            result = EntityUtils.toString(resp.getEntity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("StaticFieldLeak")
    class SendImage extends AsyncTask<Void, Void, Void> {
        ProgressDialog pDialog;
        private String url;

        private SendImage(String url) {
            this.url = url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(ImageViolation_Activity.this);
            pDialog.setMessage(getString(R.string.plzwait));
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            PostMethod(url.replaceAll(" ", "%20"));
            return null;
        }

        @Override
        protected void onPostExecute(Void result1) {
            super.onPostExecute(result1);
            // The dialog is closed before the reply is parsed so it goes away on every outcome.
            pDialog.cancel();
            try {
                // An empty or non-JSON reply throws, falls to the catch and shows the retry
                // message, as a reply without "true" does.
                if (new JSONObject(result).getString("success").equalsIgnoreCase("true")) {
                    toast("Success");
                    finish();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            toast("Please try again...");
        }
    }
}
