/*
 * A serializable survey: type code, dismissibility and ordered questions, from which
 * SurveyFragmentFactory picks the first screen.
 */
package ai.belmetor.survey.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Survey implements Serializable {

    public static final int TYPE_NPS = 1;
    public static final int TYPE_STORE_RATING = 2;

    private final int type;
    private final boolean dismissible;
    private final ArrayList<Question> questions;

    public Survey(int type, boolean dismissible, List<Question> questions) {
        this.type = type;
        this.dismissible = dismissible;
        // Copies the list, so later changes to the caller's list do not reach the survey.
        this.questions = new ArrayList<>(questions);
    }

    public int getType() {
        return type;
    }

    public boolean isDismissible() {
        return dismissible;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    /**
     * Type 0, as the tests use, is neither NPS nor store rating.
     */
    public boolean isNPSSurvey() {
        return type == TYPE_NPS;
    }

    public boolean isStoreRatingSurvey() {
        return type == TYPE_STORE_RATING;
    }
}
