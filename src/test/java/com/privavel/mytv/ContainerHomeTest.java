/*
 * Drives the container homes under Robolectric the way a user would. Each test logs in from a
 * fresh Login_Activity, waits for the home to fill its list from the test backend, then taps,
 * clicks or types. It then checks which activity starts next and what the preferences
 * content_type_id, content_type_value and appField hold. Tests that change the backend
 * (server.state, or a fixed reply through listBecomes) do so before logging in, because the home
 * reads them while it loads. The helpers poll with AppSteps.waitFor because views fill in
 * asynchronously, and tap sends a real down/up pair so the list's own touch handling decides what
 * opens.
 */
package com.privavel.mytv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;

import Healper.ApplicationPreferences;
import backend.BackendServer;

/** The container homes (StoreFragment, StoreFragmentExam1) and the explorers, as users 9000000002 ("yes") and 9000000003 ("edu"). */
public class ContainerHomeTest extends AppTestBase {

    /**
     * Builds and sets up a Login_Activity, then hands it to AppSteps.login with the mobile. The
     * returned activity is whichever home that login reaches, which the tests check by type and
     * contents.
     */
    Activity home(String mobile) throws Exception {
        return AppSteps.login(Robolectric.buildActivity(Login_Activity.class).setup().get(), mobile);
    }

    /** Leaves every business with no connected user. */
    void disconnectEveryone() throws Exception {
        // Changes the backend's in-memory state directly, so only homes opened after the call see
        // it. Every business keeps its entry, but its "connected" array is replaced with an empty
        // one.
        JSONArray businesses = server.state.getJSONArray("businesses");
        for (int i = 0; i < businesses.length(); i++) {
            businesses.getJSONObject(i).put("connected", new JSONArray());
        }
    }

    /** The carousels (header, RecyclerView) drawn into the home's list, once there are n. */
    static ViewGroup carousel(LinearLayout list, int index, int n) throws Exception {
        // Waits for at least n children, then asserts exactly n, so a carousel more than expected
        // fails instead of being ignored. In the container home the returned child has the header
        // TextView at 0 and the RecyclerView at 1; in the explorer the child is the RecyclerView
        // itself.
        AppSteps.waitFor(() -> list.getChildCount() >= n);
        assertEquals(n, list.getChildCount());
        return (ViewGroup) list.getChildAt(index);
    }

