/*
 * Robolectric tests of the registration form reached by logging in with an unknown mobile. They
 * cover a full registration with a camera photo followed by a fresh login, and each client-side
 * validation message. They also cover the state field driving the district list, a saved district
 * and state refilling the form while background tasks start late, and a server setting that leaves
 * new users inactive. The helpers open the form once its lists have loaded, fill name, email and
 * date of birth, and report whether a registration reached the server. Tests edit the server's
 * state before opening the form when they need other app settings, and read the stored user back
 * from it afterwards.
 */
package com.privavel.mytv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import Healper.ApplicationPreferences;
import backend.BackendServer;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

public class RegistrationTest extends AppTestBase {

    /** From the splash, the login with an unknown mobile, and the registration form it opens once its lists have loaded. */
    Regiser_Activity openForm(String mobile) throws Exception {
        // An unknown mobile makes the login step return the registration form, hence the cast.
        Regiser_Activity form = (Regiser_Activity) AppSteps.login(AppSteps.startFromSplash(), mobile);
        // The district field is filled only once the state and district lists have loaded, so
        // waiting for it means the form is ready.
        AppSteps.waitFor(() -> text(form, R.id.edt_full_name).length() > 0);
        return form;
    }

    static String text(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    /** Types name and email, and picks the 7th of May 1995 in the date picker. */
    static void fill(Regiser_Activity form) {
        ((EditText) form.findViewById(R.id.edt_username)).setText("ravi");
        ((EditText) form.findViewById(R.id.edt_email)).setText("ravi@example.com");
        // Clicking the date of birth field opens the date picker; idling lets its dialog fragment
        // be added before it is looked up by tag.
        form.findViewById(R.id.edt_passwo).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) form.getFragmentManager().findFragmentByTag("Datepickerdialog");
        // Months count from 0, so 4 is May; the test later expects the saved date 07/05/1995.
        picker.onDayOfMonthSelected(1995, 4, 7);
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
    }

    /**
     * True once any request path seen by the server ends with PostUserRegDetail.
     */
    boolean posted() {
        return server.requests.stream().anyMatch(r -> r.endsWith("PostUserRegDetail"));
    }

    @Test
    public void registerWithAPhotoThenLogInWithTheSameMobile() throws Exception {
        // Pictures lies in the external storage, as on a phone (FileProvider's external-path).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Regiser_Activity form = openForm("9222222222");
        fill(form);
        // Take Photo: the camera permission asked first, then allowed; the camera writes where it was told.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.CAMERA);
        form.findViewById(R.id.img_cep_image).performClick();
        // Picks the first item of the choice dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The request must carry code 123, the code the result below is sent back with.
        assertTrue(shadowOf(form).getLastRequestedPermission().requestCode == 123);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A grant result of 0 is PERMISSION_GRANTED, so the form goes on to start the camera.
        form.onRequestPermissionsResult(123, new String[]{android.Manifest.permission.CAMERA}, new int[]{0});
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Writes an 8 by 8 JPEG under the output Uri's last path segment in Pictures, where the
        // form must find the photo.
        try (FileOutputStream photo = new FileOutputStream(new File(pictures, out.getLastPathSegment()))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 75, photo);
        }
        // No result data is passed, so the form has to get the photo through the output file it
        // gave the camera.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);

        form.findViewById(R.id.txt_regist).performClick();
        AppSteps.waitFor(form::isFinishing);
        assertTrue(AppSteps.next(form) instanceof MainActivity_Dynamic_Home);
        assertEquals("yes", ApplicationPreferences.getValue("login", ctx));
        // The server gave this user the id 104, and the uploaded photo is kept as user104.jpg.
        assertEquals("104", ApplicationPreferences.getValue("User_id", ctx));
        // Saved as the form reads them back: "district#state" and the date of birth.
        assertEquals("Ernakulam#Kerala", ApplicationPreferences.getValue("user_pass", ctx));
        assertEquals("07/05/1995", ApplicationPreferences.getValue("user_full_name", ctx));
        JSONObject user = BackendServer.find(server.state.getJSONArray("users"), "user_mobile", "9222222222");
        assertTrue(server.files.containsKey("user104.jpg"));
        assertEquals(user.getString("UserImage"), ApplicationPreferences.getValue("UserImage", ctx));

