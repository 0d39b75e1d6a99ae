/*
 * Builds the lookup URL from the API base, the typed mobile number and the stored database name,
 * then fetches it on an AsyncTask behind a progress dialog. The reply's Appsetting array is
 * written into preferences through APP_SETTINGS, and app_key 5 sets the login mode. If success is
 * true and the user may log in, each USER_FIELDS entry is stored along with "_c" copies and the
 * home page design before the splash screen starts; otherwise the registration opens with the
 * login mode and active flag, and a reply that cannot be parsed shows a server error.
 */
package com.privavel.mytv;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import org.json.JSONArray;
import org.json.JSONObject;

import Healper.ApplicationPreferences;
import Healper.ServiceHandler;
import utility.Utility;

/**
 * Login by mobile number: a known user's details and the app's settings go into the preferences and the splash takes
 * the user home; an unknown number opens the registration.
 */
public class Login_Activity extends Base_Activity {

    EditText edt_mobile_login;
    /**
     * login_mode and is_active keep "0" and "null" until the reply sets them; both are passed on
     * to the registration.
     */
    String url, jsonresponse, login_mode = "0", is_active = "null";

    /** Appsetting app_key, the preference it fills, and the value stored when app_value is "null". */
    static final String[][] APP_SETTINGS = {{"1", "AppName", ""}, {"2", "AppColor", "#1CBB9B"}, {"4", "User_type_flag", "0"},
            {"8", "Branding_Text", ""}, {"9", "Branding_Logo", ""}, {"10", "Branding_Url", ""}, {"11", "copy_right", ""},
            {"12", "sms_otp1", ""}, {"13", "background", ""}, {"14", "textfont", ""}, {"15", "no_email", ""},
            {"16", "sender_email", ""}, {"17", "sms_getway", ""}, {"18", "cart_show", ""}, {"19", "default_user_type", ""},
            {"20", "duplicatelogIn", ""}, {"21", "FTP_IDPW", ""}, {"22", "HINT_IMG", ""}, {"23", "REGISTRATION_ICON", ""},
            {"24", "REGISTRATION_KEY", ""}, {"25", "BG_SCREEN", ""}, {"26", "reg_icon_logo", ""}, {"27", "screenshot", "yes"},
            {"28", "search_icon", "no"}, {"29", "Version_Code", "0"}, {"30", "isDropdown", "no"}};

