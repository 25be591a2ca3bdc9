package ai.belmetor.survey.ui.survey.mcq.partial;

import ai.belmetor.survey.ui.survey.DismissibleSurveyFragment;

public class McqPartialFragment extends DismissibleSurveyFragment {
}
