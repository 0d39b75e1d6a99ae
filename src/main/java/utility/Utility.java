package utility;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import Healper.ApplicationPreferences;
import com.privavel.mytv.R;

/**
 * Shared helpers: the backend's base URL, the page cache files and the permission check.
 */
public class Utility {

    public static Context CONTEXT;
    public static boolean isNotBackPressMsg = false;

    /**
     * The backend's base URL, ending in "/": the API_CHANGE setting, else the app's api_url.
     */
    public static String getAPI(int which, Context context) {
        // which is ignored, so every caller gets the same base URL.
        return ApplicationPreferences.getValue("API_CHANGE", context.getString(R.string.api_url), context);
    }

    public static String readJsonData(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        // A missing file reads as empty text, and so does any read error.
        if (!file.exists()) {
            return "";
        }
        try {
            FileInputStream in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                // read may return fewer bytes than asked for, so the loop keeps reading until the
                // buffer is full.
                off += in.read(data, off, data.length - off);
            }
            in.close();
            return new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void writeJsonData(Context context, String data, String fileName) {
        try {
            // Overwrites any earlier file of that name. A failure is printed and otherwise
            // ignored.
            FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), fileName));
            out.write(data.getBytes("UTF-8"));
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the cart's count after a cart change. The cart's pages are not among this app's pages, so no count
     * is kept beyond the cart_count setting the cart replies leave.
     */
    public static void callCartCount(Context context) {
    }

    /**
     * True when the camera and storage may be used; else asks for them with request code 123.
     */
    public static boolean checkPermission(Context context) {
        // Both permissions are asked for together, even when only one is missing.
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                // context must be an Activity, or this cast throws.
                ActivityCompat.requestPermissions((Activity) context, permissions, 123);
                // Returns before the user answers. The answer comes to the Activity's
                // onRequestPermissionsResult with request code 123.
                return false;
            }
        }
        return true;
    }
}
