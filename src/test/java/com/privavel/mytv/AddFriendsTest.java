/*
 * Tests the chat's friend screens from login onward, against the test backend and the chat data
 * that ChatTest reads and writes. The first test opens the seeded friend's conversation, filters
 * the user list by a search text and adds the user it finds. It checks the screen, the stored
 * friend entries and the local FriendDB, and then shows that a second add is refused. The second
 * test seeds users with only some fields set and checks the filter and each row's texts.
 */
package com.privavel.mytv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import notification.FriendDB;

/** The chat from the app's start (user 101, the home's chat item): the seeded friend and conversation, finding and adding a user. */
@Config(qualifiers = "w360dp-h740dp")
public class AddFriendsTest extends AppTestBase {

    /**
     * getChildAt counts laid-out rows only, so the row asked for must be on screen.
     */
    static String name(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.txt_title_name_friend)).getText().toString();
    }

    @Test
    public void theSeededChatOpensAndAUserFoundByNameIsAddedOnceOnly() throws Exception {
        Activity home = AppSteps.login(Robolectric.buildActivity(Login_Activity.class).setup().get(), "9000000001");
        // Waits for the home's list at index 3, then taps its position 20, which starts the friend
        // screen.
        AppSteps.waitFor(() -> DynamicPagesTest.list(home, 3) != null);
        DynamicPagesTest.tap(DynamicPagesTest.list(home, 3), 20);
        Activity main = AppSteps.next(home);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView friends = main.findViewById(R.id.recycleListFriend);
        RecyclerView users = main.findViewById(R.id.recycleListAddFriend);
        assertEquals(1, friends.getAdapter().getItemCount());
        assertEquals("Bala Store", name(friends, 0));
        // The conversation, as the user's own (101): the user's message on the user's side.
        friends.getChildAt(0).performClick();
        ChatActivity chat = (ChatActivity) AppSteps.next(main);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView messages = chat.findViewById(R.id.recyclerChat);
        // The conversation holds three messages, and position 2 must be bound by
        // ItemMessageUserHolder.
        assertEquals(3, messages.getAdapter().getItemCount());
        assertEquals("Thank you, Bala!", ((ItemMessageUserHolder) messages.findViewHolderForAdapterPosition(2)).txtContent.getText().toString());

        assertEquals(2, users.getAdapter().getItemCount());
        ((EditText) main.findViewById(R.id.edt_search_friend)).setText("CHI");
        shadowOf(Looper.getMainLooper()).idle();
        // "CHI" matches "Chitra Edu", so matching ignores case, and it leaves one of the two
        // users.
        assertEquals(1, users.getAdapter().getItemCount());
        assertEquals("Chitra Edu", name(users, 0));

        users.getChildAt(0).findViewById(R.id.txt_btn_add_friend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Add friend success", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("Chitra Edu", name(friends, 1));
        // The friend entry stored under user 103 has the adder's uid, 101, as its first value.
        assertEquals("101", ((Map) ChatTest.read("friend/103")).values().iterator().next());
        // The room id is the two uids joined with the adder first: "101" + "103" gives "101103".
        // Index 1 is used because the seeded friend comes first in rowid order.
        assertEquals("101103", FriendDB.getInstance(main).getListFriend().getListFriend().get(1).idRoom);

        // A second add of the same user is refused and stores nothing more.
        users.getChildAt(0).findViewById(R.id.txt_btn_add_friend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Already Exist.....", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // User 101's friend entries stay at two: the seeded friend and the one just added.
        assertEquals(2, ((Map) ChatTest.read("friend/101")).size());
        assertEquals(2, friends.getAdapter().getItemCount());
        assertEquals(2, FriendDB.getInstance(main).getListFriend().getListFriend().size());
    }

    /**
     * Reads the email text of a visible row, in the same way as name.
     */
    static String email(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.txt_email_friend)).getText().toString();
    }

    @Test
    public void usersWithoutANameOrEmailAreSearchedAndShownWithoutAnotherUsersText() throws Exception {
        // Gives user 100 an email and user 104 a name. The asserts below show user 100 listed with
        // no name and Chitra Rao with no email.
        ChatTest.db.child("user/100/email").setValue("dev@example.com");
        ChatTest.db.child("user/104/name").setValue("Chitra Rao");
        Activity home = AppSteps.login(Robolectric.buildActivity(Login_Activity.class).setup().get(), "9000000001");
        AppSteps.waitFor(() -> DynamicPagesTest.list(home, 3) != null);
        DynamicPagesTest.tap(DynamicPagesTest.list(home, 3), 20);
        Activity main = AppSteps.next(home);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView users = main.findViewById(R.id.recycleListAddFriend);
        assertEquals(4, users.getAdapter().getItemCount());
        EditText search = main.findViewById(R.id.edt_search_friend);
        search.setText("CHI");
        shadowOf(Looper.getMainLooper()).idle();
        // "CHI" now finds both Chitras. The second row's empty email shows that a missing field is
        // left blank rather than keeping the previous row's text.
        assertEquals(2, users.getAdapter().getItemCount());
        assertEquals("Chitra Edu", name(users, 0));
        assertEquals("chitra@example.com", email(users, 0));
        assertEquals("Chitra Rao", name(users, 1));
        assertEquals("", email(users, 1));
        search.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the search brings back all four users, with the user who has only an email
        // listed first.
        assertEquals(4, users.getAdapter().getItemCount());
        assertEquals("", name(users, 0));
        assertEquals("dev@example.com", email(users, 0));
        assertEquals("Bala Store", name(users, 1));
    }
}
