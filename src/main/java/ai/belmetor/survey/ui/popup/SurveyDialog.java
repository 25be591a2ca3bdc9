/*
 * Builds and shows a modal survey prompt over an activity: a question line, yes and no buttons, an
 * optional illustration and an optional close icon. Callers set up a Builder and call show(),
 * which holds the activity weakly and passes everything to showDialog. showDialog inflates the
 * layout, then applies button colours, the theme, the texts, the close-icon setup, the click
 * listeners and the footer handling, in that order, before showing. Yes and no dismiss the dialog
 * and then notify the DialogActionListener; the close icon only notifies it.
 */
package ai.belmetor.survey.ui.popup;

import ai.belmetor.coreui.utils.AccessibilityUtils;
import ai.belmetor.coreui.utils.PbiFooterUtils;
import ai.belmetor.library.Feature;
import ai.belmetor.library.BelmetorColorTheme;
import ai.belmetor.library.core.InstabugCore;
import ai.belmetor.library.model.BelmetorTheme;
import ai.belmetor.library.settings.SettingsManager;
import ai.belmetor.library.util.ThemeApplier;
import ai.belmetor.survey.R;
import ai.belmetor.survey.utils.ViewThemeUtils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import java.lang.ref.WeakReference;

public abstract class SurveyDialog {

    /**
     * Callbacks for the three controls. Every call site checks for a null listener first, so
     * leaving it unset just drops the notifications.
     */
    interface DialogActionListener {
        void onYesClicked();
        void onNoClicked();
        void onCloseClicked();
    }

    public static class Builder {

        /**
         * Held weakly so a Builder kept after the activity is gone does not keep it alive.
         */
        private final WeakReference<Activity> activityRef;
        private String questionText;
        private String yesText;
        private String noText;
        /**
         * Must be set before show(); it is passed straight to inflate with no default.
         */
        private int layoutRes;
        private DialogActionListener listener;

        public Builder(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        public Builder setQuestion(String question) {
            this.questionText = question;
            return this;
        }

        public Builder setYesText(String yesText) {
            this.yesText = yesText;
            return this;
        }

        public Builder setNoText(String noText) {
            this.noText = noText;
            return this;
        }

        public Builder setLayout(int layout) {
            this.layoutRes = layout;
            return this;
        }

        public Builder setListener(DialogActionListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing if the activity has already been collected. No field is checked, so unset
         * texts or listener reach showDialog as null.
         */
        public void show() {
            Activity activity = activityRef.get();
            if (activity != null) {
                SurveyDialog.showDialog(activity, layoutRes, questionText, yesText, noText, listener);
            }
        }
    }

    private static void showDialog(Activity activity, int layoutRes,
                                   String questionText, String yesText, String noText,
                                   final DialogActionListener listener) {
        // A finishing activity cannot host a new window, so the prompt is dropped without calling
        // any listener.
        if (activity.isFinishing()) {
            return;
        }

        AlertDialog dialog = new AlertDialog.Builder(activity, android.R.style.Theme_Translucent_NoTitleBar).create();

        // Inflated with no parent, so the root's layout params come from the dialog that setView
        // places it in.
        View dialogView = activity.getLayoutInflater().inflate(layoutRes, null);
        dialog.setView(dialogView);
        // Not cancelable, so back and outside touches are ignored and only the yes and no buttons
        // dismiss it.
        dialog.setCancelable(false);

        // Any of these views may be missing from the layout; each later step checks for null
        // before using one.
        TextView tvQuestion = dialogView.findViewById(R.id.instabug_text_view_question);
        Button btnYes = dialogView.findViewById(R.id.ib_survey_btn_yes);
        Button btnNo = dialogView.findViewById(R.id.ib_survey_btn_no);
        AppCompatImageView surveyIV = dialogView.findViewById(R.id.ib_survey_custom_dialog_illustration);
        ImageView closeBtn = dialogView.findViewById(R.id.survey_partial_close_btn);

        // Colours are applied only when the layout has all three views; otherwise the buttons keep
        // their layout styling.
        if (btnYes != null && btnNo != null && surveyIV != null) {
            applyButtonColors(btnYes, btnNo, surveyIV);
        }

        applyTheme(dialogView, tvQuestion);
        setTexts(tvQuestion, questionText, btnYes, yesText, btnNo, noText);
        setupCloseButton(activity, dialogView);
        setButtonListeners(btnYes, btnNo, closeBtn, dialog, listener);
        PbiFooterUtils.handlePbiFooter(dialogView);
        // With the WHITE_LABELING feature enabled, the footer also gets a dark or light colour
        // pair.
        if (InstabugCore.getFeatureState("WHITE_LABELING") == Feature.State.ENABLED)
            PbiFooterUtils.handleThemeColor(dialogView, R.color.pbi_footer_color_dark, R.color.pbi_footer_color_light);

        dialog.show();
    }

    private static void setButtonListeners(Button btnYes, Button btnNo, ImageView closeBtn,
                                           AlertDialog dialog, DialogActionListener listener) {
        setClickListenerIfNotNull(btnYes, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) listener.onYesClicked();
            }
        });

