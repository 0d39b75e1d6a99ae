/*
 * The helpers all use the activity itself as their context.
 */
package com.privavel.mytv;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base for the app's activities, giving them a toast helper, an empty-field check and a connectivity check.
 */
public class Base_Activity extends AppCompatActivity {

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    protected boolean isempty_edittext(EditText edittext) {
        // Only zero length counts as empty, so a field holding only spaces passes.
        return edittext.getText().length() == 0;
    }

    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = null;
        try {
            // A SecurityException, as when the network-state permission is missing, leaves the
            // info null, so the method reports offline rather than crashing.
            activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        } catch (SecurityException e) {
        }
        // A network that is still connecting also counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
