package ai.belmetor.survey.ui;

import ai.belmetor.survey.models.Survey;

/**
 * What a survey screen asks of the activity that hosts it.
 */
public interface SurveyHost {

    void closeSurvey(Survey survey);

    void closeNpsSurvey(Survey survey);
}
