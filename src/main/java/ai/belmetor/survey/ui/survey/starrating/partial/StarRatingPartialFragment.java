package ai.belmetor.survey.ui.survey.starrating.partial;

import ai.belmetor.survey.ui.survey.DismissibleSurveyFragment;

/**
 * The partial screen of a survey whose first question is a star-rating question.
 */
public class StarRatingPartialFragment extends DismissibleSurveyFragment {
}
