/*
 * Lists notifications stored in a local database, resets the unread count, and lets the user swipe
 * a row left to delete it. onCreateView turns the activity's shared header into a back arrow with
 * a Notification title and disables the notification entry. bindid opens one DBManagerQry
 * connection, loads the list into Adapter_Notification and attaches the swipe handling. onSwiped
 * deletes through the same connection, and onDestroy closes it and restores the header.
 */
package Fragments;

import LorsaTo.Adapter_Notification;
import LorsaTo.RecyclerItemTouchHelper;

import android.app.Dialog;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.privavel.mytv.MainActivity_Dynamic_Home;
import com.privavel.mytv.R;

import customeView.ExpandableHeightRecyclerview;
import customeView.WrappableGridLayoutManager;

import get_set.List_toppers_data;

import java.util.ArrayList;
import java.util.List;

import notification.DBManagerQry;

public class Notification_Fragment extends Fragment_Base_Fragment implements RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {

    View view;
    ExpandableHeightRecyclerview recycler_notification;
    /**
     * Starts empty and is replaced by the list read from the database; swipe deletions look items
     * up in it by adapter position.
     */
    List<List_toppers_data> notifs_data_list = new ArrayList<List_toppers_data>();
    private DBManagerQry dbManagerqry;
    Adapter_Notification mAdapterlist;
    public Dialog dialog_notif;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.notification_fragment, null);

        MainActivity_Dynamic_Home.txt_app_name_home.setText("Notification");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            MainActivity_Dynamic_Home.img_menu_home.setImageDrawable(getResources().getDrawable(R.drawable.left_arrow_key, getActivity().getApplicationContext().getTheme()));
        } else {
            MainActivity_Dynamic_Home.img_menu_home.setImageDrawable(getResources().getDrawable(R.drawable.left_arrow_key));
        }

        MainActivity_Dynamic_Home.img_menu_home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                MainActivity_Dynamic_Home.ManageBackstack();

            }
        });

        // Kept disabled while this screen is shown and enabled again in onDestroy.
        MainActivity_Dynamic_Home.frm_notification_home.setEnabled(false);

        recycler_notification = view.findViewById(R.id.recycler_notification);

        bindid(view);

        return view;
    }

    private void bindid(View view) {


        // All setup shares one try, so a failure opening or reading the database stops it before
        // the adapter is attached.
        try {
            dbManagerqry = new DBManagerQry(getActivity());
            dbManagerqry.open();
            notifs_data_list = dbManagerqry.getNotificationData();

            // A grid of one column lays the rows out as a single vertical list.
            WrappableGridLayoutManager gridLayoutManager = new WrappableGridLayoutManager(getActivity(), 1);
            recycler_notification.setLayoutManager(gridLayoutManager);
            recycler_notification.setNestedScrollingEnabled(false);

            mAdapterlist = new Adapter_Notification(getActivity(), notifs_data_list);

            // Animator and divider are set in their own try, so a failure there still lets the
            // adapter be attached.
            try{
                recycler_notification.setItemAnimator(new DefaultItemAnimator());
                recycler_notification.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            recycler_notification.setAdapter(mAdapterlist);

            //CLEAR COUNT
            dbManagerqry.notif_clear_count();
            // The stored count is cleared first, then the header badge is set to 0 and hidden so
            // both agree.
            MainActivity_Dynamic_Home.notification_count_home.setText("0");
            MainActivity_Dynamic_Home.notification_count_home.setVisibility(View.GONE);



            // This callback allows no drag directions and only a left swipe, and is given this
            // fragment as its listener for deletions.
            RecyclerItemTouchHelper itemTouchHelperCallback = new RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, this);
            new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(recycler_notification);

            ItemTouchHelper.SimpleCallback itemTouchHelperCallback1 = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
                @Override
                public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                    return false;
                }

                @Override
                public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
                }

                @Override
                public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }
            };
            ItemTouchHelper itemTouchHelper1 = new ItemTouchHelper(itemTouchHelperCallback1);
            itemTouchHelper1.attachToRecyclerView(recycler_notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        // Only rows bound by Adapter_Notification's holder are handled; other holders are ignored.
        if (viewHolder instanceof Adapter_Notification.MyHolder) {
            // id of the swiped item
            final String id = notifs_data_list.get(viewHolder.getAdapterPosition()).getId();

            // The item is read by adapter position before removeItem below, since removal shifts
            // the positions of later rows.
            final List_toppers_data deletedItem = notifs_data_list.get(viewHolder.getAdapterPosition());

            try {
                // The connection opened for the list is used again. The id is parsed as an int, so
                // a non-numeric id throws and is caught here, skipping the database update while
                // the row is still removed from the list.
                dbManagerqry.updateDeleteItem(Integer.parseInt(id));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // remove the item from recycler view
            mAdapterlist.removeItem(viewHolder.getAdapterPosition());
            // The toast is shown whether or not the database update succeeded.
            toast("Item Removed...");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The connection opened for the list, and used by its swipe-deletes, is closed with it.
        if (dbManagerqry != null) dbManagerqry.close();
        // The header returns to the app name, the notification entry is enabled again, and the
        // menu icon and drawer toggle replace the back arrow set in onCreateView.
        MainActivity_Dynamic_Home.txt_app_name_home.setText(MainActivity_Dynamic_Home.APPName_home);
        MainActivity_Dynamic_Home.frm_notification_home.setEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            MainActivity_Dynamic_Home.img_menu_home.setImageDrawable(getResources().getDrawable(R.drawable.left_menu_icon, getActivity().getApplicationContext().getTheme()));
        } else {
            MainActivity_Dynamic_Home.img_menu_home.setImageDrawable(getResources().getDrawable(R.drawable.left_menu_icon));
        }

        MainActivity_Dynamic_Home.img_menu_home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                MainActivity_Dynamic_Home.slide_me_home.toggleLeftDrawer();
            }
        });
    }
}
