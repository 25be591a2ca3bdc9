/*
 * Hosts the survey screens. An app starts it with an Intent whose KEY_SURVEY extra is the Survey;
 * it shows the screen SurveyFragmentFactory builds for that survey in the fragment container,
 * between a toolbar and one host button that the screens set up. Closing or dismissing the survey
 * ends the activity.
 */
package ai.belmetor.survey.ui;

import ai.belmetor.survey.R;
import ai.belmetor.survey.models.Survey;
import ai.belmetor.survey.ui.survey.SurveyFragmentFactory;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class SurveyActivity extends AppCompatActivity implements SurveyHost {

    public static final String KEY_SURVEY = "survey";

    private View toolbar;
    private Button button;
    private ButtonType buttonType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.survey_activity);
        toolbar = findViewById(R.id.survey_toolbar);
        button = findViewById(R.id.survey_host_button);

        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.instabug_fragment_container, SurveyFragmentFactory.create(getSurvey(), false))
                    .commit();
        }
    }

    public Survey getSurvey() {
        return (Survey) getIntent().getSerializableExtra(KEY_SURVEY);
    }

    public void setToolbarVisible(boolean visible) {
        toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showButton(ButtonType type, boolean visible) {
        buttonType = type;
        button.setText(getResources().getStringArray(R.array.survey_button_labels)[type.ordinal()]);
        button.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public ButtonType getButtonType() {
        return buttonType;
    }

    @Override
    public void closeSurvey(Survey survey) {
        finish();
    }

    @Override
    public void closeNpsSurvey(Survey survey) {
        finish();
    }

    public void dismissSurvey(Survey survey) {
        finish();
    }
}