    static Dialog categoryDialog() throws Exception {
        // The wait needs a dialog that holds the category recycler, not just any latest dialog, so
        // an earlier or unrelated dialog does not end it too soon.
        AppSteps.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.recycler_dialog_cat_new) != null);
        return ShadowDialog.getLatestDialog();
    }

    static void tap(RecyclerView rv, int position) {
        // The item must already be laid out; otherwise findViewByPosition gives null and the next
        // line throws.
        View item = rv.getLayoutManager().findViewByPosition(position);
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up fall at the same point 50 ms apart, so there is no movement to be read as a
        // scroll and the adapter sees a plain tap.
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    void assertOpens(Activity from, Class<?> page, String appField) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next
        // activity in start order; tests that expect an earlier start consume it first.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(page.getName(), next.getComponent().getClassName());
        // Every business page opened here is expected to carry content type 18 with value 5, and
        // the business's uid in appField.
        assertEquals("18", ApplicationPreferences.getValue("content_type_id", ctx));
        assertEquals("5", ApplicationPreferences.getValue("content_type_value", ctx));
        assertEquals(appField, ApplicationPreferences.getValue("appField", ctx));
    }

    @Test
    public void myBusinessesShowAsCarouselsAndATapOpensOne() throws Exception {
        Activity home = home("9000000002");
        // The "yes" user starts with exactly one carousel, that of its connected businesses.
        ViewGroup carousel = carousel(home.findViewById(R.id.lin_main_new_container), 0, 1);
        assertEquals("Connected businesses", ((TextView) carousel.getChildAt(0)).getText().toString());
        RecyclerView rv = (RecyclerView) carousel.getChildAt(1);
        // Two connected businesses; position 1, the second, is the one checked and tapped below.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Spice Kitchen", ((TextView) rv.getLayoutManager().findViewByPosition(1).findViewById(R.id.title_grid_new)).getText().toString());
        // While the user has connections the connect-by-mobile panel stays hidden; it shows only
        // after disconnectEveryone.
        assertEquals(View.GONE, home.findViewById(R.id.lin_connect_by_mobileno).getVisibility());

        tap(rv, 1);
        assertOpens(home, BusinessDetalisActivity.class, "203");
        // Opening a business also finishes the home, so going back from the page does not return
        // to it.
        assertTrue(home.isFinishing());
    }

    @Test
    public void aSingleBusinessOpensDirectly() throws Exception {
        Activity home = home("9000000003");
        // The "edu" user has a single connected business, so its home opens that business by
        // itself without any tap; the test waits for the home to finish, not for a view.
        assertTrue(home instanceof MainActivity_Container_exam_1);
        AppSteps.waitFor(home::isFinishing);
        assertOpens(home, BusinessDetalisActivity1.class, "202");
    }

    @Test
    public void createNewAddsTheUsersBusinessThenManageOpensIt() throws Exception {
        Activity home = home("9000000002");
        LinearLayout list = home.findViewById(R.id.lin_main_new_container);
        // Waiting for the first carousel makes sure the home has loaded before the button's text
        // is read.
        carousel(list, 0, 1);
        TextView create = home.findViewById(R.id.txt_btn_create_new);
        assertEquals("Create new", create.getText().toString());
        create.performClick();
        Dialog dialog = categoryDialog();
        RecyclerView categories = dialog.findViewById(R.id.recycler_dialog_cat_new);
        // Four categories before filtering; typing "rest" into the name field narrows the drawn
        // rows to one, so the wait counts drawn children, not adapter items.
        assertEquals(4, categories.getAdapter().getItemCount());
        ((EditText) dialog.findViewById(R.id.edt_cmp_nm_business)).setText("rest");
        AppSteps.waitFor(() -> categories.getChildCount() == 1);
        assertEquals("Restaurant", ((TextView) categories.getChildAt(0).findViewById(R.id.txt_title_name)).getText().toString());

        // Adding a category closes the dialog, creates business 102 in group 5, sets user 102's
        // type to 3, turns the button into "Manage" and opens the new business.
        categories.getChildAt(0).findViewById(R.id.txt_btn_add).performClick();
        AppSteps.waitFor(() -> !dialog.isShowing());
        assertEquals("Manage", create.getText().toString());
        assertEquals("5", BackendServer.find(server.state.getJSONArray("businesses"), "uid", "102").getString("group_id"));
        assertEquals("3", BackendServer.find(server.state.getJSONArray("users"), "uid", "102").getString("user_type_id"));
        assertOpens(home, BusinessDetalisActivity.class, "102");

        // Back from the new business page (it says so as it closes), the list shows it
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(new Intent("thisIsMainPage"));
        // After the broadcast the home reloads and draws two carousels, and the new one comes
        // first.
        ViewGroup mine = carousel(list, 0, 2);
        assertEquals("My business", ((TextView) mine.getChildAt(0)).getText().toString());
        assertEquals(1, ((RecyclerView) mine.getChildAt(1)).getAdapter().getItemCount());

        // Now that the user owns a business, the same button opens it directly, with no dialog.
        create.performClick();
        assertOpens(home, BusinessDetalisActivity.class, "102");
    }

    @Test
    public void createNewInTheEduHomeTurnsItsButtonToManage() throws Exception {
        // With no connections left, the edu home starts ExplorerExam1Activity on its own; reading
        // that intent here removes it, so assertOpens below sees the business page.
        disconnectEveryone();
        Activity home = home("9000000003");
        // With no business the explorer opens by itself
        AppSteps.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(ExplorerExam1Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        TextView create = home.findViewById(R.id.txt_btn_create_new);
        create.performClick();
        Dialog dialog = categoryDialog();
        RecyclerView categories = dialog.findViewById(R.id.recycler_dialog_cat_new);
        // The category rows are drawn asynchronously, so the test waits for at least one before
        // clicking the first row's add button.
        AppSteps.waitFor(() -> categories.getChildCount() > 0);
        categories.getChildAt(0).findViewById(R.id.txt_btn_add).performClick();
        AppSteps.waitFor(() -> !dialog.isShowing());
        assertEquals("Manage", create.getText().toString());
        // The edu user's new business gets uid 103 and opens in BusinessDetalisActivity1, the edu
        // variant.
        assertOpens(home, BusinessDetalisActivity1.class, "103");
    }

    @Test
    public void connectByMobileAddsThatBusiness() throws Exception {
        disconnectEveryone();
        Activity home = home("9000000002");
        View panel = home.findViewById(R.id.lin_connect_by_mobileno);
        // With no connections the panel shows and the explorer starts at once; both must hold
        // before the explorer's intent is consumed.
        AppSteps.waitFor(() -> panel.getVisibility() == View.VISIBLE && shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(ExplorerActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        EditText mobile = home.findViewById(R.id.edt_mobile_no_fragment_store);

        // A number that belongs to no business: the search shows a dialog and hides it, and the
        // panel stays visible, so nothing is connected.
        mobile.setText("9111111111");
        home.findViewById(R.id.txt_btn_search_fragment_store).performClick();
        AppSteps.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, panel.getVisibility());

        // A business's own number connects the user: business 201's connected list gets user 102
        // first, the panel hides and the home opens 201.
        mobile.setText("9000000201");
        home.findViewById(R.id.txt_btn_search_fragment_store).performClick();
        AppSteps.waitFor(home::isFinishing);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals("102", BackendServer.find(server.state.getJSONArray("businesses"), "uid", "201").getJSONArray("connected").getString(0));
        assertOpens(home, BusinessDetalisActivity.class, "201");
    }

    @Test
    public void inviteSharesTheAppsLink() throws Exception {
        Activity home = home("9000000002");
        home.findViewById(R.id.txt_btn_invite_container).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // The started intent is a chooser; the actual share intent sits in its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.privavel.mytv", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void logoutKeepsOnlyTheServerAndGoesToLogin() throws Exception {
        Activity home = home("9000000002");
        // Waits for the carousel so loading has finished before logout runs.
        carousel(home.findViewById(R.id.lin_main_new_container), 0, 1);
        home.findViewById(R.id.txt_btn_logout_container).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's work is posted to the main looper, so it must be idled before the
        // started activity and preferences are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Login_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        // Logout keeps the backend address in API_CHANGE but empties login and User_id_c, so the
        // next start asks for a login against the same server.
        assertEquals(server.url(), ApplicationPreferences.getValue("API_CHANGE", ctx));
        assertEquals("", ApplicationPreferences.getValue("login", ctx));
        assertEquals("", ApplicationPreferences.getValue("User_id_c", ctx));
    }

    @Test
    public void explorerFiltersBySectorAndCategoryAndSearchesByName() throws Exception {
        Activity home = home("9000000002");
        home.findViewById(R.id.txt_btn_explorer).performClick();
        Activity explorer = AppSteps.next(home);
        assertTrue(explorer instanceof ExplorerActivity);
        LinearLayout grids = explorer.findViewById(R.id.lin_main_new_explorer);
        Spinner sectors = explorer.findViewById(R.id.spinner_data1), categories = explorer.findViewById(R.id.spinner_data2);
        // Ready means a first grid exists and the category spinner has five entries; an earlier
        // check would see half-loaded spinners.
        AppSteps.waitFor(() -> grids.getChildCount() > 0 && categories.getCount() == 5);
        assertEquals(3, ((RecyclerView) grids.getChildAt(0)).getAdapter().getItemCount());
        assertEquals("Shops", sectors.getItemAtPosition(1));

        sectors.setSelection(1);
        // Choosing sector 1, "Shops", reloads the categories down to three; the reload is
        // asynchronous, so the count is polled.
        AppSteps.waitFor(() -> categories.getCount() == 3);
        categories.setSelection(2);
        // Selection listeners run later, so the wait is for the spinner to report "Restaurant" as
        // selected, not just for setSelection to return.
        AppSteps.waitFor(() -> "Restaurant".equals(categories.getSelectedItem()));
        explorer.findViewById(R.id.txt_btn_search).performClick();
        // In the explorer each child of the list is itself a RecyclerView, so carousel's result is
        // cast directly.
        RecyclerView found = (RecyclerView) carousel(grids, 0, 1);
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("Spice Kitchen", ((TextView) found.getLayoutManager().findViewByPosition(0).findViewById(R.id.title_grid_new)).getText().toString());

        categories.setSelection(0);
        // Idling lets the category reset take effect before the name search, so the search runs
        // with no category filter.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) explorer.findViewById(R.id.edt_search_exp)).setText("green");
        explorer.findViewById(R.id.txt_btn_search).performClick();
        found = (RecyclerView) carousel(grids, 0, 1);
        assertEquals(1, found.getAdapter().getItemCount());

        tap(found, 0);
        assertOpens(explorer, BusinessDetalisActivity.class, "201");
    }

    @Test
    public void eduExplorerShowsEveryBusinessAndOpensItsPage() throws Exception {
        // Sets the preferences a login would leave behind, so ExplorerExam1Activity can be started
        // directly without a home.
        ApplicationPreferences.setValue("AppColor_c", "#1E63C6", ctx);
        ApplicationPreferences.setValue("is_container_c", "edu", ctx);
        ApplicationPreferences.setValue("db_name", "Appsara_1111", ctx);
        ApplicationPreferences.setValue("User_id", "103", ctx);
        Activity explorer = Robolectric.buildActivity(ExplorerExam1Activity.class).setup().get();
        RecyclerView grid = (RecyclerView) carousel(explorer.findViewById(R.id.lin_main_new_explorer), 0, 1);
        assertEquals(3, grid.getAdapter().getItemCount());
        tap(grid, 1);
        assertOpens(explorer, BusinessDetalisActivity1.class, "202");
    }

    /**
     * Lets the lambdas that change a reply throw the checked exceptions that JSONObject methods
     * declare.
     */
    interface Edit {
        void apply(JSONObject reply) throws Exception;
    }

    /** From now on the list of route (18/1 the store list) is the reply the backend gives user uid now, changed by edit. */
    void listBecomes(String route, String uid, Edit edit) throws Exception {
        JSONObject reply;
        // Reads the reply the server currently gives for this route. For route "18/1" and uid
        // "103" the path is AppsaraPost.svc/GetPostList/18/1/Appsara_1111/103/123/; the body is
        // parsed as UTF-8 text.
        try (InputStream in = new URL(server.url() + "AppsaraPost.svc/GetPostList/" + route + "/Appsara_1111/" + uid + "/123/").openStream()) {
            reply = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
        }
        edit.apply(reply);
        // From here on every GetPostList/route request gets this one object, whatever its
        // arguments. Later changes to server.state therefore no longer reach this route.
        server.register("GetPostList/" + route, (s, args, body) -> reply);
    }

    /** Each item of component c gets a USERCFIELD1, the same as its APPCFIELD1. */
    static Edit usersFieldOn(int c) {
        return reply -> {
            // Takes component c of the reply's Form array, then its qt items; getString throws if
            // an item lacks APPCFIELD1.
            JSONArray items = reply.getJSONArray("Form").getJSONObject(c).getJSONArray("qt");
            for (int i = 0; i < items.length(); i++) {
                items.getJSONObject(i).put("USERCFIELD1", items.getJSONObject(i).getString("APPCFIELD1"));
            }
        };
    }

    @Test
    public void aCountOfOneOverSeveralBusinessesOpensTheFirstOnce() throws Exception {
        // Connecting user 103 to business 203 as well gives the edu user two businesses; the first
        // item of the store list then gets count "1".
        BackendServer.find(server.state.getJSONArray("businesses"), "uid", "203").getJSONArray("connected").put("103");
        listBecomes("18/1", "103", reply -> reply.getJSONArray("Form").getJSONObject(0).getJSONArray("qt").getJSONObject(0).put("count", "1"));
        Activity home = home("9000000003");
        // Even with a count of 1 over several businesses, the home opens the first business (202)
        // by itself and finishes.
        AppSteps.waitFor(home::isFinishing);
        assertOpens(home, BusinessDetalisActivity1.class, "202");
        // Nothing else was started, so the first business opened once and only once.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aBusinessThatCarriesTheUsersFieldOpensByIt() throws Exception {
        // Component 1 of user 102's store list gets USERCFIELD1 on each item; tapping the second
        // business still opens business 203 with appField 203.
        listBecomes("18/1", "102", usersFieldOn(1));
        Activity home = home("9000000002");
        RecyclerView rv = (RecyclerView) carousel(home.findViewById(R.id.lin_main_new_container), 0, 1).getChildAt(1);
        tap(rv, 1);
        assertOpens(home, BusinessDetalisActivity.class, "203");
    }

    @Test
    public void anExplorerBusinessThatCarriesTheUsersFieldOpensByIt() throws Exception {
        // Route 18/6 is the explorer's list here; its component 0 gets the field, and tapping the
        // first result opens business 201.
        listBecomes("18/6", "102", usersFieldOn(0));
        Activity home = home("9000000002");
        home.findViewById(R.id.txt_btn_explorer).performClick();
        Activity explorer = AppSteps.next(home);
        tap((RecyclerView) carousel(explorer.findViewById(R.id.lin_main_new_explorer), 0, 1), 0);
        assertOpens(explorer, BusinessDetalisActivity.class, "201");
    }
}
