/*
 * Drives the bottom bar's scroll behavior by hand. A vertical nested scroll must be accepted, a
 * downward scroll must slide the bar out by its full height, and an upward scroll must bring it
 * back to 0.
 */
package Healper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import androidx.appcompat.app.AppCompatActivity;

@RunWith(RobolectricTestRunner.class)
public class BottomNavigationBehaviorTest {

    @Test
    public void scrollDownHidesTheBarAndScrollUpShowsIt() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CoordinatorLayout parent = new CoordinatorLayout(activity);
        BottomNavigationView bar = new BottomNavigationView(activity);
        parent.addView(bar);
        activity.setContentView(parent);
        // Lays the bar out 56 px high, which is the distance it must move to be fully hidden.
        bar.layout(0, 0, 100, 56);
        View content = new View(activity);
        BottomNavigationBehavior behavior = new BottomNavigationBehavior();

        assertTrue(behavior.onStartNestedScroll(parent, bar, content, content, ViewCompat.SCROLL_AXIS_VERTICAL));
        // A positive dy of 12 is a scroll down; the consumed array is not read.
        behavior.onNestedPreScroll(parent, bar, content, 0, 12, new int[2]);
        // Idles two seconds of looper time so that any translation animation has finished before
        // the check.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(56f, bar.getTranslationY(), 0.01);

        behavior.onNestedPreScroll(parent, bar, content, 0, -12, new int[2]);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(0f, bar.getTranslationY(), 0.01);
    }
}
