/*
 * Binds each question to a numbered cell whose background colour is chosen from its check_color_id
 * on every bind. The list is held in a static field, so the most recently constructed adapter
 * decides what every instance shows.
 */
package LorsaTo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.privavel.mytv.R;

import get_set.ques;

import java.util.List;

/**
 * The exam's question grid: one numbered cell per question, coloured by its check_color_id
 * (1 answered, 2 not answered, 3 marked for review, 4 not visited, 5 answered and marked).
 * questions is the list the exam screen gave, so the fragment's colour changes show on the next
 * notify.
 */
public class Adapter_view_ques extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static List<ques> questions;
    private LayoutInflater inflater;
    private Context context;

    public Adapter_view_ques(Context context, List<ques> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        questions = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.gridview_ques, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        // Cells are numbered by position, not by question id, and start at 1: position 0 shows
        // "1".
        myHolder.txt_que_no.setText(String.valueOf(position + 1));
        // Not visited is the default, so 4 and any unlisted value, such as 0, fall back to that
        // colour.
        int color = R.color.que_not_visited;
        switch (questions.get(position).getCheck_color_id()) {
            case 1:
                color = R.color.que_answered;
                break;
            case 2:
                color = R.color.que_not_answered;
                break;
            case 3:
                color = R.color.que_marked;
                break;
            case 5:
                color = R.color.que_answered_marked;
                break;
        }
        // setBackgroundColor needs a colour value, so the resource id is first resolved through
        // ContextCompat against the adapter's context.
        myHolder.txt_que_no.setBackgroundColor(ContextCompat.getColor(context, color));
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView txt_que_no;

        public MyHolder(View itemView) {
            super(itemView);
            txt_que_no = itemView.findViewById(R.id.txt_que_no);
        }
    }
}
