package ai.belmetor.survey.ui.survey.starrating.partial;

import ai.belmetor.survey.ui.survey.DismissibleSurveyFragment;

public class StarRatingPartialFragment extends DismissibleSurveyFragment {
}
