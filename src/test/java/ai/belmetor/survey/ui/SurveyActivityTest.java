/*
 * Robolectric tests of SurveyActivity and the screens it hosts. Helpers build a Survey from
 * question types, start the activity with it as the KEY_SURVEY extra, and read the fragment in the
 * container after letting the main looper run pending transactions. The tests check which screen
 * each survey gets, how the host button and toolbar follow, which taps close or open, and the
 * TalkBack, right-to-left and landscape layouts. SwipeTest reuses the three helpers.
 */
package ai.belmetor.survey.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.belmetor.survey.R;
import ai.belmetor.survey.models.Question;
import ai.belmetor.survey.models.Survey;
import ai.belmetor.survey.ui.survey.rateus.RateUsFragment;
import ai.belmetor.survey.ui.survey.starrating.partial.StarRatingPartialFragment;
import ai.belmetor.survey.ui.survey.text.partial.TextPartialFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SurveyActivityTest {

    /** A survey whose questions have the given types and the texts Q1, Q2, ... */
    static Survey survey(int type, boolean dismissible, int... questionTypes) {
        List<Question> questions = new ArrayList<>();
        for (int questionType : questionTypes) {
            // Texts count from one: the third type added gets Q3, since size() is read before the
            // add.
            questions.add(new Question(questionType, "Q" + (questions.size() + 1)));
        }
        return new Survey(type, dismissible, questions);
    }

    static SurveyActivity start(Survey survey) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SurveyActivity.class)
                .putExtra(SurveyActivity.KEY_SURVEY, survey);
        // setup() drives the activity through create, start, resume and visible, so onCreate has
        // queued the first screen.
        return Robolectric.buildActivity(SurveyActivity.class, intent).setup().get();
    }

    static Fragment screen(SurveyActivity activity) {
        // Runs queued main-thread work first, so a commit made by a click or by onCreate is
        // applied before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.instabug_fragment_container);
    }

    @Test
    public void showsTheFirstQuestionOpensItAndCloses() {
        // Type 0 is neither NPS nor store rating, so the factory picks StarRatingPartialFragment
        // from the first question.
        SurveyActivity activity = start(survey(0, true, Question.TYPE_STAR_RATING, Question.TYPE_MCQ));
        Fragment first = screen(activity);
        TextView question = activity.findViewById(R.id.instabug_text_view_question);
        assertTrue(first instanceof StarRatingPartialFragment);
        assertEquals("Q1", question.getText().toString());
        assertTrue(question.isShown() && activity.findViewById(R.id.survey_shadow).isShown());
        assertEquals(View.GONE, activity.findViewById(R.id.survey_toolbar).getVisibility());

        // A tap on the question text is expected to open the question in a new fragment instance,
        // with the SECONDARY button labelled Next.
        question.performClick();
        Fragment next = screen(activity);
        assertNotSame(first, next);
        assertTrue(next instanceof StarRatingPartialFragment);
        assertEquals(ButtonType.SECONDARY, activity.getButtonType());
        TextView button = activity.findViewById(R.id.survey_host_button);
        assertTrue(button.isShown() && button.getText().toString().equals("Next"));

        // Closing from the partial screen is expected to end the activity through its host.
        activity.findViewById(R.id.survey_partial_close_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hostButtonFollowsTheSurveyAndQuestionTypes() {
        // A non-dismissible store-rating survey starts with the PRIMARY button and no close
        // button.
        SurveyActivity storeRating = start(survey(Survey.TYPE_STORE_RATING, false, Question.TYPE_TEXT));
        assertEquals(ButtonType.PRIMARY, storeRating.getButtonType());
        assertEquals(View.GONE, storeRating.findViewById(R.id.survey_partial_close_btn).getVisibility());

        // A plain text survey keeps the PARTIAL role with the host button hidden.
        SurveyActivity text = start(survey(0, false, Question.TYPE_TEXT));
        assertEquals(ButtonType.PARTIAL, text.getButtonType());
        assertEquals(View.GONE, text.findViewById(R.id.survey_host_button).getVisibility());

        // Each row of question types pairs with the button role expected after a tap on the dialog
        // container opens the first question.
        int[][] firstTypes = {{Question.TYPE_NPS}, {Question.TYPE_STAR_RATING, Question.TYPE_STAR_RATING}, {Question.TYPE_MCQ}};
        ButtonType[] expected = {ButtonType.PRIMARY, ButtonType.PRIMARY, ButtonType.SECONDARY};
        for (int i = 0; i < expected.length; i++) {
            SurveyActivity activity = start(survey(0, false, firstTypes[i]));
            Fragment first = screen(activity);
            activity.findViewById(R.id.instabug_survey_dialog_container).performClick();
            assertNotSame(first, screen(activity));
            assertEquals(expected[i], activity.getButtonType());
        }

        // While the host button is SECONDARY, a tap on the question text opens nothing.
        SurveyActivity mcq = start(survey(0, false, Question.TYPE_MCQ));
        // Set directly through the activity rather than by any screen.
        mcq.showButton(ButtonType.SECONDARY, true);
        Fragment shown = screen(mcq);
        mcq.findViewById(R.id.instabug_text_view_question).performClick();
        assertSame(shown, screen(mcq));
    }

    @Test
    public void emptySurveyGetsTheTextScreenWithoutQuestion() {
        // No question types: the factory's empty-list branch gives the text screen, which is
        // expected to show an empty question.
        SurveyActivity activity = start(survey(0, true));
        assertTrue(screen(activity) instanceof TextPartialFragment);
        assertEquals("", ((TextView) activity.findViewById(R.id.instabug_text_view_question)).getText().toString());
    }

    @Test
    public void npsSurveyIsRatedFullScreenAndClosesThroughTheNpsPath() {
        // The NPS survey type wins over the question type and gives RateUsFragment.
        SurveyActivity activity = start(survey(Survey.TYPE_NPS, true, Question.TYPE_NPS));
        assertTrue(screen(activity) instanceof RateUsFragment);
        activity.findViewById(R.id.survey_partial_close_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void talkbackReadsTheQuestionOrderAndSkipsTheContainer() {
        AccessibilityManager manager = (AccessibilityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Both flags are set because isTalkbackEnabled requires accessibility and touch
        // exploration together.
        shadowOf(manager).setEnabled(true);
        shadowOf(manager).setTouchExplorationEnabled(true);

        SurveyActivity activity = start(survey(0, true, Question.TYPE_TEXT, Question.TYPE_MCQ));
        // With TalkBack on, the question is read with its position among the survey's questions.
        assertEquals("Question 1 of 2: Q1",
                activity.findViewById(R.id.instabug_text_view_question).getContentDescription().toString());
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_NO,
                activity.findViewById(R.id.instabug_survey_dialog_container).getImportantForAccessibility());
    }

    @Test
    @Config(qualifiers = "ar-land")
    public void rightToLeftTurnsOnlyTheFullScreenAndLandscapeCapsTheQuestion() {
        SurveyActivity nps = start(survey(Survey.TYPE_NPS, true, Question.TYPE_NPS));
        // The ar-land qualifier gives a right-to-left landscape configuration; the full-screen NPS
        // view is expected rotated by 180 degrees.
        assertEquals(180f, screen(nps).requireView().getRotation(), 0f);

        RateUsFragment skipping = new RateUsFragment();
        Bundle arguments = new Bundle();
        // The skip_rtl_rotation argument is expected to cancel that rotation for this fresh
        // RateUsFragment.
        arguments.putBoolean("skip_rtl_rotation", true);
        skipping.setArguments(arguments);
        nps.getSupportFragmentManager().beginTransaction().replace(R.id.instabug_fragment_container, skipping).commit();
        assertEquals(0f, screen(nps).requireView().getRotation(), 0f);

        SurveyActivity partial = start(survey(0, true, Question.TYPE_TEXT));
        // Partial screens are not rotated, and landscape limits the question to three lines.
        assertEquals(0f, screen(partial).requireView().getRotation(), 0f);
        assertEquals(3, ((TextView) partial.findViewById(R.id.instabug_text_view_question)).getMaxLines());
    }
}
