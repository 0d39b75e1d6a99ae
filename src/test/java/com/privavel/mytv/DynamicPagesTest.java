/*
 * Exercises the dynamic home page (Dynamic_New) end to end under Robolectric. home() logs in and
 * waits until the page's LinearLayout has components, list() picks a component's RecyclerView,
 * tap() sends a centred touch with idles before and after, and top() reads the fragment in
 * R.id.main_fragment. Tests that change page data do so through homeItems before calling home(),
 * so the first fetch already carries the change. Assertions then read drawn rows, started
 * activities and fragments, the request paths in server.requests, the cached JSON file and static
 * views of MainActivity_Dynamic_Home. homeCalls counts home-page fetches, showing whether a new
 * home used the cache.
 */
package com.privavel.mytv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.privavel.mytv.payments.FPActivity;
import com.privavel.mytv.payments.InitialActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import Fragments.Dynamic_Fragment;
import Fragments.Dynamic_New;
import Fragments.Dynamic_Search_Fragment;
import Fragments.Imageview_Fragment;
import Fragments.Our_Webview_Fragment;
import Fragments.PdfView_Fragment;
import Fragments.PrivateMenu_Fragment;
import Fragments.SelectUserCat_Fragment;
import Healper.ApplicationPreferences;
import backend.BackendServer;
import notification.DBManagerQry;
import utility.Utility;

/** The dynamic home's page (Dynamic_New): its components, the taps through the router, its cache, title and drawer. */
public class DynamicPagesTest extends AppTestBase {

    /** The dynamic home of user 9000000001 once its page is drawn. */
    Activity home() throws Exception {
        Activity home = AppSteps.login(Robolectric.buildActivity(Login_Activity.class).setup().get(), "9000000001");
        LinearLayout page = home.findViewById(R.id.lin_main_new);
        // Waiting for the first component means the page's data has arrived and drawing has begun.
        AppSteps.waitFor(() -> page.getChildCount() > 0);
        return home;
    }

    /** The list of the page's component i (each component is a header over its list). */
    static RecyclerView list(View page, int i) {
        ViewGroup component = (ViewGroup) ((ViewGroup) page.findViewById(R.id.lin_main_new)).getChildAt(i);
        // The RecyclerView is the component's last child, under its header. A component not drawn
        // yet gives null, so callers can poll with this.
        return component == null ? null : (RecyclerView) component.getChildAt(component.getChildCount() - 1);
    }

    static RecyclerView list(Activity home, int i) {
        // Passing the decor view lets one lookup serve both an activity and a fragment's own view.
        return list(home.getWindow().getDecorView(), i);
    }

    /** A finger's tap on a list's row. */
    static void tap(RecyclerView list, int position) {
        // Idling a full second first lets pending layout and delayed work run, so the row at
        // position exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        // Idling after the tap runs the posted work, such as fragment commits and activity starts,
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment top(Activity home) {
        // The fragment now in the main container, which is the page most recently opened there.
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.main_fragment);
    }

    long homeCalls() {
        // Counts recorded requests on the home page's route 18/1; comparing counts before and
        // after building a home shows whether it fetched or used the cache.
        return server.requests.stream().filter(r -> r.contains("/GetPostList/18/1/")).count();
    }

