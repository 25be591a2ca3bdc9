/*
 * Shared base for survey screen fragments shown inside SurveyActivity. onCreate takes the Survey
 * from the host activity, and initViews binds the question, shadow and container views, hides the
 * toolbar, applies the theme and sets accessibility behaviour. showQuestion sets which host
 * buttons are shown and swaps the container's fragment for the one SurveyFragmentFactory builds.
 * It also implements the gesture callbacks: showNext advances, and close asks the host to close
 * the survey, on the NPS path when this is a RateUsFragment. Subclasses supply isPartialSurvey and
 * getSurveyTag.
 */
package ai.belmetor.survey.ui.survey;

import ai.belmetor.coreui.utils.AccessibilityUtils;
import ai.belmetor.library.core.ui.InstabugBaseFragment;
import ai.belmetor.library.model.BelmetorTheme;
import ai.belmetor.library.settings.SettingsManager;
import ai.belmetor.library.util.LocaleHelper;
import ai.belmetor.library.util.OrientationUtils;
import ai.belmetor.library.util.ThemeApplier;
import ai.belmetor.survey.R;
import ai.belmetor.survey.models.Question;
import ai.belmetor.survey.models.Survey;
import ai.belmetor.survey.ui.ButtonType;
import ai.belmetor.survey.ui.SurveyActivity;
import ai.belmetor.survey.ui.SurveyHost;
import ai.belmetor.survey.ui.gestures.GestureHandler;
import ai.belmetor.survey.ui.survey.rateus.RateUsBaseFragment;
import ai.belmetor.survey.ui.survey.rateus.RateUsFragment;
import ai.belmetor.survey.utils.ViewThemeUtils;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

public abstract class BaseSurveyFragment extends InstabugBaseFragment implements View.OnClickListener, GestureHandler.GestureListener {

    /**
     * Set only when the host is a SurveyActivity; otherwise it stays null and showNext and close
     * return early.
     */
    protected Survey survey;
    /**
     * Never assigned here. While it is null, setQuestionContentDescription does nothing.
     */
    protected Question currentQuestion;

    protected TextView questionView;
    protected View shadowView;
    protected RelativeLayout dialogContainer;

    /**
     * Only stored here; subclasses use it.
     */
    protected SurveyCallback callback;

    public void setCallback(SurveyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // With no activity attached it returns before calling super.onCreate. Otherwise the survey
        // is read before super.onCreate runs.
        if (getActivity() == null) return;

        if (getActivity() instanceof SurveyActivity)
            survey = ((SurveyActivity) getActivity()).getSurvey();

        super.onCreate(savedInstanceState);
    }

    protected void initViews(View view, Bundle savedInstanceState) {
        if (getActivity() == null) return;

        // The toolbar is hidden before the context check, so it happens even if initViews then
        // stops early.
        if (getActivity() instanceof SurveyActivity) {
            ((SurveyActivity) getActivity()).setToolbarVisible(false);
        }
        if (getContext() == null) return;

        shadowView = findViewById(R.id.survey_shadow);
        questionView = view.findViewById(R.id.instabug_text_view_question);

        // May be null if the subclass layout lacks the container; the accessibility block and
        // subclasses check for that.
        dialogContainer = (RelativeLayout) findViewById(R.id.instabug_survey_dialog_container);

        // Apply theme colors
        BelmetorTheme ibgTheme = SettingsManager.getInstance().getIBGTheme();
        ThemeApplier.applyTitleStyle(questionView, ibgTheme);
        ThemeApplier.setScreenBackground(questionView, ibgTheme);
        ViewThemeUtils.applyTheme(view, ibgTheme);

        // Apply hiding of cover view for accessibility if talkback is enabled during survey
        if (AccessibilityUtils.isTalkbackEnabled() && dialogContainer != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                dialogContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                dialogContainer.setScreenReaderFocusable(false);
            }
        }

        // Full-screen surveys in a right-to-left locale are rotated 180 degrees unless the
        // arguments set skip_rtl_rotation. Partial surveys are never rotated.
        boolean skipRtlRotation = getArguments() != null && getArguments().getBoolean("skip_rtl_rotation", false);
        if (getContext() != null && !isPartialSurvey() && !skipRtlRotation && LocaleHelper.isRTL(getContext())) {
            view.setRotation(180f);
        }

