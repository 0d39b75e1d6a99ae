/*
 * Binds a list of Dynamic_New_Get_Set records into RecyclerView rows that each show a title, a
 * body text and a ring-shaped MPAndroidChart pie for one percentage. onCreateViewHolder inflates
 * listview_exam_graph and builds a MyHolder, whose constructor tints the row background from
 * stored preferences. onBindViewHolder then fills that holder from the record at the given
 * position. The list handed to the constructor is kept by reference, so getItemCount and binding
 * both read whatever it holds at the time.
 */
package LorsaTo;

import Healper.ApplicationPreferences;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.privavel.mytv.R;

import get_set.Dynamic_New_Get_Set;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Adapter_Exam_Graph extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    List<Dynamic_New_Get_Set> data = Collections.emptyList();
    Dynamic_New_Get_Set current;
    private Context context;

    /**
     * The activity is kept as the Context for inflating rows, reading colour resources and reading
     * preferences inside MyHolder.
     */
    public Adapter_Exam_Graph(FragmentActivity context, List<Dynamic_New_Get_Set> data) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.data = data;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.listview_exam_graph, parent, false);
        RecyclerView.ViewHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyHolder myHolder = (MyHolder) holder;
        final Dynamic_New_Get_Set current = data.get(position);

        // Title and content are set only when they are neither null, nor the text "null" in any
        // case, nor empty; otherwise the TextView keeps the text it already had.
        if (data.get(position).getPost_title() != null && !data.get(position).getPost_title().equalsIgnoreCase("null") && !data.get(position).getPost_title().equalsIgnoreCase("")) {
            myHolder.txt_improve_title_exam_graph.setText(data.get(position).getPost_title());
        }
        if (data.get(position).getPost_content() != null && !data.get(position).getPost_content().equalsIgnoreCase("null") && !data.get(position).getPost_content().equalsIgnoreCase("")) {
            myHolder.txt_improve_content_exam_graph.setText(data.get(position).getPost_content());
        }

        //PERCENTAGE GRAPH
        if (data.get(position).getPercentage() != null && !data.get(position).getPercentage().equalsIgnoreCase("null") && !data.get(position).getPercentage().equalsIgnoreCase("")) {
            // The chart is configured before the percentage is parsed, so a value such as "abc"
            // still gets the hole, colours and centre text "abc%" but no data: Float.valueOf
            // throws and the catch only logs it.
            try {
                String per = data.get(position).getPercentage();
                myHolder.improving_pie_chart_exam_graph.setRotationEnabled(true);
                myHolder.improving_pie_chart_exam_graph.setUsePercentValues(true);
                myHolder.improving_pie_chart_exam_graph.setHoleColor(context.getResources().getColor(R.color.transp));
                myHolder.improving_pie_chart_exam_graph.setCenterTextColor(context.getResources().getColor(R.color.white));
                myHolder.improving_pie_chart_exam_graph.setDrawHoleEnabled(true);
                // A hole radius of 95 percent leaves a thin ring rather than a filled pie.
                myHolder.improving_pie_chart_exam_graph.setHoleRadius(95f);
                myHolder.improving_pie_chart_exam_graph.setTransparentCircleAlpha(2);
                myHolder.improving_pie_chart_exam_graph.setCenterTextSize(14);

                //  Animateive Values assigned to Chart
                myHolder.improving_pie_chart_exam_graph.animateY(2000);
                myHolder.improving_pie_chart_exam_graph.setDrawEntryLabels(false);
                myHolder.improving_pie_chart_exam_graph.setCenterText(per + "%");
                ArrayList<PieEntry> entries = new ArrayList<>();
                // The two slices sum to 100: for "72.5" the entries are 72.5 and 27.5, drawn in
                // bg_screen1 and white, with "72.5%" in the centre.
                float remaining_percentage = 100 - Float.valueOf(per);
                entries.add(new PieEntry(Float.valueOf(per), 0));
                entries.add(new PieEntry(remaining_percentage, 1));
                PieDataSet set = new PieDataSet(entries, "");
                ArrayList<Integer> colors = new ArrayList<>();
                colors.add(context.getResources().getColor(R.color.bg_screen1));
                colors.add(context.getResources().getColor(R.color.white));
                set.setColors(colors);
                PieData pieData = new PieData(set);
                myHolder.improving_pie_chart_exam_graph.setData(pieData);
                // Slice values, legend and description are hidden, so together with the disabled
                // entry labels the centre text is the only label on the chart.
                pieData.setDrawValues(false);
                myHolder.improving_pie_chart_exam_graph.getLegend().setEnabled(false);
                myHolder.improving_pie_chart_exam_graph.getDescription().setEnabled(false);
                myHolder.improving_pie_chart_exam_graph.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Holds the row's views; as an inner class it reads the adapter's context, and it applies the
     * app colour once per created holder rather than on every bind.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        LinearLayout lin_exam_graph;
        TextView txt_improve_title_exam_graph,txt_improve_content_exam_graph;
        PieChart improving_pie_chart_exam_graph;
        public MyHolder(View itemView) {
            super(itemView);
            lin_exam_graph = itemView.findViewById(R.id.lin_exam_graph);
            txt_improve_title_exam_graph = itemView.findViewById(R.id.txt_improve_title_exam_graph);
            txt_improve_content_exam_graph = itemView.findViewById(R.id.txt_improve_content_exam_graph);
            improving_pie_chart_exam_graph = itemView.findViewById(R.id.improving_pie_chart_exam_graph);

            try {
                // AppColor_c is read with "0" passed as the default; only when it parses to the
                // colour int 0 (fully transparent, "#00000000") is AppColor used instead. Any
                // string Color.parseColor rejects throws, and the catch leaves the layout's own
                // background.
                int parseColor = Color.parseColor(ApplicationPreferences.getValue("AppColor_c", "0", context));
                if(parseColor == 0){
                    parseColor = Color.parseColor(ApplicationPreferences.getValue("AppColor", "0", context));
                }
                lin_exam_graph.setBackgroundColor(parseColor);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
