package ai.belmetor.survey.ui.survey.mcq.partial;

import ai.belmetor.survey.ui.survey.DismissibleSurveyFragment;

/**
 * The partial screen of a survey whose first question is a multiple-choice question.
 */
public class McqPartialFragment extends DismissibleSurveyFragment {
}
