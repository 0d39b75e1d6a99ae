/*
 * Binds a list of Dynamic_New_Get_Set rows to text-button cells in a RecyclerView, with a second
 * list whose first element supplies the layout settings. Each holder is sized and bordered once,
 * when it is created, from data_meta.get(0): the meta height is scaled by the ratio of screen
 * width to meta width. Each bind then sets one row's title, background colour, text style and
 * visibility from data. Both lists must be set through the constructor before the first holder is
 * made, because MyHolder reads data_meta and context from the enclosing adapter.
 */
package LorsaTo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.privavel.mytv.R;

import get_set.Dynamic_New_Get_Set;

import java.util.Collections;
import java.util.List;

public class Adapter_VTextButton_New extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private LayoutInflater inflater;
    Dynamic_New_Get_Set current;

    /**
     * The empty defaults are replaced by the constructor, which keeps the caller's lists
     * themselves, so getItemCount follows the size of the list the caller holds.
     */
    List<Dynamic_New_Get_Set> data = Collections.emptyList();
    List<Dynamic_New_Get_Set> data_meta = Collections.emptyList();


    /**
     * The same activity serves as the inflater source and as the context that MyHolder later uses
     * for the window service and drawables.
     */
    public Adapter_VTextButton_New(FragmentActivity context, List<Dynamic_New_Get_Set> data, List<Dynamic_New_Get_Set> data_meta) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.data_meta = data_meta;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every cell uses this one layout, whatever viewType is. With attachToRoot false,
        // RecyclerView attaches the view itself.
        View view = inflater.inflate(R.layout.gridview_vtxt_btn_new, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        MyHolder myHolder = (MyHolder) holder;
        Dynamic_New_Get_Set current = data.get(position);

        // A title that is null, empty or the literal text "null" shows no text, so a recycled holder
        // does not keep the text it showed before.
        if (data.get(position).getPost_title() != null && !data.get(position).getPost_title().equalsIgnoreCase("null")  && !data.get(position).getPost_title().equalsIgnoreCase("")) {
            myHolder.title_vtxt_btn_new.setText(data.get(position).getPost_title());
        } else {
            myHolder.title_vtxt_btn_new.setText("");
        }


        // Color.parseColor accepts forms like "#RRGGBB" and throws IllegalArgumentException on
        // anything else, which leaves the row without a colour; so does a row with none.
        myHolder.title_vtxt_btn_new.setBackground(null);
        if (data.get(position).getBackcolor() != null && !data.get(position).getBackcolor().equalsIgnoreCase("null")  && !data.get(position).getBackcolor().equalsIgnoreCase("")) {
            try {
                myHolder.title_vtxt_btn_new.setBackgroundColor(Color.parseColor(data.get(position).getBackcolor()));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        // Valtext is read as "size,style,color", for example "18,bold,#FFFFFF". Each part may be
        // the text "null" to skip it. A missing part, a size that is not a whole number or a bad
        // colour ends the styling there.
        if (data.get(position).getValtext() != null && !data.get(position).getValtext().equalsIgnoreCase("null")  && !data.get(position).getValtext().equalsIgnoreCase("")) {
            try {
                // The parts are not trimmed, so "18, bold" yields " bold", which matches no style
                // word.
                String[] val_split = data.get(position).getValtext().split(",");
                if (!val_split[0].equals("null")) {
                    // TextView.setTextSize with a bare number takes scaled pixels (sp), so "18"
                    // means 18sp.
                    myHolder.title_vtxt_btn_new.setTextSize(Integer.parseInt(val_split[0]));
                }
                if (!val_split[1].equals("null")) {
                    // The style word is lowercased before comparing, so "BOLD" works. A word
                    // outside the four listed leaves the current typeface as it is.
                    if (val_split[1].toLowerCase().equals("italic")) {  // setting text style
                        myHolder.title_vtxt_btn_new.setTypeface(null, Typeface.ITALIC);
                    } else if (val_split[1].toLowerCase().equals("bold")) {  // setting text style
                        myHolder.title_vtxt_btn_new.setTypeface(null, Typeface.BOLD);
                    } else if (val_split[1].toLowerCase().equals("bold_italic")) {  // setting text style
                        myHolder.title_vtxt_btn_new.setTypeface(null, Typeface.BOLD_ITALIC);
                    } else if (val_split[1].toLowerCase().equals("normal")) { // setting text style
                        myHolder.title_vtxt_btn_new.setTypeface(null, Typeface.NORMAL);
                    }
                }
                if (!val_split[2].equals("null")) {
                    myHolder.title_vtxt_btn_new.setTextColor(Color.parseColor(val_split[2]));   // setting text color
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        // Only "no" hides the item; every other row is shown, as its holder may have been hidden
        // for an earlier row.
        myHolder.title_vtxt_btn_new.setVisibility(View.VISIBLE);
        myHolder.lin_vtxt_btn.setVisibility(View.VISIBLE);
        if (data.get(position).getVisible() != null && !data.get(position).getVisible().equalsIgnoreCase("null")  && !data.get(position).getVisible().equalsIgnoreCase("")) {
            // The match ignores case, so "No" or "NO" also hide the row; both the text and its
            // container collapse with GONE.
            if (data.get(position).getVisible().equalsIgnoreCase("no")) {

                myHolder.title_vtxt_btn_new.setVisibility(View.GONE);
                myHolder.lin_vtxt_btn.setVisibility(View.GONE);
            }
        }


    }

    @Override
    public int getItemCount() {
        // The row count is the size of data alone; data_meta only styles the cells.
        return data.size();
    }

    /**
     * MyHolder is an inner class, so it can read the adapter's context and data_meta. Its layout
     * work runs once per created holder, not per bind, so every row gets the same size, border and
     * width mode.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView title_vtxt_btn_new;
        LinearLayout lin_vtxt_btn_new,lin_vtxt_btn;

        public MyHolder(View itemView) {
            super(itemView);

            lin_vtxt_btn = itemView.findViewById(R.id.lin_vtxt_btn);
            title_vtxt_btn_new = itemView.findViewById(R.id.title_vtxt_btn_new);
            lin_vtxt_btn_new = itemView.findViewById(R.id.lin_vtxt_btn_new);
            try {

                // The width comes from the whole default display in pixels, not from the
                // RecyclerView's own width.
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                int width_disp = metrics.widthPixels;


                int height_px, width_ratio;
                long device_ratio;
                if (data_meta.get(0).getMeta_width() != null && !data_meta.get(0).getMeta_width().equalsIgnoreCase("null")){
                    // The ratio is screen width over meta width, rounded to the nearest whole
                    // number. For example, 1080 / 360 = 3.0 gives 3, and 1080 / 400 = 2.7 also
                    // gives 3. A meta width that is not a number throws NumberFormatException,
                    // which skips all the setup below.
                    device_ratio = Math.round(Double.parseDouble(String.valueOf(width_disp)) / Double.parseDouble(data_meta.get(0).getMeta_width()));
                    width_ratio = Integer.valueOf(String.valueOf(device_ratio));
                }else {
                    width_ratio = 1;
                }

                if (data_meta.get(0).getMeta_height() != null && !data_meta.get(0).getMeta_height().equalsIgnoreCase("null")){
                    // The height is meta height times the rounded ratio. For example, 50 * 3 = 150
                    // px. Without a meta width the ratio is 1, giving 50 px.
                    Double height = Double.parseDouble(data_meta.get(0).getMeta_height()) * width_ratio;
                    height_px = Integer.valueOf(String.valueOf(Math.round(height)));
                }else {
                    // With no meta height, the cell height falls back to 300 px, whatever the
                    // ratio is.
                    height_px = 300;
                }


                // Only "yes", in any case, adds the drawable border. The 1 px padding lets that
                // border show around the child views.
                if (data_meta.get(0).getMeta_cborder() != null && !data_meta.get(0).getMeta_cborder().equalsIgnoreCase("null")) {
                    if (data_meta.get(0).getMeta_cborder().equalsIgnoreCase("yes")) {

                        lin_vtxt_btn.setBackground(context.getResources().getDrawable(R.drawable.blue_layout_linear));
                        lin_vtxt_btn.setPadding(1, 1, 1, 1);
                    }
                }

                // Only "yes" applies height_px: the title fills the parent's width at that height,
                // centred, with the outer padding removed. Otherwise the computed height is left
                // unused.
                if (data_meta.get(0).getDevicewidth() != null && !data_meta.get(0).getDevicewidth().equalsIgnoreCase("null")  && !data_meta.get(0).getDevicewidth().equalsIgnoreCase("")) {

                    if (data_meta.get(0).getDevicewidth().equalsIgnoreCase("yes")) {


                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height_px);
                        title_vtxt_btn_new.setLayoutParams(layoutParams);
                        title_vtxt_btn_new.setGravity(Gravity.CENTER);
                        lin_vtxt_btn_new.setPadding(0, 0, 0, 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