        // Clearing preferences and logging in again shows the user's data coming back from the
        // server, not from what registration left behind.
        ApplicationPreferences.clearAll(ctx);
        ApplicationPreferences.setValue("API_CHANGE", server.url(), ctx);
        assertTrue(AppSteps.login(Robolectric.buildActivity(Login_Activity.class).setup().get(), "9222222222") instanceof MainActivity_Dynamic_Home);
        assertEquals("104", ApplicationPreferences.getValue("User_id", ctx));
        assertEquals("ravi@example.com", ApplicationPreferences.getValue("user_email", ctx));
    }

    @Test
    public void eachValidationMessageSendsNothing() throws Exception {
        Regiser_Activity form = openForm("9222222223");
        fill(form);
        // Each row holds a field, a value that makes it invalid, and the toast expected. A value
        // with nothing after the @ fails a format check rather than the empty check, and the
        // literal Date Of Birth counts as no date chosen.
        Object[][] cases = {{R.id.edt_full_name, "", "Please enter District"}, {R.id.edt_username, "", ctx.getString(R.string.entername_user)},
                {R.id.edt_email, "", ctx.getString(R.string.entervalidemaild)}, {R.id.edt_email, "ravi@", ctx.getString(R.string.entervalidemail)},
                {R.id.edt_passwo, "Date Of Birth", ctx.getString(R.string.entersame_date)}, {R.id.edt_con_passwo, "", "Please enter State"},
                {R.id.edt_mobile, "", ctx.getString(R.string.entervalid_mobile)}};
        // Only one field is wrong per click, and it is restored afterwards, so each toast comes
        // from that field alone.
        for (Object[] c : cases) {
            EditText field = form.findViewById((Integer) c[0]);
            String kept = field.getText().toString();
            field.setText((String) c[1]);
            form.findViewById(R.id.txt_regist).performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            field.setText(kept);
        }
        // A short wait lets any request that had started reach the server before the check.
        Thread.sleep(200);
        assertFalse(posted());
        assertFalse(form.isFinishing());
    }

    @Test
    public void districtsFollowTheChosenState() throws Exception {
        Regiser_Activity form = openForm("9222222224");
        // The first state's districts come first, by the same path as every other district call.
        assertTrue(server.requests.stream().anyMatch(r -> r.endsWith("GetPostList/18/333/Appsara_1111/1/123/Kerala")));
        assertEquals("Kerala", text(form, R.id.edt_con_passwo));
        AutoCompleteTextView state = form.findViewById(R.id.edt_con_passwo);
        state.requestFocus();
        // Typing Tam leaves exactly one matching state in the filtered suggestions.
        state.setText("Tam");
        // The filtered suggestions; shown here by hand, Robolectric's window never having the focus a phone's has.
        AppSteps.waitFor(() -> state.getAdapter().getCount() == 1);
        state.showDropDown();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView suggestions = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        assertEquals(1, suggestions.getCount());
        // Choosing the suggestion must set the state text and reload the district spinner; the
        // wait checks both together because both change later.
        suggestions.performItemClick(suggestions.getChildAt(0), 0, 0);
        AppSteps.waitFor(() -> text(form, R.id.edt_con_passwo).equals("Tamil Nadu")
                && ((Spinner) form.findViewById(R.id.spinner_fnm_area)).getAdapter().getItem(0).equals("Chennai"));
        Spinner districts = form.findViewById(R.id.spinner_fnm_area);
        // The new state has two districts, and the district field takes the first of them.
        assertEquals(2, districts.getAdapter().getCount());
        assertEquals("Madurai", districts.getAdapter().getItem(1));
        assertEquals("Chennai", text(form, R.id.edt_full_name));
    }

    @Test
    public void aSavedStateDoesNotTurnTheStateListIntoDistricts() throws Exception {
        Regiser_Activity first = openForm("9222222226");
        // What a registration leaves to refill the form: "district#state".
        ApplicationPreferences.setValue("user_pass", "Madurai#Tamil Nadu", ctx);
        // The tasks' background work starts a moment late, as when the app's task queue is busy.
        CountDownLatch late = new CountDownLatch(1);
        ExecutorService background = Executors.newSingleThreadExecutor();
        // Each task's background work goes to a single thread that blocks on the latch, so none
        // runs until the new form is fully set up; an interrupt drops the task.
        ShadowPausedAsyncTask.overrideExecutor(task -> background.execute(() -> {
            try {
                late.await();
            } catch (InterruptedException e) {
                return;
            }
            task.run();
        }));
        try {
            // A second form, built from the first one's intent, reads the saved district#state
            // while its tasks are held.
            Regiser_Activity form = Robolectric.buildActivity(Regiser_Activity.class, first.getIntent()).setup().get();
            // Releasing the latch lets the held tasks run in order on the single thread.
            late.countDown();
            Spinner states = form.findViewById(R.id.spinner_con_psw);
            // The state spinner must still hold the three states, with the saved state selected,
            // rather than that state's districts.
            AppSteps.waitFor(() -> states.getAdapter() != null && states.getAdapter().getCount() == 3);
            assertEquals("Kerala", states.getAdapter().getItem(0));
            assertEquals("Tamil Nadu", states.getSelectedItem());
            assertEquals("Tamil Nadu", text(form, R.id.edt_con_passwo));
        } finally {
            // Restores Robolectric's own executor so that later tests run tasks normally.
            ShadowPausedAsyncTask.reset();
            background.shutdown();
        }
    }

    @Test
    public void approvalModeSendsANewUserBackToLogin() throws Exception {
        // Server-side app settings are edited before the form opens, so the login and the form
        // both read the changed values.
        org.json.JSONArray settings = BackendServer.find(server.state.getJSONArray("apps"), "db_name", "Appsara_1111").getJSONArray("Appsetting");
        // With setting 5 set to 1, the test expects the new user to be kept inactive and sent back
        // to login.
        BackendServer.find(settings, "app_key", "5").put("app_value", "1");
        // This app also asks state and district with spinners (setting 30, isDropdown).
        BackendServer.find(settings, "app_key", "30").put("app_value", "yes");
        Regiser_Activity form = openForm("9222222225");
        // The spinner row is shown once setting 30 is yes.
        assertEquals(android.view.View.VISIBLE, form.findViewById(R.id.lin_psw_con1).getVisibility());
        ((Spinner) form.findViewById(R.id.spinner_fnm_area)).setSelection(1);
        fill(form);
        form.findViewById(R.id.txt_regist).performClick();
        AppSteps.waitFor(form::isFinishing);
        assertTrue(AppSteps.next(form) instanceof Login_Activity);
        assertEquals("Wait you are in approval mode. Please contact admin.", ShadowToast.getTextOfLatestToast());
        assertNotEquals("yes", ApplicationPreferences.getValue("login", ctx));
        JSONObject user = BackendServer.find(server.state.getJSONArray("users"), "user_mobile", "9222222225");
        // The server keeps is_active as the string false for this user.
        assertEquals("false", user.getString("is_active"));
        assertEquals("Kollam#Kerala", user.getString("user_pass"));
        // Not yet approved, the user's next login goes through the registration again, not home.
        assertTrue(AppSteps.login(org.robolectric.Robolectric.buildActivity(Login_Activity.class).setup().get(), "9222222225") instanceof Regiser_Activity);
    }
}
