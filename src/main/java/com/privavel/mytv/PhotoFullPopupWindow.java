package com.privavel.mytv;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;

/**
 * A chat photo over the whole screen: the given bitmap, else the image at imageUrl. Shown at once
 * over the tapped view's window; the close button dismisses it.
 */
public class PhotoFullPopupWindow extends PopupWindow {

    public PhotoFullPopupWindow(Context ctx, int layout, View v, String imageUrl, Bitmap bitmap) {
        // Inflated with no parent and sized to fill the screen.
        super(LayoutInflater.from(ctx).inflate(layout, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView photoView = getContentView().findViewById(R.id.image);
        getContentView().findViewById(R.id.ib_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // A given bitmap wins; imageUrl is loaded with Glide only when bitmap is null.
        if (bitmap != null) {
            photoView.setImageBitmap(bitmap);
        } else {
            Glide.with(ctx).load(imageUrl).into(photoView);
        }
        // Shown from the constructor, so creating the window is enough to display it; v must
        // already be attached to a window.
        showAtLocation(v, Gravity.CENTER, 0, 0);
    }
}
