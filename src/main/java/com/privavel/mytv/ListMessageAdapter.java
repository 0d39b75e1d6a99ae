/*
 * Binds the messages of one conversation to RecyclerView rows, read by position from
 * consersation.getListMessageData(). getItemViewType gives type 0 to messages whose sender is
 * StaticConfig.UID and type 1 to all others, and onCreateViewHolder turns each type into a holder.
 * onBindViewHolder then fills each holder: a date header shown when the day changes, the send
 * time, and either the text or media chosen by substrings of the URL. Binding a friend row marks
 * its message read in Firebase and offers a download into the public Downloads folder. Own rows
 * subscribe to their message node so the sent, delivered and read tick follows changes.
 * Holder-keyed maps keep those subscriptions, and a per-sender map makes sure each missing avatar
 * is fetched only once.
 */
package com.privavel.mytv;

import Healper.StaticConfig;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;

import get_set.Consersation;
import get_set.Message;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import utility.ControlView;
import utility.TimeUtils;

class ListMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private Consersation consersation;
    /**
     * Avatar strings keyed by sender id, looked up for each friend row; when a sender has no
     * entry, a one-time Firebase fetch of user/<id>/avata is started instead.
     */
    private HashMap<String, String> bitmapAvata;
    /**
     * Avatar used for every own-message row; when it is null, no avatar load is made for those
     * rows.
     */
    private String bitmapAvataUser ;
    /**
     * Text shown by every date-header row (view type 2).
     */
    private String CurrentValue = "";
    private String strOldDate = "";
    /**
     * Sender ids whose avatar fetch has been started, mapped to the reference used. Any entry,
     * even one whose fetch returned nothing, stops another fetch for that sender in this adapter.
     */
    private HashMap<String, DatabaseReference> bitmapAvataDB;
    private String strLastTime;
    // The status listener each own-message holder has open, removed when the holder is bound again.
    private HashMap<RecyclerView.ViewHolder, DatabaseReference> tickRefs = new HashMap<>();
    /**
     * Kept in step with tickRefs under the same holder key. The removal in onBindViewHolder takes
     * the reference from tickRefs whenever this map has a listener, so the two maps must always be
     * written together.
     */
    private HashMap<RecyclerView.ViewHolder, ValueEventListener> tickListeners = new HashMap<>();

    public ListMessageAdapter(Context context, Consersation consersation, HashMap<String, String> bitmapAvata, String bitmapAvataUser) {
        this.context = context;
        this.consersation = consersation;
        this.bitmapAvata = bitmapAvata;
        this.bitmapAvataUser = bitmapAvataUser;
        bitmapAvataDB = new HashMap<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 is a message from someone else, type 0 is an own message and type 2 is a date
        // row; any other value gets no holder and null is returned.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.rc_item_message_friend, parent, false);
            return new ItemMessageFriendHolder(view);
        } else if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.rc_item_message_user, parent, false);
            return new ItemMessageUserHolder(view);
        } else if (viewType == 2){
            View view = LayoutInflater.from(context).inflate(R.layout.rc_item_message_date, parent, false);
            return new ItemMessageDateHolder(view);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Friend branch. Recycled holders keep the visibility of their last message, so each case
        // below sets every view it relies on.
        if (holder instanceof ItemMessageFriendHolder) {
            // Date header, hidden when the previous message is on the same day
            try{
                Date previousdate = null;
                // Row 0 has no previous message, so its header is always shown.
                if (position > 0) {
                     previousdate = new Date(consersation.getListMessageData().get(position - 1).timestamp);
                }else{
                    previousdate = null;
                }
                Date dateget = new Date(consersation.getListMessageData().get(position).timestamp);
                // The header text is the localized "today" string for messages from the current
                // day; otherwise TimeUtils formats the timestamp. The text is set even when the
                // header is hidden below.
                if (TimeUtils.isDateToday(consersation.getListMessageData().get(position).timestamp)) {
                    ((ItemMessageFriendHolder) holder).txt_dateshow.setText(context.getString(R.string.today));
                } else {
                    ((ItemMessageFriendHolder) holder).txt_dateshow.setText(TimeUtils.getFormattedTimestamp(context,consersation.getListMessageData().get(position).timestamp));
                }

                if (previousdate != null && position>0){
                    // The header is hidden when TimeUtils.getDayOfWeek gives the same value for
                    // this message and the previous one, so a run of messages shows a single
                    // header above its first message.
                    if (TimeUtils.getDayOfWeek(dateget).equals(TimeUtils.getDayOfWeek(previousdate))){
                        ((ItemMessageFriendHolder) holder).txt_dateshow.setVisibility(View.GONE);
                    }else{
                        ((ItemMessageFriendHolder) holder).txt_dateshow.setVisibility(View.VISIBLE);
                    }
                }else{
                        ((ItemMessageFriendHolder) holder).txt_dateshow.setVisibility(View.VISIBLE);
                }
            }catch (Exception e){
                // Any failure here, such as a null message in the list, is only logged, and the
                // header keeps whatever state the recycled holder had.
                e.printStackTrace();
            }



            try {
                // A key of null or "0" skips the read marking, so such messages never have
                // flagRead written to Firebase.
                if (consersation.getListMessageData().get(position).key != null && !consersation.getListMessageData().get(position).key.equalsIgnoreCase("0")) {

                    // Binding a friend message counts as reading it. When it is still "0",
                    // flagRead at message/<idReceiver>/<key> is set to "1" and the local copy is
                    // updated as well, so a later rebind does not write again.
                    if (consersation.getListMessageData().get(position).flagRead.equalsIgnoreCase("0")) {
                        FirebaseDatabase.getInstance().getReference().child("message/" + consersation.getListMessageData().get(position).idReceiver).child(consersation.getListMessageData().get(position).key).child("flagRead").setValue("1");
                        consersation.getListMessageData().get(position).flagRead = "1";
                    }else{

                        // Already read, so only the local copy is set; no database write is made.
                        consersation.getListMessageData().get(position).flagRead = "1";
                    }
                }
            }catch (Exception ex){
                // A null flagRead throws on equalsIgnoreCase and ends up here, which leaves that
                // message unmarked.
                ex.printStackTrace();
            }

            String text = consersation.getListMessageData().get(position).text;


            // An empty imageURL means a plain text message, so every media and download view is
            // hidden.
            if (consersation.getListMessageData().get(position).imageURL.equals("")) {

                ((ItemMessageFriendHolder) holder).txtContent.setVisibility(View.VISIBLE);
                ((ItemMessageFriendHolder) holder).progressR.setVisibility(View.GONE);
                ((ItemMessageFriendHolder) holder).imgcardR.setVisibility(View.GONE);
                ((ItemMessageFriendHolder) holder).btn_playR.setVisibility(View.GONE);
                ((ItemMessageFriendHolder) holder).imageR.setVisibility(View.GONE);
                ((ItemMessageFriendHolder) holder).img_download.setVisibility(View.GONE);
                ((ItemMessageFriendHolder) holder).fr_prg.setVisibility(View.GONE);


                ((ItemMessageFriendHolder) holder).txtContent.setText(text);
            }else{

                // For .jpg media the caption is hidden. Other media keep the text visible, and
                // that text is also the file name used when downloading.
                if (consersation.getListMessageData().get(position).imageURL.contains(".jpg")){
                    ((ItemMessageFriendHolder) holder).txtContent.setVisibility(View.GONE);


                }else{
                    ((ItemMessageFriendHolder) holder).txtContent.setVisibility(View.VISIBLE);
                    ((ItemMessageFriendHolder) holder).txtContent.setText(text);
                }

                String media = consersation.getListMessageData().get(position).imageURL;

                // These are substring tests, not suffix tests, so a URL such as
                // ".../report.docx?alt=media" matches ".doc" and shows the download button and its
                // frame. Each listed type gets download controls instead of an inline preview.
                if(media.contains(".apk")||media.contains(".pdf")||media.contains(".ppt")
                        ||media.contains(".pptx")||media.contains(".doc")||media.contains(".docx")||media.contains(".xls")
                        ||media.contains(".xlsx")||media.contains(".csv")||media.contains(".txt")||media.contains(".acc")
                        ||media.contains(".zip")||media.contains(".rar")
                        || media.contains(".mp3")||media.contains(".aac")
                        ||media.contains(".wav")||media.contains(".wma")) {

                    ((ItemMessageFriendHolder) holder).img_download.setVisibility(View.VISIBLE);
                    ((ItemMessageFriendHolder) holder).fr_prg.setVisibility(View.VISIBLE);

                }else {
                    ((ItemMessageFriendHolder) holder).img_download.setVisibility(View.GONE);
                    ((ItemMessageFriendHolder) holder).fr_prg.setVisibility(View.GONE);

                }

            }


            // The send time is shown as "h:mm a" in the Asia/Kolkata zone whatever the device zone
            // is; own rows further down use the default zone instead.
            long timestamp =  consersation.getListMessageData().get(position).timestamp;
            SimpleDateFormat formatter = new SimpleDateFormat("h:mm a");
            TimeZone timeZone = TimeZone.getTimeZone("Asia/Kolkata");
            formatter.setTimeZone(timeZone);
            String resultString= formatter.format(new Date(timestamp));

            ((ItemMessageFriendHolder) holder).textTimeR.setText(resultString);



         try{
             ((ItemMessageFriendHolder) holder).txt_unm_grp_cht_friend.setText(consersation.getListMessageData().get(position).name);
             // The sender name is shown only when ChatActivity.isGroup is "yes". In one-to-one
             // chats the friend is already known, so the label is hidden.
             if (ChatActivity.isGroup.equalsIgnoreCase("yes")){
                 ((ItemMessageFriendHolder) holder).txt_unm_grp_cht_friend.setVisibility(View.VISIBLE);
             }else{
                 ((ItemMessageFriendHolder) holder).txt_unm_grp_cht_friend.setVisibility(View.GONE);
             }
         }catch (Exception ex){
             // A null ChatActivity.isGroup throws on equalsIgnoreCase and is only logged, leaving
             // the label visibility from the holder's last use.
             ex.printStackTrace();
         }



         ((ItemMessageFriendHolder) holder).img_download.setOnClickListener(new View.OnClickListener() {
             // The listener captures holder and position from this bind. If the holder is recycled
             // while a download runs, the callbacks update whichever message the holder shows by
             // then.
             @Override
             public void onClick(View view) {

                 try{



                     try {
                         // getReferenceFromUrl needs a Firebase Storage URL; other URLs throw, and
                         // the exception is caught and logged at the outer catch.
                         StorageReference httpsReference = FirebaseStorage.getInstance().getReferenceFromUrl(consersation.getListMessageData().get(position).imageURL);



                     try {
                         ((ItemMessageFriendHolder) holder).progress_download.setVisibility(View.VISIBLE);
                         ((ItemMessageFriendHolder) holder).img_download.setVisibility(View.GONE);

                         // The file goes into the public Downloads folder, named after the message
                         // text.
                         File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                         File localFile = new File(downloadDir+File.separator+consersation.getListMessageData().get(position).text);
                         // The path is resolved with getCanonicalPath and must stay inside
                         // Downloads. A text such as "../x" resolves to the folder's parent, so
                         // the download is refused, the button comes back and the method returns
                         // before the "Done" toast.
                         if (!localFile.getCanonicalPath().startsWith(downloadDir.getCanonicalPath() + File.separator)) {
                             ((ItemMessageFriendHolder) holder).progress_download.setVisibility(View.GONE);
                             ((ItemMessageFriendHolder) holder).img_download.setVisibility(View.VISIBLE);
                             Toast.makeText(context, "Please try again", Toast.LENGTH_SHORT).show();
                             return;
                         }


                         // getFile runs asynchronously. The spinner replaces the button while it
                         // runs, and both the success and failure callbacks restore the button.
                         httpsReference.getFile(localFile).addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                             @Override
                             public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {

                                 ((ItemMessageFriendHolder) holder).progress_download.setVisibility(View.GONE);
                                 ((ItemMessageFriendHolder) holder). img_download.setVisibility(View.VISIBLE);
                                 Toast.makeText(context, "Success", Toast.LENGTH_SHORT).show();
                             }
                         }).addOnFailureListener(new OnFailureListener() {
                             @Override
                             public void onFailure(@NonNull Exception cs) {
                                 ((ItemMessageFriendHolder) holder).progress_download.setVisibility(View.GONE);
                                 ((ItemMessageFriendHolder) holder). img_download.setVisibility(View.VISIBLE);
                                 Toast.makeText(context, "Please try again", Toast.LENGTH_SHORT).show();
                             }
                         }).addOnProgressListener(new OnProgressListener<FileDownloadTask.TaskSnapshot>() {
                             @Override
                             public void onProgress(FileDownloadTask.TaskSnapshot taskSnapshot) {
                                 // The fraction becomes a percentage, so 512 of 2048 bytes gives
                                 // 25.0, which is shown as 25.
                                 double progress = (100.0 * taskSnapshot.getBytesTransferred()) / taskSnapshot.getTotalByteCount();
                                 ((ItemMessageFriendHolder) holder).progress_download.setProgress((int) progress);
                             }
                         });
                     }catch (Exception rx){
                         rx.printStackTrace();
                     }


                     }catch (Exception xx){
                         xx.printStackTrace();
                     }




                 }catch (Exception exx){
                     exx.printStackTrace();
                 }
                 // The "Done" toast appears as soon as the download has been started, not when it
                 // finishes, followed by the text the row shows.
                 Toast.makeText(context, "Done"+ ((ItemMessageFriendHolder) holder).txtContent.getText(), Toast.LENGTH_SHORT).show();
             }
         });



            String media = consersation.getListMessageData().get(position).imageURL;

            // && binds tighter than ||, so the empty-string test guards only ".jpg". An empty URL
            // contains none of these substrings, so it still reaches the last branch, while any
            // URL containing an image extension shows the thumbnail.
            if (!media.equals("") && media.contains(".jpg")  || media.contains(".jpeg")|| media.contains(".png")|| media.contains(".webp") ||  media.contains(".gif")){
                ((ItemMessageFriendHolder) holder).progressR.setVisibility(View.GONE);
               final String imageurl = consersation.getListMessageData().get(position).imageURL;
                ((ItemMessageFriendHolder) holder).imageR.setVisibility(View.VISIBLE);
                  ((ItemMessageFriendHolder) holder).txtContent.setVisibility(View.GONE);
                ((ItemMessageFriendHolder) holder).imgcardR.setVisibility(View.VISIBLE);
                ((ItemMessageFriendHolder) holder).btn_playR.setVisibility(View.GONE);

                // Every image URL that is bound is logged at error level under the tag
                // "ContentValues".
                Log.e("ContentValues", "onBindViewHolder: ok"+imageurl );
                // Both callbacks only hide the spinner. Returning false lets Glide put the image
                // or the error state into imageR as usual.
                Glide.with(context).load(imageurl).listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        ((ItemMessageFriendHolder) holder).progressR.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        ((ItemMessageFriendHolder) holder).progressR.setVisibility(View.GONE);

                        return false;
                    }
                }).into(((ItemMessageFriendHolder) holder).imageR);
                ((ItemMessageFriendHolder) holder).imageR.setEnabled(true);
            }else if (!media.equals("") && media.contains(".3gp")  || media.contains(".mp4")|| media.contains(".webm")){
               final String imageurl = consersation.getListMessageData().get(position).imageURL;
                ((ItemMessageFriendHolder) holder).imageR.setVisibility(View.VISIBLE);
                ((ItemMessageFriendHolder) holder).txtContent.setVisibility(View.GONE);
                ((ItemMessageFriendHolder) holder).imgcardR.setVisibility(View.VISIBLE);
                ((ItemMessageFriendHolder) holder).progressR.setVisibility(View.VISIBLE);
                ((ItemMessageFriendHolder) holder).btn_playR.setVisibility(View.VISIBLE);

                Glide.with(context).load(imageurl).listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        ((ItemMessageFriendHolder) holder).progressR.setVisibility(View.GONE);


                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        ((ItemMessageFriendHolder) holder).progressR.setVisibility(View.GONE);

                        return false;
                    }
                }).into(((ItemMessageFriendHolder) holder).imageR);
                ((ItemMessageFriendHolder) holder).imageR.setEnabled(false);

                ((ItemMessageFriendHolder) holder).btn_playR.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // FullScreenVideoActivity receives the URL under the "video_url" extra.
                        Intent playVideo = new Intent(context, FullScreenVideoActivity.class);
                        playVideo.putExtra("video_url", imageurl);
                        context.startActivity(playVideo);
                    }
                });
            }else{
                ((ItemMessageFriendHolder) holder).imageR.setVisibility(View.GONE);
                ((ItemMessageFriendHolder) holder).progressR.setVisibility(View.GONE);
                ((ItemMessageFriendHolder) holder).imgcardR.setVisibility(View.GONE);
                ((ItemMessageFriendHolder) holder).imgcardR.setVisibility(View.GONE);

            }

            // The popup listener is set for every friend row. For text rows imageR is hidden, so
            // nothing can tap it.
            final String imageurl = consersation.getListMessageData().get(position).imageURL;
            ((ItemMessageFriendHolder) holder).imageR.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new PhotoFullPopupWindow(context, R.layout.popup_photo_full, v, imageurl, null);
                }
            });

            // Avatars are keyed by the sender of each message, so in a group every member's rows
            // show that member's own picture.
            String strAvata = bitmapAvata.get(consersation.getListMessageData().get(position).idSender);
            if(strAvata != null) {
                // Glide loads the avatar as a Bitmap, and setResource replaces Glide's default
                // display with a circular drawable with a border from ControlView.
                Glide.with(context).load(strAvata).asBitmap().centerCrop().into(new BitmapImageViewTarget(((ItemMessageFriendHolder) holder).avata) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable = ControlView.createRoundedBitmapDrawableWithBorder(context.getResources(), resource);
                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        ((ItemMessageFriendHolder) holder).avata.setImageDrawable(circularBitmapDrawable);
                    }
                });
            } else {
                final String id = consersation.getListMessageData().get(position).idSender;
                // Only the first bind for a sender without an avatar starts the fetch;
                // bitmapAvataDB holds the reference so later binds skip it.
                if(bitmapAvataDB.get(id) == null) {
                    bitmapAvataDB.put(id, FirebaseDatabase.getInstance().getReference().child("user/" + id + "/avata"));
                    // This is a single read of user/<id>/avata, and no listener stays attached
                    // afterwards.
                    bitmapAvataDB.get(id).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            if (dataSnapshot.getValue() != null) {
                                String strAvata = (String) dataSnapshot.getValue();
                                if (!strAvata.equals(StaticConfig.STR_DEFAULT_BASE64)) {
                                    // The value is stored in ChatActivity.bitmapAvataFriend, and
                                    // notifyDataSetChanged rebinds every row so the avatar lookup
                                    // runs again.
                                    ChatActivity.bitmapAvataFriend.put(id,strAvata);
                                } else {
                                    ChatActivity.bitmapAvataFriend.put(id,strAvata);
                                }
                                // A null snapshot leaves the rows unchanged, and because the id is
                                // already in bitmapAvataDB, it is not fetched again.
                                notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                        }
                    });
                }
            }

        } else if (holder instanceof ItemMessageUserHolder) {

            try{

                // Own rows use the same day-change rule as friend rows.
                Date previousdate = null;
                if (position > 0) {
                    previousdate = new Date(consersation.getListMessageData().get(position - 1).timestamp);
                }else{
                    previousdate = null;
                }
                Date dateget = new Date(consersation.getListMessageData().get(position).timestamp);
                if (TimeUtils.isDateToday(consersation.getListMessageData().get(position).timestamp)) {
                    ((ItemMessageUserHolder) holder).txt_dateshow.setText(context.getString(R.string.today));
                } else {
                    ((ItemMessageUserHolder) holder).txt_dateshow.setText(TimeUtils.getFormattedTimestamp(context,consersation.getListMessageData().get(position).timestamp));
                }

                if (previousdate != null && position>0){
                    if (TimeUtils.getDayOfWeek(dateget).equals(TimeUtils.getDayOfWeek(previousdate))){
                        ((ItemMessageUserHolder) holder).txt_dateshow.setVisibility(View.GONE);
                    }else{
                        ((ItemMessageUserHolder) holder).txt_dateshow.setVisibility(View.VISIBLE);
                    }
                }else{
                    ((ItemMessageUserHolder) holder).txt_dateshow.setVisibility(View.VISIBLE);
                }
            }catch (Exception e){
                // A failure is only logged, so the header keeps its state from the holder's last
                // use.
                e.printStackTrace();
            }



            // ---------------- TEXT MESSAGE -------------------------
            String text = consersation.getListMessageData().get(position).text;


            ((ItemMessageUserHolder) holder).imageL.setVisibility(View.GONE);
            ((ItemMessageUserHolder) holder).imgcard.setVisibility(View.GONE);
            ((ItemMessageUserHolder) holder).btn_playL.setVisibility(View.GONE);
            ((ItemMessageUserHolder) holder).progress.setVisibility(View.GONE);
            ((ItemMessageUserHolder) holder).txtContent.setVisibility(View.VISIBLE);

            ((ItemMessageUserHolder) holder).txtContent.setText(text);

            // Group chats hide the delivery tick.
            if(ChatActivity.isGroup.equalsIgnoreCase("yes")){
                ((ItemMessageUserHolder) holder).img_read_tick.setVisibility(View.GONE);
            }
            // Own messages still marked unread get a persistent listener on
            // message/<idReceiver>/<key>. It fires on every later change to that node, not once.
            // It writes the fetched flags back into the message bound here; the holder's previous
            // listener is removed first, so a recycled row only follows the message it shows.
            if (tickListeners.get(holder) != null) {
                // The old listener is detached from the reference it was added to before a new one
                // may be added, so a recycled holder never has two listeners writing ticks.
                tickRefs.get(holder).removeEventListener(tickListeners.remove(holder));
            }
            // Only messages still at flagRead "0" are watched. Once a message is read its status
            // can no longer change, so the static icon below is enough.
            if (consersation.getListMessageData().get(position).flagRead.equalsIgnoreCase("0")) {
                // Captured as final so the callback updates this exact Message object, even after
                // the list or the holder moves on.
                final Message message = consersation.getListMessageData().get(position);
                tickRefs.put(holder, FirebaseDatabase.getInstance().getReference().child("message/" + message.idReceiver).child(message.key));
                tickListeners.put(holder, tickRefs.get(holder).addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        if (dataSnapshot.getValue() != null) {
                            // The node's value is read as a map of its child fields.
                            HashMap map= (HashMap) dataSnapshot.getValue();
                            try{
                                // The flags are copied in the order sent, delivered, read, and
                                // each one that is "1" replaces the icon. For example, sent "1",
                                // delivered "1" and read "0" leave the receipt icon showing.
                                message.flagSent = (String) map.get("flagSent");

                                // A missing flag reads as null and throws here. The catch then
                                // skips the flags after it, so the icon stays at the last one that
                                // was set.
                                if (message.flagSent.equalsIgnoreCase("1")) {
                                    ((ItemMessageUserHolder) holder).img_read_tick.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_message_sent_16dp));
                                }

                                message.flagDelivered = (String) map.get("flagDelivered");

                                if (message.flagDelivered.equalsIgnoreCase("1")) {
                                    ((ItemMessageUserHolder) holder).img_read_tick.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_message_receipt_16dp));
                                }

                                message.flagRead = (String) map.get("flagRead");

                                if (message.flagRead.equalsIgnoreCase("1")) {
                                    ((ItemMessageUserHolder) holder).img_read_tick.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_message_read));
                                }
                            }catch (Exception ex){
                                ex.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                    }
                }));
            }
            try{
            // The icon is set right away from the local flags, with read first, then delivered,
            // then sent, and "sending" when none is "1". The listener's first callback arrives
            // later and may replace it.
            if (consersation.getListMessageData().get(position).flagRead.equalsIgnoreCase("1")) {
                ((ItemMessageUserHolder) holder).img_read_tick.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_message_read));
            }else if (consersation.getListMessageData().get(position).flagDelivered.equalsIgnoreCase("1")) {
                ((ItemMessageUserHolder) holder).img_read_tick.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_message_receipt_16dp));
            } else if (consersation.getListMessageData().get(position).flagSent.equalsIgnoreCase("1")) {
                ((ItemMessageUserHolder) holder).img_read_tick.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_message_sent_16dp));
            }  else {
                ((ItemMessageUserHolder) holder).img_read_tick.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_message_sending_16dp));
            }
            }catch (Exception rx){
                // A null flag throws here and is only logged, so the tick keeps the icon from the
                // holder's last use.
                rx.printStackTrace();
            }



            // This uses the device's default time zone, unlike friend rows, which format in
            // Asia/Kolkata.
            SimpleDateFormat sdf = new SimpleDateFormat("h:mm a");
            ((ItemMessageUserHolder) holder).textTime.setText(sdf.format(new Date(consersation.getListMessageData().get(position).timestamp)));

            // The same time, formatted again, is stored in strLastTime and overwritten on each
            // own-row bind.
            strLastTime = new SimpleDateFormat("h:mm a").format(new Date(consersation.getListMessageData().get(position).timestamp));



                // Declared final because both the play and popup listeners capture it.
                final String imageurl = consersation.getListMessageData().get(position).imageURL;
            // As in the friend branch, the empty test applies only to ".jpg". An empty URL still
            // fails every test and leaves the text layout set above.
            if (!imageurl.equals("") && imageurl.contains(".jpg") || imageurl.contains(".jpeg")|| imageurl.contains(".png")|| imageurl.contains(".webp") || imageurl.contains(".gif")){
                ((ItemMessageUserHolder) holder).imageL.setVisibility(View.VISIBLE);
                ((ItemMessageUserHolder) holder).imgcard.setVisibility(View.VISIBLE);
                ((ItemMessageUserHolder) holder).txtContent.setVisibility(View.GONE);
                ((ItemMessageUserHolder) holder).progress.setVisibility(View.VISIBLE);
                // Returning false from both callbacks lets Glide display the result, and the
                // callbacks only hide the spinner.
                Glide.with(context).load(imageurl).listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        ((ItemMessageUserHolder) holder).progress.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                        ((ItemMessageUserHolder) holder).progress.setVisibility(View.GONE);

                        return false;
                    }
                }).into(((ItemMessageUserHolder) holder).imageL);
                ((ItemMessageUserHolder) holder).imageL.setEnabled(true);

            }else if (!imageurl.equals("") && imageurl.contains(".3gp")  || imageurl.contains(".mp4")|| imageurl.contains(".webm")){
                ((ItemMessageUserHolder) holder).imageL.setVisibility(View.VISIBLE);
                ((ItemMessageUserHolder) holder).imgcard.setVisibility(View.VISIBLE);
                ((ItemMessageUserHolder) holder).txtContent.setVisibility(View.GONE);
                ((ItemMessageUserHolder) holder).btn_playL.setVisibility(View.VISIBLE);
                ((ItemMessageUserHolder) holder).progress.setVisibility(View.VISIBLE);
                Glide.with(context).load(imageurl).listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        ((ItemMessageUserHolder) holder).progress.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        ((ItemMessageUserHolder) holder).progress.setVisibility(View.GONE);

                        return false;
                    }
                }).into(((ItemMessageUserHolder) holder).imageL);
                ((ItemMessageUserHolder) holder).imageL.setEnabled(false);

                ((ItemMessageUserHolder) holder).btn_playL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent playVideo = new Intent(context, FullScreenVideoActivity.class);
                        playVideo.putExtra("video_url", imageurl);
                        context.startActivity(playVideo);
                    }
                });
            }
            ((ItemMessageUserHolder) holder).imageL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new PhotoFullPopupWindow(context, R.layout.popup_photo_full, v,imageurl, null);
                }
            });

            // The same circular drawable with a border as friend avatars, loaded from the single
            // avatar given to the constructor.
            if(bitmapAvataUser != null) {
                Glide.with(context).load(bitmapAvataUser).asBitmap().centerCrop().into(new BitmapImageViewTarget(((ItemMessageUserHolder) holder).avata) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable = ControlView.createRoundedBitmapDrawableWithBorder(context.getResources(), resource);
                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        ((ItemMessageUserHolder) holder).avata.setImageDrawable(circularBitmapDrawable);
                    }
                });
            }

        } else if(holder instanceof ItemMessageDateHolder){
            ((ItemMessageDateHolder) holder).txt_dateshow.setText(CurrentValue);
            ((ItemMessageDateHolder) holder).txt_dateshow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only two types come from here: 0 when the sender id equals StaticConfig.UID, and 1
        // otherwise. A message with a null idSender throws.
        return consersation.getListMessageData().get(position).idSender.equals(StaticConfig.UID) ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // There is one row per message, so date headers live inside the message rows and do not
        // add extra items.
        return consersation.getListMessageData().size();
    }
}
