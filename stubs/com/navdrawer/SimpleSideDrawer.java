/* Stand-in for the SimpleSideDrawer library (not served by Maven Central): a side menu laid over the activity's content. */
package com.navdrawer;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SimpleSideDrawer {
    private final Activity activity;
    private FrameLayout left, right;

    public SimpleSideDrawer(Activity activity) {
        this.activity = activity;
    }

    public View setLeftBehindContentView(int layout) {
        left = panel(layout, Gravity.START);
        return left.getChildAt(0);
    }

    public View setRightBehindContentView(int layout) {
        right = panel(layout, Gravity.END);
        return right.getChildAt(0);
    }

    private FrameLayout panel(int layout, int gravity) {
        FrameLayout panel = new FrameLayout(activity);
        View menu = LayoutInflater.from(activity).inflate(layout, panel, false);
        int width = activity.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        panel.addView(menu, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, gravity));
        panel.setVisibility(View.GONE);
        panel.setOnClickListener(v -> v.setVisibility(View.GONE));
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(panel,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return panel;
    }

    public void toggleLeftDrawer() {
        toggle(left);
    }

    public void toggleRightDrawer() {
        toggle(right);
    }

    private void toggle(FrameLayout panel) {
        if (panel != null) {
            panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            panel.bringToFront();
        }
    }

    public boolean isClosed() {
        return (left == null || left.getVisibility() != View.VISIBLE) && (right == null || right.getVisibility() != View.VISIBLE);
    }
}
