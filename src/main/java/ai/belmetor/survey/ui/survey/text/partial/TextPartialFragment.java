package ai.belmetor.survey.ui.survey.text.partial;

import ai.belmetor.survey.ui.survey.DismissibleSurveyFragment;

/**
 * The partial screen of a survey whose first question is a text question.
 */
public class TextPartialFragment extends DismissibleSurveyFragment {
}
