/*
 * Robolectric tests for the violation photo page and its second-page subclass. Each test opens the
 * page with fixed extras, feeds it a camera or gallery result, presses send, and then reads what
 * the inherited test server stored. The setup puts a user id and a database name into preferences
 * and grants the camera. The send helper waits for the page to finish, then returns the first
 * stored image record. The assertions compare that record with the extras and preferences, and
 * look up the uploaded bytes in the server's files by the name at the end of image_url.
 */
package com.privavel.mytv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import Healper.ApplicationPreferences;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Native graphics let Bitmap compress and decode work on real pixels, so the uploaded JPEG can be
 * decoded back and its width checked.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViolation_ActivityTest extends AppTestBase {

    @Before
    public void start() throws Exception {
        // These preference values reappear in the stored record as user_id and DbName.
        ApplicationPreferences.setValue("User_id", "101", RuntimeEnvironment.getApplication());
        ApplicationPreferences.setValue("db_name", "Appsara_1111", RuntimeEnvironment.getApplication());
        // With the camera already granted, opening a page starts the capture intent at once, and
        // both tests read it as the first result request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Starts the page with the extras the router gives pages 8 and 18. */
    private <T extends ImageViolation_Activity> T open(Class<T> page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page);
        intent.putExtra("type", "Camera");
        intent.putExtra("item_title", "Broken street light");
        intent.putExtra("content_type_id", "7");
        intent.putExtra("content_type_value", "3");
        intent.putExtra("product_Name", "Broken street light");
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    private JSONObject send(Activity activity) throws Exception {
        activity.findViewById(R.id.txt_send_violation).performClick();
        // Polls up to 200 times with 50 ms sleeps, about 10 seconds, idling the main looper each
        // time so the upload's callbacks can run; the page finishing marks the send as done.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(activity.isFinishing());
        // Takes the first entry of pages.images in the server's state.
        return server.state.getJSONObject("pages").getJSONArray("images").getJSONObject(0);
    }

    @Test
    public void aPhotoFromTheCameraIsSentAndStored() throws Exception {
        ImageViolation_Activity activity = open(ImageViolation_Activity.class);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // The capture result carries the photo as a bitmap in the data extra.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));

        JSONObject stored = send(activity);
        assertEquals("101", stored.getString("user_id"));
        assertEquals("7", stored.getString("content_type_id"));
        assertEquals("3", stored.getString("content_value"));
        assertEquals("Appsara_1111", stored.getString("DbName"));
        // Stripping the server address and files/ from image_url leaves the key under which the
        // server keeps the uploaded bytes.
        byte[] jpeg = server.files.get(stored.getString("image_url").replace(server.url() + "files/", ""));
        Bitmap back = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // A width of 40 shows that the sent image keeps the photo's size.
        assertEquals(40, back.getWidth());
    }

    @Test
    public void aPickedPhotoIsSentFromTheSecondPage() throws Exception {
        ImageViolation_Activity_sec activity = open(ImageViolation_Activity_sec.class);
        // Drops the capture request started on open, so the next request read is the gallery's.
        shadowOf(activity).getNextStartedActivityForResult();
        activity.findViewById(R.id.txt_gallery_violation).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        File picked = new File(activity.getCacheDir(), "picked.png");
        Bitmap photo = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(picked);
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The gallery result points at a real PNG file in the cache directory rather than carrying
        // a bitmap.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        JSONObject stored = send(activity);
        assertEquals("7", stored.getString("content_type_id"));
        assertTrue(server.files.containsKey(stored.getString("image_url").replace(server.url() + "files/", "")));
    }
}
