/*
 * Robolectric tests that strokes on the partial screen's dialog container open the question or
 * close the survey, reusing SurveyActivityTest's helpers. A stroke is a down, move and up event
 * sent straight through dispatchTouchEvent.
 */
package ai.belmetor.survey.ui;

import static ai.belmetor.survey.ui.SurveyActivityTest.screen;
import static ai.belmetor.survey.ui.SurveyActivityTest.start;
import static ai.belmetor.survey.ui.SurveyActivityTest.survey;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ai.belmetor.survey.R;
import ai.belmetor.survey.models.Question;
import ai.belmetor.survey.ui.gestures.GestureHandler;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwipeTest {

    /** A quick stroke from (fromX, fromY) to (toX, toY) sent to the screen's dialog container. */
    private static void stroke(SurveyActivity activity, float fromX, float fromY, float toX, float toY) {
        View container = activity.findViewById(R.id.instabug_survey_dialog_container);
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Event i sits i/2 of the way along: the move lands halfway and the up at the end, at
            // times 0, 10 and 20 ms.
            MotionEvent event = MotionEvent.obtain(0, i * 10, actions[i],
                    fromX + (toX - fromX) * i / 2, fromY + (toY - fromY) * i / 2, 0);
            container.dispatchTouchEvent(event);
            // Recycled after dispatch, since obtain takes events from a shared pool.
            event.recycle();
        }
    }

    @Test
    public void leftSwipeOpensTheQuestionAndRightSwipeClosesTheSurvey() {
        SurveyActivity activity = start(survey(0, true, Question.TYPE_STAR_RATING, Question.TYPE_STAR_RATING));
        Fragment first = screen(activity);
        // 250 px left and 10 px down: mostly horizontal, so expected to open the question with
        // PRIMARY without finishing.
        stroke(activity, 300, 100, 50, 110);
        assertNotSame(first, screen(activity));
        assertEquals(ButtonType.PRIMARY, activity.getButtonType());
        assertFalse(activity.isFinishing());

        // The reverse stroke, 250 px right, closes the survey.
        stroke(activity, 50, 100, 300, 110);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dragUpOpensAPartialScreenOnlyWhileTheHandlerIsRegistered() {
        SurveyActivity activity = start(survey(0, true, Question.TYPE_MCQ));
        Fragment first = screen(activity);
        // 250 px up with a 2 px drift, more than GestureHandler's threshold, so the drag is
        // expected to open the question.
        stroke(activity, 100, 300, 102, 50);
        Fragment next = screen(activity);
        assertNotSame(first, next);
        assertEquals(ButtonType.SECONDARY, activity.getButtonType());

        // After release(), handleTouch returns early, so the same drag leaves the screen as it
        // was.
        GestureHandler.release();
        stroke(activity, 100, 300, 102, 50);
        assertSame(next, screen(activity));
    }
}