        setClickListenerIfNotNull(btnNo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) listener.onNoClicked();
            }
        });

        // Unlike yes and no, the close icon does not dismiss the dialog; the listener is left to
        // decide what happens next.
        setClickListenerIfNotNull(closeBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onCloseClicked();
            }
        });
    }

    private static void setClickListenerIfNotNull(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    private static void setTexts(TextView tvQuestion, String questionText,
                                 Button btnYes, String yesText,
                                 Button btnNo, String noText) {
        // A null text leaves the layout's own text in place, so each string is optional.
        if (tvQuestion != null && questionText != null) {
            tvQuestion.setText(questionText);
        }
        if (btnYes != null && yesText != null) {
            btnYes.setText(yesText);
        }
        if (btnNo != null && noText != null) {
            btnNo.setText(noText);
        }
    }

    private static void applyTheme(View dialogView, TextView tvQuestion) {
        BelmetorTheme theme = SettingsManager.getInstance().getIBGTheme();
        ViewThemeUtils.applyTheme(dialogView, theme);
        ThemeApplier.applyPrimaryTextStyle(tvQuestion, theme);

        // The question view is passed as the target of the screen background, so that is where the
        // themed background is applied.
        ThemeApplier.setScreenBackground(tvQuestion, theme);
    }

    private static void applyButtonColors(Button btnYes, Button btnNo, AppCompatImageView surveyIV) {
        BelmetorTheme theme = SettingsManager.getInstance().getIBGTheme();
        // May be null when the theme defines no call-to-action text colour; each branch below then
        // uses its own fallback.
        Integer ctaTextColor = ThemeApplier.resolveCtaTextColor(theme);

        // Set text colors and backgrounds based on theme
        if (InstabugCore.getTheme() == BelmetorColorTheme.BelmetorColorThemeLight) {
            // Light theme: the yes button is black with the CTA colour or white text, and the no
            // button uses a light negative drawable with black text. The dark branch swaps these.
            btnYes.setTextColor(ctaTextColor != null ? ctaTextColor : Color.WHITE);
            btnNo.setTextColor(Color.BLACK);
            btnYes.setBackgroundColor(Color.BLACK);
            btnNo.setBackgroundResource(R.drawable.ib_survey_bg_apprating_negative);
            if (surveyIV != null) {
                surveyIV.setImageResource(R.drawable.ib_ic_survey_apprating_light);
            }
        } else {
            btnYes.setTextColor(ctaTextColor != null ? ctaTextColor : Color.BLACK);
            btnNo.setTextColor(Color.WHITE);
            btnYes.setBackgroundColor(Color.WHITE);
            btnNo.setBackgroundResource(R.drawable.ib_survey_bg_apprating_negative_dark);

            if (surveyIV != null) {
                surveyIV.setImageResource(R.drawable.ib_ic_survey_apprating_dark);
            }
        }
    }

    private static void setupCloseButton(Activity activity, View dialogView) {
        ImageView closeBtn = dialogView.findViewById(R.id.survey_partial_close_btn);
        if (closeBtn != null) {
            // With TalkBack on, the close icon is ordered after the root view's id in
            // accessibility traversal, so it is read after the dialog content. The API exists from
            // Lollipop MR1 on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 &&
                    AccessibilityUtils.isTalkbackEnabled()) {
                closeBtn.setAccessibilityTraversalAfter(closeBtn.getRootView().getId());
            }

            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
    }
}
