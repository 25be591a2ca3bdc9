/*
 * The shared handler of vertical drags on the survey screens. It acts only between register() and
 * release(), and only on partial screens: a drag that ends more than DRAG_THRESHOLD_DP above where
 * it began opens the question (showNext), and one that ends as far below closes the survey (close).
 */
package ai.belmetor.survey.ui.gestures;

import android.view.MotionEvent;
import android.view.View;

public class GestureHandler {

    private static final int DRAG_THRESHOLD_DP = 100;

    private static boolean registered;
    private static float downY;

    public interface GestureListener {
        void showNext();

        void close();
    }

    public static void register() {
        registered = true;
    }

    public static void release() {
        registered = false;
    }

    /**
     * A locked screen ignores drags, as a released handler does.
     */
    public static void handleTouch(View view, MotionEvent event, boolean isPartial, boolean locked,
                                   GestureListener listener) {
        if (!registered || locked || !isPartial) return;

        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getRawY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float threshold = DRAG_THRESHOLD_DP * view.getResources().getDisplayMetrics().density;
            float dragY = event.getRawY() - downY;
            if (dragY < -threshold) {
                listener.showNext();
            } else if (dragY > threshold) {
                listener.close();
            }
        }
    }
}
