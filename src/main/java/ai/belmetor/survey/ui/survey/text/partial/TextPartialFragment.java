package ai.belmetor.survey.ui.survey.text.partial;

import ai.belmetor.survey.ui.survey.DismissibleSurveyFragment;

public class TextPartialFragment extends DismissibleSurveyFragment {
}
