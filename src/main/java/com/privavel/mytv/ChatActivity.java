/*
 * Opens one chat room, listens on message/<idRoom> in Firebase Realtime Database and appends each
 * message not yet seen to the conversation list that ListMessageAdapter shows. The listener
 * receives the whole room on every change, so listKey filters out messages already added, and the
 * same pass marks friends' undelivered messages as delivered. bitmapAvataFriend and isGroup are
 * static and so shared beyond this screen, and the listener is detached in onDestroy.
 */
package com.privavel.mytv;

import Healper.StaticConfig;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import get_set.Consersation;
import get_set.Message;

import java.util.HashMap;
import java.util.HashSet;

/**
 * One conversation: the messages stored under message/<idRoom>, shown by ListMessageAdapter.
 * Extras: "name" (the friend's name) and "idRoom".
 */
public class ChatActivity extends AppCompatActivity {
    // "yes" while a group conversation is open: sender names show and read ticks hide.
    public static String isGroup = "no";
    // Sender id to avatar, filled by ListMessageAdapter as it fetches them.
    public static HashMap<String, String> bitmapAvataFriend = new HashMap<>();
    private RecyclerView recyclerChat;
    private ListMessageAdapter adapter;
    private Consersation consersation;
    private String roomId;
    private DatabaseReference messageRef;
    private ValueEventListener messageListener;
    private HashSet<String> listKey = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // The room id is read first because the database path below is built from it.
        roomId = getIntent().getStringExtra("idRoom");
        ((TextView) findViewById(R.id.txt_chat_friend_name)).setText(getIntent().getStringExtra("name"));
        // A fresh map here drops any avatars cached by an earlier conversation.
        bitmapAvataFriend = new HashMap<>();
        consersation = new Consersation();
        recyclerChat = findViewById(R.id.recyclerChat);
        recyclerChat.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same Consersation whose message list the listener fills, so a
        // notifyDataSetChanged is enough to show new messages.
        adapter = new ListMessageAdapter(this, consersation, bitmapAvataFriend, null);
        recyclerChat.setAdapter(adapter);

        // Each message is added once, in key (push) order; later changes to its flags reach the
        // ticks through the adapter's own listeners.
        messageRef = FirebaseDatabase.getInstance().getReference().child("message/" + roomId);
        // addValueEventListener returns the listener it registered; it is kept so onDestroy can
        // detach exactly this one.
        messageListener = messageRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot item : dataSnapshot.getChildren()) {
                    // HashSet.add returns false for a key already seen, so the second delivery of
                    // the full room skips every earlier key and adds only the new ones.
                    if (listKey.add(item.getKey())) {
                        Message message = item.getValue(Message.class);
                        // The snapshot key is set on the message so that code holding the message
                        // can address its node in the room.
                        message.key = item.getKey();
                        // A friend's message that reached this device is delivered.
                        if (!message.idSender.equals(StaticConfig.UID) && message.flagDelivered.equals("0")) {
                            // Writing flagDelivered triggers another full snapshot, and listKey
                            // keeps that round from adding this message a second time.
                            messageRef.child(message.key).child("flagDelivered").setValue("1");
                        }
                        consersation.getListMessageData().add(message);
                    }
                }
                // The adapter is notified once after the loop rather than once per message.
                adapter.notifyDataSetChanged();
                // This scrolls to the last entry, the newest in push-key order.
                recyclerChat.scrollToPosition(consersation.getListMessageData().size() - 1);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Without this removal the listener would keep firing and updating this destroyed
        // activity's list and adapter.
        messageRef.removeEventListener(messageListener);
        super.onDestroy();
    }
}

/**
 * Holder for rows with a read tick, an image card, a play button and a progress bar; each view is
 * looked up once here and reused across binds.
 */
class ItemMessageUserHolder extends RecyclerView.ViewHolder {
    public TextView txt_dateshow, txtContent, textTime;
    public ImageView imageL, avata, img_read_tick;
    public View imgcard, btn_playL;
    public ProgressBar progress;

    public ItemMessageUserHolder(View itemView) {
        super(itemView);
        txt_dateshow = itemView.findViewById(R.id.txt_dateshow);
        txtContent = itemView.findViewById(R.id.txtContent);
        textTime = itemView.findViewById(R.id.textTime);
        imageL = itemView.findViewById(R.id.imageL);
        avata = itemView.findViewById(R.id.avata);
        img_read_tick = itemView.findViewById(R.id.img_read_tick);
        imgcard = itemView.findViewById(R.id.imgcard);
        btn_playL = itemView.findViewById(R.id.btn_playL);
        progress = itemView.findViewById(R.id.progress);
    }
}

/**
 * Holder for rows that also carry a sender-name field, a download button and download progress,
 * next to the image and play views.
 */
class ItemMessageFriendHolder extends RecyclerView.ViewHolder {
    public TextView txt_dateshow, txtContent, textTimeR, txt_unm_grp_cht_friend;
    public ImageView imageR, avata;
    public View imgcardR, btn_playR, img_download, fr_prg;
    public ProgressBar progressR, progress_download;

    public ItemMessageFriendHolder(View itemView) {
        super(itemView);
        txt_dateshow = itemView.findViewById(R.id.txt_dateshow);
        txtContent = itemView.findViewById(R.id.txtContent);
        textTimeR = itemView.findViewById(R.id.textTimeR);
        txt_unm_grp_cht_friend = itemView.findViewById(R.id.txt_unm_grp_cht_friend);
        imageR = itemView.findViewById(R.id.imageR);
        avata = itemView.findViewById(R.id.avata);
        imgcardR = itemView.findViewById(R.id.imgcardR);
        btn_playR = itemView.findViewById(R.id.btn_playR);
        img_download = itemView.findViewById(R.id.img_download);
        fr_prg = itemView.findViewById(R.id.fr_prg);
        progressR = itemView.findViewById(R.id.progressR);
        progress_download = itemView.findViewById(R.id.progress_download);
    }
}

/**
 * Holder for a row that shows only a date.
 */
class ItemMessageDateHolder extends RecyclerView.ViewHolder {
    public TextView txt_dateshow;

    public ItemMessageDateHolder(View itemView) {
        super(itemView);
        txt_dateshow = itemView.findViewById(R.id.txt_dateshow);
    }
}
