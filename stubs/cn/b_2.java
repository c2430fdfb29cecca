/*
 * Stand-in for the bundled rotation gesture detector. While two fingers move, it reports to the
 * listener how far the line between the first two pointers turned since the previous event.
 */
package cn;

import android.content.Context;
import android.view.MotionEvent;

public class b_2 {

    public abstract static class b_3 {
        public abstract boolean a(b_2 detector);
    }

    private final b_3 listener;
    private float previousAngle = Float.NaN;
    private float delta;

    public b_2(Context context, b_3 listener) {
        this.listener = listener;
    }

    public boolean a(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_MOVE) {
            // A finger went down or up: the next move starts afresh.
            previousAngle = Float.NaN;
        } else if (event.getPointerCount() >= 2) {
            float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0),
                    event.getX(1) - event.getX(0)));
            if (!Float.isNaN(previousAngle)) {
                delta = (previousAngle - angle + 540.0f) % 360.0f - 180.0f;
                listener.a(this);
            }
            previousAngle = angle;
        }
        return true;
    }

    /** The turn since the previous event, in degrees. */
    public float b() {
        return delta;
    }
}
