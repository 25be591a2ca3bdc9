/*
 * A serializable survey question: a type code and its text, both fixed at construction.
 */
package ai.belmetor.survey.models;

import java.io.Serializable;

public class Question implements Serializable {

    public static final int TYPE_TEXT = 0;
    public static final int TYPE_MCQ = 1;
    public static final int TYPE_STAR_RATING = 2;
    public static final int TYPE_NPS = 3;

    /**
     * Not checked against the TYPE_ constants; SurveyFragmentFactory treats any unknown code as
     * text.
     */
    private final int questionType;
    private final String questionText;

    public Question(int questionType, String questionText) {
        this.questionType = questionType;
        this.questionText = questionText;
    }

    public int getQuestionType() {
        return questionType;
    }

    public String getQuestionText() {
        return questionText;
    }
}
