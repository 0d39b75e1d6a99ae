/*
 * Downloads three images over HTTP in the background, saves each as a JPEG in an app-named folder
 * on external storage, and passes the collected file URIs to a share intent limited to one app
 * package. GetDownLoadTask does the work: onPreExecute shows a blocking progress dialog,
 * doInBackground fills imageUriArray through getOutputMediaFileUri, and onPostExecute dismisses
 * the dialog and sends the intent when flag is 1. The fragment's flag field is the state handed
 * from the worker thread to the UI thread.
 */
package Fragments;

import Healper.ServiceHandler;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hamza.slidingsquaresloaderview.SlidingSquareLoaderView;
import com.privavel.mytv.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class Dynamic_New_Container extends Fragment_Base_Fragment {

    TextView txt_btn_1;
    FloatingActionButton add_container_app;
    /**
     * Set to 1 by the download loop and read in onPostExecute to decide whether to share; at 0
     * nothing is sent.
     */
    int flag=0;
    String content_type_id="18";
    String content_type_value="1";
    View view;
    String appFieldJoin="";
    AsyncTask<Void, Void, Void> task;
    ServiceHandler sh;
    private SlidingSquareLoaderView slidingview2;
    private HttpPost httppost;
    private StringEntity se;
    private HttpResponse resp;
    private DefaultHttpClient client;
    String result = "";
    String url;
    String jsonresponse;

    LocationManager service;
    Location location;
    boolean isGPSEnabled,isNetworkEnabled;
    double latitude = 0, longitude = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        view=inflater.inflate(R.layout.fragment_dynamic_new_container,null);
        return view;
    }
    private class GetDownLoadTask extends AsyncTask<Void, Void, Void> {

        ProgressDialog pDialog;
        /**
         * Filled on the background thread and read on the UI thread once doInBackground returns,
         * one URI per image that was saved.
         */
        ArrayList<Uri> imageUriArray = null;
        String[] image_urls = null;


        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                imageUriArray   =   new ArrayList<Uri>();

                image_urls= new String[3];
                image_urls[0]="https://images.example/latest_logo.png";
                image_urls[1]="https://images.example/latest_logo.png";
                image_urls[2]="https://images.example/latest_logo.png";
                        // Each iteration has its own try, so a failed download, decode or write
                        // drops only that image; flag is still set to 1 after it, so the share can
                        // run with fewer than three URIs or with none.
                        for (int i=0;i< image_urls.length;i++)
                        {

                            try {


                                String extStorage = Environment.getExternalStorageDirectory().toString()
                                        + File.separator + getString(R.string.app_name);


                                // Spaces are escaped as %20 before the URL is parsed; other
                                // characters are used as given.
                                URL url = new URL(image_urls[i].replaceAll(" ", "%20"));

                                HttpURLConnection connection = (HttpURLConnection) url
                                        .openConnection();
                                connection.setDoInput(true);
                                connection.connect();

                                // Download Bitmap
                                InputStream input = connection.getInputStream();
                                // decodeStream returns null for bytes it cannot decode; the
                                // compress call below then throws and the catch skips this image.
                                Bitmap bitmap = BitmapFactory.decodeStream(input);
                                input.close();
                                connection.disconnect();

                                File dir = new File(extStorage);

                                // mkdir creates only the last folder level, so the external
                                // storage root must already exist.
                                if (!dir.exists()) {
                                    dir.mkdir();
                                }

                                // Files are named by loop index, giving 0.jpg, 1.jpg and 2.jpg,
                                // and a later run overwrites them.
                                File file = new File(dir + "/" + i + ".jpg");

                                FileOutputStream fos = null;
                                fos = new FileOutputStream(file);

                                // Quality 100 is the highest JPEG setting; the share intent declares
                                // image/jpeg to match. The file is closed even when compress fails.
                                try {
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                    fos.flush();
                                } finally {
                                    fos.close();
                                }

                                imageUriArray.add(getOutputMediaFileUri(file));

                            }
                            catch (Throwable e) {
                                e.printStackTrace();

                            }
                            flag = 1;
                        }
            } catch (Exception e) {
                // An exception outside the per-image try resets flag to 0, so nothing is shared.
                e.printStackTrace();
                flag=0;

            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The user cannot cancel the dialog; it stays until onPostExecute dismisses it.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage(getString(R.string.plzwait));
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected void onPostExecute(Void aVoid      ) {
            super.onPostExecute(aVoid);
            pDialog.dismiss();

            if(flag==1 ) {

                String number="+911234567890";
                // The plus sign and spaces are stripped so the number is digits only, and the
                // result is joined with a fixed domain suffix into the jid extra.
                number = number.replace("+", "").replace(" ", "");

                Intent i ;

                     // The intent starts as ACTION_MAIN, but setAction below replaces it with
                     // ACTION_SEND_MULTIPLE, which fits a URI list in EXTRA_STREAM; setPackage
                     // limits delivery to one app, and startActivity throws if no activity there
                     // can take it.
                     i = new Intent(Intent.ACTION_MAIN);
                    i.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUriArray);
                    i.putExtra("jid", number
                            + "@s.whatsapp.net");
                    i.putExtra(Intent.EXTRA_TEXT,"SAMP");
                    i.setAction(Intent.ACTION_SEND_MULTIPLE);
                    i.setPackage("com.whatsapp");
                    i.setType("image/jpeg");//Image type
                    startActivity(i);

            }
        }

        }


        /**
         * From API 21 a FileProvider content URI is returned under the fixed authority, which has
         * to match a provider declared for the app; older versions get a plain file URI.
         */
        public Uri getOutputMediaFileUri(File file) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                return FileProvider.getUriForFile(
                        getActivity(),
                        "com.privavel.mytv.provider",
                        file);
            } else {
                return Uri.fromFile(file);
            }
        }
}
