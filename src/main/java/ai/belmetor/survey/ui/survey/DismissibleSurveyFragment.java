/*
 * Adds dismissal and swipe handling to the base survey fragment. initViews shows the close icon
 * and attaches the container's touch listener only for dismissible surveys. onTouch hides the
 * keyboard, passes the event to GestureHandler and to a GestureDetector created on first use,
 * which maps a left swipe to showNext and a right swipe to close. onClick dismisses from the close
 * icon or opens the question from the container or question text. onResume registers the shared
 * GestureHandler that onDestroy in the base class releases. It also holds what the concrete screens
 * share: their layout, their tag, and the survey's first question as the one they show.
 */
package ai.belmetor.survey.ui.survey;

import ai.belmetor.coreui.utils.AccessibilityUtils;
import ai.belmetor.survey.R;
import ai.belmetor.survey.models.Survey;
import ai.belmetor.survey.ui.ButtonType;
import ai.belmetor.survey.ui.SurveyActivity;
import ai.belmetor.survey.ui.gestures.GestureHandler;
import ai.belmetor.survey.ui.gestures.SwipeGestureListener;
import ai.belmetor.survey.ui.survey.mcq.partial.McqPartialFragment;
import ai.belmetor.survey.ui.survey.nps.partial.NpsPartialFragment;
import ai.belmetor.survey.ui.survey.rateus.RateUsFragment;
import ai.belmetor.survey.ui.survey.starrating.partial.StarRatingPartialFragment;
import ai.belmetor.survey.ui.survey.text.partial.TextPartialFragment;
import ai.belmetor.survey.utils.ActivityUtils;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public abstract class DismissibleSurveyFragment extends BaseSurveyFragment implements View.OnTouchListener {

    protected ImageView closeButton;
    /**
     * Created on the first touch that has a context, then reused for the life of the fragment.
     */
    private GestureDetector gestureDetector;

    @Override
    protected int getLayout() {
        return R.layout.survey_fragment;
    }

    @Override
    public String getSurveyTag() {
        return getClass().getSimpleName();
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Set before the base initViews, which describes the current question for TalkBack.
        if (survey != null && !survey.getQuestions().isEmpty()) {
            currentQuestion = survey.getQuestions().get(0);
        }
        super.initViews(view, savedInstanceState);

        if (questionView != null) {
            if (currentQuestion != null) questionView.setText(currentQuestion.getQuestionText());
            questionView.setOnClickListener(this);
        }
        limitLinesInLandscape();

        closeButton = (ImageView) findViewById(R.id.survey_partial_close_btn);

        if (closeButton != null && survey != null) {
            // Puts the close icon after the root view in TalkBack order; only the TalkBack case
            // has any effect.
            setCloseTraversalAfter(closeButton.getRootView().getId());

            // Show close btn if survey is dismissible
            if (survey.isDismissible()) {
                closeButton.setVisibility(View.VISIBLE);
                closeButton.setOnClickListener(this);
            } else {
                closeButton.setVisibility(View.GONE);
            }
        }

        if (dialogContainer != null) {
            //Handles showing question if screen Tapped
            if (survey != null && survey.isDismissible()) {
                // The touch listener is attached only for dismissible surveys. Because onTouch
                // returns true, those touches then skip the container's normal click handling, and
                // taps are left to gesture handling. The click listener set next still serves
                // non-dismissible surveys.
                dialogContainer.setOnTouchListener(this);
            }
            dialogContainer.setOnClickListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (survey == null) return;
        if (getActivity() == null) return;

        if (getActivity() instanceof SurveyActivity) {
            // Only TextPartialFragment changes host buttons here: PRIMARY for store-rating
            // surveys, otherwise PARTIAL with false.
            if (this instanceof TextPartialFragment) {
                if (survey.isStoreRatingSurvey()) {
                    ((SurveyActivity) getActivity()).showButton(ButtonType.PRIMARY, true);
                } else {
                    ((SurveyActivity) getActivity()).showButton(ButtonType.PARTIAL, false);
                }
            }

            // Registered on every resume of a SurveyActivity-hosted screen, paired with
            // GestureHandler.release in onDestroy.
            GestureHandler.register();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (getActivity() == null) return false;

        // The keyboard is hidden on every touch, before gesture handling, so a swipe does not
        // leave it covering the next screen.
        ActivityUtils.hideKeyboard(getActivity());

        // These screens never lock gestures (false); the partial-survey state comes from
        // isPartialSurvey.
        GestureHandler.handleTouch(v, event, isPartialSurvey(), false, this);

        // initialize the gestureDetector if needed
        if (gestureDetector == null && getContext() != null) {
            gestureDetector = new GestureDetector(getContext(),
                    new SwipeGestureListener(new SwipeGestureListener.SwipeCallbacks() {

                        @Override
                        public void onSwipeUp() {
                            // No action
                        }

                        @Override
                        public void onSwipeDown() {
                            // No action
                        }

                        @Override
                        public void onSwipeLeft() {
                            showNext();
                        }

                        @Override
                        public void onSwipeRight() {
                            close();
                        }

                        @Override
                        public void onTap() {
                            // no-op
                        }
                    }));
        }

        // pass the event to the gesture detector if it exists
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }

        // Always reports the event as consumed, so the view never gets the touch for its own
        // handling.
        return true;
    }

    @Override
    public void onClick(View view) {
        if (survey == null) return;

        if (view.getId() == R.id.survey_partial_close_btn) {
            dismissSurvey(survey);
        } else if (view.getId() == R.id.instabug_survey_dialog_container ||
                (view.getId() == R.id.instabug_text_view_question && getActivity() != null && ((SurveyActivity) getActivity()).getButtonType() != ButtonType.SECONDARY)
        ) {
            showQuestion(survey, false);
        }

    }

    protected void dismissSurvey(Survey survey) {
        if (getActivity() == null) return;
        // Mirrors close(), but dismissal calls the host's dismissSurvey instead of closeSurvey.
        // The host must be a SurveyActivity, since it is cast without a check.
        if (survey.isNPSSurvey() && this instanceof RateUsFragment) {
            ((SurveyActivity) getActivity()).closeNpsSurvey(survey);
        } else {
            ((SurveyActivity) getActivity()).dismissSurvey(survey);
        }
    }

    protected void setCloseTraversalAfter(int id) {
        if (AccessibilityUtils.isTalkbackEnabled() && closeButton != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                closeButton.setAccessibilityTraversalAfter(id);
            }
        }
    }

    @Override
    public boolean isPartialSurvey() {
        // Partial means one of the four partial fragment types. Partial screens skip the RTL
        // rotation in the base class and change how GestureHandler treats touches.
        return this instanceof TextPartialFragment ||
                this instanceof McqPartialFragment ||
                this instanceof StarRatingPartialFragment ||
                this instanceof NpsPartialFragment;
    }
}
