/*
 * Binds items into grid cells, each an image with an optional title. Cell geometry, border, title
 * visibility and image fit come from the first entry of a separate meta list. Each holder
 * constructor reads that meta entry once and sizes the cell: its width is the screen width divided
 * by the meta parts, and its height is either a ratio of that width or equal to it.
 * onBindViewHolder sets the title text and loads the image, using a placeholder when there is no
 * URL. It then applies per-item font size, style and colour taken from the item's valtext.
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

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.privavel.mytv.R;

import get_set.Dynamic_New_Get_Set;

import java.util.Collections;
import java.util.List;

public class Adapter_Image_GridView_New   extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The item list and the meta list are both kept by reference. Only data decides how many cells
     * exist; only data_meta.get(0) is read for layout.
     */
    List<Dynamic_New_Get_Set> data= Collections.emptyList();
    List<Dynamic_New_Get_Set> data_meta= Collections.emptyList();
    Dynamic_New_Get_Set current;
    private LayoutInflater inflater;
    private Context context;
    public Adapter_Image_GridView_New(FragmentActivity activity, List<Dynamic_New_Get_Set> data, List<Dynamic_New_Get_Set> data_meta){
        this.context=activity;
        inflater = LayoutInflater.from(activity);
        this.data=data;
        this.data_meta=data_meta;


    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.gridview_new_img, parent, false);
        MyHolder myHolder = new MyHolder(v);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final MyHolder myHolder = (MyHolder) viewHolder;
        final Dynamic_New_Get_Set current = data.get(i);

        // An empty title is written explicitly so a recycled cell does not keep the previous
        // item's text.
        if(data.get(i).getPost_title()!=null && !data.get(i).getPost_title().equalsIgnoreCase("null") && !data.get(i).getPost_title().equalsIgnoreCase("")){
            myHolder.title_grid_new.setText(data.get(i).getPost_title());
        }
        else {
            myHolder.title_grid_new.setText("");
        }
        if(data.get(i).getImage_url()!=null && !data.get(i).getImage_url().equalsIgnoreCase("null") && !data.get(i).getImage_url().equalsIgnoreCase("")){


            Glide.with(context)
                    .load(data.get(i).getImage_url())
                    .into(myHolder.image_grid_new);
        }
        else {
            // The placeholder drawable is set both while loading and on error, so a cell without a
            // URL shows it in place of an image a recycled cell last held.
            Glide.with(context)
                    .load("")
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .into(myHolder.image_grid_new);
        }

        myHolder.gridview_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // valtext takes the form "size,style,color", for example "14,bold,#FF0000" for 14sp bold
        // red. Any part can be the literal "null" to skip it. Style matches italic, bold,
        // bold_italic or normal in any case; any other style word leaves the typeface as it is.
        // Items without valtext keep the size, typeface and colour the TextView already has.
        if(data.get(i).getValtext()!=null && !data.get(i).getValtext().equalsIgnoreCase("null") && !data.get(i).getValtext().equalsIgnoreCase("")){
            String val = data.get(i).getValtext();
            // Fewer than three comma parts, a non-numeric size or a bad color string ends the
            // styling there, and the catch below keeps the bind going.
            try {
                // String.split drops trailing empty parts, so "14,bold," yields two parts. Size
                // and style are then applied, and reading val_split[2] throws into the catch.
                String[] val_split = val.split(",");
                if(!val_split[0].equals("null")){
                    // setTextSize(int) uses scaled pixels. A value such as "14.5" fails parseInt,
                    // so nothing at all is styled.
                    myHolder.title_grid_new.setTextSize(Integer.parseInt(val_split[0]));// font size
                }
                if(!val_split[1].equals("null")){
                    if (val_split[1].toLowerCase().equals("italic")) {// font style
                        myHolder.title_grid_new.setTypeface(null, Typeface.ITALIC);
                    } else if (val_split[1].toLowerCase().equals("bold")) {
                        myHolder.title_grid_new.setTypeface(null, Typeface.BOLD);
                    } else if (val_split[1].toLowerCase().equals("bold_italic")) {
                        myHolder.title_grid_new.setTypeface(null, Typeface.BOLD_ITALIC);
                    } else if (val_split[1].toLowerCase().equals("normal")) {
                        myHolder.title_grid_new.setTypeface(null, Typeface.NORMAL);
                    }
                }
                if(!val_split[2].equals("null")){
                    myHolder.title_grid_new.setTextColor(Color.parseColor(val_split[2]));//font color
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
        TextView title_grid_new;
        ImageView image_grid_new;
        LinearLayout gridView_new_cardview;
        LinearLayout gridview_lin;

        public MyHolder(View itemView) {
            super(itemView);
            gridView_new_cardview=itemView.findViewById(R.id.gridView_new_cardview);
            gridview_lin = itemView.findViewById(R.id.gridview_lin);
            title_grid_new = itemView.findViewById(R.id.title_grid_new);
            image_grid_new=itemView.findViewById(R.id.image_grid_new);
            try {
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                // With a screen 1080 pixels wide and parts "3", each cell is 360 wide. A parts
                // value of "0" or a non-number throws straight to the outer catch, and none of the
                // meta settings below are applied.
                int width = outMetrics.widthPixels / Integer.parseInt(data_meta.get(0).getMeta_parts());
                int height=width;
                try {
                    if(data_meta.get(0).getMeta_height()!=null && !data_meta.get(0).getMeta_height().equalsIgnoreCase("null")){
                        // meta height is a ratio of the cell width
                        double hh = Double.parseDouble(data_meta.get(0).getMeta_height());
                        hh=width * hh;
                        height=Integer.valueOf(String.valueOf(Math.round(hh)));
                    }else {
                        height = outMetrics.widthPixels / Integer.parseInt(data_meta.get(0).getMeta_parts());
                    }

                    // The border is drawn only for "yes" in any case. The 1-pixel padding lets the
                    // background drawable show as a thin frame around the cell content.
                    if(data_meta.get(0).getMeta_cborder()!=null && !data_meta.get(0).getMeta_cborder().equalsIgnoreCase("null") && data_meta.get(0).getMeta_cborder().equalsIgnoreCase("yes")){
                        gridview_lin.setBackground(context.getResources().getDrawable(R.drawable.blue_layout_linear));
                        gridview_lin.setPadding(1, 1, 1, 1);
                    }
                    // The title is visible only when showtext is "yes". A missing value, "null" or
                    // any other value hides it. Binding never changes visibility, so this choice
                    // holds for the holder's whole life.
                    if(data_meta.get(0).getMeta_showtext()!=null && !data_meta.get(0).getMeta_showtext().equalsIgnoreCase("null")){
                        if(data_meta.get(0).getMeta_showtext().equalsIgnoreCase("yes")){
                            title_grid_new.setVisibility(View.VISIBLE);
                        }else {
                            title_grid_new.setVisibility(View.GONE);
                        }
                    }else{
                        title_grid_new.setVisibility(View.GONE);
                    }
                    // FIT_XY stretches the image to fill the whole cell without keeping its aspect
                    // ratio. Any other value keeps the scale type from the layout.
                    if(data_meta.get(0).getMeta_imagefit()!=null && !data_meta.get(0).getMeta_imagefit().equalsIgnoreCase("null")){
                        if(data_meta.get(0).getMeta_imagefit().equalsIgnoreCase("yes")){
                            image_grid_new.setScaleType(ImageView.ScaleType.FIT_XY);
                        }

                    }
                    // The computed width and height are raw pixels. Any exception before this
                    // point in the inner try leaves the image at its layout size.
                    LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(width, height);
                    image_grid_new.setLayoutParams(imageParams);
                    if(data_meta.get(0).getMeta_padding()!=null && !data_meta.get(0).getMeta_padding().equalsIgnoreCase("null") && !data_meta.get(0).getMeta_padding().equalsIgnoreCase("")){
                        // The same pixel padding goes on all four sides. A background colour such
                        // as "#FFFFFF" from the next setting shows in that padded margin.
                        int p = Integer.parseInt(data_meta.get(0).getMeta_padding());
                        image_grid_new.setPadding(p, p, p, p);
                    }
                    if(data_meta.get(0).getMeta_paddingBc()!=null && !data_meta.get(0).getMeta_paddingBc().equalsIgnoreCase("null")  && !data_meta.get(0).getMeta_paddingBc().equalsIgnoreCase("")){
                        image_grid_new.setBackgroundColor(Color.parseColor(data_meta.get(0).getMeta_paddingBc()));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }
}
