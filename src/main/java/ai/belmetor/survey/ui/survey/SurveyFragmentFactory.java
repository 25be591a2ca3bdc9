package ai.belmetor.survey.ui.survey;

import ai.belmetor.survey.models.Question;
import ai.belmetor.survey.models.Survey;
import ai.belmetor.survey.ui.survey.mcq.partial.McqPartialFragment;
import ai.belmetor.survey.ui.survey.nps.partial.NpsPartialFragment;
import ai.belmetor.survey.ui.survey.rateus.RateUsFragment;
import ai.belmetor.survey.ui.survey.starrating.partial.StarRatingPartialFragment;
import ai.belmetor.survey.ui.survey.text.partial.TextPartialFragment;

public class SurveyFragmentFactory {

    /**
     * RateUsFragment for an NPS survey, else the partial screen for the first question's type; a
     * survey without questions gets the text screen. No screen here differs by fromEditText.
     */
    public static BaseSurveyFragment create(Survey survey, boolean fromEditText) {
        if (survey.isNPSSurvey()) return new RateUsFragment();
        if (survey.getQuestions().isEmpty()) return new TextPartialFragment();

        switch (survey.getQuestions().get(0).getQuestionType()) {
            case Question.TYPE_MCQ:
                return new McqPartialFragment();
            case Question.TYPE_STAR_RATING:
                return new StarRatingPartialFragment();
            case Question.TYPE_NPS:
                return new NpsPartialFragment();
            default:
                return new TextPartialFragment();
        }
    }
}
