/* Stand-in for MPAndroidChart's PieChart (not served by Maven Central): a ring of slices with a centre text. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.data.PieData;

/**
 * Draws slices as arcs clockwise from the top, each sweeping its share of 360 degrees, then the
 * hole and centre text; legend, description and value labels are never drawn, unlike
 * MPAndroidChart.
 */
public class PieChart extends View {
    private PieData data;
    private CharSequence centerText = "";
    private int holeColor = Color.WHITE, centerTextColor = Color.BLACK;
    private float holeRadius = 50f, centerTextSize = 12f;
    private boolean drawHole = true;
    private final ComponentBase legend = new ComponentBase(), description = new ComponentBase();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) { this.data = data; }
    public PieData getData() { return data; }
    public void setCenterText(CharSequence text) { centerText = text; }
    public CharSequence getCenterText() { return centerText; }
    public void setHoleColor(int color) { holeColor = color; }
    public void setCenterTextColor(int color) { centerTextColor = color; }
    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; }
    public void setHoleRadius(float percent) { holeRadius = percent; }
    public void setCenterTextSize(float size) { centerTextSize = size; }
    /**
     * These are empty here, so touch rotation, percent values, the transparent circle, entry
     * labels and the Y animation do nothing, unlike MPAndroidChart.
     */
    public void setRotationEnabled(boolean enabled) { }
    public void setUsePercentValues(boolean enabled) { }
    public void setTransparentCircleAlpha(int alpha) { }
    public void setDrawEntryLabels(boolean enabled) { }
    public void animateY(int millis) { }
    public ComponentBase getLegend() { return legend; }
    public ComponentBase getDescription() { return description; }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        RectF box = new RectF((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        if (data != null) {
            // With the hole on, the slices are a ring round it, so the hole's centre text stays on the background.
            float ring = drawHole ? size / 2 * (1 - holeRadius / 100) : 0;
            RectF arcs = new RectF(box);
            arcs.inset(ring / 2, ring / 2);
            paint.setStyle(drawHole ? Paint.Style.STROKE : Paint.Style.FILL);
            paint.setStrokeWidth(ring);
            float start = -90;
            for (int i = 0; i < data.getEntryCount(); i++) {
                float sweep = 360 * data.getFraction(i);
                paint.setColor(data.getColor(i));
                canvas.drawArc(arcs, start, sweep, !drawHole, paint);
                start += sweep;
            }
            paint.setStyle(Paint.Style.FILL);
        }
        if (drawHole) {
            paint.setColor(holeColor);
            canvas.drawCircle(box.centerX(), box.centerY(), size / 2 * holeRadius / 100, paint);
        }
        paint.setColor(centerTextColor);
        paint.setTextSize(centerTextSize * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(String.valueOf(centerText), box.centerX(), box.centerY() + paint.getTextSize() / 3, paint);
    }
}
