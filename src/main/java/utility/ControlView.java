/*
 * Turns a bitmap into a circular drawable. The bitmap's centred square is drawn over a white disc
 * slightly larger than that square, and the result is clipped to a circle.
 */
package utility;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

/**
 * Round avatar pictures with a white ring.
 */
public class ControlView {

    public static RoundedBitmapDrawable createRoundedBitmapDrawableWithBorder(Resources resources, Bitmap bitmap) {
        // For a 100 by 60 bitmap, size is 60 and border is max(2, 60/25 = 2) = 2, so the frame is
        // 64 by 64. Images under 50 px still get a 2 px border.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int border = Math.max(2, size / 25);
        Bitmap framed = Bitmap.createBitmap(size + 2 * border, size + 2 * border, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(framed);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(framed.getWidth() / 2f, framed.getHeight() / 2f, framed.getWidth() / 2f, paint);
        // The offsets centre the bitmap and cut off its longer side. For 100 by 60 it is drawn at
        // x = 2 - 20 = -18 and y = 2 - 0 = 2, so its middle 60 by 60 lands inside the border.
        canvas.drawBitmap(bitmap, border - (bitmap.getWidth() - size) / 2f, border - (bitmap.getHeight() - size) / 2f, null);
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(resources, framed);
        // The circle's diameter is the frame's full width, which is the same as its height.
        drawable.setCircular(true);
        return drawable;
    }
}
