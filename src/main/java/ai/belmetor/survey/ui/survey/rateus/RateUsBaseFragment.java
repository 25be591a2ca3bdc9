package ai.belmetor.survey.ui.survey.rateus;

import ai.belmetor.survey.ui.survey.DismissibleSurveyFragment;

/**
 * Base of the full-screen rating screens.
 */
public abstract class RateUsBaseFragment extends DismissibleSurveyFragment {
}