        // RateUsBaseFragment screens keep their default question description.
        if (!(this instanceof RateUsBaseFragment)) {
            setQuestionContentDescription(questionView);
        }
    }

    abstract public boolean isPartialSurvey();

    public abstract String getSurveyTag();

    protected void limitLinesInLandscape() {
        if (getActivity() == null) return;

        if (questionView == null) return;

        // Caps the question at three lines in landscape. Nothing resets it in portrait, so the cap
        // stays for the life of the view.
        if (OrientationUtils.isInLandscape(getActivity())) {
            questionView.setMaxLines(3);
        }
    }

    protected void showQuestion(final Survey survey, final boolean fromEditText) {
        if (getActivity() instanceof SurveyActivity) {
            // Sets the host's buttons from the survey type and the first question's type. Example:
            // two star-rating questions show only PRIMARY; star rating then MCQ show PRIMARY and
            // then SECONDARY, because the loop stops at the first question that is not a star
            // rating.
            if (survey != null && survey.getQuestions() != null && survey.getQuestions().size() > 0) {

                if (survey.isStoreRatingSurvey() || survey.getQuestions().get(0).getQuestionType() == Question.TYPE_NPS) {
                    ((SurveyActivity) getActivity()).showButton(ButtonType.PRIMARY, true);
                } else {
                    if (survey.getQuestions().get(0).getQuestionType() == Question.TYPE_STAR_RATING) {
                        ((SurveyActivity) getActivity()).showButton(ButtonType.PRIMARY, true);
                        for (Question question : survey.getQuestions()) {
                            if (question.getQuestionType() != Question.TYPE_STAR_RATING) {
                                ((SurveyActivity) getActivity()).showButton(ButtonType.SECONDARY, true);
                                break;
                            }
                        }
                    } else {
                        ((SurveyActivity) getActivity()).showButton(ButtonType.SECONDARY, true);
                    }
                }
            }

            // The fragment is swapped only while the host is at least RESUMED. Otherwise no
            // transaction is made and the current fragment stays, though the button calls above
            // still ran.
            if (getActivity() != null &&
                    getActivity().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED))
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(0, 0)
                        .replace(R.id.instabug_fragment_container,
                                SurveyFragmentFactory.create(survey, fromEditText))
                        .commit();
        }
    }

    protected void setQuestionContentDescription(TextView questionView) {
        // Runs only with TalkBack on, more than one question and a current question set. The order
        // is 1-based: the second of three questions gives 2 and 3 in the formatted description.
        if (AccessibilityUtils.isTalkbackEnabled() && survey != null && survey.getQuestions().size() > 1
                && currentQuestion != null && questionView != null) {
            int totalQuestionsSize = survey.getQuestions().size();
            int currentQuestionOrder = survey.getQuestions().indexOf(currentQuestion) + 1;

            questionView.setContentDescription(
                    getString(R.string.ibg_surveys_question_order_content_description,
                                    currentQuestionOrder,
                                    totalQuestionsSize,
                                    currentQuestion.getQuestionText()
                            )
            );
        }
    }

    /**
     * Moves screen-reader focus to the view, then sends a selected event so the focus change is
     * announced. Null views and versions before Jelly Bean are ignored.
     */
    public void requestAccessibilityFocus(View view) {
        if (view != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, new Bundle());
                view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
            }
        }
    }

    @Override
    public void showNext() {
        if (survey == null) return;
        showQuestion(survey, false);
    }

    @Override
    public void close() {
        if (survey == null) return;
        // NPS surveys closed from RateUsFragment go through closeNpsSurvey; all other cases call
        // closeSurvey. Both run only when the host is a SurveyHost.
        if (survey.isNPSSurvey() && this instanceof RateUsFragment) {
            if (getActivity() instanceof SurveyHost)
                ((SurveyHost) getActivity()).closeNpsSurvey(this.survey);
        } else {
            if (getActivity() instanceof SurveyHost)
                ((SurveyHost) getActivity()).closeSurvey(this.survey);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the shared GestureHandler before the fragment is torn down; it is registered
        // again in DismissibleSurveyFragment.onResume.
        GestureHandler.release();
        super.onDestroy();
    }
}
