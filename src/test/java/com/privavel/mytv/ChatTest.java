/*
 * Robolectric tests that drive the chat screens against a shared Firebase Realtime Database
 * reference and, where files are needed, a local BackendServer. The read, post and waitFor helpers
 * let each test seed messages, read server state back and wait for background work. Each test
 * begins by wiping the whole database with db.setValue(null), so tests share nothing but the
 * static reference and Healper.StaticConfig.UID. The tests check own and friend rows, read ticks
 * and receipts, how video, photo and file messages open, per-row listener counts on rebinding,
 * recycled holders, and a download whose name points outside Downloads.
 */
package com.privavel.mytv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Map;

import backend.BackendServer;
import get_set.Message;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ChatTest {
    /**
     * Root reference shared by every helper and test; clearing it at the start of each test keeps
     * earlier data out of the next.
     */
    static final DatabaseReference db = FirebaseDatabase.getInstance().getReference();

    /**
     * The one-element array lets the anonymous listener hand its value out. Returns null when the
     * path holds nothing, or when onCancelled fires instead.
     */
    static Object read(String path) {
        final Object[] value = {null};
        db.child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                value[0] = dataSnapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // Runs whatever is queued on the paused main looper, so the single-value callback can fire
        // before the value is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return value[0];
    }

    /**
     * Stores a Message under message/<room> with the room as idReceiver and returns the push key,
     * so tests can later address message/<room>/<key>. The tests expect rows in the order of these
     * calls, which push keys follow.
     */
    static String post(String room, String sender, String text, String url, String flagSent) {
        Message m = new Message();
        m.idSender = sender;
        m.idReceiver = room;
        m.text = text;
        m.imageURL = url;
        m.timestamp = System.currentTimeMillis();
        m.flagSent = flagSent;
        DatabaseReference ref = db.child("message/" + room).push();
        ref.setValue(m);
        return ref.getKey();
    }

    /**
     * Polls up to 200 times with 50 ms sleeps, about 10 seconds. It returns quietly on timeout, so
     * the caller must assert afterwards.
     */
    static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void chatShowsMessagesTicksReceiptsAndOpensMedia() throws Exception {
        // Stopped in the finally block so a failing assertion doesn't leave the server running.
        BackendServer server = BackendServer.start(0);
        try {
            db.setValue(null);
            db.child("user/uA/name").setValue("Asha");
            db.child("user/uB/name").setValue("Bala");
            db.child("friend/uA").push().setValue("uB");
            String room = "uAuB";
            String own = post(room, "uA", "hi Bala", "", "1");
            String reply = post(room, "uB", "hello Asha", "", "1");
            // These URLs only need to be handed on (video) or to open the popup (photo). The test
            // never checks that anything is fetched from them.
            post(room, "uB", "clip", "http://127.0.0.1:1/clip.mp4", "1");
            post(room, "uB", "pic", "http://127.0.0.1:1/pic.png", "1");
            post(room, "uB", "notes.pdf", server.putFile("notes.pdf", new byte[3000]), "1");

            // Router page 54: MainChatActivity with the user's firebase_id; the friend row opens the chat.
            Intent page54 = new Intent(RuntimeEnvironment.getApplication(), MainChatActivity.class).putExtra("firebase_id", "uA");
            // setup() takes the activity through create, start and resume before the looper is
            // idled.
            MainChatActivity main = Robolectric.buildActivity(MainChatActivity.class, page54).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView friends = main.findViewById(R.id.recycleListFriend);
            // uB is the only friend seeded, so the first row is the uB chat.
            friends.getChildAt(0).performClick();
            Intent open = shadowOf(main).getNextStartedActivity();
            assertEquals("uAuB", open.getStringExtra("idRoom"));

            org.robolectric.android.controller.ActivityController<ChatActivity> screen = Robolectric.buildActivity(ChatActivity.class, open).setup();
            final ChatActivity chat = screen.get();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = chat.findViewById(R.id.recyclerChat);
            // One row for each of the five messages posted above.
            assertEquals(5, list.getAdapter().getItemCount());
            // Position 0 is uA's own message and gets the user holder; position 1 is from uB and
            // gets the friend holder.
            ItemMessageUserHolder mine = (ItemMessageUserHolder) list.findViewHolderForAdapterPosition(0);
            ItemMessageFriendHolder theirs = (ItemMessageFriendHolder) list.findViewHolderForAdapterPosition(1);
            assertEquals("hi Bala", mine.txtContent.getText().toString());
            assertEquals("hello Asha", theirs.txtContent.getText().toString());
            // Showing the friend's message marks it delivered and read on the server.
            assertEquals("1", ((Map) read("message/uAuB/" + reply)).get("flagRead"));
            assertEquals("1", ((Map) read("message/uAuB/" + reply)).get("flagDelivered"));
            // The own message has no flagRead yet, so it still shows the sent tick.
            assertEquals(R.mipmap.ic_message_sent_16dp, shadowOf(mine.img_read_tick.getDrawable()).getCreatedFromResId());
            // The friend reads the user's message: the tick turns to read.
            db.child("message/uAuB/" + own + "/flagRead").setValue("1");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(R.mipmap.ic_message_read, shadowOf(mine.img_read_tick.getDrawable()).getCreatedFromResId());

            // Video opens full screen, the photo in the popup, the file downloads.
            ((ItemMessageFriendHolder) list.findViewHolderForAdapterPosition(2)).btn_playR.performClick();
            assertEquals("http://127.0.0.1:1/clip.mp4", shadowOf(chat).getNextStartedActivity().getStringExtra("video_url"));
            ((ItemMessageFriendHolder) list.findViewHolderForAdapterPosition(3)).imageR.performClick();
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof PhotoFullPopupWindow);
            ItemMessageFriendHolder file = (ItemMessageFriendHolder) list.findViewHolderForAdapterPosition(4);
            assertEquals(View.VISIBLE, file.img_download.getVisibility());
            file.img_download.performClick();
            final File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "notes.pdf");
            // Waits until the file has its full length and the button is visible again. file and
            // saved must be effectively final for the lambda.
            waitFor(() -> saved.length() == 3000 && file.img_download.getVisibility() == View.VISIBLE);
            assertEquals(3000, saved.length());
            assertEquals(100, file.progress_download.getProgress());

            // Destroying the activity ends this chat screen before the server stops.
            screen.destroy();
        } finally {
            server.stop();
        }
    }

    /** How many lasting listeners the chat store holds. */
    static int listeners() throws Exception {
        // Reads the private list named registrations by reflection. Any rename makes this throw
        // NoSuchFieldException.
        java.lang.reflect.Field registrations = FirebaseDatabase.class.getDeclaredField("registrations");
        registrations.setAccessible(true);
        return ((java.util.List) registrations.get(FirebaseDatabase.getInstance())).size();
    }

    /** Room uAuB opened by user uA: its message list. */
    static RecyclerView roomOfUA() {
        // Set before the activity starts, so messages sent by uA bind as own rows.
        Healper.StaticConfig.UID = "uA";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("idRoom", "uAuB");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return chat.findViewById(R.id.recyclerChat);
    }

    @Test
    public void ownRowsFollowOnlyTheMessageTheyShowWithOneListenerEach() throws Exception {
        db.setValue(null);
        String first = post("uAuB", "uA", "first", "", "1");
        post("uAuB", "uA", "second", "", "1");
        RecyclerView list = roomOfUA();
        // Rebinding the rows (as every change in the room does) keeps one status listener a row.
        int before = listeners();
        // Three full rebinds. If each bind added a status listener without dropping the old one,
        // the count would grow by two each round.
        for (int i = 0; i < 3; i++) {
            list.getAdapter().notifyDataSetChanged();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(before, listeners());
        // A recycled row, bound to the first message and then to the second, ignores the first one's receipt.
        ItemMessageUserHolder recycled = (ItemMessageUserHolder) list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(recycled, 0);
        list.getAdapter().bindViewHolder(recycled, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The receipt for the first message must reach only the row now showing it, not the
        // recycled holder that moved on.
        db.child("message/uAuB/" + first + "/flagRead").setValue("1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("second", recycled.txtContent.getText().toString());
        assertEquals(R.mipmap.ic_message_sent_16dp, shadowOf(recycled.img_read_tick.getDrawable()).getCreatedFromResId());
        // The row the list itself keeps at position 0 does show the first message's read tick.
        assertEquals(R.mipmap.ic_message_read, shadowOf(((ItemMessageUserHolder) list.findViewHolderForAdapterPosition(0)).img_read_tick.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aRecycledFriendRowShowsOnlyWhatItsOwnMessageHas() throws Exception {
        db.setValue(null);
        post("uAuB", "uB", "pic", "http://127.0.0.1:1/pic.jpg", "1");
        post("uAuB", "uB", "notes.pdf", "http://127.0.0.1:1/notes.pdf", "1");
        post("uAuB", "uB", "plain words", "", "1");
        RecyclerView list = roomOfUA();
        // View type 1 yields the friend holder, rebound here to photo, then document, then plain
        // text.
        ItemMessageFriendHolder recycled = (ItemMessageFriendHolder) list.getAdapter().createViewHolder(list, 1);
        // After the photo, the document's file name shows.
        list.getAdapter().bindViewHolder(recycled, 0);
        // A photo row hides the text view, so the next bind has to show it again.
        assertEquals(View.GONE, recycled.txtContent.getVisibility());
        list.getAdapter().bindViewHolder(recycled, 1);
        assertEquals(View.VISIBLE, recycled.txtContent.getVisibility());
        assertEquals("notes.pdf", recycled.txtContent.getText().toString());
        assertEquals(View.VISIBLE, recycled.img_download.getVisibility());
        // After the document, the plain text has no download button.
        list.getAdapter().bindViewHolder(recycled, 2);
        assertEquals("plain words", recycled.txtContent.getText().toString());
        assertEquals(View.GONE, recycled.img_download.getVisibility());
        // The progress frame left from a document row must be hidden too.
        assertEquals(View.GONE, recycled.fr_prg.getVisibility());
    }

    @Test
    public void attachmentNamedOutsideDownloadsIsRefused() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            db.setValue(null);
            // The message text "../evil.pdf" becomes the download's file name, which points
            // outside Downloads.
            post("uAuC", "uC", "../evil.pdf", server.putFile("evil.pdf", new byte[10]), "1");
            Healper.StaticConfig.UID = "uA";
            Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("idRoom", "uAuC");
            ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            ItemMessageFriendHolder file = (ItemMessageFriendHolder) ((RecyclerView) chat.findViewById(R.id.recyclerChat)).findViewHolderForAdapterPosition(0);
            file.img_download.performClick();
            // Gives the background download time to fail before the looper is idled to show the
            // toast.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Please try again", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, file.img_download.getVisibility());
            // No file may land in the parent of the Downloads directory.
            assertTrue(!new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile(), "evil.pdf").exists());
        } finally {
            server.stop();
        }
    }
}
