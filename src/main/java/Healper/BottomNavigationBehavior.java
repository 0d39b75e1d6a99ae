/*
 * Slides a BottomNavigationView off-screen while nested content scrolls down, and back while it
 * scrolls up. The CoordinatorLayout asks onStartNestedScroll whether to follow a scroll. Each
 * later pre-scroll step then picks hide or show by the sign of dy.
 */
package Healper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationBehavior extends CoordinatorLayout.Behavior<BottomNavigationView> {
    public BottomNavigationBehavior() {
    }

    /**
     * This constructor lets the behavior be named in layout XML and inflated there.
     */
    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, BottomNavigationView child,
                                   View dependency) {
        return dependency instanceof FrameLayout;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, BottomNavigationView child, View directTargetChild, View target, int axes) {
        // Exact equality means a scroll reporting both axes is refused, so onNestedPreScroll is
        // not called for it.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView child,
                                  View target, int dx, int dy, int[] consumed) {
        // scrolling up shows the bar, scrolling down hides it
        if (dy < 0) {
            showBottomNavigationView(child);
        } else if (dy > 0) {
            hideBottomNavigationView(child);
        }
    }

    private void hideBottomNavigationView(BottomNavigationView view) {
        // The bar moves down by its own height, so a 56-pixel bar ends at translationY 56, just
        // below its laid-out place.
        view.animate().translationY(view.getHeight());
    }

    private void showBottomNavigationView(BottomNavigationView view) {
        // Zero returns the bar to its laid-out position.
        view.animate().translationY(0);
    }

}
