/*
 * Lists exam results, one row each, with the exam title, the question count, the score as text and
 * as a rounded bar, and a short day-and-month date. On every bind, two icons are tinted with an
 * app colour read from ApplicationPreferences under "AppColor_c", falling back to "#434343". Each
 * text field is set only when the item's value is non-null and non-empty; the literal text "null"
 * is not filtered out here and would be displayed. The date is built by splitting call_date on '-'
 * and turning the month number into a three-letter name.
 */
package LorsaTo;

import Healper.ApplicationPreferences;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privavel.mytv.R;
import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar;

import get_set.Dynamic_New_Get_Set;

import java.util.Collections;
import java.util.List;

public class Adapter_Latest_Result extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<Dynamic_New_Get_Set> data = Collections.emptyList();
    private LayoutInflater inflater;
    private Context context;
    int currentPos = 0;


    /**
     * Keeps the caller's list by reference; getItemCount follows its size.
     */
    public Adapter_Latest_Result(Context context, List<Dynamic_New_Get_Set> data) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.data = data;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.listview_latest_result, parent, false);
        MyHolder myHolder = new MyHolder(v);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final MyHolder myHolder = (MyHolder) viewHolder;
        try {
            String colorTxt = ApplicationPreferences.getValue("AppColor_c", "#434343", context);
            // MULTIPLY multiplies each icon pixel by the colour. A saved value that
            // Color.parseColor cannot read throws; it is only logged, and the icons keep their
            // previous filter.
            myHolder.img_question_tot.setColorFilter(Color.parseColor(colorTxt), PorterDuff.Mode.MULTIPLY);
            myHolder.img_date.setColorFilter(Color.parseColor(colorTxt), PorterDuff.Mode.MULTIPLY);

        } catch (Exception e) {
            e.printStackTrace();
        }
        if(data.get(position).getPost_title()!=null && !data.get(position).getPost_title().equalsIgnoreCase("") && !data.get(position).getPost_title().equalsIgnoreCase("")){
            myHolder.txt_post_title_exam_name.setText(data.get(position).getPost_title());
        }
        if(data.get(position).getTotal_question()!=null && !data.get(position).getTotal_question().equalsIgnoreCase("") && !data.get(position).getTotal_question().equalsIgnoreCase("")){
            myHolder.txt_total_question.setText(data.get(position).getTotal_question());
        }
        if(data.get(position).getPercentage()!=null && !data.get(position).getPercentage().equalsIgnoreCase("") && !data.get(position).getPercentage().equalsIgnoreCase("")){
            try{
                // A percentage of "72.5" shows as "72.5%". A value such as "abc" still shows
                // "abc%", then parseFloat throws and the bar is left unchanged.
                myHolder.txt_percentage_exam.setText(data.get(position).getPercentage()+"%");
                // The bar takes whole percents, so "72.5" is drawn as 73.
                myHolder.progress_percentage.setProgress(Math.round(Float.parseFloat(data.get(position).getPercentage())));}catch (Exception e){
                e.printStackTrace();
            }
        }
        // The date is formatted only when a title is present and call_date has two '-'
        // separators; otherwise no date is set.
        if(data.get(position).getPost_title()!=null && !data.get(position).getPost_title().equalsIgnoreCase("") && !data.get(position).getPost_title().equalsIgnoreCase("")
                && data.get(position).getCall_date()!=null && data.get(position).getCall_date().split("-").length>2){
            // The second '-' part is read as the month number, and the third part up to its first
            // space as the day. The text becomes the day, a space and the month abbreviation.
            String call_date = data.get(position).getCall_date();
            String con_month = call_date.split("-")[1];
            String month_name = "";
            // Months must be written as two digits with a leading zero. A value such as "7", or
            // anything else unmatched, leaves month_name empty, so only the day and a trailing
            // space are shown.
            if(con_month.equalsIgnoreCase("01")){
                month_name="Jan";
            }else if(con_month.equalsIgnoreCase("02")){
                month_name="Feb";
            }else if(con_month.equalsIgnoreCase("03")){
                month_name="Mar";
            }else if(con_month.equalsIgnoreCase("04")){
                month_name="Apr";
            }else if(con_month.equalsIgnoreCase("05")){
                month_name="May";
            }else if(con_month.equalsIgnoreCase("06")){
                month_name="Jun";
            }else if(con_month.equalsIgnoreCase("07")){
                month_name="Jul";
            }else if(con_month.equalsIgnoreCase("08")){
                month_name="Aug";
            }else if(con_month.equalsIgnoreCase("09")){
                month_name="Sep";
            }else if(con_month.equalsIgnoreCase("10")){
                month_name="Oct";
            }else if(con_month.equalsIgnoreCase("11")){
                month_name="Nov";
            }else if(con_month.equalsIgnoreCase("12")){
                month_name="Dec";
            }
            String[] date_spl = call_date.split("-");
            // Whatever follows the first space in the third part, such as a time, is dropped. A
            // third part with no space is used whole.
            String[] date = date_spl[2].split(" ");
            myHolder.txt_exam_date.setText(date[0]+" "+month_name);
        }


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the row's views, including the two icons that are tinted on every bind.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView txt_post_title_exam_name;
        TextView txt_total_question;
        TextView txt_exam_date;
        TextView txt_percentage_exam;
        RoundedHorizontalProgressBar progress_percentage;
        ImageView img_question_tot;
        ImageView img_date;
        public MyHolder(View itemView) {
            super(itemView);
            txt_post_title_exam_name = itemView.findViewById(R.id.txt_post_title_exam_name);
            txt_total_question = itemView.findViewById(R.id.txt_total_question);
            txt_exam_date = itemView.findViewById(R.id.txt_exam_date);
            txt_percentage_exam = itemView.findViewById(R.id.txt_percentage_exam);
            progress_percentage = itemView.findViewById(R.id.progress_percentage);
            img_question_tot = itemView.findViewById(R.id.img_question_tot);
            img_date = itemView.findViewById(R.id.img_date);
        }
    }
}
