/*
 * Shows Dynamic_New_Get_Set records as grid cells of an image with an optional title, with cell
 * size, border and title visibility taken from the first record of a second, meta list. Each
 * MyHolder reads data_meta when it is created to fix the image size against the screen width, so
 * data_meta must hold at least one entry before any row is created. onBindViewHolder then loads
 * the image with Glide, sets the title and applies per-record text styling from the valtext
 * string. Tapping a cell shows its title in a Toast.
 */
package LorsaTo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.privavel.mytv.R;

import get_set.Dynamic_New_Get_Set;

import java.util.Collections;
import java.util.List;

public class Adapter_GridView_New extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    List<Dynamic_New_Get_Set> data = Collections.emptyList();
    /**
     * Layout settings shared by every cell; only index 0 is read.
     */
    List<Dynamic_New_Get_Set> data_meta = Collections.emptyList();
    Dynamic_New_Get_Set current;
    private Context context;



    public Adapter_GridView_New(FragmentActivity context,  List<Dynamic_New_Get_Set> data, List<Dynamic_New_Get_Set> data_meta) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.data = data;
        this.data_meta = data_meta;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.gridview_new_img, parent, false);
        RecyclerView.ViewHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        final Dynamic_New_Get_Set current = data.get(position);


        // Blank titles are cleared to "" so a reused cell does not show the previous record's
        // title.
        if (data.get(position).getPost_title() != null && !data.get(position).getPost_title().equalsIgnoreCase("null") && !data.get(position).getPost_title().equalsIgnoreCase("")) {
            myHolder.title_grid_new.setText(data.get(position).getPost_title());
        }else {
            myHolder.title_grid_new.setText("");
        }

        if (data.get(position).getImage_url() != null && !data.get(position).getImage_url().equalsIgnoreCase("null") && !data.get(position).getImage_url().equalsIgnoreCase("")) {
            Glide.with(context).load(data.get(position).getImage_url()).into(myHolder.image_grid_new);
        }else {

            // With no usable URL the same placeholder drawable is set for both the loading and the
            // error state, so the cell shows it either way.
            Glide.with(context).load("").placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(myHolder.image_grid_new);
        }

        //ONCLICK ON GRIDVIEW
        myHolder.gridview_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "" prefix makes the Toast read "null" when the title is null.
                Toast.makeText(context,"" +data.get(position).getPost_title(),Toast.LENGTH_SHORT).show();
            }
        });


        //VAL TEXT
        if (data.get(position).getValtext() != null && !data.get(position).getValtext().equalsIgnoreCase("null") && !data.get(position).getValtext().equalsIgnoreCase("")) {
            String val = data.get(position).getValtext();
            // Valtext is read as "size,style,color", each part either a value or "null"; a missing
            // part, a size that is not a whole number or a bad colour ends the styling there.
            try {
                String[] val_split = val.split(",");
                if(!val_split[0].equals("null")){

                    myHolder.title_grid_new.setTextSize(Integer.parseInt(val_split[0]));
                }
                if(!val_split[1].equals("null")){
                    // Style names are lower-cased before comparison, so "Bold" and "BOLD" match;
                    // any other word leaves the typeface unchanged. Example: "18,bold,#FF0000"
                    // gives an 18sp bold title in that colour.
                    if (val_split[1].toLowerCase().equals("italic")){
                        myHolder.title_grid_new.setTypeface(null, Typeface.ITALIC);
                    }else if(val_split[1].toLowerCase().equals("bold")){
                        myHolder.title_grid_new.setTypeface(null, Typeface.BOLD);
                    }
                    else if(val_split[1].toLowerCase().equals("bold_italic")){
                        myHolder.title_grid_new.setTypeface(null, Typeface.BOLD_ITALIC);
                    }
                    else if(val_split[1].toLowerCase().equals("normal")){
                        myHolder.title_grid_new.setTypeface(null, Typeface.NORMAL);
                    }
                }
                if(!val_split[2].equals("null")){
                    myHolder.title_grid_new.setTextColor(Color.parseColor(val_split[2]));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }


    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    class MyHolder extends RecyclerView.ViewHolder {
        LinearLayout gridView_new_cardview,gridview_lin;
        TextView title_grid_new;
        ImageView image_grid_new;


        public MyHolder(View itemView) {
            super(itemView);
            gridView_new_cardview = itemView.findViewById(R.id.gridView_new_cardview);
            gridview_lin = itemView.findViewById(R.id.gridview_lin);
            title_grid_new = itemView.findViewById(R.id.title_grid_new);
            image_grid_new = itemView.findViewById(R.id.image_grid_new);
            try {
                // Sizes come from the default display's full pixel width, not from the width of
                // the parent RecyclerView.
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                // Cell width is the screen width divided by meta_width, and height is meta_height
                // times that width, rounded: on a 1080px-wide screen with meta_width "3" and
                // meta_height "1.5", the image is 360 by 540 pixels.
                int width = metrics.widthPixels / Integer.parseInt(data_meta.get(0).getMeta_width());

                int height = Integer.valueOf(String.valueOf(Math.round(Double.valueOf(data_meta.get(0).getMeta_height())*Double.valueOf(String.valueOf(width)))));
                  // With meta_cborder "yes" the cell gets the blue_layout_linear background and
                  // 1px padding, so 1px of that background shows around the content.
                  if(data_meta.get(0).getMeta_cborder() != null && !data_meta.get(0).getMeta_cborder().equalsIgnoreCase("null") && data_meta.get(0).getMeta_cborder().equalsIgnoreCase("yes")){
                      gridview_lin.setBackground(context.getResources().getDrawable(R.drawable.blue_layout_linear));
                      gridview_lin.setPadding(1, 1, 1, 1);
                  }
                // The title is shown only for meta_showtext "yes"; null, "null" or any other value
                // hides it with GONE, which also removes the space it takes.
                if(data_meta.get(0).getMeta_showtext() != null && !data_meta.get(0).getMeta_showtext().equalsIgnoreCase("null")){
                    if(data_meta.get(0).getMeta_showtext().equalsIgnoreCase("yes")){
                        title_grid_new.setVisibility(View.VISIBLE);
                    }else {
                        title_grid_new.setVisibility(View.GONE);
                    }
                }
                else {
                    title_grid_new.setVisibility(View.GONE);
                }
                // Because the size is computed first, a missing meta entry or a non-numeric
                // meta_width or meta_height throws before the border, title visibility and these
                // layout params are applied, leaving the inflated layout as it is.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
                image_grid_new.setLayoutParams(lp);

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
