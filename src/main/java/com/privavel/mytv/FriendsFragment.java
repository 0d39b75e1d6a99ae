/*
 * Builds two lists: the friends already stored on the device in FriendDB, shown at once, and every
 * other user, read once from the Firebase "user" node, to pick friends from. Once the users
 * arrive, the friend/<UID> node is read, and each listed user not yet known is appended to the
 * friend list, written to FriendDB and shown by refreshing the static adapter. The static id list,
 * friend list and adapter are replaced each time the view is created, and they are the state the
 * two lists share.
 */
package com.privavel.mytv;

import Healper.StaticConfig;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import LorsaTo.Adapter_list_AddFriends;
import get_set.Friend;
import get_set.ListFriend;
import notification.FriendDB;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's friends (tap one to chat) above a search box and the users who can be added as friends. The friends
 * come from FriendDB and from friend/<UID>; Adapter_list_AddFriends adds to the statics here.
 */
public class FriendsFragment extends Fragment {
    /**
     * Ids of everything in dataListFriend, kept in step with it so getFriendsFromServer can skip
     * ids already present.
     */
    public static List<String> listFriendID = new ArrayList<>();
    public static ListFriend dataListFriend = new ListFriend();
    public static RecyclerView.Adapter adapter;
    /**
     * Every user except the current one, with id and room filled in; it feeds the add list and is
     * what the friend ids are matched against.
     */
    private List<Friend> listUser = new ArrayList<>();
    private RecyclerView recycleListAddFriend;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friends, container, false);
        // The stored friends are loaded before the adapter is made, since ListFriendsAdapter reads
        // dataListFriend on every bind and count.
        dataListFriend = FriendDB.getInstance(getContext()).getListFriend();
        // A new list replaces the static one so ids from an earlier view are not carried over.
        listFriendID = new ArrayList<>();
        for (Friend friend : dataListFriend.getListFriend()) {
            listFriendID.add(friend.id);
        }
        RecyclerView recycleListFriend = view.findViewById(R.id.recycleListFriend);
        recycleListFriend.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ListFriendsAdapter();
        recycleListFriend.setAdapter(adapter);
        recycleListAddFriend = view.findViewById(R.id.recycleListAddFriend);
        recycleListAddFriend.setLayoutManager(new LinearLayoutManager(getContext()));
        // Typing part of a name narrows the users to add.
        ((EditText) view.findViewById(R.id.edt_search_friend)).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Until the users have been read there is no add adapter, and the exception from
                // the call is caught so typing goes on working.
                try {
                    ((Adapter_list_AddFriends) recycleListAddFriend.getAdapter()).filter("" + s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // A single read of the whole user node; later changes to users are not picked up.
        FirebaseDatabase.getInstance().getReference().child("user").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The answer can arrive after the fragment is gone, when getActivity and
                // getContext below would have nothing to give.
                if (!isAdded()) {
                    return;
                }
                for (DataSnapshot user : dataSnapshot.getChildren()) {
                    if (!user.getKey().equals(StaticConfig.UID)) {
                        Friend friend = user.getValue(Friend.class);
                        // The node key is the id the room name is built from; e.g. ids "abc" and
                        // "xyz" give "abcxyz" whichever of the two builds it.
                        friend.id = user.getKey();
                        // Both sides name the room the same way: the two ids, smaller first.
                        friend.idRoom = StaticConfig.UID.compareTo(friend.id) < 0 ? StaticConfig.UID + friend.id : friend.id + StaticConfig.UID;
                        listUser.add(friend);
                    }
                }
                // The friend lookup starts only now because it matches against the finished
                // listUser.
                recycleListAddFriend.setAdapter(new Adapter_list_AddFriends(getActivity(), listUser));
                getFriendsFromServer();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        return view;
    }

    /** Adds the friends stored under friend/<UID> (also those who added this user) that this device lacks. */
    private void getFriendsFromServer() {
        // Each child value under friend/<UID> is a friend's id; a friend who is not among the
        // users read above is not added.
        FirebaseDatabase.getInstance().getReference().child("friend/" + StaticConfig.UID).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot item : dataSnapshot.getChildren()) {
                    for (Friend friend : listUser) {
                        // The contains check keeps a friend already stored on the device from
                        // being listed or stored twice.
                        if (friend.id.equals(item.getValue()) && !listFriendID.contains(friend.id)) {
                            listFriendID.add(friend.id);
                            dataListFriend.getListFriend().add(friend);
                            // Saved to the device so the next view shows this friend before any
                            // server read.
                            FriendDB.getInstance(getContext()).addFriend(friend);
                        }
                    }
                }
                // One refresh after all additions, on the static adapter made in onCreateView.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    /**
     * Shows dataListFriend itself, so adding to that list and calling notifyDataSetChanged is all
     * it takes to update the rows.
     */
    class ListFriendsAdapter extends RecyclerView.Adapter<FriendHolder> {

        @Override
        public FriendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FriendHolder(LayoutInflater.from(getContext()).inflate(R.layout.listview_friends, parent, false));
        }

        @Override
        public void onBindViewHolder(FriendHolder holder, int position) {
            final Friend friend = dataListFriend.getListFriend().get(position);
            holder.txt_title_name_friend.setText(friend.name);
            holder.txt_email_friend.setText(friend.email);
            Glide.with(getContext()).load(friend.avata).placeholder(R.drawable.placeholder).into(holder.img_profile_friend);
            // The chat opens on the friend's idRoom, the room name both users build the same way.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), ChatActivity.class);
                    intent.putExtra("name", friend.name);
                    intent.putExtra("idRoom", friend.idRoom);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataListFriend.getListFriend().size();
        }
    }

    static class FriendHolder extends RecyclerView.ViewHolder {
        TextView txt_title_name_friend, txt_email_friend;
        ImageView img_profile_friend;

        FriendHolder(View itemView) {
            super(itemView);
            img_profile_friend = itemView.findViewById(R.id.img_profile_friend);
            txt_title_name_friend = itemView.findViewById(R.id.txt_title_name_friend);
            txt_email_friend = itemView.findViewById(R.id.txt_email_friend);
            // The row layout's add button is hidden, since everyone in this list is already a
            // friend.
            itemView.findViewById(R.id.txt_btn_add_friend).setVisibility(View.GONE);
        }
    }
}
