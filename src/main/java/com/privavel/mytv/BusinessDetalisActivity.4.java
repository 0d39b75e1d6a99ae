package com.privavel.mytv;

import LorsaTo.Adapter_GridView_New_Business;

import Healper.ApplicationPreferences;
import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.hamza.slidingsquaresloaderview.SlidingSquareLoaderView;

import customeView.RecyclerItemClickListener;
import customeView.WrappableGridLayoutManager;

import get_set.Dynamic_New_Get_Set;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

import utility.Utility;

public class BusinessDetalisActivity extends AppCompatActivity {

    String appFld = "";
    TextView txt_cmp_name, txt_cmp_address, txt_cmp_full_details;
    ImageView img_team, img_cmp_logo, img_btn_shop_order_online, img_btn_team1, img_btn_team2, img_btn_team3, img_btn_order_update
    ,img_dialog_logo_update;
    ImageView img_cmp_logo_edt, img_nm_adr_edt, img_details_edt, img_fb_update, img_website_update, img_linkin_update, img_whatsapp_update,
    img_file_update,img_banner_business,img_banner_update;
    LinearLayout lin_img_2, lin_img_3;
    RecyclerView recycler_cmp_img;
    Adapter_GridView_New_Business mAdapterGridView;
    List<Dynamic_New_Get_Set> data_slider_image;
    private SlidingSquareLoaderView sliding_progress_bu;
    boolean recycler_flg = false;
    boolean isGPSEnabled;
    boolean isNetworkEnabled;
    public static String latitude = "";
    public static String longitude = "";
    Location location = null;
    LocationManager service;
    LocationManager locationManager = null;
    Dialog dialog_status;
    ProgressDialog dialog1;
    FloatingActionButton txt_btn_connect;
    FloatingActionMenu float_menu;
    String strContactNo = "", strFB = "",strWebsite="",strLinkIn="",strWhatsApp="",strFile="",strAboutUs="",strLogoURL="",strBannerURL="";
    ImageView txt_btn_update_direction, txt_btn_update_contact, txt_btn_update_about,img_msg,img_dialog_update;
    String user_id = "",nmUpdate = "",adrUpdate="";
    int isUpdate = 1;
    String connectId = "8", updateCount = "0",shopCount = "0",connectTitle = "Connect";
    String jsonresponse;
    int width1 = 250,hight1 = 250;
    private int LOGO_BANNER = 1,GALLERY = 0;

