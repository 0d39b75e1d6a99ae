/*
 * Binds a list of items into rows that each show an HTML title in a WebView beside either a
 * downloaded image or a coloured letter icon. The constructor keeps the given list and builds an
 * inflater from the activity. Each new holder inflates the row layout and fixes both image views
 * at 300 by 300 pixels. onBindViewHolder then fills the title and chooses image mode or letter
 * mode for each item. The list is held by reference, so getItemCount always reports its current
 * size.
 */
package LorsaTo;

import android.content.Context;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.ivbaranov.mli.MaterialLetterIcon;
import com.privavel.mytv.R;

import get_set.Dynamic_New_Get_Set;

import java.util.Collections;
import java.util.List;
import java.util.Random;

public class         Adapter_HT_listwith_img_New  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this empty default with the caller's list. It keeps that same list
     * object rather than a copy.
     */
    List<Dynamic_New_Get_Set> data= Collections.emptyList();
    Dynamic_New_Get_Set current;
    private LayoutInflater inflater;
    private Context context;
    public Adapter_HT_listwith_img_New(FragmentActivity activity, List<Dynamic_New_Get_Set> dynamicGetSets){
        this.context=activity;
        inflater = LayoutInflater.from(activity);
        this.data=dynamicGetSets;

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.listview_htlist_with_img_new, parent, false);
        MyHolder myHolder = new MyHolder(v);
        return myHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        Dynamic_New_Get_Set current = data.get(position);

        // A title counts as present only if it is non-null, non-empty and not the literal text
        // "null" in any case; otherwise the WebView is emptied of what a recycled holder last showed.
        if(data.get(position).getPost_title()!=null && !data.get(position).getPost_title().equalsIgnoreCase("null") && !data.get(position).getPost_title().equalsIgnoreCase("")){
            // An empty base URL with the "text/html" type makes the WebView render the title's
            // markup rather than show it as plain text.
            myHolder.title_ht_listwithimg.loadDataWithBaseURL("", data.get(position).getPost_title(), "text/html", "UTF-8", "");
        }
        else {
            myHolder.title_ht_listwithimg.loadDataWithBaseURL("", "", "text/html", "UTF-8", "");
        }
        if(data.get(position).getImage_url()!=null && !data.get(position).getImage_url().equalsIgnoreCase("null") && !data.get(position).getImage_url().equalsIgnoreCase("")){
            // A holder that a row without an image left in letter mode shows the image again.
            myHolder.image_new_ht_listwithimg.setVisibility(View.VISIBLE);
            myHolder.image_letr_new_ht_listwithimg.setVisibility(View.GONE);
            // Glide fetches and decodes the URL in the background, then sets the result into the
            // ImageView. Its requests follow the lifecycle of the context passed to with().
            Glide.with(context)
                    .load(data.get(position).getImage_url())
                    .into(myHolder.image_new_ht_listwithimg);
        }
        else {
            // This branch shows the letter icon and hides the image; the image branch above
            // reverses it.
            myHolder.image_letr_new_ht_listwithimg.setVisibility(View.VISIBLE);
            myHolder.image_new_ht_listwithimg.setVisibility(View.GONE);
            // Shape and letter size are set again on every bind in letter mode, so every letter
            // icon looks the same whatever row used the holder before.
            myHolder.image_letr_new_ht_listwithimg.setShapeType(MaterialLetterIcon.Shape.ROUND_RECT);
            myHolder.image_letr_new_ht_listwithimg.setLetterSize(32);
            // With no usable title, the letter text, letter count and colour stay as the holder
            // already had them.
            if(data.get(position).getPost_title()!=null && !data.get(position).getPost_title().equalsIgnoreCase("null") && !data.get(position).getPost_title().equalsIgnoreCase("")){
                String title_html = data.get(position).getPost_title();
                // Html.fromHtml strips the markup, so "<b>Sports</b>" gives "Sports".
                // Concatenating with "" turns the Spanned result into a String.
                String title_text = "" + Html.fromHtml(title_html);
                if (!title_text.equals("null") && !title_text.equals("")) {
                    try {
                        // A one-character title such as "A" makes substring(0, 2) throw, and the
                        // catch below then sets a single letter.
                        String first_two = title_text.substring(0, 2);
                        // Titles starting with a conjunct show three letters so the glyph stays whole
                        if (first_two.contains("\u0936\u094d")){
                            myHolder.image_letr_new_ht_listwithimg.setLettersNumber(3);
                        }
                        else {
                            myHolder.image_letr_new_ht_listwithimg.setLettersNumber(1);
                        }
                    } catch (Exception e) {
                        myHolder.image_letr_new_ht_listwithimg.setLettersNumber(1);
                    }
                }
                // The whole plain title is passed in, and the icon draws the number of letters set
                // just above from its start.
                myHolder.image_letr_new_ht_listwithimg.setLetter(title_text);
                // A colour is drawn at random from the resource array on every bind, so the same
                // row can get a different colour each time it is rebound. nextInt(length) yields
                // an index from 0 to length - 1.
                int[] intArray = context.getResources().getIntArray(R.array.array_color);
                Random rnd = new Random();
                int color_index = rnd.nextInt(intArray.length);
                myHolder.image_letr_new_ht_listwithimg.setShapeColor(intArray[color_index]);
            }


        }

    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the row's views once, so binding does not repeat findViewById calls.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        WebView title_ht_listwithimg;
        LinearLayout lin_ht_listwithimg;
        ImageView image_new_ht_listwithimg;
        MaterialLetterIcon image_letr_new_ht_listwithimg;

        public MyHolder(View itemView) {
            super(itemView);

            lin_ht_listwithimg = itemView.findViewById(R.id.lin_ht_listwithimg);
            title_ht_listwithimg = itemView.findViewById(R.id.title_ht_listwithimg);
            image_new_ht_listwithimg = itemView.findViewById(R.id.image_new_ht_listwithimg);
            image_letr_new_ht_listwithimg=itemView.findViewById(R.id.image_letr_new_ht_listwithimg);
            try {
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                int width=outMetrics.widthPixels;
                // LayoutParams sizes are raw pixels, so 300 is not scaled by screen density. One
                // params object is shared by both image views.
                LinearLayout.LayoutParams imageParams=new LinearLayout.LayoutParams(300, 300);
                image_new_ht_listwithimg.setLayoutParams(imageParams);
                image_letr_new_ht_listwithimg.setLayoutParams(imageParams);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