    /** User field, the preference it fills, and the value stored when it is "null". */
    static final String[][] USER_FIELDS = {{"user_full_name", "user_full_name", ""}, {"uid", "User_id", ""},
            {"user_email", "user_email", ""}, {"user_name", "user_name", ""}, {"user_mobile", "user_mobile", ""},
            {"UserImage", "UserImage", ""}, {"user_pass", "user_pass", "Date Of Birth"}, {"user_type_id", "userType_id", "0"}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        edt_mobile_login = findViewById(R.id.edt_mobile_login);

        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isempty_edittext(edt_mobile_login)) {
                    toast(getString(R.string.entervalid_mobile));
                } else {
                    // The path is GetUserRegDetail/<mobile>/<db_name>, with the number trimmed and
                    // "Appsara_1111" as the db name when none is stored.
                    url = Utility.getAPI(1, Login_Activity.this) + "appsarapost.svc/GetUserRegDetail/" + edt_mobile_login.getText().toString().trim()
                            + "/" + ApplicationPreferences.getValue("db_name", "Appsara_1111", Login_Activity.this);
                    new GetLoginDetail().execute();
                }
            }
        });
    }

    /**
     * This screen finishes, so going back from the registration does not return here.
     */
    private void openRegistration() {
        Intent intent = new Intent(Login_Activity.this, Regiser_Activity.class);
        intent.putExtra("LoginMode", login_mode);
        intent.putExtra("isActive", is_active);
        intent.putExtra("FROM_HOME", "0");
        startActivity(intent);
        finish();
    }

    private class GetLoginDetail extends AsyncTask<Void, Void, Void> {

        ProgressDialog pDialog;
        boolean success = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Login_Activity.this);
            pDialog.setMessage(getString(R.string.plzwait));
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The raw reply goes into the activity field and is read only after the task finishes.
            jsonresponse = new ServiceHandler().makeServiceCall(url, 1);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            pDialog.dismiss();
            try {
                // A null or non-JSON reply throws here and ends in the server error toast.
                JSONObject json = new JSONObject(jsonresponse);
                JSONArray appsetting = json.getJSONArray("Appsetting");
                for (int i = 0; i < appsetting.length(); i++) {
                    String key = appsetting.getJSONObject(i).getString("app_key");
                    String value = appsetting.getJSONObject(i).getString("app_value");
                    // app_key 5 has no row in APP_SETTINGS; it only sets login_mode.
                    if (key.equals("5")) {
                        login_mode = value;
                    }
                    // Keys without a row are ignored; a "null" value stores the row's default,
                    // e.g. app_key 2 with "null" stores AppColor "#1CBB9B".
                    for (String[] setting : APP_SETTINGS) {
                        if (setting[0].equals(key)) {
                            ApplicationPreferences.setValue(setting[1], value.equalsIgnoreCase("null") ? setting[2] : value, Login_Activity.this);
                        }
                    }
                }
                // The number and db name are saved whether or not the user is known; writing
                // db_name back stores the "Appsara_1111" default when none was set.
                String mobile = edt_mobile_login.getText().toString().trim();
                String db_name = ApplicationPreferences.getValue("db_name", "Appsara_1111", Login_Activity.this);
                ApplicationPreferences.setValue("db_name", db_name, Login_Activity.this);
                ApplicationPreferences.setValue("user_mobile", mobile, Login_Activity.this);
                if (json.getString("success").equalsIgnoreCase("true")) {
                    JSONObject user = json.getJSONObject("User");
                    is_active = user.getString("is_active");
                    // In approval mode (login mode "1") a user not yet approved goes through the registration,
                    // which ends with the approval message.
                    if (login_mode.equals("1") && (is_active.equals("null") || is_active.equals("false"))) {
                        openRegistration();
                        return;
                    }
                    // A "null" field stores its default, e.g. user_pass stores "Date Of Birth"; a
                    // missing field throws, ends in the server error and leaves the fields before
                    // it saved.
                    for (String[] field : USER_FIELDS) {
                        String value = user.getString(field[0]);
                        ApplicationPreferences.setValue(field[1], value.equalsIgnoreCase("null") ? field[2] : value, Login_Activity.this);
                    }
                    // Each "_c" key below gets the value just stored under its plain name, so
                    // these lines must come after the USER_FIELDS loop.
                    ApplicationPreferences.setValue("login", "yes", Login_Activity.this);
                    ApplicationPreferences.setValue("HomePageDesign", json.getString("HomePageDesign"), Login_Activity.this);
                    ApplicationPreferences.setValue("db_name_c", db_name, Login_Activity.this);
                    ApplicationPreferences.setValue("User_id_c", ApplicationPreferences.getValue("User_id", Login_Activity.this), Login_Activity.this);
                    ApplicationPreferences.setValue("AppColor_c", ApplicationPreferences.getValue("AppColor", Login_Activity.this), Login_Activity.this);
                    ApplicationPreferences.setValue("user_mobile_c", mobile, Login_Activity.this);
                    ApplicationPreferences.setValue("userType_id_c", ApplicationPreferences.getValue("userType_id", Login_Activity.this), Login_Activity.this);
                    ApplicationPreferences.setValue("is_container_c", user.getString("is_container_c"), Login_Activity.this);
                    // The splash screen takes the user onward, and finish keeps the login out of
                    // the back stack.
                    startActivity(new Intent(Login_Activity.this, Sub_Splash_Screen.class));
                    finish();
                } else {
                    // A reply without success "true" is treated as an unknown number.
                    openRegistration();
                }
            } catch (Exception e) {
                e.printStackTrace();
                toast(getString(R.string.server_error));
            }
        }
    }
}