    /**
     * Everything runs in onPostExecute on the UI thread, and doInBackground does nothing. The
     * jsonresponse field must already hold the full response text before this task is executed. If
     * it is null or not valid JSON, the outer catch at the end swallows the error, so no data is
     * shown and no listeners are bound, including the connect button.
     */
    private class GetData_New_BusinessDet extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                sliding_progress_bu.stop();
                sliding_progress_bu.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Expected shape: {"success":"true","Form":[...]}. "success" is compared as text
                // without regard to case, so both "true" and the JSON boolean true pass.
                JSONObject jsonObject1 = new JSONObject(jsonresponse);
                String status = jsonObject1.getString("success");
                if (status.equalsIgnoreCase("true")) {
                    // Each "Form" entry is read by position, not by a key. Index 0 holds images, 1
                    // holds business details and 2 holds meta key/value links. Entries beyond
                    // index 2 are ignored.
                    JSONArray json_banner = jsonObject1.getJSONArray("Form");
                    if (json_banner.length() > 0) {
                        for (int i = 0; i < json_banner.length(); i++) {
                            JSONObject jsonObject = json_banner.getJSONObject(i);
                            if (i == 0) {
                                JSONArray jsonArray_banner = jsonObject.getJSONArray("qt");
                                data_slider_image = new ArrayList<>();
                                if (jsonArray_banner.length() > 0) {
                                    try {
                                        data_slider_image.clear();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    for (int j = 0; j < jsonArray_banner.length(); j++) {
                                        JSONObject jsonObject2 = jsonArray_banner.getJSONObject(j);
                                        Dynamic_New_Get_Set dataPinnerList = new Dynamic_New_Get_Set();
                                        // org.json getString throws on a missing key and never
                                        // returns null. A JSON null comes back as the text "null",
                                        // which is why that string is checked. A missing key
                                        // throws, and the exception skips the rest of the whole
                                        // parse, not just this item.
                                        if (jsonObject2.getString("image_type_id") != null &&
                                                !jsonObject2.getString("image_type_id").equalsIgnoreCase("") &&
                                                !jsonObject2.getString("image_type_id").equalsIgnoreCase("null")) {
                                            // Image type "1" is the banner, "3" is the logo and
                                            // "11" is a gallery item. Any other type is skipped. A
                                            // later banner or logo row overwrites an earlier one.
                                            if (jsonObject2.getString("image_type_id").equalsIgnoreCase("1")) {
                                                if (jsonObject2.getString("image_url") != null &&
                                                        !jsonObject2.getString("image_url").equalsIgnoreCase("") &&
                                                        !jsonObject2.getString("image_url").equalsIgnoreCase("null")) {
                                                    strBannerURL = jsonObject2.getString("image_url");
                                                    Glide.with(BusinessDetalisActivity.this).load(jsonObject2.getString("image_url")).into(img_banner_business);
                                                }

                                            }
                                            else if (jsonObject2.getString("image_type_id").equalsIgnoreCase("3")) {
                                                if (jsonObject2.getString("image_url") != null &&
                                                        !jsonObject2.getString("image_url").equalsIgnoreCase("") &&
                                                        !jsonObject2.getString("image_url").equalsIgnoreCase("null")) {
                                                    strLogoURL = jsonObject2.getString("image_url");
                                                    Glide.with(BusinessDetalisActivity.this).load(jsonObject2.getString("image_url")).into(img_cmp_logo);
                                                }

                                            } else if (jsonObject2.getString("image_type_id").equalsIgnoreCase("11")) {
                                                // Gallery items are added even when image_url is
                                                // empty or "null". Only the banner and logo URLs are
                                                // checked.
                                                dataPinnerList.setImage_url(jsonObject2.getString("image_url"));
                                                data_slider_image.add(dataPinnerList);
                                            }
                                        }


                                    }
                                    // The placeholder tile always goes last, after every gallery
                                    // image. The click handler relies on it being at size() - 1.
                                    Dynamic_New_Get_Set dataPinnerList = new Dynamic_New_Get_Set();
                                    dataPinnerList.setImage_url("https://image.ibb.co/ieYpA0/unnamed.png");
                                    data_slider_image.add(dataPinnerList);

                                    LinearLayoutManager layoutManager
                                            = new LinearLayoutManager(BusinessDetalisActivity.this, LinearLayoutManager.HORIZONTAL, false);
                                    // This grid manager is built but never attached; the
                                    // horizontal linear manager below is the one used.
                                    final RecyclerView.LayoutManager manager = new WrappableGridLayoutManager(BusinessDetalisActivity.this, 1);
                                    recycler_cmp_img.setLayoutManager(layoutManager);
                                    // The adapter keeps a reference to data_slider_image, so the
                                    // click handler and the adapter read the same list.
                                    mAdapterGridView = new Adapter_GridView_New_Business(BusinessDetalisActivity.this, data_slider_image, recycler_flg);
                                    recycler_cmp_img.setAdapter(mAdapterGridView);

                                    // The flag is false from here on. Because the condition below
                                    // is then always true, every tap, including the last tile,
                                    // opens the image viewer.
                                    recycler_flg = false;
                                    mAdapterGridView.filterUpdate(recycler_flg);

                                    // Each run of this task adds another touch listener to the
                                    // same RecyclerView.
                                    recycler_cmp_img.addOnItemTouchListener(new RecyclerItemClickListener(BusinessDetalisActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            final Dynamic_New_Get_Set dataPoints = data_slider_image.get(position);
                                            try {
                                                // Only the last tile, and only while recycler_flg is
                                                // true, opens the add-image dialog. Every other tap
                                                // shows the full-size viewer.
                                                if (position != data_slider_image.size() - 1
                                                        || !recycler_flg) {
                                                    final Dialog dialog_img_view = new Dialog(BusinessDetalisActivity.this);
                                                    dialog_img_view.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                                                    dialog_img_view.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                    dialog_img_view.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                    dialog_img_view.setContentView(R.layout.dialog_img_view);
                                                    dialog_img_view.setCancelable(true);
                                                    ImageView btn_close_img = (ImageView) dialog_img_view.findViewById(R.id.btn_close_img);
                                                    btn_close_img.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            dialog_img_view.cancel();
                                                        }
                                                    });
                                                    final SubsamplingScaleImageView dialog_img_view_form = (SubsamplingScaleImageView) dialog_img_view.findViewById(R.id.dialog_img_view_form);
                                                    // This allows deep zoom on large bitmaps in the
                                                    // subsampling view.
                                                    dialog_img_view_form.setMaxScale(1200);
                                                    // The dialog size is derived from width1 and hight1,
                                                    // which default to 250. For example, with a 20 px
                                                    // _20sdp and a 50 px _50sdp, that gives 230 x 200
                                                    // px.
                                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width1 - (int) getResources().getDimension(R.dimen._20sdp), hight1 - (int) getResources().getDimension(R.dimen._50sdp));
                                                    dialog_img_view_form.setLayoutParams(params);

                                                    try {
                                                        // The bitmap is decoded by Glide and then handed to
                                                        // the subsampling view, because that view cannot
                                                        // load a URL itself.
                                                        Glide.with(BusinessDetalisActivity.this).load(dataPoints.getImage_url())
                                                                .asBitmap().into(new SimpleTarget<Bitmap>() {
                                                            @Override
                                                            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                                                dialog_img_view_form.setImage(ImageSource.bitmap(bitmap));
                                                            }
                                                        });
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    dialog_img_view.show();
                                                } else {
                                                    try {
                                                        dialog_status = new Dialog(BusinessDetalisActivity.this);
                                                        dialog_status.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                                                        dialog_status.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                        dialog_status.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                        dialog_status.setContentView(R.layout.dialog_business_nm_adr_update);

                                                        // AppColor_c must be a colour string that
                                                        // Color.parseColor accepts. Otherwise it throws
                                                        // IllegalArgumentException and the catch leaves the
                                                        // dialog unshown.
                                                        int AppColor = Color.parseColor(ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this));

                                                        GradientDrawable gd = new GradientDrawable();
                                                        gd.setShape(GradientDrawable.RECTANGLE);
                                                        gd.setColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        gd.setStroke(2, AppColor);

                                                        LinearLayout response_lin = (LinearLayout) dialog_status.findViewById(R.id.response_lin_business);
                                                        response_lin.setBackground(gd);

                                                        // setElevation exists only from API 21, so older
                                                        // devices get a flat dialog.
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            response_lin.setElevation(12);
                                                        }

                                                        TextView dialogTitle = (TextView) dialog_status.findViewById(R.id.dialog_title_business);
                                                        GradientDrawable gdTitle = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                                AppColor, AppColor, AppColor});
                                                        gdTitle.setShape(GradientDrawable.RECTANGLE);
                                                        gdTitle.setCornerRadius(4);
                                                        gdTitle.setStroke(2, AppColor);
                                                        dialogTitle.setBackground(gdTitle);

                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            dialogTitle.setElevation(6);
                                                        }

                                                        EditText ediNm = (EditText) dialog_status.findViewById(R.id.edt_cmp_nm_business);
                                                        EditText ediAdr = (EditText) dialog_status.findViewById(R.id.edt_cmp_adr_business);
                                                        img_dialog_update = (ImageView) dialog_status.findViewById(R.id.img_dialog_update);
                                                        TextView txt_img_select = (TextView) dialog_status.findViewById(R.id.img_dialog_select);

                                                        LinearLayout response_lin1 = (LinearLayout) dialog_status.findViewById(R.id.response_lin_business);
                                                        response_lin1.setLayoutParams(new FrameLayout.LayoutParams(width1 - (int) getResources().getDimension(R.dimen._20sdp),
                                                                FrameLayout.LayoutParams.WRAP_CONTENT));

                                                        txt_img_select.setText("Add Image");
                                                        ediNm.setVisibility(View.GONE);
                                                        ediAdr.setVisibility(View.GONE);
                                                        img_dialog_update.setVisibility(View.VISIBLE);
                                                        txt_img_select.setVisibility(View.VISIBLE);

                                                        txt_img_select.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                // GALLERY and LOGO_BANNER record which picker opened
                                                                // the gallery. LOGO_BANNER is 0 for a gallery image,
                                                                // 1 for the banner and 2 for the logo.
                                                                // galleryIntent's result handling reads them later.
                                                                GALLERY  = 3;
                                                                LOGO_BANNER = 0;
                                                                galleryIntent();
                                                            }
                                                        });

                                                        // This assumes AppColor_c is "#RRGGBB". "#E9"
                                                        // replaces the '#' and adds an alpha of 0xE9
                                                        // (233/255, about 91 % opaque). For example,
                                                        // "#3366CC" becomes "#E93366CC". An "#AARRGGBB"
                                                        // value would yield ten hex digits, and parseColor
                                                        // would throw.
                                                        int AppColorCancel = Color.parseColor("#E9" + ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this).substring(1));

                                                        GradientDrawable gd_button_c = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                                AppColor, AppColor, AppColor});
                                                        gd_button_c.setShape(GradientDrawable.RECTANGLE);
                                                        gd_button_c.setCornerRadius(4);
                                                        gd_button_c.setStroke(2, AppColorCancel);

                                                        TextView btnCancel = (TextView) dialog_status.findViewById(R.id.txt_btn_business_cancel);

                                                        btnCancel.setBackground(gd_button_c);
                                                        btnCancel.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            btnCancel.setElevation(6);
                                                        }

                                                        btnCancel.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                dialog_status.cancel();
                                                            }
                                                        });

                                                        TextView btnOK = (TextView) dialog_status.findViewById(R.id.txt_btn_business_submit);

                                                        btnOK.setBackground(gd_button_c);
                                                        btnOK.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            btnOK.setElevation(6);
                                                        }

                                                        btnOK.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                try {
                                                                    // isUpdate tells the update task which edit was
                                                                    // sent. The values are: 1 name/address, 2 details, 3
                                                                    // location, 4 contact, 5 about, 6 connect, 7
                                                                    // facebook, 8 website, 9 linkedin, 10 whatsapp, 11
                                                                    // browser, 12 image. It must be set before
                                                                    // execute().
                                                                    isUpdate = 12;
                                                                    // Image uploads go to a fixed POST endpoint rather
                                                                    // than the app_method path. Which image is sent
                                                                    // depends on the LOGO_BANNER and GALLERY values set
                                                                    // when the picker opened.
                                                                    new UpdateBusinessData(Utility.getAPI(1,BusinessDetalisActivity.this) + "appsarapost.svc/dnyimage").execute();
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }


                                                            }
                                                        });


                                                        dialog_status.show();


                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }


                                        }
                                    }));
                                } else {
                                    // When "qt" is empty, the list holds only the placeholder, so
                                    // the strip still shows one tile. No click listener is
                                    // attached in this branch.
                                    Dynamic_New_Get_Set dataPinnerList = new Dynamic_New_Get_Set();
                                    dataPinnerList.setImage_url("https://image.ibb.co/ieYpA0/unnamed.png");
                                    data_slider_image.add(dataPinnerList);

                                    LinearLayoutManager layoutManager
                                            = new LinearLayoutManager(BusinessDetalisActivity.this, LinearLayoutManager.HORIZONTAL, false);
                                    final RecyclerView.LayoutManager manager = new WrappableGridLayoutManager(BusinessDetalisActivity.this, 1);
                                    recycler_cmp_img.setLayoutManager(layoutManager);
                                    mAdapterGridView = new Adapter_GridView_New_Business(BusinessDetalisActivity.this, data_slider_image, recycler_flg);
                                    recycler_cmp_img.setAdapter(mAdapterGridView);

                                    recycler_flg = false;
                                    mAdapterGridView.filterUpdate(recycler_flg);
                                }


                            } else if (i == 1) {
                                JSONArray jsonArray_details = jsonObject.getJSONArray("qt");
                                if (jsonArray_details.length() > 0) {
                                    // This list is created but never filled or used.
                                    List<Dynamic_New_Get_Set> data_Home_page_arrayList = new ArrayList<>();
                                    // When several detail rows arrive, each one overwrites the
                                    // views and fields, so the last row wins.
                                    for (int j = 0; j < jsonArray_details.length(); j++) {
                                        JSONObject jsonObject2 = jsonArray_details.getJSONObject(j);
                                        if (jsonObject2.getString("user_business_name") != null &&
                                                !jsonObject2.getString("user_business_name").equalsIgnoreCase("") &&
                                                !jsonObject2.getString("user_business_name").equalsIgnoreCase("null")) {
                                            txt_cmp_name.setText(jsonObject2.getString("user_business_name"));
                                        } else {
                                            // The fallback texts are shown when the server sends
                                            // an empty or "null" value. They are also what the
                                            // edit dialogs prefill, and so what gets sent back if
                                            // the user doesn't change them.
                                            txt_cmp_name.setText("My Business");
                                        }
                                        if (jsonObject2.getString("user_full_address") != null &&
                                                !jsonObject2.getString("user_full_address").equalsIgnoreCase("") &&
                                                !jsonObject2.getString("user_full_address").equalsIgnoreCase("null")) {
                                            txt_cmp_address.setText(jsonObject2.getString("user_full_address"));
                                        } else {
                                            txt_cmp_address.setText("My Business Address");
                                        }

                                        if (jsonObject2.getString("user_short_intro") != null &&
                                                !jsonObject2.getString("user_short_intro").equalsIgnoreCase("") &&
                                                !jsonObject2.getString("user_short_intro").equalsIgnoreCase("null")) {
                                            txt_cmp_full_details.setText(jsonObject2.getString("user_short_intro"));
                                        } else {
                                            txt_cmp_full_details.setText("About My Business");
                                        }

                                        // The shop button's row (lin_img_2) is hidden entirely
                                        // without an image URL. The button's click listener is
                                        // bound independently from "orderid".
                                        if (jsonObject2.getString("orderurl") != null &&
                                                !jsonObject2.getString("orderurl").equalsIgnoreCase("") &&
                                                !jsonObject2.getString("orderurl").equalsIgnoreCase("null")) {
                                            Glide.with(BusinessDetalisActivity.this).load(jsonObject2.getString("orderurl")).into(img_btn_shop_order_online);
                                            lin_img_2.setVisibility(View.VISIBLE);
                                        }else{
                                            lin_img_2.setVisibility(View.GONE);
                                        }
                                        if (jsonObject2.getString("orderid") != null &&
                                                !jsonObject2.getString("orderid").equalsIgnoreCase("") &&
                                                !jsonObject2.getString("orderid").equalsIgnoreCase("null")) {
                                            final String finalOrder_id = jsonObject2.getString("orderid");
                                            img_btn_shop_order_online.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // shopCount is read at tap time, not at bind time. A
                                                    // "shopcount" parsed later in the same row therefore
                                                    // still applies. The default "0" shows the no-shop
                                                    // alert.
                                                    if(shopCount.equalsIgnoreCase("0")){
                                                        AlertDialog.Builder builder = new AlertDialog.Builder(BusinessDetalisActivity.this);
                                                        builder.setCancelable(true);
                                                        builder.setMessage("There is no shop from "+txt_cmp_name.getText());
                                                        builder.setPositiveButton("Ok",
                                                                new DialogInterface.OnClickListener() {
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                        dialog.cancel();

                                                                    }
                                                                });
                                                        builder.show();
                                                    }else {
                                                        // These preference writes are the hand-off to
                                                        // MainActivity_Dynamic_Home. They must be written
                                                        // before startActivity, because that screen reads
                                                        // them rather than intent extras.
                                                        ApplicationPreferences.setValue("NOTIF", "true", BusinessDetalisActivity.this);
                                                        // This rewrites db_name with its own current value,
                                                        // so the key gets "Appsara_1111" only when it was
                                                        // unset.
                                                        ApplicationPreferences.setValue("db_name", ApplicationPreferences.getValue("db_name", "Appsara_1111", BusinessDetalisActivity.this), BusinessDetalisActivity.this);
                                                        // Content type "18" is used for the shop, update,
                                                        // team and member targets alike. Only
                                                        // content_type_value differs between them.
                                                        ApplicationPreferences.setValue("content_type_id", "18", BusinessDetalisActivity.this);
                                                        ApplicationPreferences.setValue("content_type_value", finalOrder_id, BusinessDetalisActivity.this);
                                                        ApplicationPreferences.setValue("appField", appFld, BusinessDetalisActivity.this);


                                                        startActivity(new Intent(BusinessDetalisActivity.this, MainActivity_Dynamic_Home.class));
                                                        try {
                                                            // This is set after starting the next screen.
                                                            Utility.isNotBackPressMsg = true;
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }
                                            });
                                        }

                                        if (jsonObject2.getString("updaturl") != null &&
                                                !jsonObject2.getString("updaturl").equalsIgnoreCase("") &&
                                                !jsonObject2.getString("updaturl").equalsIgnoreCase("null")) {
                                            Glide.with(BusinessDetalisActivity.this).load(jsonObject2.getString("updaturl")).into(img_btn_order_update);
                                        }else{
                                            // INVISIBLE rather than GONE keeps the button's space,
                                            // so the surrounding layout does not shift.
                                            img_btn_order_update.setVisibility(View.INVISIBLE);
                                        }
                                        if (jsonObject2.getString("updateid") != null &&
                                                !jsonObject2.getString("updateid").equalsIgnoreCase("") &&
                                                !jsonObject2.getString("updateid").equalsIgnoreCase("null")) {
                                            final String finalUpdate_id = jsonObject2.getString("updateid");
                                            img_btn_order_update.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // Like shopCount, updateCount is read at tap time.
                                                    // "0" shows an alert instead of navigating.
                                                    if(updateCount.equalsIgnoreCase("0")){
                                                        AlertDialog.Builder builder = new AlertDialog.Builder(BusinessDetalisActivity.this);
                                                        builder.setCancelable(true);
                                                        builder.setMessage("There is no update from "+txt_cmp_name.getText());
                                                        builder.setPositiveButton("Ok",
                                                                new DialogInterface.OnClickListener() {
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                        dialog.cancel();

                                                                    }
                                                                });
                                                        builder.show();
                                                    }else {
                                                        ApplicationPreferences.setValue("NOTIF", "true", BusinessDetalisActivity.this);
                                                        ApplicationPreferences.setValue("db_name", ApplicationPreferences.getValue("db_name", "Appsara_1111", BusinessDetalisActivity.this), BusinessDetalisActivity.this);
                                                        ApplicationPreferences.setValue("content_type_id", "18", BusinessDetalisActivity.this);
                                                        ApplicationPreferences.setValue("content_type_value", finalUpdate_id, BusinessDetalisActivity.this);
                                                        ApplicationPreferences.setValue("appField", appFld, BusinessDetalisActivity.this);

                                                        startActivity(new Intent(BusinessDetalisActivity.this, MainActivity_Dynamic_Home.class));
                                                        try {
                                                            Utility.isNotBackPressMsg = true;
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                        if (jsonObject2.getString("teamurl") != null &&
                                                !jsonObject2.getString("teamurl").equalsIgnoreCase("") &&
                                                !jsonObject2.getString("teamurl").equalsIgnoreCase("null")) {
                                            Glide.with(BusinessDetalisActivity.this).load(jsonObject2.getString("teamurl")).into(img_team);
                                        }else{
                                            img_team.setVisibility(View.INVISIBLE);
                                        }
                                        if (jsonObject2.getString("teamid") != null &&
                                                !jsonObject2.getString("teamid").equalsIgnoreCase("") &&
                                                !jsonObject2.getString("teamid").equalsIgnoreCase("null")) {
                                            final String finalTeam_id = jsonObject2.getString("teamid");
                                            img_team.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {

                                                    ApplicationPreferences.setValue("NOTIF", "true", BusinessDetalisActivity.this);
                                                    ApplicationPreferences.setValue("db_name", ApplicationPreferences.getValue("db_name", "Appsara_1111", BusinessDetalisActivity.this), BusinessDetalisActivity.this);
                                                    ApplicationPreferences.setValue("content_type_id", "18", BusinessDetalisActivity.this);
                                                    ApplicationPreferences.setValue("content_type_value", finalTeam_id, BusinessDetalisActivity.this);
                                                    ApplicationPreferences.setValue("appField", appFld, BusinessDetalisActivity.this);
                                                    startActivity(new Intent(BusinessDetalisActivity.this, MainActivity_Dynamic_Home.class));
                                                    try {
                                                        Utility.isNotBackPressMsg = true;
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            });
                                        }


                                        // The first team member's URL controls the visibility of
                                        // the whole lin_img_3 row. Members 2 and 3 only hide their
                                        // own image.
                                        if (jsonObject2.getString("teamid1url") != null &&
                                                !jsonObject2.getString("teamid1url").equalsIgnoreCase("") &&
                                                !jsonObject2.getString("teamid1url").equalsIgnoreCase("null")) {
                                            Glide.with(BusinessDetalisActivity.this).load(jsonObject2.getString("teamid1url")).into(img_btn_team1);
                                            lin_img_3.setVisibility(View.VISIBLE);
                                        }else{
                                            lin_img_3.setVisibility(View.GONE);
                                        }

                                        if (jsonObject2.getString("teamid1") != null &&
                                                !jsonObject2.getString("teamid1").equalsIgnoreCase("") &&
                                                !jsonObject2.getString("teamid1").equalsIgnoreCase("null")) {
                                            final String finalOrder_id = jsonObject2.getString("teamid1");
                                            img_btn_team1.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    ApplicationPreferences.setValue("NOTIF", "true", BusinessDetalisActivity.this);
                                                    ApplicationPreferences.setValue("db_name", ApplicationPreferences.getValue("db_name", "Appsara_1111", BusinessDetalisActivity.this), BusinessDetalisActivity.this);
                                                    ApplicationPreferences.setValue("content_type_id", "18", BusinessDetalisActivity.this);
                                                    ApplicationPreferences.setValue("content_type_value", finalOrder_id, BusinessDetalisActivity.this);
                                                    ApplicationPreferences.setValue("appField", appFld, BusinessDetalisActivity.this);
                                                    startActivity(new Intent(BusinessDetalisActivity.this, MainActivity_Dynamic_Home.class));
                                                    try {
                                                        Utility.isNotBackPressMsg = true;
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            });
                                        }



                                        if (jsonObject2.getString("teamid2url") != null &&
                                                !jsonObject2.getString("teamid2url").equalsIgnoreCase("") &&
                                                !jsonObject2.getString("teamid2url").equalsIgnoreCase("null")) {
                                            Glide.with(BusinessDetalisActivity.this).load(jsonObject2.getString("teamid2url")).into(img_btn_team2);
                                        }else{
                                            img_btn_team2.setVisibility(View.INVISIBLE);
                                        }
                                        if (jsonObject2.getString("teamid2") != null &&
                                                !jsonObject2.getString("teamid2").equalsIgnoreCase("") &&
                                                !jsonObject2.getString("teamid2").equalsIgnoreCase("null")) {
                                            final String finalOrder_id = jsonObject2.getString("teamid2");
                                            img_btn_team2.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    ApplicationPreferences.setValue("NOTIF", "true", BusinessDetalisActivity.this);
                                                    ApplicationPreferences.setValue("db_name", ApplicationPreferences.getValue("db_name", "Appsara_1111", BusinessDetalisActivity.this), BusinessDetalisActivity.this);
                                                    ApplicationPreferences.setValue("content_type_id", "18", BusinessDetalisActivity.this);
                                                    ApplicationPreferences.setValue("content_type_value", finalOrder_id, BusinessDetalisActivity.this);
                                                    ApplicationPreferences.setValue("appField", appFld, BusinessDetalisActivity.this);
                                                    startActivity(new Intent(BusinessDetalisActivity.this, MainActivity_Dynamic_Home.class));
                                                    try {
                                                        Utility.isNotBackPressMsg = true;
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            });
                                        }

                                        if (jsonObject2.getString("teamid3url") != null &&
                                                !jsonObject2.getString("teamid3url").equalsIgnoreCase("") &&
                                                !jsonObject2.getString("teamid3url").equalsIgnoreCase("null")) {
                                            Glide.with(BusinessDetalisActivity.this).load(jsonObject2.getString("teamid3url")).into(img_btn_team3);
                                        }else{
                                            img_btn_team3.setVisibility(View.INVISIBLE);
                                        }
                                        if (jsonObject2.getString("teamid3") != null &&
                                                !jsonObject2.getString("teamid3").equalsIgnoreCase("") &&
                                                !jsonObject2.getString("teamid3").equalsIgnoreCase("null")) {
                                            final String finalOrder_id = jsonObject2.getString("teamid3");
                                            img_btn_team3.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    ApplicationPreferences.setValue("NOTIF", "true", BusinessDetalisActivity.this);
                                                    ApplicationPreferences.setValue("db_name", ApplicationPreferences.getValue("db_name", "Appsara_1111", BusinessDetalisActivity.this), BusinessDetalisActivity.this);
                                                    ApplicationPreferences.setValue("content_type_id", "18", BusinessDetalisActivity.this);
                                                    ApplicationPreferences.setValue("content_type_value", finalOrder_id, BusinessDetalisActivity.this);
                                                    ApplicationPreferences.setValue("appField", appFld, BusinessDetalisActivity.this);
                                                    startActivity(new Intent(BusinessDetalisActivity.this, MainActivity_Dynamic_Home.class));
                                                    try {
                                                        Utility.isNotBackPressMsg = true;
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            });
                                        }

                                        if (jsonObject2.getString("user_full_intro") != null &&
                                                !jsonObject2.getString("user_full_intro").equalsIgnoreCase("") &&
                                                !jsonObject2.getString("user_full_intro").equalsIgnoreCase("null")) {
                                            strAboutUs = jsonObject2.getString("user_full_intro");
                                        }
                                        if (jsonObject2.getString("user_mobile") != null &&
                                                !jsonObject2.getString("user_mobile").equalsIgnoreCase("") &&
                                                !jsonObject2.getString("user_mobile").equalsIgnoreCase("null")) {
                                            strContactNo = jsonObject2.getString("user_mobile");



                                        }

                                        if (jsonObject2.getString("connect_title") != null &&
                                                !jsonObject2.getString("connect_title").equalsIgnoreCase("") &&
                                                !jsonObject2.getString("connect_title").equalsIgnoreCase("null")) {
                                            connectTitle = jsonObject2.getString("connect_title");
                                            // The floating button keeps its default label
                                            // "Connect" unless the server sends a title.
                                            txt_btn_connect.setLabelText(connectTitle);


                                        }
                                        // Receiving connect_id immediately fires a request (code
                                        // 8) when this is not a group app and the group user id
                                        // isn't "0". That request goes out every time the details
                                        // load, with no user tap.
                                        if (jsonObject2.getString("connect_id") != null &&
                                                !jsonObject2.getString("connect_id").equalsIgnoreCase("") &&
                                                !jsonObject2.getString("connect_id").equalsIgnoreCase("null")) {
                                            connectId = jsonObject2.getString("connect_id");
                                            try {
                                                if (Sub_Splash_Screen.isGroupApp.equalsIgnoreCase("no")) {
                                                    if (!Sub_Splash_Screen.isGroupAppUserId.equalsIgnoreCase("0")){
                                                        // The path segments are, in order: the fixed "18/8",
                                                        // the db_name_c preference, the User_id_c
                                                        // preference, the fixed "123", and appFld.
                                                        new UpdateBusinessData(Utility.getAPI(1,BusinessDetalisActivity.this) + Sub_Splash_Screen.app_method +"18/8/" + ApplicationPreferences.getValue("db_name_c", BusinessDetalisActivity.this) + "/" + ApplicationPreferences.getValue("User_id_c", BusinessDetalisActivity.this) + "/123/" + appFld).execute();
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        if (jsonObject2.getString("updatecount") != null &&
                                                !jsonObject2.getString("updatecount").equalsIgnoreCase("") &&
                                                !jsonObject2.getString("updatecount").equalsIgnoreCase("null")) {
                                            updateCount = jsonObject2.getString("updatecount");
                                        }

                                        if (jsonObject2.getString("shopcount") != null &&
                                                !jsonObject2.getString("shopcount").equalsIgnoreCase("") &&
                                                !jsonObject2.getString("shopcount").equalsIgnoreCase("null")) {
                                            shopCount = jsonObject2.getString("shopcount");
                                        }

                                        try {
                                            // Latitude and longitude are taken only as a pair. If
                                            // either is empty or "null", both keep their previous
                                            // values. They are static, so they are shared by every
                                            // instance of this activity and survive it.
                                            if (jsonObject2.getString("Latitude") != null &&
                                                    !jsonObject2.getString("Latitude").equalsIgnoreCase("") &&
                                                    !jsonObject2.getString("Latitude").equalsIgnoreCase("null") &&
                                                    jsonObject2.getString("Longitude") != null &&
                                                    !jsonObject2.getString("Longitude").equalsIgnoreCase("") &&
                                                    !jsonObject2.getString("Longitude").equalsIgnoreCase("null")) {
                                                latitude = jsonObject2.getString("Latitude");
                                                longitude = jsonObject2.getString("Longitude");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // The listener reads strContactNo when tapped, so a number
                                        // changed through the contact dialog is used afterwards.
                                        img_msg.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Intent intent = new Intent(BusinessDetalisActivity.this,MessageActivity.class);
                                                intent.putExtra("number",strContactNo);
                                                intent.putExtra("cmp_name",txt_cmp_name.getText());
                                                intent.putExtra("appField",appFld);
                                                startActivity(intent);
                                            }
                                        });
                                        // Edit controls are wired only when the logged-in user_id
                                        // matches appFld, ignoring case. Otherwise the edit icons
                                        // have no listener and do nothing.
                                        if (user_id.equalsIgnoreCase(appFld)){
                                            img_nm_adr_edt.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    dialog_status = new Dialog(BusinessDetalisActivity.this);
                                                    dialog_status.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                                                    dialog_status.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                    dialog_status.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                    dialog_status.setContentView(R.layout.dialog_business_nm_adr_update);

                                                    int AppColor = Color.parseColor(ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this));

                                                    GradientDrawable gd = new GradientDrawable();
                                                    gd.setShape(GradientDrawable.RECTANGLE);
                                                    gd.setColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                    gd.setStroke(2, AppColor);

                                                    LinearLayout response_lin = (LinearLayout) dialog_status.findViewById(R.id.response_lin_business);
                                                    response_lin.setBackground(gd);

                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                        response_lin.setElevation(12);
                                                    }
                                                    response_lin.setLayoutParams(new FrameLayout.LayoutParams(width1 - (int) getResources().getDimension(R.dimen._20sdp),
                                                            FrameLayout.LayoutParams.WRAP_CONTENT));

                                                    TextView dialogTitle = (TextView) dialog_status.findViewById(R.id.dialog_title_business);
                                                    GradientDrawable gdTitle = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                            AppColor, AppColor, AppColor});
                                                    gdTitle.setShape(GradientDrawable.RECTANGLE);
                                                    gdTitle.setCornerRadius(4);
                                                    gdTitle.setStroke(2, AppColor);
                                                    dialogTitle.setBackground(gdTitle);

                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                        dialogTitle.setElevation(6);
                                                    }

                                                    TextView lblNm = (TextView) dialog_status.findViewById(R.id.lbl_nm);
                                                    TextView lblAdr = (TextView) dialog_status.findViewById(R.id.lbl_adr);
                                                    final EditText ediNm = (EditText) dialog_status.findViewById(R.id.edt_cmp_nm_business);
                                                    final EditText ediAdr = (EditText) dialog_status.findViewById(R.id.edt_cmp_adr_business);

                                                    ediNm.setText(txt_cmp_name.getText());
                                                    ediAdr.setText(txt_cmp_address.getText());
                                                    lblNm.setVisibility(View.VISIBLE);
                                                    lblAdr.setVisibility(View.VISIBLE);
                                                    lblNm.setText("Business name");
                                                    lblAdr.setText("Business adderss");

                                                    int AppColorCancel = Color.parseColor("#E9" + ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this).substring(1));

                                                    GradientDrawable gd_button_c = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                            AppColor, AppColor, AppColor});
                                                    gd_button_c.setShape(GradientDrawable.RECTANGLE);
                                                    gd_button_c.setCornerRadius(4);
                                                    gd_button_c.setStroke(2, AppColorCancel);

                                                    TextView btnCancel = (TextView) dialog_status.findViewById(R.id.txt_btn_business_cancel);

                                                    btnCancel.setBackground(gd_button_c);
                                                    btnCancel.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                        btnCancel.setElevation(6);
                                                    }

                                                    btnCancel.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            dialog_status.cancel();
                                                        }
                                                    });

                                                    TextView btnOK = (TextView) dialog_status.findViewById(R.id.txt_btn_business_submit);

                                                    btnOK.setBackground(gd_button_c);
                                                    btnOK.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                        btnOK.setElevation(6);
                                                    }

                                                    btnOK.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            try {
                                                                nmUpdate = ediNm.getText().toString();
                                                                adrUpdate = ediAdr.getText().toString();
                                                                isUpdate = 1;
                                                                // Name and address are appended to the path exactly
                                                                // as typed, with no encoding, after the fixed
                                                                // "18/4500" segment.
                                                                new UpdateBusinessData(Utility.getAPI(1,BusinessDetalisActivity.this) + Sub_Splash_Screen.app_method + "18/4500/"+ApplicationPreferences.getValue("db_name_c", BusinessDetalisActivity.this)+"/"+ApplicationPreferences.getValue("User_id_c", BusinessDetalisActivity.this)+"/123/" + appFld + "/" + ediNm.getText() + "/" + ediAdr.getText()).execute();
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }


                                                        }
                                                    });

                                                    dialog_status.show();
                                                }
                                            });

                                            img_details_edt.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    dialog_status = new Dialog(BusinessDetalisActivity.this);
                                                    dialog_status.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                                                    dialog_status.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                    dialog_status.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                    dialog_status.setContentView(R.layout.dialog_business_nm_adr_update);

                                                    int AppColor = Color.parseColor(ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this));

                                                    GradientDrawable gd = new GradientDrawable();
                                                    gd.setShape(GradientDrawable.RECTANGLE);
                                                    gd.setColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                    gd.setStroke(2, AppColor);

                                                    LinearLayout response_lin = (LinearLayout) dialog_status.findViewById(R.id.response_lin_business);
                                                    response_lin.setBackground(gd);

                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                        response_lin.setElevation(12);
                                                    }
                                                    response_lin.setLayoutParams(new FrameLayout.LayoutParams(width1 - (int) getResources().getDimension(R.dimen._20sdp),
                                                            FrameLayout.LayoutParams.WRAP_CONTENT));

                                                    TextView dialogTitle = (TextView) dialog_status.findViewById(R.id.dialog_title_business);
                                                    GradientDrawable gdTitle = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                            AppColor, AppColor, AppColor});
                                                    gdTitle.setShape(GradientDrawable.RECTANGLE);
                                                    gdTitle.setCornerRadius(4);
                                                    gdTitle.setStroke(2, AppColor);
                                                    dialogTitle.setBackground(gdTitle);

                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                        dialogTitle.setElevation(6);
                                                    }
                                                    TextView lblAdr = (TextView) dialog_status.findViewById(R.id.lbl_adr);
                                                    final EditText ediNm = (EditText) dialog_status.findViewById(R.id.edt_cmp_nm_business);
                                                    final EditText ediAdr = (EditText) dialog_status.findViewById(R.id.edt_cmp_adr_business);

                                                    ediNm.setVisibility(View.GONE);
                                                    // The details dialog reuses the address field for
                                                    // the long text. The name field is hidden.
                                                    ediAdr.setText(txt_cmp_full_details.getText());
                                                    lblAdr.setVisibility(View.VISIBLE);
                                                    lblAdr.setText("Business details");

                                                    int AppColorCancel = Color.parseColor("#E9" + ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this).substring(1));

                                                    GradientDrawable gd_button_c = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                            AppColor, AppColor, AppColor});
                                                    gd_button_c.setShape(GradientDrawable.RECTANGLE);
                                                    gd_button_c.setCornerRadius(4);
                                                    gd_button_c.setStroke(2, AppColorCancel);

                                                    TextView btnCancel = (TextView) dialog_status.findViewById(R.id.txt_btn_business_cancel);

                                                    btnCancel.setBackground(gd_button_c);
                                                    btnCancel.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                        btnCancel.setElevation(6);
                                                    }

                                                    btnCancel.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            dialog_status.cancel();
                                                        }
                                                    });

                                                    TextView btnOK = (TextView) dialog_status.findViewById(R.id.txt_btn_business_submit);

                                                    btnOK.setBackground(gd_button_c);
                                                    btnOK.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                        btnOK.setElevation(6);
                                                    }

                                                    btnOK.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            try {
                                                                isUpdate = 2;
                                                                adrUpdate = ediAdr.getText().toString();
                                                                // The intro text goes into the path exactly as
                                                                // typed, after "18/4501".
                                                                new UpdateBusinessData(Utility.getAPI(1,BusinessDetalisActivity.this) + Sub_Splash_Screen.app_method + "18/4501/"+ApplicationPreferences.getValue("db_name_c", BusinessDetalisActivity.this)+"/"+ApplicationPreferences.getValue("User_id_c", BusinessDetalisActivity.this)+"/123/" + appFld + "/" + ediAdr.getText()).execute();
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }

                                                        }
                                                    });

                                                    dialog_status.show();

                                                }
                                            });
                                            txt_btn_update_direction.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    try {
                                                        dialog_status = new Dialog(BusinessDetalisActivity.this);
                                                        dialog_status.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                                                        dialog_status.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                        dialog_status.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                        dialog_status.setContentView(R.layout.dialog_business_nm_adr_update);

                                                        int AppColor = Color.parseColor(ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this));

                                                        GradientDrawable gd = new GradientDrawable();
                                                        gd.setShape(GradientDrawable.RECTANGLE);
                                                        gd.setColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        gd.setStroke(2, AppColor);

                                                        LinearLayout response_lin = (LinearLayout) dialog_status.findViewById(R.id.response_lin_business);
                                                        response_lin.setBackground(gd);

                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            response_lin.setElevation(12);
                                                        }
                                                        response_lin.setLayoutParams(new FrameLayout.LayoutParams(width1 - (int) getResources().getDimension(R.dimen._20sdp),
                                                                FrameLayout.LayoutParams.WRAP_CONTENT));

                                                        TextView dialogTitle = (TextView) dialog_status.findViewById(R.id.dialog_title_business);
                                                        GradientDrawable gdTitle = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                                AppColor, AppColor, AppColor});
                                                        gdTitle.setShape(GradientDrawable.RECTANGLE);
                                                        gdTitle.setCornerRadius(4);
                                                        gdTitle.setStroke(2, AppColor);
                                                        dialogTitle.setBackground(gdTitle);

                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            dialogTitle.setElevation(6);
                                                        }


                                                        TextView lblNm = (TextView) dialog_status.findViewById(R.id.lbl_nm);
                                                        TextView lblAdr = (TextView) dialog_status.findViewById(R.id.lbl_adr);
                                                        final EditText ediNm = (EditText) dialog_status.findViewById(R.id.edt_cmp_nm_business);
                                                        final EditText ediAdr = (EditText) dialog_status.findViewById(R.id.edt_cmp_adr_business);
                                                        ImageView img_lat_long = (ImageView) dialog_status.findViewById(R.id.img_lat_long_get);
                                                        TextView lblLoc  = (TextView) dialog_status.findViewById(R.id.lbl_loc);
                                                        // The longitude field is forced to a single line
                                                        // because it reuses the multi-line address box.
                                                        ediAdr.setMinLines(1);
                                                        ediAdr.setMaxLines(1);
                                                        img_lat_long.setVisibility(View.VISIBLE);
                                                        lblLoc.setVisibility(View.VISIBLE);
                                                        lblNm.setVisibility(View.VISIBLE);
                                                        lblAdr.setVisibility(View.VISIBLE);
                                                        lblNm.setText("Latitude");
                                                        lblAdr.setText("Longitude");
                                                        ediNm.setHint("Latitude");
                                                        ediAdr.setHint("Longitude");
                                                        // The fields are prefilled from the shared static
                                                        // coordinates, which may come from the server or
                                                        // from an earlier location fetch.
                                                        ediNm.setText(BusinessDetalisActivity.latitude);
                                                        ediAdr.setText(BusinessDetalisActivity.longitude);

                                                        img_lat_long.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                try {
                                                                    dialog1 = new ProgressDialog(BusinessDetalisActivity.this);
                                                                    dialog1.setMessage("Fetch Address....");
                                                                    dialog1.show();
                                                                    // Only providers that are enabled right now are
                                                                    // used. With both off, nothing is requested and the
                                                                    // fields are refilled with the current values.
                                                                    service = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                                                                    isGPSEnabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
                                                                    isNetworkEnabled = service.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                                                                    if (isGPSEnabled == false && isNetworkEnabled == false) {

                                                                    } else {
                                                                        dialog1.show();

                                                                        if (isNetworkEnabled == false && isGPSEnabled == false) {
                                                                            dialog1.dismiss();
                                                                        } else {

                                                                            // Without either location permission the handler
                                                                            // returns early. The fields are then not refreshed
                                                                            // at the end, and no permission request is made
                                                                            // here.
                                                                            if (ActivityCompat.checkSelfPermission(BusinessDetalisActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(BusinessDetalisActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                                                                return;
                                                                            }
                                                                            try {
                                                                                if (isNetworkEnabled) {

                                                                                    // Updates are requested every 5000 ms with no
                                                                                    // minimum distance. They arrive asynchronously and
                                                                                    // only change the static fields. They are never
                                                                                    // removed here, and each tap registers another
                                                                                    // listener.
                                                                                    service.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 0, new LocationListener() {


                                                                                        @Override
                                                                                        public void onLocationChanged(Location location) {
                                                                                            latitude = String.valueOf(location.getLatitude());
                                                                                            longitude = String.valueOf(location.getLongitude());

                                                                                        }

                                                                                        @Override
                                                                                        public void onStatusChanged(String provider, int status, Bundle extras) {

                                                                                        }

                                                                                        @Override
                                                                                        public void onProviderEnabled(String arg0) {

                                                                                        }

                                                                                        @Override
                                                                                        public void onProviderDisabled(String arg0) {

                                                                                        }
                                                                                    });


                                                                                }

                                                                                if (isGPSEnabled) {

                                                                                    service.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 0, new LocationListener() {
                                                                                        @Override
                                                                                        public void onLocationChanged(Location location) {
                                                                                            try {
                                                                                                latitude = String.valueOf(location.getLatitude());
                                                                                                longitude = String.valueOf(location.getLongitude());
                                                                                            } catch (Exception e) {
                                                                                                e.printStackTrace();
                                                                                            }
                                                                                        }

                                                                                        @Override
                                                                                        public void onStatusChanged(String provider,
                                                                                                                    int status, Bundle extras) {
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

                                                                                    // The network provider's last fix is preferred over
                                                                                    // GPS when both are enabled. This gives an immediate
                                                                                    // value before any update callback arrives.
                                                                                    if (isNetworkEnabled) {
                                                                                        location = service.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                                                                                    } else if (isGPSEnabled) {
                                                                                        location = service.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                                                                                    }

                                                                                    if (location != null) {
                                                                                        latitude = String.valueOf(location.getLatitude());
                                                                                        longitude = String.valueOf(location.getLongitude());

                                                                                        System.out.println("latitude:" + latitude);
                                                                                        System.out.println("longitude:" + longitude);
                                                                                        dialog1.dismiss();
                                                                                    } else {
                                                                                        if (isGPSEnabled) {
                                                                                            try {
                                                                                                // locationManager is never assigned in this code, so
                                                                                                // this fallback only runs if something else sets it.
                                                                                                if (locationManager != null) {
                                                                                                    location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                                                                                                    if (location != null) {
                                                                                                        latitude = String.valueOf(location.getLatitude());
                                                                                                        longitude = String.valueOf(location.getLongitude());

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

                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                                // The fields show whatever coordinates are stored at
                                                                // this moment. A fix that arrives later through the
                                                                // listeners appears only on the next tap.
                                                                ediNm.setText(BusinessDetalisActivity.latitude);
                                                                ediAdr.setText(BusinessDetalisActivity.longitude);
                                                            }
                                                        });


                                                        int AppColorCancel = Color.parseColor("#E9" + ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this).substring(1));

                                                        GradientDrawable gd_button_c = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                                AppColor, AppColor, AppColor});
                                                        gd_button_c.setShape(GradientDrawable.RECTANGLE);
                                                        gd_button_c.setCornerRadius(4);
                                                        gd_button_c.setStroke(2, AppColorCancel);

                                                        TextView btnCancel = (TextView) dialog_status.findViewById(R.id.txt_btn_business_cancel);

                                                        btnCancel.setBackground(gd_button_c);
                                                        btnCancel.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            btnCancel.setElevation(6);
                                                        }

                                                        btnCancel.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                dialog_status.cancel();
                                                            }
                                                        });

                                                        TextView btnOK = (TextView) dialog_status.findViewById(R.id.txt_btn_business_submit);

                                                        btnOK.setBackground(gd_button_c);
                                                        btnOK.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            btnOK.setElevation(6);
                                                        }

                                                        btnOK.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                try {
                                                                    isUpdate = 3;
                                                                    // The typed values overwrite the shared coordinates
                                                                    // before the request is sent, whether or not it
                                                                    // succeeds.
                                                                    latitude = ediNm.getText().toString();
                                                                    longitude = ediAdr.getText().toString();
                                                                    // The coordinates are sent as path segments after
                                                                    // "18/4502", latitude first.
                                                                    new UpdateBusinessData(Utility.getAPI(1,BusinessDetalisActivity.this) + Sub_Splash_Screen.app_method + "18/4502/"+ApplicationPreferences.getValue("db_name_c", BusinessDetalisActivity.this)+"/"+ApplicationPreferences.getValue("User_id_c", BusinessDetalisActivity.this)+"/123/" + appFld + "/" + ediNm.getText() + "/" + ediAdr.getText()).execute();
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }

                                                            }
                                                        });

                                                        dialog_status.show();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            });
                                            txt_btn_update_contact.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    try {
                                                        dialog_status = new Dialog(BusinessDetalisActivity.this);
                                                        dialog_status.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                                                        dialog_status.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                        dialog_status.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                        dialog_status.setContentView(R.layout.dialog_business_nm_adr_update);

                                                        int AppColor = Color.parseColor(ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this));

                                                        GradientDrawable gd = new GradientDrawable();
                                                        gd.setShape(GradientDrawable.RECTANGLE);
                                                        gd.setColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        gd.setStroke(2, AppColor);

                                                        LinearLayout response_lin = (LinearLayout) dialog_status.findViewById(R.id.response_lin_business);
                                                        response_lin.setBackground(gd);

                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            response_lin.setElevation(12);
                                                        }
                                                        response_lin.setLayoutParams(new FrameLayout.LayoutParams(width1 - (int) getResources().getDimension(R.dimen._20sdp),
                                                                FrameLayout.LayoutParams.WRAP_CONTENT));

                                                        TextView dialogTitle = (TextView) dialog_status.findViewById(R.id.dialog_title_business);
                                                        GradientDrawable gdTitle = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                                AppColor, AppColor, AppColor});
                                                        gdTitle.setShape(GradientDrawable.RECTANGLE);
                                                        gdTitle.setCornerRadius(4);
                                                        gdTitle.setStroke(2, AppColor);
                                                        dialogTitle.setBackground(gdTitle);

                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            dialogTitle.setElevation(6);
                                                        }

                                                        TextView lblNm = (TextView) dialog_status.findViewById(R.id.lbl_nm);
                                                        final EditText ediNm = (EditText) dialog_status.findViewById(R.id.edt_cmp_nm_business);
                                                        final EditText ediAdr = (EditText) dialog_status.findViewById(R.id.edt_cmp_adr_business);
                                                        ediAdr.setVisibility(View.GONE);
                                                        ediNm.setHint("Contact number");
                                                        ediNm.setText(strContactNo);
                                                        lblNm.setVisibility(View.VISIBLE);
                                                        lblNm.setText("Contact no");
                                                        int AppColorCancel = Color.parseColor("#E9" + ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this).substring(1));

                                                        GradientDrawable gd_button_c = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                                AppColor, AppColor, AppColor});
                                                        gd_button_c.setShape(GradientDrawable.RECTANGLE);
                                                        gd_button_c.setCornerRadius(4);
                                                        gd_button_c.setStroke(2, AppColorCancel);

                                                        TextView btnCancel = (TextView) dialog_status.findViewById(R.id.txt_btn_business_cancel);

                                                        btnCancel.setBackground(gd_button_c);
                                                        btnCancel.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            btnCancel.setElevation(6);
                                                        }

                                                        btnCancel.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                dialog_status.cancel();
                                                            }
                                                        });

                                                        TextView btnOK = (TextView) dialog_status.findViewById(R.id.txt_btn_business_submit);

                                                        btnOK.setBackground(gd_button_c);
                                                        btnOK.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            btnOK.setElevation(6);
                                                        }

                                                        btnOK.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                try {
                                                                    isUpdate = 4;
                                                                    strContactNo = ediNm.getText().toString();
                                                                    // The number is appended as typed after "18/4504".
                                                                    // strContactNo is updated first, so the message
                                                                    // button uses it even if the request fails.
                                                                    new UpdateBusinessData(Utility.getAPI(1,BusinessDetalisActivity.this) + Sub_Splash_Screen.app_method  + "18/4504/" + ApplicationPreferences.getValue("db_name_c", BusinessDetalisActivity.this) + "/" + ApplicationPreferences.getValue("User_id_c", BusinessDetalisActivity.this) + "/123/" +  appFld + "/" + ediNm.getText()).execute();
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }

                                                            }
                                                        });

                                                        dialog_status.show();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            });
                                            txt_btn_update_about.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    try {
                                                        dialog_status = new Dialog(BusinessDetalisActivity.this);
                                                        dialog_status.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                                                        dialog_status.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                        dialog_status.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                        dialog_status.setContentView(R.layout.dialog_business_nm_adr_update);

                                                        int AppColor = Color.parseColor(ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this));

                                                        GradientDrawable gd = new GradientDrawable();
                                                        gd.setShape(GradientDrawable.RECTANGLE);
                                                        gd.setColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        gd.setStroke(2, AppColor);

                                                        LinearLayout response_lin = (LinearLayout) dialog_status.findViewById(R.id.response_lin_business);
                                                        response_lin.setBackground(gd);

                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            response_lin.setElevation(12);
                                                        }
                                                        response_lin.setLayoutParams(new FrameLayout.LayoutParams(width1 - (int) getResources().getDimension(R.dimen._20sdp),
                                                                FrameLayout.LayoutParams.WRAP_CONTENT));

                                                        TextView dialogTitle = (TextView) dialog_status.findViewById(R.id.dialog_title_business);
                                                        GradientDrawable gdTitle = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                                AppColor, AppColor, AppColor});
                                                        gdTitle.setShape(GradientDrawable.RECTANGLE);
                                                        gdTitle.setCornerRadius(4);
                                                        gdTitle.setStroke(2, AppColor);
                                                        dialogTitle.setBackground(gdTitle);

                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            dialogTitle.setElevation(6);
                                                        }


                                                        TextView lblAdr = (TextView) dialog_status.findViewById(R.id.lbl_adr);
                                                        final EditText ediNm = (EditText) dialog_status.findViewById(R.id.edt_cmp_nm_business);
                                                        final EditText ediAdr = (EditText) dialog_status.findViewById(R.id.edt_cmp_adr_business);
                                                        ediNm.setVisibility(View.GONE);
                                                        lblAdr.setVisibility(View.VISIBLE);
                                                        lblAdr.setText("Aboutus");
                                                        ediAdr.setHint("About");
                                                        ediAdr.setText(strAboutUs);
                                                        int AppColorCancel = Color.parseColor("#E9" + ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this).substring(1));

                                                        GradientDrawable gd_button_c = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                                AppColor, AppColor, AppColor});
                                                        gd_button_c.setShape(GradientDrawable.RECTANGLE);
                                                        gd_button_c.setCornerRadius(4);
                                                        gd_button_c.setStroke(2, AppColorCancel);

                                                        TextView btnCancel = (TextView) dialog_status.findViewById(R.id.txt_btn_business_cancel);

                                                        btnCancel.setBackground(gd_button_c);
                                                        btnCancel.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            btnCancel.setElevation(6);
                                                        }

                                                        btnCancel.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                dialog_status.cancel();
                                                            }
                                                        });

                                                        TextView btnOK = (TextView) dialog_status.findViewById(R.id.txt_btn_business_submit);

                                                        btnOK.setBackground(gd_button_c);
                                                        btnOK.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            btnOK.setElevation(6);
                                                        }

                                                        btnOK.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                try {
                                                                    isUpdate = 5;
                                                                    strAboutUs = ediAdr.getText().toString();
                                                                    // The about text is posted to a fixed endpoint
                                                                    // rather than the path. strAboutUs is set first so
                                                                    // the update task can read it.
                                                                    new UpdateBusinessData(Utility.getAPI(1,BusinessDetalisActivity.this) + "appsarapost.svc/dnyupdate").execute();
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }

                                                            }
                                                        });

                                                        dialog_status.show();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            });
                                            img_fb_update.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    try {
                                                        dialog_status = new Dialog(BusinessDetalisActivity.this);
                                                        dialog_status.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                                                        dialog_status.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                        dialog_status.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                        dialog_status.setContentView(R.layout.dialog_business_nm_adr_update);

                                                        int AppColor = Color.parseColor(ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this));

                                                        GradientDrawable gd = new GradientDrawable();
                                                        gd.setShape(GradientDrawable.RECTANGLE);
                                                        gd.setColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        gd.setStroke(2, AppColor);

                                                        LinearLayout response_lin = (LinearLayout) dialog_status.findViewById(R.id.response_lin_business);
                                                        response_lin.setBackground(gd);

                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            response_lin.setElevation(12);
                                                        }
                                                        response_lin.setLayoutParams(new FrameLayout.LayoutParams(width1 - (int) getResources().getDimension(R.dimen._20sdp),
                                                                FrameLayout.LayoutParams.WRAP_CONTENT));

                                                        TextView dialogTitle = (TextView) dialog_status.findViewById(R.id.dialog_title_business);
                                                        GradientDrawable gdTitle = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                                AppColor, AppColor, AppColor});
                                                        gdTitle.setShape(GradientDrawable.RECTANGLE);
                                                        gdTitle.setCornerRadius(4);
                                                        gdTitle.setStroke(2, AppColor);
                                                        dialogTitle.setBackground(gdTitle);

                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            dialogTitle.setElevation(6);
                                                        }


                                                        // In this dialog, lbl_nm_fb shows the fixed site
                                                        // prefix and lbl_nm shows the field label. This is
                                                        // the reverse of what the variable names suggest.
                                                        TextView lblAdr = (TextView) dialog_status.findViewById(R.id.lbl_nm_fb);
                                                        TextView lblFb = (TextView) dialog_status.findViewById(R.id.lbl_nm);
                                                        final EditText ediNm = (EditText) dialog_status.findViewById(R.id.edt_cmp_nm_business);
                                                        final EditText ediAdr = (EditText) dialog_status.findViewById(R.id.edt_cmp_adr_business);
                                                        ediAdr.setVisibility(View.GONE);
                                                        lblFb.setVisibility(View.VISIBLE);
                                                        lblAdr.setVisibility(View.VISIBLE);
                                                        lblAdr.setText("https://www.facebook.com/");
                                                        lblFb.setText("Facebook name");
                                                        ediNm.setHint("Facebook");
                                                        ediNm.setText(strFB);
                                                        int AppColorCancel = Color.parseColor("#E9" + ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this).substring(1));

                                                        GradientDrawable gd_button_c = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                                AppColor, AppColor, AppColor});
                                                        gd_button_c.setShape(GradientDrawable.RECTANGLE);
                                                        gd_button_c.setCornerRadius(4);
                                                        gd_button_c.setStroke(2, AppColorCancel);

                                                        TextView btnCancel = (TextView) dialog_status.findViewById(R.id.txt_btn_business_cancel);

                                                        btnCancel.setBackground(gd_button_c);
                                                        btnCancel.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            btnCancel.setElevation(6);
                                                        }

                                                        btnCancel.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                dialog_status.cancel();
                                                            }
                                                        });

                                                        TextView btnOK = (TextView) dialog_status.findViewById(R.id.txt_btn_business_submit);

                                                        btnOK.setBackground(gd_button_c);
                                                        btnOK.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            btnOK.setElevation(6);
                                                        }

                                                        btnOK.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                try {
                                                                    isUpdate = 7;
                                                                    strFB = ediNm.getText().toString();
                                                                    // All link edits share the action "18/4505". The
                                                                    // segment after appFld (facebook, website, linkedin,
                                                                    // whatsapp, browser) picks the field, and the same
                                                                    // names appear as meta_key values in Form[2].
                                                                    new UpdateBusinessData(Utility.getAPI(1,BusinessDetalisActivity.this) + Sub_Splash_Screen.app_method   + "18/4505/" + ApplicationPreferences.getValue("db_name_c", BusinessDetalisActivity.this) + "/" + ApplicationPreferences.getValue("User_id_c", BusinessDetalisActivity.this) + "/123/" + appFld  + "/facebook/" + ediNm.getText()).execute();
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }

                                                            }
                                                        });

                                                        dialog_status.show();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });

                                            img_website_update.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    try {
                                                        dialog_status = new Dialog(BusinessDetalisActivity.this);
                                                        dialog_status.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                                                        dialog_status.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                        dialog_status.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                        dialog_status.setContentView(R.layout.dialog_business_nm_adr_update);

                                                        int AppColor = Color.parseColor(ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this));

                                                        GradientDrawable gd = new GradientDrawable();
                                                        gd.setShape(GradientDrawable.RECTANGLE);
                                                        gd.setColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        gd.setStroke(2, AppColor);

                                                        LinearLayout response_lin = (LinearLayout) dialog_status.findViewById(R.id.response_lin_business);
                                                        response_lin.setBackground(gd);

                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            response_lin.setElevation(12);
                                                        }
                                                        response_lin.setLayoutParams(new FrameLayout.LayoutParams(width1 - (int) getResources().getDimension(R.dimen._20sdp),
                                                                FrameLayout.LayoutParams.WRAP_CONTENT));

                                                        TextView dialogTitle = (TextView) dialog_status.findViewById(R.id.dialog_title_business);
                                                        GradientDrawable gdTitle = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                                AppColor, AppColor, AppColor});
                                                        gdTitle.setShape(GradientDrawable.RECTANGLE);
                                                        gdTitle.setCornerRadius(4);
                                                        gdTitle.setStroke(2, AppColor);
                                                        dialogTitle.setBackground(gdTitle);

                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            dialogTitle.setElevation(6);
                                                        }


                                                        TextView lblAdr = (TextView) dialog_status.findViewById(R.id.lbl_nm);
                                                        final EditText ediNm = (EditText) dialog_status.findViewById(R.id.edt_cmp_nm_business);
                                                        final EditText ediAdr = (EditText) dialog_status.findViewById(R.id.edt_cmp_adr_business);
                                                        ediAdr.setVisibility(View.GONE);
                                                        lblAdr.setText("Business Website");
                                                        lblAdr.setVisibility(View.VISIBLE);
                                                        ediNm.setHint("WebSite");
                                                        ediNm.setText(strWebsite);
                                                        int AppColorCancel = Color.parseColor("#E9" + ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this).substring(1));

                                                        GradientDrawable gd_button_c = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                                AppColor, AppColor, AppColor});
                                                        gd_button_c.setShape(GradientDrawable.RECTANGLE);
                                                        gd_button_c.setCornerRadius(4);
                                                        gd_button_c.setStroke(2, AppColorCancel);

                                                        TextView btnCancel = (TextView) dialog_status.findViewById(R.id.txt_btn_business_cancel);

                                                        btnCancel.setBackground(gd_button_c);
                                                        btnCancel.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            btnCancel.setElevation(6);
                                                        }

                                                        btnCancel.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                dialog_status.cancel();
                                                            }
                                                        });

                                                        TextView btnOK = (TextView) dialog_status.findViewById(R.id.txt_btn_business_submit);

                                                        btnOK.setBackground(gd_button_c);
                                                        btnOK.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            btnOK.setElevation(6);
                                                        }

                                                        btnOK.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                try {
                                                                    isUpdate = 8;
                                                                    strWebsite = ediNm.getText().toString();
                                                                    new UpdateBusinessData(Utility.getAPI(1,BusinessDetalisActivity.this) + Sub_Splash_Screen.app_method   + "18/4505/" + ApplicationPreferences.getValue("db_name_c", BusinessDetalisActivity.this) + "/" + ApplicationPreferences.getValue("User_id_c", BusinessDetalisActivity.this) + "/123/" + appFld  + "/website/" + ediNm.getText()).execute();
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }

                                                            }
                                                        });

                                                        dialog_status.show();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                            img_linkin_update.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    try {
                                                        dialog_status = new Dialog(BusinessDetalisActivity.this);
                                                        dialog_status.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                                                        dialog_status.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                        dialog_status.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                        dialog_status.setContentView(R.layout.dialog_business_nm_adr_update);

                                                        int AppColor = Color.parseColor(ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this));

                                                        GradientDrawable gd = new GradientDrawable();
                                                        gd.setShape(GradientDrawable.RECTANGLE);
                                                        gd.setColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        gd.setStroke(2, AppColor);

                                                        LinearLayout response_lin = (LinearLayout) dialog_status.findViewById(R.id.response_lin_business);
                                                        response_lin.setBackground(gd);

                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            response_lin.setElevation(12);
                                                        }
                                                        response_lin.setLayoutParams(new FrameLayout.LayoutParams(width1 - (int) getResources().getDimension(R.dimen._20sdp),
                                                                FrameLayout.LayoutParams.WRAP_CONTENT));

                                                        TextView dialogTitle = (TextView) dialog_status.findViewById(R.id.dialog_title_business);
                                                        GradientDrawable gdTitle = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                                AppColor, AppColor, AppColor});
                                                        gdTitle.setShape(GradientDrawable.RECTANGLE);
                                                        gdTitle.setCornerRadius(4);
                                                        gdTitle.setStroke(2, AppColor);
                                                        dialogTitle.setBackground(gdTitle);

                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            dialogTitle.setElevation(6);
                                                        }

                                                        TextView lblAdr = (TextView) dialog_status.findViewById(R.id.lbl_nm_fb);
                                                        TextView lblFb = (TextView) dialog_status.findViewById(R.id.lbl_nm);
                                                        final EditText ediNm = (EditText) dialog_status.findViewById(R.id.edt_cmp_nm_business);
                                                        final EditText ediAdr = (EditText) dialog_status.findViewById(R.id.edt_cmp_adr_business);
                                                        ediAdr.setVisibility(View.GONE);
                                                        lblFb.setVisibility(View.VISIBLE);
                                                        lblAdr.setVisibility(View.VISIBLE);
                                                        lblAdr.setText("https://www.linkedin.com/");
                                                        lblFb.setText("LinkedIn Name");
                                                        ediNm.setHint("LinkedIn");
                                                        ediNm.setText(strLinkIn);
                                                        int AppColorCancel = Color.parseColor("#E9" + ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this).substring(1));

                                                        GradientDrawable gd_button_c = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                                AppColor, AppColor, AppColor});
                                                        gd_button_c.setShape(GradientDrawable.RECTANGLE);
                                                        gd_button_c.setCornerRadius(4);
                                                        gd_button_c.setStroke(2, AppColorCancel);

                                                        TextView btnCancel = (TextView) dialog_status.findViewById(R.id.txt_btn_business_cancel);

                                                        btnCancel.setBackground(gd_button_c);
                                                        btnCancel.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            btnCancel.setElevation(6);
                                                        }

                                                        btnCancel.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                dialog_status.cancel();
                                                            }
                                                        });

                                                        TextView btnOK = (TextView) dialog_status.findViewById(R.id.txt_btn_business_submit);

                                                        btnOK.setBackground(gd_button_c);
                                                        btnOK.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            btnOK.setElevation(6);
                                                        }

                                                        btnOK.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                try {
                                                                    isUpdate = 9;
                                                                    strLinkIn = ediNm.getText().toString();
                                                                    new UpdateBusinessData(Utility.getAPI(1,BusinessDetalisActivity.this) + Sub_Splash_Screen.app_method   + "18/4505/" + ApplicationPreferences.getValue("db_name_c", BusinessDetalisActivity.this) + "/" + ApplicationPreferences.getValue("User_id_c", BusinessDetalisActivity.this) + "/123/" + appFld  + "/linkedin/" + ediNm.getText()).execute();
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }

                                                            }
                                                        });

                                                        dialog_status.show();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                            img_whatsapp_update.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    try {
                                                        dialog_status = new Dialog(BusinessDetalisActivity.this);
                                                        dialog_status.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                                                        dialog_status.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                        dialog_status.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                        dialog_status.setContentView(R.layout.dialog_business_nm_adr_update);

                                                        int AppColor = Color.parseColor(ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this));

                                                        GradientDrawable gd = new GradientDrawable();
                                                        gd.setShape(GradientDrawable.RECTANGLE);
                                                        gd.setColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        gd.setStroke(2, AppColor);

                                                        LinearLayout response_lin = (LinearLayout) dialog_status.findViewById(R.id.response_lin_business);
                                                        response_lin.setBackground(gd);

                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            response_lin.setElevation(12);
                                                        }

                                                        TextView dialogTitle = (TextView) dialog_status.findViewById(R.id.dialog_title_business);
                                                        GradientDrawable gdTitle = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                                AppColor, AppColor, AppColor});
                                                        gdTitle.setShape(GradientDrawable.RECTANGLE);
                                                        gdTitle.setCornerRadius(4);
                                                        gdTitle.setStroke(2, AppColor);
                                                        dialogTitle.setBackground(gdTitle);

                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            dialogTitle.setElevation(6);
                                                        }

                                                        final EditText ediNm = (EditText) dialog_status.findViewById(R.id.edt_cmp_nm_business);
                                                        final EditText ediAdr = (EditText) dialog_status.findViewById(R.id.edt_cmp_adr_business);
                                                        ediAdr.setVisibility(View.GONE);
                                                        ediNm.setHint("WhatsApp");
                                                        ediNm.setText(strWhatsApp);
                                                        int AppColorCancel = Color.parseColor("#E9" + ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this).substring(1));

                                                        GradientDrawable gd_button_c = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                                AppColor, AppColor, AppColor});
                                                        gd_button_c.setShape(GradientDrawable.RECTANGLE);
                                                        gd_button_c.setCornerRadius(4);
                                                        gd_button_c.setStroke(2, AppColorCancel);

                                                        TextView btnCancel = (TextView) dialog_status.findViewById(R.id.txt_btn_business_cancel);

                                                        btnCancel.setBackground(gd_button_c);
                                                        btnCancel.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            btnCancel.setElevation(6);
                                                        }

                                                        btnCancel.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                dialog_status.cancel();
                                                            }
                                                        });

                                                        TextView btnOK = (TextView) dialog_status.findViewById(R.id.txt_btn_business_submit);

                                                        btnOK.setBackground(gd_button_c);
                                                        btnOK.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            btnOK.setElevation(6);
                                                        }

                                                        btnOK.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                try {
                                                                    isUpdate = 10;
                                                                    strWhatsApp = ediNm.getText().toString();
                                                                    new UpdateBusinessData(Utility.getAPI(1,BusinessDetalisActivity.this) + Sub_Splash_Screen.app_method   + "18/4505/" + ApplicationPreferences.getValue("db_name_c", BusinessDetalisActivity.this) + "/" + ApplicationPreferences.getValue("User_id_c", BusinessDetalisActivity.this) + "/123/" + appFld  + "/whatsapp/" + ediNm.getText()).execute();
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }

                                                            }
                                                        });

                                                        dialog_status.show();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            });
                                            img_file_update.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    try {
                                                        dialog_status = new Dialog(BusinessDetalisActivity.this);
                                                        dialog_status.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                                                        dialog_status.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                        dialog_status.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                        dialog_status.setContentView(R.layout.dialog_business_nm_adr_update);

                                                        int AppColor = Color.parseColor(ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this));

                                                        GradientDrawable gd = new GradientDrawable();
                                                        gd.setShape(GradientDrawable.RECTANGLE);
                                                        gd.setColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        gd.setStroke(2, AppColor);

                                                        LinearLayout response_lin = (LinearLayout) dialog_status.findViewById(R.id.response_lin_business);
                                                        response_lin.setBackground(gd);

                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            response_lin.setElevation(12);
                                                        }

                                                        TextView dialogTitle = (TextView) dialog_status.findViewById(R.id.dialog_title_business);
                                                        GradientDrawable gdTitle = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                                AppColor, AppColor, AppColor});
                                                        gdTitle.setShape(GradientDrawable.RECTANGLE);
                                                        gdTitle.setCornerRadius(4);
                                                        gdTitle.setStroke(2, AppColor);
                                                        dialogTitle.setBackground(gdTitle);

                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            dialogTitle.setElevation(6);
                                                        }

                                                        final EditText ediNm = (EditText) dialog_status.findViewById(R.id.edt_cmp_nm_business);
                                                        final EditText ediAdr = (EditText) dialog_status.findViewById(R.id.edt_cmp_adr_business);
                                                        ediAdr.setVisibility(View.GONE);
                                                        ediNm.setHint("Browser");
                                                        ediNm.setText(strFile);
                                                        int AppColorCancel = Color.parseColor("#E9" + ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this).substring(1));

                                                        GradientDrawable gd_button_c = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                                AppColor, AppColor, AppColor});
                                                        gd_button_c.setShape(GradientDrawable.RECTANGLE);
                                                        gd_button_c.setCornerRadius(4);
                                                        gd_button_c.setStroke(2, AppColorCancel);

                                                        TextView btnCancel = (TextView) dialog_status.findViewById(R.id.txt_btn_business_cancel);

                                                        btnCancel.setBackground(gd_button_c);
                                                        btnCancel.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            btnCancel.setElevation(6);
                                                        }

                                                        btnCancel.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                dialog_status.cancel();
                                                            }
                                                        });

                                                        TextView btnOK = (TextView) dialog_status.findViewById(R.id.txt_btn_business_submit);

                                                        btnOK.setBackground(gd_button_c);
                                                        btnOK.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            btnOK.setElevation(6);
                                                        }

                                                        btnOK.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                try {
                                                                    isUpdate = 11;
                                                                    strFile = ediNm.getText().toString();
                                                                    // "browser" is sent as the key. Form[2] parsing
                                                                    // never reads it back, so strFile starts empty on
                                                                    // every load.
                                                                    new UpdateBusinessData(Utility.getAPI(1,BusinessDetalisActivity.this) + Sub_Splash_Screen.app_method   + "18/4505/" + ApplicationPreferences.getValue("db_name_c", BusinessDetalisActivity.this) + "/" + ApplicationPreferences.getValue("User_id_c", BusinessDetalisActivity.this) + "/123/" + appFld  + "/browser/" + ediNm.getText()).execute();
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }

                                                            }
                                                        });

                                                        dialog_status.show();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });

                                            img_banner_update.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    try {
                                                        dialog_status = new Dialog(BusinessDetalisActivity.this);
                                                        dialog_status.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                                                        dialog_status.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                        dialog_status.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                        dialog_status.setContentView(R.layout.dialog_business_nm_adr_update);

                                                        int AppColor = Color.parseColor(ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this));

                                                        GradientDrawable gd = new GradientDrawable();
                                                        gd.setShape(GradientDrawable.RECTANGLE);
                                                        gd.setColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        gd.setStroke(2, AppColor);

                                                        LinearLayout response_lin = (LinearLayout) dialog_status.findViewById(R.id.response_lin_business);
                                                        response_lin.setBackground(gd);

                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            response_lin.setElevation(12);
                                                        }

                                                        TextView dialogTitle = (TextView) dialog_status.findViewById(R.id.dialog_title_business);
                                                        GradientDrawable gdTitle = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                                AppColor, AppColor, AppColor});
                                                        gdTitle.setShape(GradientDrawable.RECTANGLE);
                                                        gdTitle.setCornerRadius(4);
                                                        gdTitle.setStroke(2, AppColor);
                                                        dialogTitle.setBackground(gdTitle);

                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            dialogTitle.setElevation(6);
                                                        }

                                                        EditText ediNm = (EditText) dialog_status.findViewById(R.id.edt_cmp_nm_business);
                                                        EditText ediAdr = (EditText) dialog_status.findViewById(R.id.edt_cmp_adr_business);
                                                        img_dialog_update = (ImageView) dialog_status.findViewById(R.id.img_dialog_update);
                                                        TextView txt_img_select = (TextView) dialog_status.findViewById(R.id.img_dialog_select);

                                                        LinearLayout response_lin1 = (LinearLayout) dialog_status.findViewById(R.id.response_lin_business);
                                                        response_lin1.setLayoutParams(new FrameLayout.LayoutParams(width1 - (int) getResources().getDimension(R.dimen._20sdp),
                                                                FrameLayout.LayoutParams.WRAP_CONTENT));

                                                        ediNm.setVisibility(View.GONE);
                                                        ediAdr.setVisibility(View.GONE);
                                                        img_dialog_update.setVisibility(View.VISIBLE);
                                                        txt_img_select.setVisibility(View.VISIBLE);

                                                        // The current banner is previewed from the URL
                                                        // stored in Form[0]. If none was sent, strBannerURL
                                                        // stays "" and the preview is blank.
                                                        Glide.with(BusinessDetalisActivity.this).load(strBannerURL).into(img_dialog_update);

                                                        txt_img_select.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                // GALLERY is not reset here, so it keeps any value
                                                                // set earlier by the add-image dialog.
                                                                LOGO_BANNER = 1;
                                                                galleryIntent();
                                                            }
                                                        });

                                                        int AppColorCancel = Color.parseColor("#E9" + ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this).substring(1));

                                                        GradientDrawable gd_button_c = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                                AppColor, AppColor, AppColor});
                                                        gd_button_c.setShape(GradientDrawable.RECTANGLE);
                                                        gd_button_c.setCornerRadius(4);
                                                        gd_button_c.setStroke(2, AppColorCancel);

                                                        TextView btnCancel = (TextView) dialog_status.findViewById(R.id.txt_btn_business_cancel);

                                                        btnCancel.setBackground(gd_button_c);
                                                        btnCancel.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            btnCancel.setElevation(6);
                                                        }

                                                        btnCancel.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                dialog_status.cancel();
                                                            }
                                                        });

                                                        TextView btnOK = (TextView) dialog_status.findViewById(R.id.txt_btn_business_submit);

                                                        btnOK.setBackground(gd_button_c);
                                                        btnOK.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            btnOK.setElevation(6);
                                                        }

                                                        btnOK.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                try {
                                                                    isUpdate = 12;
                                                                    new UpdateBusinessData(Utility.getAPI(1,BusinessDetalisActivity.this) + "appsarapost.svc/dnyimage").execute();
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }


                                                            }
                                                        });


                                                        dialog_status.show();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            });
                                            img_cmp_logo_edt.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    try {
                                                        dialog_status = new Dialog(BusinessDetalisActivity.this);
                                                        dialog_status.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                                                        dialog_status.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                        dialog_status.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                        dialog_status.setContentView(R.layout.dialog_business_nm_adr_update);

                                                        int AppColor = Color.parseColor(ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this));

                                                        GradientDrawable gd = new GradientDrawable();
                                                        gd.setShape(GradientDrawable.RECTANGLE);
                                                        gd.setColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        gd.setStroke(2, AppColor);

                                                        LinearLayout response_lin = (LinearLayout) dialog_status.findViewById(R.id.response_lin_business);
                                                        response_lin.setBackground(gd);

                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            response_lin.setElevation(12);
                                                        }

                                                        TextView dialogTitle = (TextView) dialog_status.findViewById(R.id.dialog_title_business);
                                                        GradientDrawable gdTitle = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                                AppColor, AppColor, AppColor});
                                                        gdTitle.setShape(GradientDrawable.RECTANGLE);
                                                        gdTitle.setCornerRadius(4);
                                                        gdTitle.setStroke(2, AppColor);
                                                        dialogTitle.setBackground(gdTitle);

                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            dialogTitle.setElevation(6);
                                                        }

                                                        EditText ediNm = (EditText) dialog_status.findViewById(R.id.edt_cmp_nm_business);
                                                        EditText ediAdr = (EditText) dialog_status.findViewById(R.id.edt_cmp_adr_business);
                                                        img_dialog_logo_update = (ImageView) dialog_status.findViewById(R.id.img_dialog_logo_update);
                                                        TextView txt_img_select = (TextView) dialog_status.findViewById(R.id.img_dialog_logo_select);

                                                        LinearLayout response_lin1 = (LinearLayout) dialog_status.findViewById(R.id.response_lin_business);
                                                        response_lin1.setLayoutParams(new FrameLayout.LayoutParams(width1 - (int) getResources().getDimension(R.dimen._20sdp),
                                                                FrameLayout.LayoutParams.WRAP_CONTENT));

                                                        ediNm.setVisibility(View.GONE);
                                                        ediAdr.setVisibility(View.GONE);
                                                        img_dialog_logo_update.setVisibility(View.VISIBLE);
                                                        txt_img_select.setVisibility(View.VISIBLE);

                                                        // The logo dialog uses its own image and select
                                                        // views (the *_logo_* ids), separate from those of
                                                        // the banner dialog.
                                                        Glide.with(BusinessDetalisActivity.this).load(strLogoURL).into(img_dialog_logo_update);

                                                        txt_img_select.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                LOGO_BANNER = 2;
                                                                galleryIntent();
                                                            }
                                                        });

                                                        int AppColorCancel = Color.parseColor("#E9" + ApplicationPreferences.getValue("AppColor_c", BusinessDetalisActivity.this).substring(1));

                                                        GradientDrawable gd_button_c = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                                                AppColor, AppColor, AppColor});
                                                        gd_button_c.setShape(GradientDrawable.RECTANGLE);
                                                        gd_button_c.setCornerRadius(4);
                                                        gd_button_c.setStroke(2, AppColorCancel);

                                                        TextView btnCancel = (TextView) dialog_status.findViewById(R.id.txt_btn_business_cancel);

                                                        btnCancel.setBackground(gd_button_c);
                                                        btnCancel.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            btnCancel.setElevation(6);
                                                        }

                                                        btnCancel.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                dialog_status.cancel();
                                                            }
                                                        });

                                                        TextView btnOK = (TextView) dialog_status.findViewById(R.id.txt_btn_business_submit);

                                                        btnOK.setBackground(gd_button_c);
                                                        btnOK.setTextColor(BusinessDetalisActivity.this.getResources().getColor(R.color.white));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                            btnOK.setElevation(6);
                                                        }

                                                        btnOK.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                try {
                                                                    isUpdate = 12;
                                                                    new UpdateBusinessData(Utility.getAPI(1,BusinessDetalisActivity.this) + "appsarapost.svc/dnyimage").execute();
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }


                                                            }
                                                        });


                                                        dialog_status.show();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        }

                                    }
                                }

                            } else if (i == 2) {
                                JSONArray jsonArray_details = jsonObject.getJSONArray("qt");
                                if (jsonArray_details.length() > 0) {
                                    for (int j = 0; j < jsonArray_details.length(); j++) {
                                        JSONObject jsonObject2 = jsonArray_details.getJSONObject(j);
                                        try {
                                            // Only these four meta keys are recognised, and others
                                            // are skipped. Each entry has its own try, so one
                                            // malformed entry does not stop the rest.
                                            if (jsonObject2.getString("meta_key") != null && jsonObject2.getString("meta_key").equalsIgnoreCase("facebook")) {
                                                strFB = jsonObject2.getString("meta_value");
                                            } else if (jsonObject2.getString("meta_key") != null && jsonObject2.getString("meta_key").equalsIgnoreCase("website")) {
                                                strWebsite = jsonObject2.getString("meta_value");
                                            } else if (jsonObject2.getString("meta_key") != null && jsonObject2.getString("meta_key").equalsIgnoreCase("linkedin")) {
                                                strLinkIn = jsonObject2.getString("meta_value");
                                            } else if (jsonObject2.getString("meta_key") != null && jsonObject2.getString("meta_key").equalsIgnoreCase("whatsapp")) {
                                                strWhatsApp = jsonObject2.getString("meta_value");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }
                            }
                        }

                    }
                }

                // The connect button is bound after parsing finishes, even when "success" is not
                // "true". connectId is read at tap time, so it is the server value when one was
                // sent and "8" otherwise.
                txt_btn_connect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // The menu is closed before the request so that the button cannot be
                            // tapped twice from the open menu.
                            float_menu.close(true);
                            isUpdate = 6;
                            new UpdateBusinessData(Utility.getAPI(1,BusinessDetalisActivity.this) + Sub_Splash_Screen.app_method + "18/"+connectId+"/" + ApplicationPreferences.getValue("db_name_c", BusinessDetalisActivity.this) + "/" + ApplicationPreferences.getValue("User_id_c", BusinessDetalisActivity.this) + "/123/" +  appFld).execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected Void doInBackground(Void... params) {
            // There is no background work; the response text is expected to already be in
            // jsonresponse.
            return null;
        }
    }
}
