package customeView;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid whose rows wrap their content.
 */
public class WrappableGridLayoutManager extends GridLayoutManager {

    public WrappableGridLayoutManager(Context context, int spanCount) {
        // spanCount is the number of columns in the vertical grid.
        super(context, spanCount);
    }
}
