package ai.belmetor.survey.ui.survey;

/**
 * Kept by the survey screens for their subclasses; it has no calls of its own yet.
 */
public interface SurveyCallback {
}
