/*
 * Turns a fling into a swipe along its larger axis, once it has covered MIN_DISTANCE pixels, and a
 * single tap into onTap.
 */
package ai.belmetor.survey.ui.gestures;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * In raw pixels, not density-scaled, unlike GestureHandler's threshold.
     */
    private static final int MIN_DISTANCE = 100;

    public interface SwipeCallbacks {
        void onSwipeUp();

        void onSwipeDown();

        void onSwipeLeft();

        void onSwipeRight();

        void onTap();
    }

    private final SwipeCallbacks callbacks;

    public SwipeGestureListener(SwipeCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Consumes every single tap, so each one reaches onTap.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        callbacks.onTap();
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Without a down event there is no start point, so the fling is not consumed.
        if (e1 == null) return false;
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        // Example: dx = -120, dy = 30 passes the 100 px check and, being mostly horizontal, calls
        // onSwipeLeft.
        if (Math.max(Math.abs(dx), Math.abs(dy)) < MIN_DISTANCE) return false;

        // Equal spans fall to the vertical branch.
        if (Math.abs(dx) > Math.abs(dy)) {
            if (dx < 0) callbacks.onSwipeLeft();
            else callbacks.onSwipeRight();
        } else {
            if (dy < 0) callbacks.onSwipeUp();
            else callbacks.onSwipeDown();
        }
        // Reached only after a callback ran.
        return true;
    }
}
