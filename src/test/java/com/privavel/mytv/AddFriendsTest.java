package com.privavel.mytv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import notification.FriendDB;

@RunWith(RobolectricTestRunner.class)
public class AddFriendsTest {

    @Test
    public void addedFriendIsListedAndStoredOnceOnly() {
        ChatTest.db.setValue(null);
        ChatTest.db.child("user/uA/name").setValue("Asha");
        ChatTest.db.child("user/uB/name").setValue("Bala");
        ChatTest.db.child("user/uB/email").setValue("bala@example.com");
        ChatTest.db.child("user/uC/name").setValue("Chitra");
        Intent page54 = new Intent(RuntimeEnvironment.getApplication(), MainChatActivity.class).putExtra("firebase_id", "uA");
        MainChatActivity main = Robolectric.buildActivity(MainChatActivity.class, page54).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView friends = (RecyclerView) main.findViewById(R.id.recycleListFriend);
        RecyclerView users = (RecyclerView) main.findViewById(R.id.recycleListAddFriend);
        assertEquals(0, friends.getAdapter().getItemCount());
        assertEquals(2, users.getAdapter().getItemCount());
        assertEquals("bala@example.com", ((TextView) users.getChildAt(0).findViewById(R.id.txt_email_friend)).getText().toString());

        users.getChildAt(0).findViewById(R.id.txt_btn_add_friend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Add friend success", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("Bala", ((TextView) friends.getChildAt(0).findViewById(R.id.txt_title_name_friend)).getText().toString());
        assertEquals("uB", ((Map) ChatTest.read("friend/uA")).values().iterator().next());
        assertEquals("uA", ((Map) ChatTest.read("friend/uB")).values().iterator().next());
        assertEquals("uAuB", FriendDB.getInstance(main).getListFriend().getListFriend().get(0).idRoom);

        // A second add of the same user is refused and stores nothing more.
        users.getChildAt(0).findViewById(R.id.txt_btn_add_friend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Already Exist.....", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(1, ((Map) ChatTest.read("friend/uA")).size());
        assertEquals(1, friends.getAdapter().getItemCount());
        assertEquals(1, FriendDB.getInstance(main).getListFriend().getListFriend().size());
    }
}
