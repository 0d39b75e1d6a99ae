/*
 * Shows call-log rows (number, type, duration and date) in a RecyclerView and filters them by
 * name. The constructor keeps the caller's list as data and a separate copy in arraylist. filter
 * rebuilds data from that copy, so the full set survives repeated filtering, and changes made
 * through filter also change the caller's list.
 */
package LorsaTo;

import Healper.ServiceHandler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.privavel.mytv.R;

import get_set.Dynamic_New_Get_Set;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class Adapter_call_log extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private LayoutInflater inflater;
    Dynamic_New_Get_Set current;
    String url1 = "";
    ServiceHandler sh;

    List<Dynamic_New_Get_Set> data = Collections.emptyList();
    List<Dynamic_New_Get_Set> arraylist = Collections.emptyList();


    String jsonresponse = "";


    public Adapter_call_log(FragmentActivity context, List<Dynamic_New_Get_Set> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
        // The copy is taken once, here. Items added to data later are not in it and drop out at
        // the next filter call.
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.listview_call_log, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        MyHolder myHolder = (MyHolder) holder;
        Dynamic_New_Get_Set current = data.get(position);

        if (data.get(position).getCall_number() != null && !data.get(position).getCall_number().equalsIgnoreCase("null")  && !data.get(position).getCall_number().equalsIgnoreCase("")) {
            // Each field is set only when it is present, and empty fields leave their text view
            // untouched. The four checks are independent of one another.
            myHolder.txt_phone_number.setText(data.get(position).getCall_number());
        }
        if (data.get(position).getCall_type() != null && !data.get(position).getCall_type().equalsIgnoreCase("null")  && !data.get(position).getCall_type().equalsIgnoreCase("")) {
            myHolder.txt_call_type.setText(data.get(position).getCall_type());



        }
        if (data.get(position).getCall_duration() != null && !data.get(position).getCall_duration().equalsIgnoreCase("null")  && !data.get(position).getCall_duration().equalsIgnoreCase("")) {

            // The duration is shown as given, with a unit added, so "45" becomes "45 sec".
            myHolder.txt_call_duration.setText(data.get(position).getCall_duration()+" sec");

        }
        if (data.get(position).getCall_date() != null && !data.get(position).getCall_date().equalsIgnoreCase("null")  && !data.get(position).getCall_date().equalsIgnoreCase("")) {

            myHolder.txt_call_date.setText(data.get(position).getCall_date());

        }



    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView txt_phone_number, txt_call_type, txt_call_duration, txt_call_date;

        public MyHolder(View itemView) {
            super(itemView);
            txt_phone_number = itemView.findViewById(R.id.txt_phone_number);
            txt_call_type = itemView.findViewById(R.id.txt_call_type);
            txt_call_duration = itemView.findViewById(R.id.txt_call_duration);
            txt_call_date = itemView.findViewById(R.id.txt_call_date);
        }
    }


    // Filters the list by name
    public void filter(String charText) {
        // Both the query and each name are lowercased with the default locale, so matching ignores
        // case. An empty query matches every item, and an item whose name is null stops the loop
        // with a NullPointerException.
        charText = charText.toLowerCase(Locale.getDefault());
        // Clearing data clears the caller's own list; a list that cannot be changed throws
        // UnsupportedOperationException here.
        data.clear();
        for (Dynamic_New_Get_Set item : arraylist) {
            if (item.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                data.add(item);
            }
            notifyDataSetChanged();
        }
    }
}
