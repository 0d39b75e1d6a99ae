package customeView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A centred letter in a round background, as the exam's option marks.
 */
public class CircularTextView extends AppCompatTextView {

    public CircularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Centred so that the letter sits in the middle of the round background.
        setGravity(Gravity.CENTER);
    }
}
