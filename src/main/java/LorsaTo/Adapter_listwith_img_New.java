/*
 * Binds post rows that show a title, an excerpt, an optional background colour, and either a
 * Glide-loaded image or a round-rect letter icon built from the title. The title, excerpt,
 * background and image visibility are written on every bind, so a recycled holder does not keep
 * another row's values for them. data_meta holds the layout factors. Only its first entry is read,
 * once per holder in MyHolder's constructor, to size both image views from the screen width.
 */
package LorsaTo;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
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
import com.github.ivbaranov.mli.MaterialLetterIcon;
import com.privavel.mytv.R;

import get_set.Dynamic_New_Get_Set;

import java.util.Collections;
import java.util.List;
import java.util.Random;

public class Adapter_listwith_img_New extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Dynamic_New_Get_Set current;
    List<Dynamic_New_Get_Set> data = Collections.emptyList();
    /**
     * Only element 0 is read, for its meta width and height. An empty list makes MyHolder skip the
     * sizing.
     */
    List<Dynamic_New_Get_Set> data_meta = Collections.emptyList();
    private LayoutInflater inflater;
    private Context context;

    public Adapter_listwith_img_New(FragmentActivity context, List<Dynamic_New_Get_Set> data, List<Dynamic_New_Get_Set> data_meta) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.data = data;
        this.data_meta = data_meta;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.listview_list_with_img_new, parent, false);
        MyHolder holder = new MyHolder(view);


        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MyHolder myHolder = (MyHolder) holder;
        Dynamic_New_Get_Set current = data.get(position);
        if (data.get(position).getPost_title() != null && !data.get(position).getPost_title().equalsIgnoreCase("null") && !data.get(position).getPost_title().equalsIgnoreCase("")) {

            myHolder.title_listwithimg.setText(data.get(position).getPost_title());
        } else {
            myHolder.title_listwithimg.setText("");
        }
        // A row without a colour, or with one Color.parseColor does not recognise, has none, not
        // the colour its recycled holder showed.
        myHolder.lin_listwithimg.setBackground(null);
        if (data.get(position).getBackcolor() != null && !data.get(position).getBackcolor().equalsIgnoreCase("null") && !data.get(position).getBackcolor().equalsIgnoreCase("")) {
            try {
                myHolder.lin_listwithimg.setBackgroundColor(Color.parseColor(data.get(position).getBackcolor()));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        if (data.get(position).getPost_excerpt() != null && !data.get(position).getPost_excerpt().equalsIgnoreCase("null") && !data.get(position).getPost_excerpt().equalsIgnoreCase("")) {
            myHolder.excerpt_listwithimg.setText(data.get(position).getPost_excerpt());
        } else {
            myHolder.excerpt_listwithimg.setText("");
        }
        if (data.get(position).getImage_url() != null && !data.get(position).getImage_url().equalsIgnoreCase("null") && !data.get(position).getImage_url().equalsIgnoreCase("")) {
            // The image shows again in a holder that a row without one left with the letter icon.
            myHolder.image_new_listwithimg.setVisibility(View.VISIBLE);
            myHolder.image_letr_new_listwithimg.setVisibility(View.GONE);
            Glide.with(context)
                    .load(data.get(position).getImage_url())
                    .into(myHolder.image_new_listwithimg);


        }else {
            // A row without an image hides image_new_listwithimg; a later row with one shows it again.
            myHolder.image_letr_new_listwithimg.setVisibility(View.VISIBLE);
            myHolder.image_new_listwithimg.setVisibility(View.GONE);
            // Shape and letter size are set on every bind that has no usable image, whether or not
            // a title follows.
            myHolder.image_letr_new_listwithimg.setShapeType(MaterialLetterIcon.Shape.ROUND_RECT);
            myHolder.image_letr_new_listwithimg.setLetterSize(32);
            if (data.get(position).getPost_title() != null && !data.get(position).getPost_title().equalsIgnoreCase("null") && !data.get(position).getPost_title().equalsIgnoreCase("")) {
                // Html.fromHtml strips the markup, and concatenating with an empty string turns
                // the resulting Spanned into a String.
                String nameString = Html.fromHtml(data.get(position).getPost_title())+"";
                if (!nameString.equals("null") && !nameString.equals("")){
                    try {
                        // A one-character title throws here and falls back to one letter. When the
                        // first two characters contain the sequence shown, three letters are shown
                        // instead of one.
                        String first_two = nameString.substring(0, 2);
                        if(first_two.contains("श्")){

                            myHolder.image_letr_new_listwithimg.setLettersNumber(3);
                        }else {
                            myHolder.image_letr_new_listwithimg.setLettersNumber(1);
                        }
                    }catch (Exception e){
                        myHolder.image_letr_new_listwithimg.setLettersNumber(1);
                    }

                }
                myHolder.image_letr_new_listwithimg.setLetter(nameString);
                int[] androidColors = context.getResources().getIntArray(R.array.array_color);
                // A new Random on each bind means the icon colour is drawn again from
                // R.array.array_color every time the row is bound, so it can change as the row
                // scrolls back into view.
                Random rand = new Random();
                int randomAndroidColor = androidColors[rand.nextInt(androidColors.length)];
                myHolder.image_letr_new_listwithimg.setShapeColor(randomAndroidColor);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView title_listwithimg, excerpt_listwithimg;
        LinearLayout lin_listwithimg;
        ImageView image_new_listwithimg;
        MaterialLetterIcon image_letr_new_listwithimg;

        public MyHolder(View itemView) {
            super(itemView);
            lin_listwithimg = itemView.findViewById(R.id.lin_listwithimg);
            title_listwithimg = itemView.findViewById(R.id.title_listwithimg);
            excerpt_listwithimg = itemView.findViewById(R.id.excerpt_listwithimg);
            image_new_listwithimg = itemView.findViewById(R.id.image_new_listwithimg);
            image_letr_new_listwithimg = itemView.findViewById(R.id.image_letr_new_listwithimg);

            // Size the image views from the screen width and the meta width/height factors
            try {
                // The screen width in pixels is divided by meta width to give the image width, and
                // meta height multiplies that width, so it acts as a height-to-width ratio. For
                // example, a 1080-pixel screen with meta width 3 and meta height 0.75 gives w 360
                // and h 270. A null or "null" factor keeps 300 for that side.
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                int width = metrics.widthPixels;
                String api_width = data_meta.get(0).getMeta_width();
                int w = 300;
                int h = 300;
                if (api_width != null && !data_meta.get(0).getMeta_width().equalsIgnoreCase("null")) {
                    // A meta width of 0 divides to infinity, Math.round then gives Long.MAX_VALUE,
                    // and Integer.valueOf throws. As with any parse failure or an empty data_meta,
                    // the catch then leaves both views with their layout's own params.
                    double exact_w = Double.parseDouble(String.valueOf(width)) / Double.parseDouble(data_meta.get(0).getMeta_width());
                    w = Integer.valueOf(String.valueOf(Math.round(exact_w)));

                }
                if (data_meta.get(0).getMeta_height() != null && !data_meta.get(0).getMeta_height().equalsIgnoreCase("null")) {
                    double height = Double.parseDouble(data_meta.get(0).getMeta_height()) * w;
                    h = Integer.valueOf(String.valueOf(Math.round(height)));
                }
                // Both views share one params object, so the letter icon takes exactly the image's
                // size.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
                image_new_listwithimg.setLayoutParams(params);
                image_letr_new_listwithimg.setLayoutParams(params);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
