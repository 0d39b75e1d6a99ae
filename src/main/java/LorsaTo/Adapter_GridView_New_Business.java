/*
 * Shows Dynamic_New_Get_Set records as image-only grid cells loaded with Glide, and can hide or
 * restore the last record. The constructor keeps the caller's list as the displayed data and
 * copies its items into arraylist as a snapshot. filterUpdate later rebuilds data from that
 * snapshot.
 */
package LorsaTo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.privavel.mytv.R;

import get_set.Dynamic_New_Get_Set;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Adapter_GridView_New_Business extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    List<Dynamic_New_Get_Set> data = Collections.emptyList();
    List<Dynamic_New_Get_Set> arraylist = Collections.emptyList();
    Dynamic_New_Get_Set current;
    private Context context;
    boolean recyclerFlg = false;



    public Adapter_GridView_New_Business(FragmentActivity context, List<Dynamic_New_Get_Set> data, boolean recyclerFlg) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.data = data;
        // The copy is taken once here, so items added to the caller's list later are not seen by
        // filterUpdate.
        arraylist = new ArrayList<Dynamic_New_Get_Set>();
        arraylist.addAll(data);
        this.recyclerFlg = recyclerFlg;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.gridview_new_business, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        final Dynamic_New_Get_Set current = data.get(position);

        // The image is loaded only when the URL is set and not "null"; otherwise the cell keeps
        // whatever image it was last given.
        if (data.get(position).getImage_url() != null && !data.get(position).getImage_url().equalsIgnoreCase("null") && !data.get(position).getImage_url().equalsIgnoreCase("")) {
            Glide.with(context).load(data.get(position).getImage_url()).into(myHolder.image_grid_new_business);


        }
        if(data.size()-1 == position){

        }



    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Clears data and refills it from the snapshot: with isLoadMore true every item returns, with
     * false all but the last, so a snapshot of 5 shows 4. With an empty snapshot, data stays empty
     * and no notify call runs. Because data is the caller's list, the caller sees the same change.
     */
    public void  filterUpdate(boolean isLoadMore) {
        data.clear();
        for (int i = 0; i<arraylist.size(); i++){
            Dynamic_New_Get_Set item = arraylist.get(i);
            if (isLoadMore) {
                data.add(item);
            } else {
                if (i != arraylist.size()-1) {
                    data.add(item);
                } else {
                    // Do nothing; we'll skip the last item
                }
            }
            notifyDataSetChanged();
        }
    }


    class MyHolder extends RecyclerView.ViewHolder {
        LinearLayout gridView_new_cardview_business,gridview_lin_business;
        ImageView image_grid_new_business;


        public MyHolder(View itemView) {
            super(itemView);
            gridView_new_cardview_business = itemView.findViewById(R.id.gridView_new_cardview_business);
            gridview_lin_business = itemView.findViewById(R.id.gridview_lin_business);
            image_grid_new_business = itemView.findViewById(R.id.image_grid_new_business);


        }
    }
}
