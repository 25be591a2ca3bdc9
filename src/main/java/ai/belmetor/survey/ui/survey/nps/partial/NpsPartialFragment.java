package ai.belmetor.survey.ui.survey.nps.partial;

import ai.belmetor.survey.ui.survey.DismissibleSurveyFragment;

/**
 * The partial screen of a survey whose first question is an NPS question.
 */
public class NpsPartialFragment extends DismissibleSurveyFragment {
}
