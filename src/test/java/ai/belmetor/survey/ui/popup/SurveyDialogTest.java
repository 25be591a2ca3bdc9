/*
 * Robolectric tests of SurveyDialog, the yes/no prompt built through its Builder over a started
 * SurveyActivity. Each test shows the prompt, records the listener's calls, reads the newest
 * dialog from ShadowDialog and checks texts, colours, drawables and which taps dismiss it.
 * Settings sit in the SettingsManager singleton; tests set them before show() and resetSettings
 * puts them back afterwards, reaching feature states by reflection.
 */
package ai.belmetor.survey.ui.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.belmetor.library.BelmetorColorTheme;
import ai.belmetor.library.Feature;
import ai.belmetor.library.model.BelmetorTheme;
import ai.belmetor.library.settings.SettingsManager;
import ai.belmetor.survey.R;
import ai.belmetor.survey.models.Survey;
import ai.belmetor.survey.ui.SurveyActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SurveyDialogTest {

    /**
     * Listener calls in the order they happened, compared whole against expected lists.
     */
    private final List<String> calls = new ArrayList<>();
    /** Any AppCompat activity hosts the prompt; the module's own is the one its manifest declares. */
    private final Activity activity = Robolectric.buildActivity(SurveyActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), SurveyActivity.class)
                    .putExtra(SurveyActivity.KEY_SURVEY, new Survey(0, false, List.of()))).setup().get();

    private Dialog show() {
        // setNoText(null) is expected to fall back to the default label, which the first test
        // reads as No.
        new SurveyDialog.Builder(activity)
                .setQuestion("Enjoying it?")
                .setYesText("Sure")
                .setNoText(null)
                .setLayout(R.layout.survey_dialog)
                .setListener(new SurveyDialog.DialogActionListener() {
                    @Override
                    public void onYesClicked() {
                        calls.add("yes");
                    }

                    @Override
                    public void onNoClicked() {
                        calls.add("no");
                    }

                    @Override
                    public void onCloseClicked() {
                        calls.add("close");
                    }
                })
                .show();
        // Null when no dialog was shown, which the finishing-activity test expects.
        return ShadowDialog.getLatestDialog();
    }

    private static int illustrationRes(Dialog dialog) {
        ImageView illustration = dialog.findViewById(R.id.ib_survey_custom_dialog_illustration);
        // Compares the drawable resource the illustration was inflated from, not pixels.
        return shadowOf(illustration.getDrawable()).getCreatedFromResId();
    }

    @After
    public void resetSettings() {
        // SettingsManager is a process-wide singleton, so without this a theme or feature state
        // from one test would leak into the next.
        SettingsManager.getInstance().setColorTheme(BelmetorColorTheme.BelmetorColorThemeLight);
        SettingsManager.getInstance().setIBGTheme(null);
        featureStates().clear();
    }

    /** The paid plan's feature states, which only the maker's server would fill in the app. */
    @SuppressWarnings("unchecked")
    private static Map<String, Feature.State> featureStates() {
        try {
            // The map is private with no setter; setAccessible allows reading it, and the
            // reference returned is the singleton's own map, so put and clear change the settings.
            Field field = SettingsManager.class.getDeclaredField("featureStates");
            field.setAccessible(true);
            return (Map<String, Feature.State>) field.get(SettingsManager.getInstance());
        } catch (ReflectiveOperationException e) {
            // A renamed field fails the test rather than passing silently.
            throw new AssertionError(e);
        }
    }

    @Test
    public void showsThePromptAndNotifiesItsControls() {
        Dialog dialog = show();
        Button yes = dialog.findViewById(R.id.ib_survey_btn_yes);
        Button no = dialog.findViewById(R.id.ib_survey_btn_no);
        TextView footer = dialog.findViewById(R.id.instabug_pbi_footer);
        assertTrue(dialog.isShowing());
        assertEquals("Enjoying it?", ((TextView) dialog.findViewById(R.id.instabug_text_view_question)).getText().toString());
        assertEquals("Sure", yes.getText().toString());
        assertEquals("No", no.getText().toString());
        // Light theme with no BelmetorTheme: white text on a black yes button and black text on
        // the no button.
        assertEquals(Color.WHITE, yes.getCurrentTextColor());
        assertEquals(Color.BLACK, ((ColorDrawable) yes.getBackground()).getColor());
        assertEquals(Color.BLACK, no.getCurrentTextColor());
        assertEquals(R.drawable.ib_survey_bg_apprating_negative, shadowOf(no.getBackground()).getCreatedFromResId());
        // The light illustration and a black footer follow from BelmetorColorThemeLight, the
        // SettingsManager default.
        assertEquals(R.drawable.ib_ic_survey_apprating_light, illustrationRes(dialog));
        assertTrue(footer.isShown());
        assertEquals(Color.BLACK, footer.getCurrentTextColor());

        // The close control reports close but leaves the dialog open; only the yes tap dismisses
        // it.
        dialog.findViewById(R.id.survey_partial_close_btn).performClick();
        assertTrue(dialog.isShowing());
        yes.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("close", "yes"), calls);
    }

    @Test
    public void darkThemeSwapsColoursKeepsTheCtaColourAndWhiteLabelingColoursTheFooter() {
        BelmetorTheme theme = new BelmetorTheme();
        // Every value of the theme is set so the test can tell which ones the dialog applies.
        theme.ctaTextColor = Color.RED;
        theme.primaryTextColor = Color.BLUE;
        theme.backgroundColor = Color.YELLOW;
        theme.typeface = Typeface.MONOSPACE;
        SettingsManager.getInstance().setIBGTheme(theme);
        SettingsManager.getInstance().setColorTheme(BelmetorColorTheme.BelmetorColorThemeDark);
        // The key the dialog is expected to read for white labeling; getFeatureState gives
        // DISABLED for any key left out.
        featureStates().put("WHITE_LABELING", Feature.State.ENABLED);

        Dialog dialog = show();
        Button yes = dialog.findViewById(R.id.ib_survey_btn_yes);
        Button no = dialog.findViewById(R.id.ib_survey_btn_no);
        TextView question = dialog.findViewById(R.id.instabug_text_view_question);
        // In the dark theme the yes button turns white but keeps the theme's CTA text colour and
        // typeface.
        assertEquals(Color.RED, yes.getCurrentTextColor());
        assertEquals(Color.WHITE, ((ColorDrawable) yes.getBackground()).getColor());
        assertEquals(Typeface.MONOSPACE, yes.getTypeface());
        assertEquals(Color.WHITE, no.getCurrentTextColor());
        assertEquals(R.drawable.ib_survey_bg_apprating_negative_dark, shadowOf(no.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.ib_ic_survey_apprating_dark, illustrationRes(dialog));
        assertEquals(Color.BLUE, question.getCurrentTextColor());
        assertEquals(Color.YELLOW, ((ColorDrawable) question.getBackground()).getColor());
        // With white labeling enabled and the dark theme set, the footer is expected in the
        // pbi_footer_color_dark colour.
        assertEquals(activity.getColor(R.color.pbi_footer_color_dark),
                ((TextView) dialog.findViewById(R.id.instabug_pbi_footer)).getCurrentTextColor());

        // A no tap reports only no.
        no.performClick();
        assertEquals(List.of("no"), calls);
    }

    @Test
    public void showsNothingOverAFinishingActivity() {
        // Finishing before show() is expected to stop the dialog from appearing.
        activity.finish();
        assertNull(show());
    }
}
