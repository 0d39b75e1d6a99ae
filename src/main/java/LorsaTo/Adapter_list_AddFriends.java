/*
 * Shows Friend rows with a name, an email, a circular avatar and an add button, and turns a tap on
 * that button into a two-way friend link in Firebase. A tap creates dialogWait and passes the row
 * to checkBeforAddFriend. That method either reports the id as already known, or starts addFriend
 * and updates FriendsFragment's static id list, friend list and adapter plus the local FriendDB.
 * addFriend advances its stages by calling itself from the Firebase completion callbacks, and it
 * closes dialogWait when it finishes.
 */
package LorsaTo;

import Healper.ServiceHandler;
import Healper.StaticConfig;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.privavel.mytv.FriendsFragment;
import com.privavel.mytv.R;
import com.yarolegovich.lovelydialog.LovelyInfoDialog;
import com.yarolegovich.lovelydialog.LovelyProgressDialog;

import get_set.Dynamic_New_Get_Set;
import get_set.Friend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import notification.FriendDB;

import utility.ControlView;

public class Adapter_list_AddFriends extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Dynamic_New_Get_Set current;
    /**
     * Both defaults are replaced in the constructor. data becomes the caller's own list, which
     * filter clears and refills. allFriends is a separate copy of the rows taken at construction,
     * and every filter call draws from it.
     */
    List<Friend> data = Collections.emptyList();
    List<Friend> allFriends = Collections.emptyList();
    private LayoutInflater inflater;
    private Context context;
    ServiceHandler sh;
    String url1 = "", jsonresponse = "";
    /**
     * Shared by one click and the Firebase callbacks it starts. Each tap replaces it with a new
     * dialog, and the callbacks reach it through this field, so they dismiss whichever dialog is
     * current.
     */
    LovelyProgressDialog dialogWait;
    public Adapter_list_AddFriends(FragmentActivity context, List<Friend> data) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.data = data;

        this.allFriends = new ArrayList<>();
        this.allFriends.addAll(data);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.listview_friends, parent, false);
        MyHolder holder = new MyHolder(view);


        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MyHolder myHolder = (MyHolder) holder;
        // A name or email that is null, empty or the literal "null" shows as empty, so a recycled
        // holder does not keep the previous row's text.
        if (data.get(position).name != null && !data.get(position).name.equalsIgnoreCase("null") && !data.get(position).name.equalsIgnoreCase("")) {
                myHolder.txt_title_name_friend.setText(data.get(position).name);
        } else {
            myHolder.txt_title_name_friend.setText("");
        }
        if (data.get(position).email != null && !data.get(position).email.equalsIgnoreCase("null") && !data.get(position).email.equalsIgnoreCase("")) {
            myHolder.txt_email_friend.setText(data.get(position).email);
        } else {
            myHolder.txt_email_friend.setText("");
        }

        // Same rule for the avatar: with no usable URL the ImageView drops a recycled row's load
        // and shows the placeholder.
        if (data.get(position).avata != null && !data.get(position).avata.equalsIgnoreCase("null") && !data.get(position).avata.equalsIgnoreCase("")) {
            try {
                // Loading as a bitmap into a BitmapImageViewTarget lets setResource wrap the
                // decoded image before it reaches the ImageView, instead of Glide setting it
                // directly. Any exception thrown while starting the load is only logged.
                Glide.with(context)
                        .load(data.get(position).avata).asBitmap().centerCrop()
                        .into(new BitmapImageViewTarget(myHolder.img_profile_friend) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                // ControlView builds the drawable from the bitmap, and
                                // setCircular(true) then clips it to a circle before it replaces
                                // the ImageView's content.
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        ControlView.createRoundedBitmapDrawableWithBorder(context.getResources(),resource);
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                myHolder.img_profile_friend.setImageDrawable(circularBitmapDrawable);
                            }
                        });
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else {
            Glide.clear(myHolder.img_profile_friend);
            myHolder.img_profile_friend.setImageResource(R.drawable.placeholder);
        }
        // The listener is replaced on every bind and captures this bind's position, so a tap reads
        // whatever row is at that index in data.
        myHolder.txt_btn_add_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                   // A fresh dialog for each tap. checkBeforAddFriend and the addFriend callbacks
                   // show and dismiss it through the field, so it must be set before that call.
                   dialogWait = new LovelyProgressDialog(context);
                    checkBeforAddFriend(data.get(position).id, data.get(position));

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });
    }
    @Override
    public int getItemCount() {
        return data.size();
    }
    class MyHolder extends RecyclerView.ViewHolder {
        TextView txt_title_name_friend,txt_email_friend,txt_btn_add_friend;
        ImageView img_profile_friend;

        public MyHolder(View itemView) {
            super(itemView);
            img_profile_friend = itemView.findViewById(R.id.img_profile_friend);
            txt_title_name_friend = itemView.findViewById(R.id.txt_title_name_friend);
            txt_email_friend = itemView.findViewById(R.id.txt_email_friend);
            txt_btn_add_friend = itemView.findViewById(R.id.txt_btn_add_friend);
        }
    }

    /**
     * Case-insensitive substring match on name using the default locale; an empty string keeps
     * every row. A Friend with a null name matches only the empty string.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Because data is the list passed to the constructor, clearing it also empties the
        // caller's list. allFriends is not touched and refills it.
        data.clear();
        for (Friend friend : allFriends) {
            if ((friend.name == null ? "" : friend.name).toLowerCase(Locale.getDefault())
                    .contains(charText)) {
                data.add(friend);
            }
            notifyDataSetChanged();
        }

    }
    /**
     * Precondition: dialogWait has been set by the click handler. The dialog is shown
     * non-cancelable, so only a dismiss in this method or in the addFriend callbacks closes it.
     */
    private void checkBeforAddFriend(final String id, final Friend userInfo){
        //show dialog waiting
        dialogWait.setCancelable(false)
                .setIcon(R.drawable.ic_add_friend)
                .setTitle("Add friend....")
                .setTopColorRes(R.color.colorPrimary)
                .show();

        // An id already in FriendsFragment.listFriendID stops here with an info dialog and no
        // Firebase write.
        if (FriendsFragment.listFriendID.contains(id)){
            dialogWait.dismiss();
            new LovelyInfoDialog(context)
                    .setTopColorRes(R.color.colorPrimary)
                    .setIcon(R.drawable.ic_add_friend)
                    .setTitle("Friend")
                    .setMessage("Already Exist.....")
                    .show();
        }else {
            // request accept friend
            addFriend(id, true, userInfo);
            // These updates run right after the first write is started, not after it completes, so
            // the id counts as a friend locally before the server answers. A second tap on the
            // same row then takes the Already Exist branch.
            FriendsFragment.listFriendID.add(id);
            FriendsFragment.dataListFriend.getListFriend().add(userInfo);
            FriendDB.getInstance(context).addFriend(userInfo);
            FriendsFragment.adapter.notifyDataSetChanged();
        }
    }
    /**
     * The arguments choose the stage. A non-null id with isIdFriend true writes the friend's id
     * under friend/<own UID>. A non-null id with false writes the own UID under friend/<id> unless
     * it is already there. A null id only closes the dialog and reports success. Each stage starts
     * the next one from its success callback.
     */
    private void addFriend(final String id, boolean isIdFriend, final Friend userInfo){

        if (id != null){
            //id is id friend
            if (isIdFriend){
                // push friend to server
                FirebaseDatabase.getInstance().getReference().child("friend/" + StaticConfig.UID).push().setValue(id).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()){
                            //push my profile to friend
                            addFriend(id, false, userInfo);
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        dialogWait.dismiss();
                        new LovelyInfoDialog(context)
                                .setTopColorRes(R.color.colorAccent)
                                .setIcon(R.drawable.ic_add_friend)
                                .setTitle("False")
                                .setMessage("False to add friend success")
                                .show();
                    }
                });
            }else {
                // A one-element array lets the anonymous listener write to a local that the code
                // after the query reads.
                final int[] flag = {0};
                //push profile to my friend
                FirebaseDatabase.getInstance().getReference().child("friend").child(userInfo.id).orderByValue().equalTo(StaticConfig.UID).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if(dataSnapshot.getValue() != null){
                            new LovelyInfoDialog(context)
                                    .setTopColorRes(R.color.colorPrimary)
                                    .setIcon(R.drawable.ic_add_friend)
                                    .setTitle("Success")
                                    .setMessage("Add friend success")
                                    .show();
                            flag[0] = 1;
                            ((HashMap) dataSnapshot.getValue()).keySet().iterator().next().toString();
                        }else {
                            flag[0] = 0;
                            // Writes under id while the query used userInfo.id.
                            // checkBeforAddFriend passes the same row's id as both.
                            FirebaseDatabase.getInstance().getReference().child("friend/" + id).push().setValue(StaticConfig.UID).addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    if (task.isSuccessful()) {
                                        // A null id sends the recursion into the final branch,
                                        // which dismisses the dialog and shows success.
                                        addFriend(null, false, userInfo);
                                    }
                                }
                            }).addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    dialogWait.dismiss();
                                    new LovelyInfoDialog(context)
                                            .setTopColorRes(R.color.colorAccent)
                                            .setIcon(R.drawable.ic_add_friend)
                                            .setTitle("False")
                                            .setMessage("False to add friend success")
                                            .show();
                                }
                            });
                        }
                    }
                    @Override
                    public void onCancelled(DatabaseError databaseError) {}
                });
                // Both branches dismiss dialogWait. The second also resets flag and only logs an
                // exception thrown by the dismiss.
                if (flag[0] == 0){
                    dialogWait.dismiss();
                }else {
                    flag[0] = 0;
                    try {
                        dialogWait.dismiss();
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }
        }else {
            dialogWait.dismiss();
            new LovelyInfoDialog(context)
                    .setTopColorRes(R.color.colorPrimary)
                    .setIcon(R.drawable.ic_add_friend)
                    .setTitle("Success")
                    .setMessage("Add friend success")
                    .show();
        }
    }
}
