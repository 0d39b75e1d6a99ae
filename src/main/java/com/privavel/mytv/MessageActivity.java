/*
 * Composes a message, link, location or picked image and sends it to a phone number through the
 * com.whatsapp package or the system share sheet. onCreate starts location updates that write
 * coordinates into static fields of BusinessDetalisActivity, reads the number, cmp_name and
 * appField extras, then calls bindid to wire the views. Pressing the call log button lists up to
 * ten recent calls, and tapping one replaces the target number. The spinner choice decides what
 * the share button builds; choosing "Image" reveals a picker whose result fills uri. onDestroy
 * unregisters the location listeners that getLatlang registered.
 */
package com.privavel.mytv;

import LorsaTo.Adapter_call_log;

import Healper.ApplicationPreferences;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.CallLog;
import android.telephony.PhoneNumberUtils;
import android.util.Log;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import customeView.RecyclerItemClickListener;
import customeView.WrappableGridLayoutManager;

import get_set.Dynamic_New_Get_Set;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import utility.Utility;

public class MessageActivity extends AppCompatActivity {

    ImageView img_menu_web;
    LinearLayout main_topbar_title_web;
    EditText edt_msg_type;
    TextView txt_btn_send_msg,txt_btn_share_msg;
    Spinner spinner_msg;
    TextView txt_btn_last_call_log,txt_select_sendto,txt_select_number;
    RecyclerView recycler_call_log;
    ImageView img_msg_sel;
    /**
     * Target phone number without a country code; starts as the "number" extra or empty, is
     * replaced by a tapped call log entry, and feeds both the send URL and the jid.
     */
    String number="";
    /**
     * cmp_name labels the map pin in the Location share; appField is appended as the id parameter
     * of the Website and App links.
     */
    String cmp_name="",appField="";

