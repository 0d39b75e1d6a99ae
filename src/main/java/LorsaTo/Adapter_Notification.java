/*
 * RecyclerView adapter that binds a list of List_toppers_data to notification rows showing title,
 * message and date. The list is the caller's own object, kept by reference, and removeItem deletes
 * from it and animates the row out, which suits a swipe callback that reports a position.
 */
package LorsaTo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.privavel.mytv.R;
import get_set.List_toppers_data;

/**
 * The stored notifications, one row each with title, message and date.
 */
public class Adapter_Notification extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final FragmentActivity context;
    /**
     * The list is held by reference, so removals here change the caller's list too, and changes
     * made outside need a notify call before they show.
     */
    private final List<List_toppers_data> data;

    public Adapter_Notification(FragmentActivity context, List<List_toppers_data> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.listview_notification, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        myHolder.txt_notif_title.setText(data.get(position).getTitle());
        myHolder.txt_notif_message.setText(data.get(position).getMessage());
        myHolder.txt_notif_date.setText(data.get(position).getDate());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void removeItem(int position) {
        // The item is removed before notifyItemRemoved so that getItemCount already gives the new
        // size when the animation runs. The position must be in range, or remove throws
        // IndexOutOfBoundsException.
        data.remove(position);
        notifyItemRemoved(position);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView txt_notif_title, txt_notif_message, txt_notif_date;

        public MyHolder(View itemView) {
            super(itemView);
            txt_notif_title = itemView.findViewById(R.id.txt_notif_title);
            txt_notif_message = itemView.findViewById(R.id.txt_notif_message);
            txt_notif_date = itemView.findViewById(R.id.txt_notif_date);
        }
    }
}