    static String title() {
        // The title view is a static field of MainActivity_Dynamic_Home, so no activity reference
        // is needed.
        return MainActivity_Dynamic_Home.txt_app_name_home.getText().toString();
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theHomePageShowsOneViewPerComponent() throws Exception {
        Activity home = home();
        String[] headers = {"Latest", "Topics", "Gallery", "All pages", "News", "Notes", "Find us", "Lessons by class", "Exams"};
        // Rows per component in header order: for example, "All pages", index 3, has 22 rows.
        int[] rows = {2, 2, 3, 22, 2, 1, 1, 1, 1};
        LinearLayout page = home.findViewById(R.id.lin_main_new);
        assertEquals(headers.length, page.getChildCount());
        for (int i = 0; i < headers.length; i++) {
            assertEquals(headers[i], ((TextView) ((ViewGroup) page.getChildAt(i)).getChildAt(0)).getText().toString());
            // Every row is laid out, so a phone's screen scrolls to each of them.
            assertEquals(rows[i], list(home, i).getChildCount());
        }
        // The dropdown of component 7 starts with "Seven" selected.
        assertEquals("Seven", ((Spinner) list(home, 7).getChildAt(0).findViewById(R.id.spinner_dropd_new)).getSelectedItem());
        assertEquals("General Knowledge Test 1", ((TextView) list(home, 8).getChildAt(0).findViewById(R.id.txt_exam_name_new)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.sliding_view22).getVisibility());
        // On the first fetch no cache exists, so the time segment holds 20000000000000 where later
        // fetches send the cached DtTime. The segment after it must be non-empty.
        assertTrue(server.requests.stream().anyMatch(r -> r.matches(".*/GetPostList/18/1/Appsara_1111/101/20000000000000/[^/]+/")));
    }

    @Test
    public void tapsOpenTheRoutersFragmentPages() throws Exception {
        Activity home = home();
        RecyclerView pages = list(home, 3);
        // Each pair is a row of "All pages" and the fragment class that tapping it must show.
        Object[][] targets = {{0, PrivateMenu_Fragment.class}, {1, Our_Webview_Fragment.class}, {9, Imageview_Fragment.class},
                {10, Dynamic_Fragment.class}, {11, Dynamic_Search_Fragment.class}, {12, Dynamic_New.class}, {13, SelectUserCat_Fragment.class}};
        for (Object[] target : targets) {
            // The row's text is read before the tap, because the opened page's title must match it
            // (all but SelectUserCat_Fragment).
            String name = ((TextView) pages.getChildAt((Integer) target[0]).findViewById(R.id.title_vtxt_btn_new)).getText().toString();
            tap(pages, (Integer) target[0]);
            Fragment page = top(home);
            assertEquals(target[1], page.getClass());
            if (!(page instanceof SelectUserCat_Fragment)) {
                assertEquals(name, title());
            }
            if (page instanceof Dynamic_New) {
                // A nested Dynamic_New loads its own components; the test waits for them before
                // going back.
                AppSteps.waitFor(() -> ((ViewGroup) page.getView().findViewById(R.id.lin_main_new)).getChildCount() > 0);
            }
            if (page instanceof Dynamic_Search_Fragment) {
                EditText search = page.getView().findViewById(R.id.edt_search_dynamic);
                search.setText("magn");
                // The search runs on the keyboard's search action, not on text change; "magn" must
                // leave one row, "Magnets".
                search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
                AppSteps.waitFor(() -> list(page.getView(), 0) != null && list(page.getView(), 0).getChildCount() == 1);
                assertEquals("Magnets", ((TextView) list(page.getView(), 0).getChildAt(0).findViewById(R.id.title_listwithimg)).getText().toString());
            }
            if (page instanceof Imageview_Fragment) {
                assertEquals(server.url() + "files/photo.png", page.getArguments().getString("post_content"));
                SubsamplingScaleImageView image = page.getView().findViewById(R.id.imageview_m);
                String post = "/AppsaraPost.svc/GetPostList/7/3/Appsara_1111/101";
                // The image and a request on route 7/3 come asynchronously, so both are awaited
                // before being asserted.
                AppSteps.waitFor(() -> image.hasImage() && server.requests.contains(post));
                assertTrue(image.hasImage());
                assertTrue(server.requests.contains(post));
            }
            if (page instanceof SelectUserCat_Fragment) {
                AppSteps.waitFor(() -> ((ListView) page.getView().findViewById(R.id.list_user_cat)).getAdapter() != null);
            }
            home.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            // After back and an idle, the top must again be the home's own Dynamic_New with no
            // arguments, so each target starts from the same page.
            assertTrue(top(home) instanceof Dynamic_New && top(home).getArguments() == null);
        }
    }

    @Test
    public void tapsOpenTheRoutersActivitiesAndIntents() throws Exception {
        Activity home = home();
        RecyclerView pages = list(home, 3);
        // Each entry holds a row, the expected class or action, then an extra key and its value,
        // or a MIME type and a data URI.
        Object[][] targets = {{2, ImageViolation_Activity.class, "content_type_value", "8"}, {3, ImageViolation_Activity_sec.class, "item_title", "Report with two photos"},
                {6, YouTubePlayerFragmentActivity.class, "id", "IRsbRBu30T0"}, {14, CustomPlayerControlActivity.class, "stop_time", "00:01:10"},
                {15, FullCustomPlayerControlActivity.class, "video_id", "IRsbRBu30T0"}, {16, InitialActivity.class, "APPF2_PRICE", "45.00"},
                {17, RSSFeedActivity.class, "URL_RSS", server.url() + "files/feed.xml"}, {18, FPActivity.class, "number", "9000000001"},
                {19, BusinessDetalisActivity.class, null, null}, {20, MainChatActivity.class, "firebase_id", "101"},
                {4, Intent.ACTION_CALL, null, "tel:9000000201"}, {7, Intent.ACTION_VIEW, "audio/mp3", server.url() + "files/song.mp3"},
                {8, Intent.ACTION_VIEW, null, "http://www.example.com"}};
        for (Object[] target : targets) {
            tap(pages, (Integer) target[0]);
            Intent started = shadowOf(home).getNextStartedActivity();
            if (target[1] instanceof Class) {
                assertEquals(((Class<?>) target[1]).getName(), started.getComponent().getClassName());
                // A null key means no extra is checked; the null value still compares equal to
                // null.
                assertEquals(target[3], target[2] == null ? null : started.getStringExtra((String) target[2]));
            } else {
                assertEquals(target[1], started.getAction());
                assertEquals(target[2], started.getType());
                assertEquals(target[3], started.getDataString());
            }
        }
        // appField is checked only after the loop, so it must hold 201 after every tap in it.
        assertEquals("201", ApplicationPreferences.getValue("appField", ctx));
        // Row 5 sets the PDF statics and starts DownloadService from the application context, so
        // the started service is read from ctx.
        tap(pages, 5);
        assertEquals(server.url() + "files/", Dynamic_New.BASE_URL_PDF_NEW);
        assertEquals("sample.pdf", Dynamic_New.LAST_PDF_NAME_NEW);
        Intent download = shadowOf((Application) ctx).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        // onHandleIntent is run on the test thread; once it is done the PDF viewer becomes the top
        // fragment.
        Robolectric.buildService(DownloadService.class, download).create().get().onHandleIntent(download);
        AppSteps.waitFor(() -> top(home) instanceof PdfView_Fragment);
        assertTrue(top(home) instanceof PdfView_Fragment);
    }

    @Test
    public void theDropdownsSubmitOpensTheLessonsOfTheChosenClass() throws Exception {
        Activity home = home();
        // Each choice is a spinner index followed by the lesson titles expected in order: index 2
        // gives one lesson, index 1 gives two.
        Object[][] choices = {{2, "Magnets"}, {1, "Light and colour", "Sound and music"}};
        for (Object[] choice : choices) {
            // The dropdown row is looked up afresh each round, not kept from the first round.
            View dropdown = list(home, 7).getChildAt(0);
            ((Spinner) dropdown.findViewById(R.id.spinner_dropd_new)).setSelection((Integer) choice[0]);
            dropdown.findViewById(R.id.btn_submit_dropd_new).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment page = top(home);
            AppSteps.waitFor(() -> list(page.getView(), 0) != null);
            RecyclerView lessons = list(page.getView(), 0);
            // The first component of the opened page must have exactly the expected number of
            // rows.
            assertEquals(choice.length - 1, lessons.getChildCount());
            for (int i = 1; i < choice.length; i++) {
                assertEquals(choice[i], ((TextView) lessons.getChildAt(i - 1).findViewById(R.id.title_listwithimg)).getText().toString());
            }
            home.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void clearTheCacheDeletesTheSavedPagesAndStartsAgain() throws Exception {
        Activity home = home();
        // The cache name joins route 18/1, the 1111 of Appsara_1111 and user 101, giving
        // 1811111101.json.
        File cached = new File(ctx.getFilesDir(), "18" + "1" + "1111" + "101" + ".json");
        assertTrue(cached.exists());
        // Row 21 clears the cache: the file is gone, a toast confirms it, and the home finishes
        // and restarts through Sub_Splash_Screen.
        tap(list(home, 3), 21);
        assertFalse(cached.exists());
        assertEquals("Cache clear successfully.", ShadowToast.getTextOfLatestToast());
        assertTrue(home.isFinishing());
        assertEquals(Sub_Splash_Screen.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTitleShowsThePageBackReturnsAndAPageFromTheDrawerClosesIt() throws Exception {
        Activity home = home();
        tap(list(home, 0), 0);
        assertEquals("Page two", title());
        // fragmentCount counts pages opened over the home; one tap makes it 1.
        assertEquals(1, MainActivity_Dynamic_Home.fragmentCount);
        // With a page open, the menu image pops the back stack to the home, restoring the app's
        // name as title and resetting the count to 0.
        MainActivity_Dynamic_Home.img_menu_home.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((FragmentActivity) home).getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("MyTV", title());
        assertEquals(0, MainActivity_Dynamic_Home.fragmentCount);

        // With no page open, the same image opens the drawer instead.
        MainActivity_Dynamic_Home.img_menu_home.performClick();
        assertFalse(MainActivity_Dynamic_Home.slide_me_home.isClosed());
        ViewGroup menu = (ViewGroup) ((ViewGroup) home.findViewById(R.id.lin_menu_home)).getChildAt(0);
        // Tapping the drawer's first row opens the About page with content_type_value 3 and closes
        // the drawer.
        tap((RecyclerView) menu.getChildAt(0), 0);
        assertTrue(MainActivity_Dynamic_Home.slide_me_home.isClosed());
        assertEquals("About", title());
        assertEquals("3", top(home).getArguments().getString("content_type_value"));
    }

    @Test
    public void aCachedPageIsUsedWithinItsRefreshTimeAndRefetchedAfter() throws Exception {
        home();
        String name = "18" + "1" + "1111" + "101" + ".json";
        JSONObject cached = new JSONObject(Utility.readJsonData(ctx, name));
        // Reftime "5" is the refresh time stored with the cached page.
        assertEquals("5", cached.getString("Reftime"));
        long calls = homeCalls();
        Activity again = Robolectric.buildActivity(MainActivity_Dynamic_Home.class).setup().get();
        AppSteps.waitFor(() -> list(again, 8) != null);
        assertEquals(9, ((ViewGroup) again.findViewById(R.id.lin_main_new)).getChildCount());
        // A home built within that time draws all nine components without a new fetch.
        assertEquals(calls, homeCalls());

        // One hour back, formatted like DtTime, which the test expects to lie past the refresh
        // time.
        String hourAgo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis() - 3600000));
        // replace works on the whole JSON text, so every occurrence of the old DtTime changes.
        Utility.writeJsonData(ctx, cached.toString().replace(cached.getString("DtTime"), hourAgo), name);
        Activity later = Robolectric.buildActivity(MainActivity_Dynamic_Home.class).setup().get();
        AppSteps.waitFor(() -> list(later, 8) != null);
        // The stale cache causes exactly one new fetch, which sends the old DtTime and the
        // device's ANDROID_ID in its path.
        assertEquals(calls + 1, homeCalls());
        assertTrue(server.requests.contains("/AppsaraPost.svc/GetPostList/18/1/Appsara_1111/101/" + hourAgo + "/"
                + Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID) + "/"));
        // yyyyMMddHHmmss strings are fixed-width digits, so comparing them as strings orders them
        // in time; the saved DtTime must be newer than an hour ago.
        assertTrue(new JSONObject(Utility.readJsonData(ctx, name)).getString("DtTime").compareTo(hourAgo) > 0);
        assertEquals(9, ((ViewGroup) later.findViewById(R.id.lin_main_new)).getChildCount());
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogInsteadOfThePage() throws Exception {
        home();
        // Raising Version_Code after login makes the next home show the update dialog.
        ApplicationPreferences.setValue("Version_Code", "2", ctx);
        long calls = homeCalls();
        Activity home = Robolectric.buildActivity(MainActivity_Dynamic_Home.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // With the dialog up, the page draws nothing and fetches nothing.
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.lin_main_new)).getChildCount());
        assertEquals(calls, homeCalls());
        dialog.findViewById(R.id.update_app).performClick();
        // Updating sets login to "no", keeps the server in API_CHANGE, opens the store page and
        // finishes the home.
        assertEquals("no", ApplicationPreferences.getValue("login", ctx));
        assertEquals(server.url(), ApplicationPreferences.getValue("API_CHANGE", ctx));
        assertEquals("https://play.google.com/store/apps/details?id=com.privavel.mytv", shadowOf(home).getNextStartedActivity().getDataString());
        assertTrue(home.isFinishing());
    }

    @Test
    public void aNotificationSwipedAwayIsGoneFromTheListAndTheStore() throws Exception {
        DBManagerQry store = new DBManagerQry(ctx).open();
        // The table must exist before the raw inserts below open the same database file.
        store.createTableNotif();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(ctx.getDatabasePath("notification.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // One statement inserts two rows through a multi-row VALUES list with six bound arguments.
        db.execSQL("INSERT INTO notification (title, message, date) VALUES (?, ?, ?), (?, ?, ?)",
                new Object[]{"Results", "Test 1 results are out", "2024-05-01", "Holiday", "School is closed on Friday", "2024-05-02"});
        Activity home = home();
        home.findViewById(R.id.frm_notification_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Notification", title());
        RecyclerView list = top(home).getView().findViewById(R.id.recycler_notification);
        assertEquals(2, list.getChildCount());
        // Opening the notifications hides the unread badge, and no row is left with is_read 0.
        assertEquals(View.GONE, MainActivity_Dynamic_Home.notification_count_home.getVisibility());
        Cursor unread = db.rawQuery("SELECT id FROM notification WHERE is_read = ?", new String[]{"0"});
        assertEquals(0, unread.getCount());

        View row = list.getChildAt(0);
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The swipe starts 10 px inside the right edge, moves left a tenth of the row width ten
        // times, and ends past the left edge at -10.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getWidth() - 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, row.getWidth() - 10 - i * row.getWidth() / 10f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, -10, y, 0));
        AppSteps.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The toast follows the removal; idling a second lets it appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Item Removed...", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, store.getNotificationData().size());
        // Only "Results" is left, so the swiped first row was "Holiday", and the store lost it
        // too.
        assertEquals("Results", store.getNotificationData().get(0).getTitle());
    }

    @Test
    public void aNotificationsHomeForAUserTypeAppAsksWithTheDeviceIdAsTheHomeDoes() throws Exception {
        // A user-type app: user 101's home is the page of their type, 4
        JSONArray settings = server.state.getJSONArray("apps").getJSONObject(0).getJSONArray("Appsetting");
        // Setting app_key 4 to "1" makes the app user-type, so the home fetches route 18/4.
        BackendServer.find(settings, "app_key", "4").put("app_value", "1");
        AppSteps.login(Robolectric.buildActivity(Login_Activity.class).setup().get(), "9000000001");
        String device = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        AppSteps.waitFor(() -> server.requests.contains("/AppsaraPost.svc/GetPostList/18/4/Appsara_1111/101/20000000000000/" + device + "/"));
        assertTrue(server.requests.contains("/AppsaraPost.svc/GetPostList/18/4/Appsara_1111/101/20000000000000/" + device + "/"));

        // A notification hands the home page over through the preferences
        ApplicationPreferences.setValue("NOTIF", "true", ctx);
        ApplicationPreferences.setValue("content_type_id", "18", ctx);
        ApplicationPreferences.setValue("content_type_value", "1", ctx);
        ApplicationPreferences.setValue("appField", "", ctx);
        Robolectric.buildActivity(MainActivity_Dynamic_Home.class).setup();
        AppSteps.waitFor(() -> server.requests.stream().anyMatch(r -> r.contains("/GetPostList/18/4/Appsara_1111/101/123/")));
        // This time the time segment holds "123", and the device id still follows it.
        assertTrue(server.requests.contains("/AppsaraPost.svc/GetPostList/18/4/Appsara_1111/101/123/" + device + "/"));
    }

    /** The items (qt) of component i of the dynamic home's page in the backend replacement. */
    JSONArray homeItems(int i) throws Exception {
        // The page data lives in server.state under dynamic_pages, pages[0], Form[i] and qt;
        // changes made before home() appear in the first fetch.
        return server.state.getJSONObject("dynamic_pages").getJSONArray("pages").getJSONObject(0).getJSONArray("Form").getJSONObject(i).getJSONArray("qt");
    }

    /** The holder that shows row from of component i, bound to row to as a scroll recycles it. */
    static View rebind(Activity home, int i, int from, int to) {
        RecyclerView rv = list(home, i);
        // The row at position from must be laid out, or the holder is null.
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(from);
        // Binding straight to another position mimics a scroll's reuse; the returned view shows
        // whether each field is reset, not left over from the first row.
        rv.getAdapter().bindViewHolder(holder, to);
        return holder.itemView;
    }

    @Test
    public void aShortOrWrongStyleTextOrColourStillDrawsEveryList() throws Exception {
        // Style strings with too few parts, a word instead of a size, or an invalid colour ("light
        // blue", "pale yellow").
        homeItems(0).getJSONObject(0).put("valtext", "16,italic");
        homeItems(1).getJSONObject(1).put("valtext", "large,bold,#1E63C6");
        homeItems(2).getJSONObject(0).put("valtext", "12");
        homeItems(3).getJSONObject(0).put("valtext", "14,bold").put("backcolor", "light blue");
        homeItems(4).getJSONObject(1).put("backcolor", "pale yellow");
        Activity home = home();
        int[] rows = {2, 2, 3, 22, 2};
        for (int i = 0; i < rows.length; i++) {
            // Every list still draws all its rows despite the bad strings.
            assertEquals(rows[i], list(home, i).getChildCount());
        }
        // The readable part of a short style string still applies: "16,italic" gives italic and
        // "14,bold" gives bold.
        assertEquals(Typeface.ITALIC, ((TextView) list(home, 0).getChildAt(0).findViewById(R.id.title_grid_new)).getTypeface().getStyle());
        assertEquals("Photo of the week", ((TextView) list(home, 1).getChildAt(1).findViewById(R.id.title_grid_new)).getText().toString());
        TextView members = (TextView) list(home, 3).getChildAt(0).findViewById(R.id.title_vtxt_btn_new);
        assertEquals(Typeface.BOLD, members.getTypeface().getStyle());
        // An unparseable colour leaves no background at all.
        assertEquals(null, members.getBackground());
        assertEquals(null, list(home, 4).getChildAt(1).getBackground());
        assertEquals("Holidays", ((TextView) list(home, 4).getChildAt(1).findViewById(R.id.title_listwithimg)).getText().toString());
    }

    @Test
    public void aRecycledRowShowsItsOwnImageTextColourAndVisibility() throws Exception {
        for (int i = 0; i < 3; i++) {
            // The last item of each of the first three components loses its title.
            homeItems(i).getJSONObject(homeItems(i).length() - 1).remove("post_title");
        }
        homeItems(3).getJSONObject(0).put("visible", "no").put("backcolor", "#FFCDD2");
        homeItems(3).getJSONObject(2).remove("post_title");
        homeItems(4).getJSONObject(0).remove("post_excerpt");
        homeItems(5).put(new JSONObject().put("post_title", "Sports day").put("image_url", "{files}photo.png"));
        Activity home = home();
        for (int i = 0; i < 3; i++) {
            View cell = rebind(home, i, 0, list(home, i).getAdapter().getItemCount() - 1);
            // Binding the first row's holder to that item shows an empty title, not the first
            // row's.
            assertEquals("", ((TextView) cell.findViewById(R.id.title_grid_new)).getText().toString());
        }
        // visible "no" hides row 0 of component 3.
        assertEquals(View.GONE, list(home, 3).getChildAt(0).getVisibility());
        View button = rebind(home, 3, 0, 2);
        // Rebound to row 2, which has no title, the holder becomes visible again, with empty text
        // and no background.
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.VISIBLE, button.findViewById(R.id.title_vtxt_btn_new).getVisibility());
        assertEquals("", ((TextView) button.findViewById(R.id.title_vtxt_btn_new)).getText().toString());
        assertEquals(null, button.findViewById(R.id.title_vtxt_btn_new).getBackground());

        // Row 1 of component 4 has a background of 0xFFFFF8E1.
        assertEquals(0xFFFFF8E1, ((ColorDrawable) list(home, 4).getChildAt(1).getBackground()).getColor());
        // Rebound to row 0, which has no excerpt, the holder shows an empty excerpt and no
        // background, and shows the image view in place of the letter view.
        View news = rebind(home, 4, 1, 0);
        assertEquals("Sports day", ((TextView) news.findViewById(R.id.title_listwithimg)).getText().toString());
        assertEquals("", ((TextView) news.findViewById(R.id.excerpt_listwithimg)).getText().toString());
        assertEquals(null, news.getBackground());
        assertEquals(View.VISIBLE, news.findViewById(R.id.image_new_listwithimg).getVisibility());
        assertEquals(View.GONE, news.findViewById(R.id.image_letr_new_listwithimg).getVisibility());

        // Component 5's new last item has an image, so its holder shows the image view and hides
        // the letter view.
        View note = rebind(home, 5, 0, 1);
        assertEquals(View.VISIBLE, note.findViewById(R.id.image_new_ht_listwithimg).getVisibility());
        assertEquals(View.GONE, note.findViewById(R.id.image_letr_new_ht_listwithimg).getVisibility());
    }

    @Test
    public void aPlaceWithoutItsPositionLeavesTheMapWithoutAMarker() throws Exception {
        // The first place of component 6 loses its latitude.
        homeItems(6).getJSONObject(0).remove("latitude");
        Activity home = home();
        // Without Google Play services no map gets ready here: the test gives the callback what a ready map would.
        ((OnMapReadyCallback) list(home, 6).findViewHolderForAdapterPosition(0)).onMapReady(null);
        // The test passes only if onMapReady returns for that place without touching the null map,
        // and the row is still drawn.
        assertEquals(1, list(home, 6).getChildCount());
    }
}