    /**
     * Last-known fix read in getLatlang, used only to seed the static coordinates before any
     * listener fires.
     */
    Location location = null;
    boolean isGPSEnabled, isNetworkEnabled;
    LocationManager locationManager = null;
    /**
     * System LocationManager obtained in getLatlang; onDestroy uses it to remove the listeners, so
     * it is set whenever either listener is.
     */
    LocationManager service;
    /**
     * Stay null unless getLatlang registered them, which is why onDestroy checks each before
     * removing.
     */
    LocationListener networkListener, gpsListener;
    /**
     * Replaced with a fresh empty list every time the spinner lands on Image.
     */
    ArrayList<Uri> imageUriArray = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_activity);
        try {
            // Runs before the views are bound so location updates start as early as possible;
            // getLatlang also catches its own exceptions.
            getLatlang();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shared static context for the Utility helpers; the application context is used so the
        // activity itself is not held.
        Utility.CONTEXT = getApplicationContext();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The stored colour must be a "#RRGGBB" string: its '#' is dropped and "E6" alpha is
            // prefixed, so "#1A73E8" becomes "#E61A73E8", about 90% opaque; any other form makes
            // parseColor throw.
            window.setStatusBarColor(Color.parseColor("#E6" + ApplicationPreferences.getValue("AppColor_c", this).substring(1)));
        }



        try {
            // getExtras returns null when the intent carries no extras; the resulting exception is
            // caught and all three fields keep their empty defaults.
            number =getIntent().getExtras().getString("number","");
            cmp_name =getIntent().getExtras().getString("cmp_name","");
            appField =getIntent().getExtras().getString("appField","");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must follow setContentView, since every findViewById in bindid looks in that layout.
        bindid();
    }

    private void bindid() {
        main_topbar_title_web = findViewById(R.id.main_topbar_title_web);
        img_menu_web = findViewById(R.id.img_menu_web);

        edt_msg_type = findViewById(R.id.edt_msg_type);
        txt_btn_send_msg = findViewById(R.id.txt_btn_send_msg);
        spinner_msg = findViewById(R.id.spinner_msg);
        txt_btn_share_msg = findViewById(R.id.txt_btn_share_msg);
        txt_btn_last_call_log = findViewById(R.id.txt_btn_last_call_log);
        img_msg_sel = findViewById(R.id.img_msg_sel);
        recycler_call_log = findViewById(R.id.recycler_call_log);

        txt_select_sendto = findViewById(R.id.txt_select_sendto);
        txt_select_number = findViewById(R.id.txt_select_number);



        // The image view doubles as the picker button; it is only visible while "Image" is
        // selected.
        img_msg_sel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                galleryIntent();
            }
        });

        // Order sets the spinner positions, and the share handler matches these exact labels
        // case-insensitively, so renaming one needs the same change there.
        List<String> list = new ArrayList<String>();
        list.add("Website");
        list.add("App");
        list.add("Location");
        list.add("Message");
        list.add("Image");


        try {
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.row_item_spinner_text2_msg, R.id.txt_lbl_spinner2_msg,list);
            spinner_msg.setAdapter(dataAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }

            txt_btn_last_call_log.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // requestPermissions is asynchronous, so the query below runs in this same
                        // click before the user answers; if access is missing the query throws and
                        // the outer catch swallows it.
                        String[] my_perms = new String[]{Manifest.permission.READ_CALL_LOG,Manifest.permission.READ_CALL_LOG};
                        if (!hasPermissions(MessageActivity.this, my_perms)) {
                            ActivityCompat.requestPermissions(MessageActivity.this, my_perms, 1);
                        }


                        StringBuffer sb = new StringBuffer();
                       // A null projection returns every column, and ordering by DATE descending
                       // puts the newest call first.
                       Cursor cur = managedQuery(CallLog.Calls.CONTENT_URI, null,
                               null, null, CallLog.Calls.DATE + " DESC");
                       // Column indices are resolved once so the loop reads each row by position.
                       int numberIndex = cur.getColumnIndex( CallLog.Calls.NUMBER );
                       int typeIndex = cur.getColumnIndex( CallLog.Calls.TYPE );
                       int dateIndex = cur.getColumnIndex( CallLog.Calls.DATE);
                       int durationIndex = cur.getColumnIndex( CallLog.Calls.DURATION);
                       // Counts rows taken; the loop stops when it reaches 10 or the cursor runs
                       // out, so fewer calls give a shorter list.
                       int c=0;
                      List<Dynamic_New_Get_Set> data_call = new ArrayList<>();
                       // only the ten most recent calls
                       while ( cur.moveToNext () && c!=10 ) {
                           String phNumber = cur.getString( numberIndex );
                           String callType = cur.getString( typeIndex );
                           String callDate = cur.getString( dateIndex );
                           // DATE holds milliseconds since the epoch; Date.toString renders it in
                           // the device's default time zone.
                           Date callDayTime = new Date(Long.valueOf(callDate));
                           String callDuration = cur.getString( durationIndex );
                           String dir = null;
                           // TYPE is parsed to an int; any type other than outgoing, incoming or
                           // missed (such as rejected or voicemail) leaves dir null, and that null
                           // is stored as the call type.
                           int dircode = Integer.parseInt( callType );
                           switch( dircode ) {
                               case CallLog.Calls.OUTGOING_TYPE:
                                   dir = "OUTGOING";
                                   break;
                               case CallLog.Calls.INCOMING_TYPE:
                                   dir = "INCOMING";
                                   break;
                               case CallLog.Calls.MISSED_TYPE:
                                   dir = "MISSED";
                                   break;
                           }
                           Dynamic_New_Get_Set dynamic_new_get_set = new Dynamic_New_Get_Set();
                           dynamic_new_get_set.setCall_number(phNumber);
                           dynamic_new_get_set.setCall_date(callDayTime.toString());
                           dynamic_new_get_set.setCall_type(dir);
                           dynamic_new_get_set.setCall_duration(callDuration);

                           data_call.add(dynamic_new_get_set);

                           c++;
                       }

                        // One span makes the list a single column.
                        WrappableGridLayoutManager wrappableGridLayoutManager = new WrappableGridLayoutManager(MessageActivity.this, 1);
                        recycler_call_log.setLayoutManager(wrappableGridLayoutManager);
                        Adapter_call_log adapter_call_log = new Adapter_call_log(MessageActivity.this, data_call);
                        recycler_call_log.setAdapter(adapter_call_log);

                        recycler_call_log.setVisibility(View.VISIBLE);

                        // Each press adds a new touch listener bound to that press's data_call
                        // list, alongside any added on earlier presses.
                        recycler_call_log.addOnItemTouchListener(new RecyclerItemClickListener(MessageActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                try {
                                    // position indexes the same list the adapter was built from,
                                    // so it maps straight to the tapped row.
                                    Dynamic_New_Get_Set callEntry = data_call.get(position);

                                    txt_select_sendto.setVisibility(View.VISIBLE);
                                    txt_select_number.setVisibility(View.VISIBLE);
                                    // The label shows the chosen number, and the number field takes
                                    // it, which the send button and the Message share branch use.
                                    txt_select_number.setText(""+callEntry.getCall_number());
                                    MessageActivity.this.number = callEntry.getCall_number();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });


        spinner_msg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
                                       int position, long id)
            {
                // The first selection event also fires when the spinner is first laid out, so the
                // image view starts hidden with "Website" chosen.
                if(spinner_msg.getSelectedItem().toString().equalsIgnoreCase("Image")){
                    img_msg_sel.setVisibility(View.VISIBLE);
                    imageUriArray = new ArrayList<>();
                }else {
                    img_msg_sel.setVisibility(View.GONE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        txt_btn_send_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    PackageManager packageManager = getPackageManager();
                    // ACTION_VIEW on the send URL, pinned to the com.whatsapp package so no other
                    // app opens it.
                    Intent i = new Intent(Intent.ACTION_VIEW);

                    // The country code +91 is always prepended to the number, so the number
                    // must be passed without one. The text is URL-encoded as UTF-8 for the query
                    // string.
                    String url = "https://api.whatsapp.com/send?phone="+ "+91"+number +"&text=" + URLEncoder.encode(""+edt_msg_type.getText(), "UTF-8");
                    i.setPackage("com.whatsapp");
                    i.setData(Uri.parse(url));
                    // resolveActivity returns null when the package is not installed, in which
                    // case the tap does nothing.
                    if (i.resolveActivity(packageManager) != null) {
                        startActivity(i);
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        });

        // The top bar uses the stored colour unchanged, while the status bar uses the same colour
        // with the E6 alpha.
        main_topbar_title_web.setBackgroundColor(Color.parseColor(ApplicationPreferences.getValue("AppColor_c", this)));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The theme-aware getDrawable overload exists only from Lollipop, so older releases
            // use the one-argument form.
            img_menu_web.setImageDrawable(getResources().getDrawable(R.drawable.left_arrow_key, getTheme()));
        } else {
            img_menu_web.setImageDrawable(getResources().getDrawable(R.drawable.left_arrow_key));
        }
        img_menu_web.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        try {
            getIntent().getExtras().getString("WEB_DATA", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        txt_btn_share_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Defaults to a plain-text ACTION_SEND; the Website, App, Location and Image
                // branches keep this intent and only set its content.
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // Only the Message branch clears this, because it launches its own activity
                // directly instead of going through the chooser.
                boolean chooser=true;
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.setType("text/plain");

                String shareText="";
                if(spinner_msg.getSelectedItem().toString().equalsIgnoreCase("Website")){
                    // The link carries appField as its query value; an empty appField still yields
                    // a link, with an empty cid.
                    shareText="http://app-share.example/portal/description.php?cid="+appField;
                }else if(spinner_msg.getSelectedItem().toString().equalsIgnoreCase("App")){
                    shareText="http://app-share.example/portal/application/index.php?uid="+appField;
                }else if(spinner_msg.getSelectedItem().toString().equalsIgnoreCase("Location")){
                    shareText="http://maps.google.com/maps?q=loc:" + BusinessDetalisActivity.latitude + "," + BusinessDetalisActivity.longitude + "("+cmp_name+")";
                }else if(spinner_msg.getSelectedItem().toString().equalsIgnoreCase("Message")){
                    chooser=false;
                    // Replaces the ACTION_SEND intent entirely, so the type and grant flag set
                    // above are not carried over; the explicit component opens a conversation
                    // screen.
                    shareIntent = new Intent(Intent.ACTION_MAIN);
                    PackageManager packageManager = getPackageManager();
                    shareIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
                    // The jid is "91" plus the number with separators stripped, followed by the
                    // WhatsApp user domain. If no call log entry was tapped, the number is the
                    // intent's.
                    shareIntent.putExtra("jid", PhoneNumberUtils.stripSeparators("91"+number)+"@s.whatsapp.net");
                    // Passes the EditText's Editable as a CharSequence extra rather than a String
                    // copy.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, edt_msg_type.getText());
                    shareIntent.setType("text/plain");
                    if (shareIntent.resolveActivity(packageManager) != null) {
                        startActivity(shareIntent);
                    }
                }else if(spinner_msg.getSelectedItem().toString().equalsIgnoreCase("Image")){
                    // The picked image goes as an image; EXTRA_TEXT is later set to an empty string.
                    // uri is null if no image was picked.
                    shareIntent.setType("image/*");
                    // The picked uri is sent as the stream; the grant flag set above lets the
                    // receiving app read content URIs.
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                }

                  // Every branch but Message reaches here and shares through the system chooser
                  // with shareText as the text.
                  if(chooser){
                      shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                      startActivity(Intent.createChooser(shareIntent, "Share App to.."));
                  }

            }
        });

    }

    /**
     * Registers listeners on each enabled provider, but only if fine or coarse location is already
     * granted, since no permission is requested here. It then seeds the static coordinates from a
     * last-known fix, preferring the network provider. Both listeners write the same static
     * fields, so whichever reports last wins.
     */
    private void getLatlang() {
        try {
            service = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // getting GPS status
            isGPSEnabled = service .isProviderEnabled(LocationManager.GPS_PROVIDER);
            // getting network status
            isNetworkEnabled = service .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // With neither provider enabled, nothing is registered and the static coordinates are
            // left as they were.
            if (!isGPSEnabled && !isNetworkEnabled) {
                // no network provider is enabled
            } else {
                if (!isNetworkEnabled && !isGPSEnabled) {
                } else {
                    // Either permission suffices; with neither granted the method leaves
                    // everything untouched.
                    if ( ActivityCompat.checkSelfPermission( this, android.Manifest.permission.ACCESS_FINE_LOCATION ) == PackageManager.PERMISSION_GRANTED
                            || ActivityCompat.checkSelfPermission( this, android.Manifest.permission.ACCESS_COARSE_LOCATION ) == PackageManager.PERMISSION_GRANTED ) {

                        try {
                            if (isNetworkEnabled) {
                                // Updates arrive at most every 5000 ms with no minimum distance.
                                // The listeners are removed when the activity is destroyed.
                                service.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 0, networkListener = new LocationListener() {
                                    @Override
                                    public void onLocationChanged(Location location) {
                                        BusinessDetalisActivity.latitude = String.valueOf(location.getLatitude());
                                        BusinessDetalisActivity.longitude = String.valueOf(location.getLongitude());

                                    }

                                    @Override
                                    public void onStatusChanged(String provider, int status, Bundle extras) {

                                    }

                                    @Override
                                    public void onProviderEnabled(String provider) {

                                    }

                                    @Override
                                    public void onProviderDisabled(String provider) {

                                    }
                                });
                            }

                            if (isGPSEnabled) {
                                // Same interval and distance as the network listener; its body is
                                // guarded with try/catch.
                                service.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 0, gpsListener = new LocationListener() {
                                    @Override
                                    public void onLocationChanged(Location location) {
                                        try {
                                            BusinessDetalisActivity.latitude = String.valueOf(location.getLatitude());
                                            BusinessDetalisActivity.longitude = String.valueOf(location.getLongitude());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onStatusChanged(String provider, int status, Bundle extras) {

                                    }

                                    @Override
                                    public void onProviderEnabled(String provider) {

                                    }

                                    @Override
                                    public void onProviderDisabled(String provider) {

                                    }
                                });

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Log.d("GPS Enabled", "GPS Enabled");
                        if (service != null) {
                            try {
                                if (isNetworkEnabled) {
                                    // The network fix is preferred; GPS is read only when the
                                    // network provider is disabled.
                                    location = service.getLastKnownLocation( LocationManager.NETWORK_PROVIDER );
                                }else if (isGPSEnabled) {
                                    location = service.getLastKnownLocation( LocationManager.GPS_PROVIDER );
                                }
                                if (location != null) {
                                    BusinessDetalisActivity.latitude = String.valueOf(location.getLatitude());
                                    BusinessDetalisActivity.longitude = String.valueOf(location.getLongitude());
                                    System.out.println("latitude:" +BusinessDetalisActivity.latitude);
                                    System.out.println("longitude:" +BusinessDetalisActivity.longitude);
                                } else {
                                    // Fallback path reads GPS from the locationManager field, and
                                    // only when that field is non-null.
                                    if (isGPSEnabled) {
                                        try {
                                            if (locationManager != null) {
                                                location = locationManager.getLastKnownLocation( LocationManager.GPS_PROVIDER );
                                                if (location != null) {
                                                    BusinessDetalisActivity.latitude = String.valueOf(location.getLatitude());
                                                    BusinessDetalisActivity.longitude = String.valueOf(location.getLongitude());
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    System.out.println("Location Null:");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Both removals use service, which getLatlang set before registering either listener.
        if (networkListener != null) service.removeUpdates(networkListener);
        if (gpsListener != null) service.removeUpdates(gpsListener);
        super.onDestroy();
    }

    private void  galleryIntent() {
        Intent intentImg = new Intent();
        intentImg.setType("image/*");
        intentImg.setAction(android.content.Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intentImg, "Select File"), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick fails this test, so the previously picked uri and thumbnail stay in
        // place.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                   onSelectFromGalleryResult(data);
            }
        }
    }

    /**
     * Returns true below Android M, where permissions are granted at install, and also when
     * context or the array is null; otherwise it returns false at the first permission not
     * granted.
     */
    public boolean  hasPermissions(Context context, String... permission){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permission != null) {
            for (String p : permission) {
                if (ActivityCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Set by a gallery result and read by the Image share branch; stays null until an image is
     * picked.
     */
    Uri uri=null;
    private void onSelectFromGalleryResult(Intent data) {

        if (data != null) {
            try {
                // getData is the content URI of the chosen image, kept for the share intent.
                uri = data.getData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
          // Glide loads the picked image into the same view that acts as the picker button, so the
          // thumbnail replaces its icon; a null data makes load throw, which the catch swallows.
          RequestManager glideRequest= Glide.with(this);

          glideRequest
                   .load(data.getData())
                  .into(img_msg_sel);
        } catch (Exception e) {
           e.printStackTrace();
       }
    }


    /**
     * Downloads each address in strings, decodes it as a bitmap, saves it as a full-quality JPEG
     * under an app-named folder on external storage, and records a shareable Uri for it. Its
     * imageUriArray and uri shadow the activity's fields of the same names, so results stay inside
     * the task. A non-cancelable progress dialog is shown before the work and dismissed after it.
     */
    private class GetDownLoadTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog pDialog;
        ArrayList<Uri> imageUriArray=null;
        Uri uri=null;
        String[] strings=null;
        int flag=0;

        @Override
        protected Void doInBackground(Void... urls) {

            try {
                imageUriArray = new ArrayList<>();

                strings = new String[]{"https://image.ibb.co/nksTBG/GSCB_LATEST_LOGO.png"};

                for (int i = 0; i < strings.length; i++) {
                    try {
                        String root = Environment.getExternalStorageDirectory().toString() +
                                File.separator + getString(R.string.app_name);
                        // Spaces are escaped as %20 so URL accepts addresses containing them.
                        URL url = new URL(strings[i].replaceAll(" ", "%20"));
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                        connection.setDoInput(true);
                        connection.connect();
                        InputStream input = connection.getInputStream();
                        Bitmap myBitmap = BitmapFactory.decodeStream(input);

                        File myDir = new File(root);

                        if (!myDir.exists()) {
                            // mkdir creates only the last directory level; the external storage
                            // root must already exist.
                            myDir.mkdir();
                        }

                        // Files are named by loop index, so the first download is "0.jpg" and a
                        // rerun overwrites it.
                        File file = new File(myDir + "/" + i + ".jpg");
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        // Both the list entry and uri come from the same saved file, so the last
                        // successful download ends up in uri.
                        imageUriArray.add(getOutputMediaFileUri(new File(String.valueOf(file))));
                        uri =getOutputMediaFileUri(new File(String.valueOf(file)));

                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    flag = 1;
                }

            } catch (Exception e) {
                e.printStackTrace();
                flag = 0;
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            /************ Make Progress Dialog visible ***************/
            pDialog = new ProgressDialog(MessageActivity.this);
            // Shown on the UI thread before doInBackground starts; being non-cancelable, only
            // onPostExecute closes it.
            pDialog.setMessage(getString(R.string.plzwait));
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
                   pDialog.dismiss();
        }
    }


    public Uri getOutputMediaFileUri(File file) {

        Uri fileURI = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            fileURI = FileProvider.getUriForFile(MessageActivity.this,
                    "com.privavel.mytv.provider",
                    file);
        } else {
            fileURI = Uri.fromFile(file);
        }
        return fileURI;
    }


}
