/* Stand-in for the SlidingSquaresLoaderView library (not served by Maven Central): a row of squares lit in turn while loading. */
package com.hamza.slidingsquaresloaderview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class SlidingSquareLoaderView extends View {
    private final Paint paint = new Paint();
    private int color = Color.DKGRAY, duration = 150, delay = 15;
    private boolean running;

    public SlidingSquareLoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) { this.color = color; }
    public void setDuration(int duration) { this.duration = Math.max(1, duration); }
    public void setDelay(int delay) { this.delay = delay; }
    public boolean isRunning() { return running; }

    public void start() {
        running = true;
        invalidate();
    }

    public void stop() {
        running = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int side = Math.min(getHeight(), getWidth() / 4);
        int lit = (int) (SystemClock.uptimeMillis() / (duration + delay) % 4);
        for (int i = 0; i < 4; i++) {
            paint.setColor(color);
            paint.setAlpha(running && i == lit ? 255 : 90);
            canvas.drawRect(i * side + 2, 2, (i + 1) * side - 2, side - 2, paint);
        }
        if (running) postInvalidateDelayed(duration);
    }
}
