package ai.belmetor.survey.ui.survey.nps.partial;

import ai.belmetor.survey.ui.survey.DismissibleSurveyFragment;

public class NpsPartialFragment extends DismissibleSurveyFragment {
}
