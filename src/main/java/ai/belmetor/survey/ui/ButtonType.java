package ai.belmetor.survey.ui;

/**
 * The roles of SurveyActivity's host button.
 */
public enum ButtonType {
    PRIMARY,
    SECONDARY,
    PARTIAL
}
